/*
 * Lets the user pick a local image or video, or take a photo, and returns one MediaItem to the
 * caller under the "result" extra. onCreate reads limits and labels from intent extras, builds a
 * four-column grid in initView, and loads media once camera and storage permissions are held,
 * either at once or after onRequestPermissionsResult. loadMedia queries the media store on a
 * single background thread and posts the merged list to the handler with what 1, which hands it to
 * the adapter. Selection callbacks update lastSelected and the right-hand button; the button, or a
 * finished camera capture, ends in returnResult.
 */
package com.gardevo.zhxy.activity.localimage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.PhotoViewActivity;

import app.localimage.ui.LocalImageAdapter;
import app.localimage.ui.MediaItem;
import app.school.core.media.local.ImageSizeUtil;
import app.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityLocalImage extends BaseActivity {
    /**
     * Column order matters: loadMedia refers to SIZE by index 4, MIME_TYPE by index 1 and
     * DATE_TAKEN by index 5.
     */
    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };
    /**
     * Same layout as the image columns, with DURATION at index 4 so loadMedia can filter on it by
     * position.
     */
    public static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
    };
    /**
     * Shown as the denominator in the button label, e.g. 2 selected with maxCount 9 gives "2/9"
     * followed by the label; defaults to 1.
     */
    public int maxCount = 1;
    public boolean showImages;
    public boolean showVideos;

    public LocalImageAdapter adapter;

    public File cameraFile;

    public TextView rightTextView;

    /**
     * First item of the adapter's current selection, or null when nothing is selected; it is the
     * only item the button returns.
     */
    public MediaItem lastSelected;


    /**
     * One worker thread, so media queries run in submission order away from the main thread.
     */
    public ExecutorService executor;
    /**
     * Set to null in onDestroy; the worker checks for null before posting, so a late query result
     * is dropped.
     */
    public Handler handler;
    public int fromType=0;
    public RecyclerView recyclerView;



    /**
     * Both are created at construction, before onCreate, so loadMedia can use them as soon as it
     * is called.
     */
    public ActivityLocalImage() {
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What 1 is the only message loadMedia sends, and its obj is the merged media
                // list.
                if (msg.what == 1) {
                    adapter.setImages((ArrayList<MediaItem>) msg.obj);
                }
            }
        };
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_provider_image);
        Intent intent = getIntent();
        // Missing extras fall back to one item with both images and videos shown.
        maxCount = intent.getIntExtra("key_max_count", 1);
        showImages = intent.getBooleanExtra("key_show_image", true);
        showVideos = intent.getBooleanExtra("key_show_video", true);
        fromType=intent.getIntExtra("key_from_type",0);
        setTitleText(getString(R.string.chosepic));
        // fromType 1 labels the button with the send string, any other value with the finish
        // string; both actions return lastSelected.
        if(fromType==1){
            rightTextView = setRightText(getString(R.string.send), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnResult(lastSelected);
                }
            });
        }else{
            rightTextView = setRightText(getString(R.string.finish_t), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnResult(lastSelected);
                }
            });
        }

        // The button starts dimmed and disabled; onImageSelected enables it once at least one item
        // is selected.
        rightTextView.setAlpha(0.5f);
        rightTextView.setEnabled(false);
        initView();
        checkPermissionsAndLoad();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending list message before the handler is nulled, so handleMessage cannot
        // reach the adapter after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        executor.shutdown();
    }

    public final void initView() {
        recyclerView = findViewById(R.id.rv_images);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        adapter = new LocalImageAdapter(this, showImages, new LocalImageAdapter.OnImageSelectListener() {
            @Override
            public void onCameraClick() {
                launchCamera();
            }

            @Override
            public void onItemClick(MediaItem bean, int pos) {
                Intent intent = new Intent(ActivityLocalImage.this, PhotoViewActivity.class);
                intent.putExtra("net", false);
                intent.putExtra("path", bean.getPath());
                startActivity(intent);
            }

            @Override
            public void onImageSelected(ArrayList<MediaItem> list, boolean add, int pos) {
                // Only the first entry of the selection is kept, however many maxCount allows.
                lastSelected = list.size() > 0 ? list.get(0) : null;
                if(fromType==1){
                    rightTextView.setText(list.size()+"/"+maxCount+getString(R.string.send));
                }else{
                    rightTextView.setText(list.size()+"/"+maxCount+getString(R.string.finish_t));
                }
                // An empty selection dims and disables the button again, so the button is active
                // only while lastSelected is non-null.
                if(list.size()>0){
                    rightTextView.setAlpha(1f);
                    rightTextView.setEnabled(true);
                }else{
                    rightTextView.setAlpha(0.5f);
                    rightTextView.setEnabled(false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void checkPermissionsAndLoad() {
        // When any of the three permissions is missing, the call passes all three with request
        // code 100, the code onRequestPermissionsResult checks; otherwise loading starts at once.
        if (!hasMediaPermissions(this)) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    100
            );
        } else {
            loadMedia();
        }
    }

    public final void loadMedia() {
        // The queries run on the executor thread; results reach the adapter only through the
        // handler.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<MediaItem> imageList = new ArrayList<>();
                ArrayList<MediaItem> videoList = new ArrayList<>();

                if (showImages) {
                    ContentResolver cr = getContentResolver();
                    // Images are read newest first by DATE_TAKEN; the two selection arguments fill
                    // the two MIME-type placeholders in order, jpeg then png.
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            IMAGE_PROJECTION[4] + ">10240 AND (" +IMAGE_PROJECTION[1] + "=? OR " + IMAGE_PROJECTION[1] + "=?) ",
                            new String[]{"image/jpeg", "image/png"},
                            IMAGE_PROJECTION[5] + " DESC");
                    // A null cursor just yields no images; otherwise the cursor is closed after
                    // every row is read.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            MediaItem t = buildImageBean(cursor);
                            imageList.add(t);
                        }
                        cursor.close();
                    }
                }

                if (showVideos) {
                    ContentResolver cr = getContentResolver();
                    // Videos with a duration above 0 are read newest first by DATE_TAKEN, with no
                    // selection arguments.
                    Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VIDEO_PROJECTION, VIDEO_PROJECTION[4] + ">0", null,
                            VIDEO_PROJECTION[5] + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            MediaItem t = buildVideoBean(cursor);
                            videoList.add(t);
                        }
                        cursor.close();
                    }
                }

                ArrayList<MediaItem> all = new ArrayList<>();
                all.addAll(imageList);
                all.addAll(videoList);

                // Each query already returns its rows newest first, so only a mix of both kinds
                // needs re-sorting; a list of only images or only videos keeps its query order.
                if (imageList.size() > 0 && videoList.size() > 0) {
                    Collections.sort(all, new Comparator<MediaItem>() {
                        @Override
                        public int compare(MediaItem o1, MediaItem o2) {
                            // Comparing with greater-than and less-than rather than subtracting
                            // keeps the result free of long overflow; larger dates come first,
                            // e.g. 2000 before 1500, and equal dates keep their order since
                            // Collections.sort is stable.
                            if (o1.getDateToken() > o2.getDateToken())
                                return -1;
                            else if (o1.getDateToken() < o2.getDateToken())
                                return 1;
                            else
                                return 0;
                        }
                    });
                }

                // A query that ends after the screen began closing or was destroyed throws its
                // list away.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if(handler!=null){
                    Message msg = handler.obtainMessage(1, all);
                    handler.sendMessage(msg);
                }

            }
        });
    }

    public final MediaItem buildVideoBean(Cursor cursor) {

        // Columns are found by name here, so projection order matters only for the index-based
        // selection strings in loadMedia.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        Integer folderId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        // Videos get a duration and no size; buildImageBean sets size and no duration.
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        long dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

        MediaItem video = new MediaItem();
        video.setPath(path);
        video.setMimeType(mime);
        video.setFolderId(folderId);
        video.setFolderName(folderName);
        video.setDuration(duration);
        video.setDateToken(dateToken);
        video.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)));
        video.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));

        return video;
    }

    public final MediaItem buildImageBean(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        Integer folderId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
        long dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

        MediaItem image = new MediaItem();
        image.setPath(path);
        image.setMimeType(mime);
        image.setFolderId(folderId);
        image.setFolderName(folderName);
        image.setSize(size);
        image.setDateToken(dateToken);
        image.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)));
        image.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)));

        return image;
    }

    public static boolean hasMediaPermissions(Context context) {
        // Returns true only when read storage, write storage and camera each compare equal to
        // PERMISSION_GRANTED.
        int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Results come in the order requested in checkPermissionsAndLoad: camera, write, read.
            // With fewer than three results nothing happens and the grid stays empty.
            if (grantResults.length >= 3) {
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean readAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccepted && writeAccepted && readAccepted) {
                    loadMedia();
                } else {
                    // If any one is refused the screen shows a toast, reports RESULT_CANCELED and
                    // closes.
                    showToast(getString(R.string.emptyNet));
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled or failed child activity is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 103) {
            // For request 103 the child's result intent is passed on to this screen's caller
            // unchanged.
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 102 && data != null) {

        } else if (requestCode == 101) { // 来自拍照
            // Request 101 is the capture started in launchCamera; it proceeds only if cameraFile
            // was set there and still exists.
            if (cameraFile != null && cameraFile.exists()) {
                // Width is read from index 0 and height from index 1, as the setters below use
                // them.
                int[] wh = ImageSizeUtil.getImageSize(cameraFile.getAbsolutePath());
                ArrayList<MediaItem> list = (ArrayList<MediaItem>) adapter.getSelectedItems();

                MediaItem bean = new MediaItem();
                bean.setPath(cameraFile.getAbsolutePath());
                bean.setMimeType("image/jpeg");
                bean.setHeight(wh[1]);
                bean.setWidth(wh[0]);
                // The photo is appended to the adapter's selection list and then returned alone,
                // whatever was already selected.
                list.add(bean);
                returnResult(bean);
            }
        }
    }

    public void returnResult(MediaItem item) {
        Intent intent = new Intent();
        // The caller reads one MediaItem from the "result" extra together with RESULT_OK, and this
        // screen closes.
        intent.putExtra("result", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void launchCamera() {
        adapter.getSelectedItems();
        // Without all three permissions a camera tap does nothing.
        if (hasMediaPermissions(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {//创建临时文件
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                // The photo goes to a new file in the external storage root, named by the current
                // time in milliseconds, e.g. 12345.jpg.
                cameraFile = new File(dir,System.currentTimeMillis()+".jpg");
                try {
                    cameraFile.createNewFile();
                } catch (IOException e) {
                    // If the file cannot be created the error is only printed, and the capture
                    // still starts with this file.
                    e.printStackTrace();
                }
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // getUriForFile needs a FileProvider registered under the package name plus
                    // ".provider"; the camera receives this content URI rather than a file path.
                    Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
                    List<ResolveInfo> resInfoList =
                            getPackageManager()
                                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every app that can handle the capture intent gets write permission on the
                    // URI, so whichever one runs can store the photo in cameraFile.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Request code 101 routes the outcome to the camera branch of
                    // onActivityResult.
                    startActivityForResult(takePictureIntent, 101);
                }
            }
        }
    }
}
