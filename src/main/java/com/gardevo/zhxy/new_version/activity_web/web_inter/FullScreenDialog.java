/*
 * Base dialog that inflates the subclass's layout, binds its ButterKnife views and stretches its
 * window to fill the screen, all from the constructor.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.gardevo.zhxy.R;

public abstract class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context, R.style.FullDialog);
        setFullScreen();
    }

    public abstract int getLayoutId();

    /**
     * This runs from the constructor, so getLayoutId is called before subclass fields are
     * initialized and must not depend on them. The content view is set before binding so the views
     * exist.
     */
    private void setFullScreen() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }
}
