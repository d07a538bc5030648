package app.school.core.ui.imageselect;

import android.content.Intent;

import imageselect.SelectOptions;

/** Reads the picker's options from the intent that ImageSelector starts it with. */
public class SelectOptionsParser {

    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SHOW_PREVIEW = "show_preview";

    /** minCount is the most pictures that may be picked; count is 1 in single mode. */
    public static SelectOptions fromIntent(Intent intent) {
        SelectOptions options = new SelectOptions();
        options.minCount = intent.getIntExtra(EXTRA_MAX_COUNT, options.minCount);
        options.count = intent.getBooleanExtra(EXTRA_SINGLE, false) ? 1 : options.minCount;
        options.showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, options.showCamera);
        options.showPreview = intent.getBooleanExtra(EXTRA_SHOW_PREVIEW, options.showPreview);
        return options;
    }
}
