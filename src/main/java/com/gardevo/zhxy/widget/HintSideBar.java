/*
 * Wraps a SideBar together with a floating hint label, both inflated from one layout. It registers
 * itself as the SideBar's letter listener, shows the touched letter at the finger's height while a
 * touch lasts, and hides it when the touch ends. Each event is then passed on to an optional
 * outside listener, so callers receive the same callbacks the SideBar sends.
 */
package com.gardevo.zhxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;

public class HintSideBar extends RelativeLayout implements SideBar.OnChooseLetterChangedListener {

    public TextView hintView;
    public SideBar.OnChooseLetterChangedListener chooseListener;

    public RelativeLayout.LayoutParams hintParams;

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before bindViews, because the lookups there find
        // views from this layout.
        LayoutInflater.from(context).inflate(R.layout.view_hint_side_bar, this);
        bindViews();
    }

    public final void bindViews() {
        SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
        hintView = (TextView) findViewById(R.id.tv_hint);
        sideBar.setOnTouchingLetterChangedListener(this);

        // The hint's existing layout params are kept in a field, so each touch only changes
        // topMargin on the same object.
        hintParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
        hintView.setLayoutParams(hintParams);
    }

    @Override
    public void onTouchingLetterChanged(String s, float y) {
        hintView.setText(s);
        hintView.setVisibility(VISIBLE);

        // The touch y is truncated to whole pixels, so 37.8 gives a top margin of 37. Setting the
        // params again makes the new margin take effect.
        hintParams.topMargin = (int) y;
        hintView.setLayoutParams(hintParams);

        // The hint is updated before forwarding, and forwarding is skipped when no outside
        // listener is set.
        if (chooseListener != null) {
            chooseListener.onTouchingLetterChanged(s, y);
        }
    }

    @Override
    public void onTouchingFinished() {
        // INVISIBLE rather than GONE keeps the label's space reserved in the layout.
        hintView.setVisibility(INVISIBLE);

        if (chooseListener != null) {
            chooseListener.onTouchingFinished();
        }
    }

    /**
     * Passing null clears the listener, and both callbacks check for it before forwarding.
     */
    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener onChooseLetterChangedListener) {
        this.chooseListener = onChooseLetterChangedListener;
    }

}
