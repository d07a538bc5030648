/*
 * The settings live in the single shared instance, so a value set for one caller stays for the
 * next unless it is set again. The setters return the instance for chaining, and start builds the
 * intent from the current values. The picker reads those extras back through SelectOptionsParser
 * and keeps the picked pictures in SelectionManager, where getSelected reads them.
 */
package com.app.lib.module.imageselect;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.gardevo.zhxy.new_version.chose_pic.ActivityLocalImageList;

import java.util.ArrayList;

import app.localimage.ui.MediaItem;
import app.school.core.ui.imageselect.SelectOptionsParser;
import imageselect.SelectionManager;

/**
 * Opens the app's picture picker (ActivityLocalImageList) for a result: how many pictures, whether
 * only one, whether with a camera tile. After RESULT_OK, getSelected gives the picked MediaItems.
 */
public class ImageSelector {

    private static final ImageSelector INSTANCE = new ImageSelector();

    /**
     * Stays 0 until setRequestCode is called; the result comes back with this code.
     */
    private int requestCode;
    private int maxCount = 9;
    private boolean single;
    private boolean showCamera = true;

    public static ImageSelector getInstance() {
        return INSTANCE;
    }

    public ImageSelector setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // A maximum of 1 also turns on single mode; a later setSelectMode can change it again,
        // since the last call wins.
        this.single = maxCount == 1;
        return this;
    }

    /** 0 picks one picture; any other mode picks up to the maximum. */
    public ImageSelector setSelectMode(int mode) {
        this.single = mode == 0;
        return this;
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
    }

    private Intent intent(android.content.Context context) {
        Intent intent = new Intent(context, ActivityLocalImageList.class);
        // In single mode the maximum sent is 1 whatever maxCount holds: maxCount 9 with mode 0
        // sends 1, and the parser then sets count to 1 as well.
        intent.putExtra(SelectOptionsParser.EXTRA_MAX_COUNT, single ? 1 : maxCount);
        intent.putExtra(SelectOptionsParser.EXTRA_SINGLE, single);
        intent.putExtra(SelectOptionsParser.EXTRA_SHOW_CAMERA, showCamera);
        // No preview extra is sent, so the picker keeps the SelectOptions default for it.
        return intent;
    }

    public ArrayList<MediaItem> getSelected() {
        return SelectionManager.getInstance().getSelectedImages();
    }

    public ArrayList<MediaItem> getSelectedImages() {
        return getSelected();
    }
}
