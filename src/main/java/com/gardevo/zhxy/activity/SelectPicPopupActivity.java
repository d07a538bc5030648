/*
 * Popup that produces a local image path from the camera or the gallery and returns it to the
 * caller as "photo_path" with result -1. The "into" extra 1 opens the gallery at once, 2 opens the
 * camera, and any other value leaves the buttons for the user. The camera is started with request
 * code 1 and the gallery with code 2. onActivityResult passes these to handleActivityResult, which
 * takes the path from cameraFile or reads the provider's data column, then accepts only .png or
 * .jpg names. When opened directly in mode 1 or 2, a cancel or a rejected file closes the popup;
 * in button mode it stays open.
 */
package com.gardevo.zhxy.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gardevo.zhxy.R;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectPicPopupActivity extends Activity implements View.OnClickListener {

    public Button takePhotoButton, pickPhotoButton, cancelButton;
    public File cameraFile;
    public Uri imageUri;
    public Intent dataIntent;
    /**
     * 1 or 2 when launched straight into the gallery or the camera; any other value means button
     * mode.
     */
    public int requestType;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_picture);
        initViews();
        requestType = getIntent().getIntExtra("into", 0);
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("camera_file_path");
            if (savedPath != null) {
                cameraFile = new File(savedPath);
            }
        } else if (requestType == 1) {
            openGallery();
        } else if (requestType == 2) {
            openCamera();
        }
    }

    public final void initViews() {
        takePhotoButton = findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton = findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        // The launching intent is reused as the result intent, so the caller's own extras come
        // back together with photo_path.
        dataIntent = getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                openGallery();
                break;
            case R.id.btn_take_photo:
                // The granted action opens the camera and the denied one finishes the popup. Mode 2 in onCreate calls openCamera without this chain.
                com.yanzhenjie.permission.AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS
                                , Manifest.permission.READ_PHONE_STATE)
                        .rationale(new Rationale() {
                            @Override
                            public void showRationale(Context context, List<String> list, RequestExecutor executor) {
                                executor.execute();
                            }
                        })
                        .onGranted(new com.yanzhenjie.permission.Action() {
                            /**
                             * 允许权限
                             *
                             * @param permissions 权限组
                             */
                            @Override
                            public void onAction(List<String> permissions) {
                                openCamera();
                            }
                        })
                        .onDenied(new com.yanzhenjie.permission.Action() {
                            /**
                             * 禁止权限
                             *
                             * @param permissions 权限组
                             */
                            @Override
                            public void onAction(List<String> permissions) {
                                finish();
                            }
                        })
                        .start();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file_path", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void openCamera() {
        // 用于保存调用相机拍照后所生成的文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/images/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Names are precise to the second, so a second shot within the same second reuses the
            // name; the old file is deleted first.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = sdf.format(new Date()) + ".jpg";
            cameraFile = new File(dir, filename);
            try {
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
                // An IOException here is only logged, and the camera is still launched.
                cameraFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //完成对不同版本的适配
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1 is read in handleActivityResult as the camera case.
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 打开相册
     */
    public final void openGallery() {
        // 打开手机中的相册
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 2 is read as the gallery case.
        startActivityForResult(intent, 2); // 打开相册
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, outside the buttons, closes the popup.
        this.finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {


        // -1 is Activity.RESULT_OK; a cancel in button mode keeps the popup open for another
        // choice.
        if (resultCode == Activity.RESULT_OK) {
            handleActivityResult(requestCode, data);
        } else {
            if (requestType == 1 || requestType == 2) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 1: // 拍照的返回码
                // Takes the prepared camera file path as the result without checking that the
                // camera wrote to it.
                imagePath = cameraFile.getAbsolutePath();
                break;
            case 2: // 打开相册的返回码
                // A missing intent returns early, so the extension check below is skipped.
                if (data == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // API 19及以上
                    handleImageOnKitKat(data);
                } else {
                    // API 19以下
                    handleImageBeforeKitKat(data);
                }
                break;
            default:
                break;
        }
        Log.i("SelectPicActivity", "imagePath = " + imagePath);
        // Only these exact endings pass, so ".jpeg" or ".Jpg" fall to the error toast, as does a
        // null path.
        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
            dataIntent.putExtra("photo_path", imagePath);
            this.setResult(Activity.RESULT_OK, dataIntent);
            finish();
        } else {
            Toast.makeText(this, "选择图片文件不正确" + imagePath, Toast.LENGTH_LONG).show();
            if (requestType == 1 || requestType == 2) {
                finish();
            }
        }
    }

    /**
     * 4.4及以上系统使用这个方法处理图片
     */
    @TargetApi(19)
    public final void handleImageOnKitKat(Intent data) {
        imageUri = data.getData();
        if (imageUri == null) {
            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("TAG", "handleImageOnKitKat: uri is " + imageUri);
        if (DocumentsContract.isDocumentUri(this, imageUri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(imageUri);
            // Media document ids look like "image:42"; the part after ':' becomes the selection
            // "_id=42".
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                // The downloads document id is parsed as a number. Other authorities leave
                // imagePath as it was.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getDataColumn(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getDataColumn(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = imageUri.getPath();
        }
    }

    /**
     * 不到4.4的系统使用这个方法处理图片
     */
    public final void handleImageBeforeKitKat(Intent data) {
        imageUri = data.getData();
        imagePath = getDataColumn(imageUri, null);
    }

    /**
     * 通过Uri和selection参数获取真实的图片路径
     */
    public final String getDataColumn(Uri uri, String selection) {
        // Returns null when the query gives no cursor or no rows. The cursor is closed in both
        // cases.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
