/*
 * Grid picker for local images, backed by the `SelectionManager` singleton, which holds the image
 * list, the selection and the mode settings. `onCreate` parses `SelectOptions` from the intent,
 * configures the manager and builds a four-column grid. It calls `SelectionManager.start` only
 * once camera and storage permissions are held, either at once or from
 * `onRequestPermissionsResult`. The manager signals completion through a `FinishCallback` that
 * refreshes the grid, and `onDestroy` clears it. Tapping an image opens `ActivityLocalImagePager`
 * for a result, and the camera cell launches a capture into a FileProvider file.
 * `finishWithResult` sets `RESULT_OK` with no data, so the caller reads the selection from the
 * manager.
 */
package com.gardevo.zhxy.new_version.chose_pic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.school.core.media.local.ImageSizeUtil;
import app.localimage.ui.MediaItem;
import app.base.BaseActivity;
import imageselect.FinishCallback;
import imageselect.ImageSelectAdapter;
import imageselect.SelectOptions;
import app.school.core.ui.imageselect.SelectOptionsParser;
import imageselect.SelectionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityLocalImageList extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageSelectAdapter adapter;
    public SelectOptions options;
    public TextView rightText;
    /**
     * Request code for the pager screen. `onActivityResult` uses it to tell a pager return apart
     * from the camera request code 101.
     */
    public int pickRequestCode = 111;
    /**
     * File the most recent camera launch writes into. `onActivityResult` reads it when request 101
     * returns OK.
     */
    public File cameraFile;

    /**
     * Sets the top-right button label to the selected count, a slash, `options.minCount`, then the
     * send text when `options.count` is 1 and the finish text otherwise. For example, 2 selected
     * with `minCount` 9 reads "2/9" followed by the label. While the selection is empty the button
     * is dimmed to 0.5 alpha and disabled.
     */
    public void updateSelection(ArrayList<MediaItem> selected) {
        if (options.count == 1) {
            rightText.setText(selected.size() + "/" + options.minCount + getString(R.string.send));
        } else {
            rightText.setText(selected.size() + "/" + options.minCount + getString(R.string.finish));
        }
        if (selected.size() > 0) {
            rightText.setAlpha(1f);
            rightText.setEnabled(true);
        } else {
            rightText.setAlpha(0.5f);
            rightText.setEnabled(false);
        }
    }

    /**
     * Requests camera, write-storage and read-storage together under request code 100. If all
     * three are already granted, it goes straight to `SelectionManager.start`.
     */
    public final void checkPermissions() {
        if (!hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 100);
        } else {
            // 已授权，初始化数据
            SelectionManager.getInstance().start(this);
        }
    }

    public static boolean hasPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // `grantResults` follows the order of the array requested in `checkPermissions`:
            // camera, write, read. With fewer than three results, as when the request is
            // interrupted, the screen is left as it is.
            if (grantResults.length < 3) {
                return;
            }
            boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean readAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            // Loading starts only if all three are granted. Any denial shows a toast and closes
            // the picker with `RESULT_CANCELED`.
            if (cameraAccepted && writeAccepted && readAccepted) {
                SelectionManager.getInstance().start(this);
            } else {
                showToast(getString(R.string.emptyNet));
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_location_image);
        // Options must be parsed before `configure` and before `initView`, which reads
        // `options.count`.
        options = SelectOptionsParser.fromIntent(getIntent());
        SelectionManager.getInstance().configure(options.showCamera, options.showPreview, options.minCount);

        // `initView` runs before `checkPermissions` so the adapter exists before
        // `SelectionManager.start` can be called.
        initView();
        checkPermissions();

        SelectionManager.getInstance().setFinishCallback(new FinishCallback() {
            @Override
            public void onFinish() {
                // The callback lives on the shared singleton and can fire while this activity is
                // closing, so it returns without touching the adapter in that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the singleton from holding this activity through the anonymous
        // callback after it is destroyed.
        SelectionManager.getInstance().setFinishCallback(null);
        super.onDestroy();
    }

    public final void initView() {
        setTitleText(getString(R.string.chosepic));
        // A `count` of 1 puts the manager in single mode and labels the button with the send text.
        // The pager screen reads `isSingleMode` for its own button label.
        if (options.count == 1) {
            SelectionManager.getInstance().setSingleMode(true); // 设置为单选模式
            rightText = setRightText(getString(R.string.send), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        } else {
            rightText = setRightText(getString(R.string.finish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        }
        // Starts dimmed and disabled, the same state `updateSelection` gives an empty selection.
        rightText.setAlpha(0.5f);
        rightText.setEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.rv_images);
        GridLayoutManager sMgr = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(sMgr);
        recyclerView.setItemAnimator(null);
        // The adapter's callbacks route to the camera launch, the pager, the button refresh and
        // toasts.
        adapter = new ImageSelectAdapter(this, recyclerView, SelectionManager.getInstance().getImages(), new ImageSelectAdapter.ImageSelectListener() {
            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onImageClick(MediaItem bean, int pos) {
                // `pos - 1` is passed as the pager's start page, so a tap at adapter position 5
                // opens page 4.
                ActivityLocalImagePager.launch(ActivityLocalImageList.this, pos - 1, pickRequestCode);
            }

            @Override
            public void onSelectionChanged(ArrayList<MediaItem> selected, boolean isRemove, int pos) {
                updateSelection(selected);
            }

            @Override
            public void onMessage(String txt) {
                showToast(txt);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `RESULT_OK` from the pager means its send button was pressed, so this picker finishes
        // too. Any other result refreshes the grid and the button, since items may have been
        // toggled inside the pager.
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK) {
                finishWithResult();
            } else {
                adapter.notifyDataSetChanged();
                updateSelection(SelectionManager.getInstance().getSelectedImages());
            }
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            if (cameraFile != null) {
                if (cameraFile.exists()) {
                    int[] wh = ImageSizeUtil.getImageSize(cameraFile.getAbsolutePath());
                    MediaItem bean = new MediaItem();
                    bean.checked = true;
                    bean.setPath(cameraFile.getAbsolutePath());
                    bean.setMimeType("image/jpeg");
                    bean.setHeight(wh[1]);
                    bean.setWidth(wh[0]);
                    SelectionManager.getInstance().addImage(bean);
                    adapter.notifyDataSetChanged();
                    updateSelection(SelectionManager.getInstance().getSelectedImages());
                }
            }
        }
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void openCamera() {

        // Returns without doing anything if any of the three permissions is missing or if no
        // installed app handles the capture intent.
        if (!hasPermissions(this)) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // Photos go to DCIM on external storage. The directory is created if absent, and each file
        // is named by `System.currentTimeMillis()` plus ".jpg". A failed `createNewFile` is only
        // logged.
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        cameraFile = new File(storageDir, System.currentTimeMillis() + ".jpg");
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The file is exposed through a FileProvider whose authority is the package name plus
            // ".provider". Each activity that can handle the capture intent gets write permission
            // on that URI so it can save the photo there, and the result comes back as request
            // 101.
            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 101);
        }
    }
}
