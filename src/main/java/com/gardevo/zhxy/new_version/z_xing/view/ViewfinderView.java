/*
 * Draws its overlay from the camera manager's framing rect on every draw: four translucent bands
 * cover the view around the square, then a blue stroke outlines it. Nothing is drawn until
 * setCameraManager is called, and drawViewfinder only requests a redraw.
 */
package com.gardevo.zhxy.new_version.z_xing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.app.lib.module.scan.camera.CameraManager;

/** Darkens the camera picture outside the scanning square and outlines the square. */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        paint.setStyle(Paint.Style.FILL);
        // #60000000 is black with alpha 0x60, which is 96 of 255, so the camera picture stays
        // visible through the shade.
        paint.setColor(Color.parseColor("#60000000"));
        // The bands are the top across the full width, then left and right of the square between
        // its top and bottom, then the bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#2196F3"));
        // The 4-pixel stroke is centred on the rect's edges, with 2 pixels inside and 2 outside.
        canvas.drawRect(frame, paint);
    }
}
