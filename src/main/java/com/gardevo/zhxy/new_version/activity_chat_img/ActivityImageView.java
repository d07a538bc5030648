/*
 * Shows a pager of chat images with a toolbar that hides itself, letting the user save the current
 * image or open a file search for the same chat. onCreate binds the views, then initData builds
 * the adapter over imageList, reads tagId, msgId and type from the intent, logs the search tag and
 * schedules the first toolbar hide. initEvent then wires the buttons and the touch listener. Both
 * the download button and the adapter's click reach downloadImage, whose result comes back through
 * the handler.
 */
package com.gardevo.zhxy.new_version.activity_chat_img;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.search_chat.ActivitiSearchChatFile;

import app.base.BaseActivity2;
import app.card.UrlUtils;
import app.callback.PositionClickListener;
import app.photo.viewer.ImageCallback;
import app.photo.viewer.PhotoPagerAdapter;
import app.photo.viewer.SearchTagLogger;
import app.userinfo.AppApplication;
import app.common.StoragePaths;
import app.common.api.download.DownloadManager;
import app.common.api.download.DownloadManager.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityImageView extends BaseActivity2 implements ImageCallback {

    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public List<AppApplication> imageList = new ArrayList<>();
    public ImageView downloadButton;
    public ImageView gridButton;
    public LinearLayout toolbarLayout;
    public File downloadedFile;
    public SearchTagLogger searchTagLogger;
    public int tagId, chatType, searchMode;
    public String msgId;

    /**
     * Every message closes the progress dialog, including the hide message. Message 1 asks the
     * media scanner to index downloadedFile, 3 hides the toolbar, and 0, sent on download failure,
     * does nothing more.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeProgressDialog();
            switch (msg.what) {
                case 1:
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadedFile.getPath())));
                    break;
                case 3:
                    toolbarLayout.setVisibility(View.GONE);
                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the logger created in initData.
        searchTagLogger.reset();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        viewPager = findViewById(R.id.imagePager);
        downloadButton = findViewById(R.id.btnDownFile);
        gridButton = findViewById(R.id.toGrideImage);
        toolbarLayout = findViewById(R.id.btnLayout);
        initData();
        initEvent();
    }

    public final void initEvent() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cutPos = viewPager.getCurrentItem();
                // Guards against an empty list or a page index past its end; in that case only an
                // error toast is shown.
                if (cutPos < imageList.size()) {
                    AppApplication info = imageList.get(cutPos);
                    String imgPath = UrlUtils.getBaseUrl() + info.appState.path;
                    downloadImage(imgPath);
                } else {
                    showToast(getString(R.string.download_err));
                }
            }
        });

        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchChat();
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showToolbar();
                // Returning false leaves the touch to the pager, so swiping still works while the
                // toolbar reappears.
                return false;
            }
        });
    }


    public final void initData() {
        pagerAdapter = new PhotoPagerAdapter(imageList, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int type) {
                // type 0 closes the screen, type -1 with pos -1 brings back the toolbar, and any
                // other pair downloads imageList[pos].
                if (type == 0) {
                    finish();
                } else if (type == -1 && pos == -1) {
                    showToolbar();
                } else {
                    AppApplication info = imageList.get(pos);
                    String imgPath = UrlUtils.getBaseUrl() + info.appState.path;
                    downloadImage(imgPath);
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        searchTagLogger = new SearchTagLogger(this);
        Intent intent = getIntent();
        tagId = intent.getIntExtra("tagId", 0);
        msgId = intent.getStringExtra("msgId");
        chatType = intent.getIntExtra("type", 0);
        // Fixed at 2 and passed both to the logger and to the search screen opened from
        // gridButton.
        searchMode = 2;
        searchTagLogger.recordMessage(msgId);
        searchTagLogger.logSearchTag(tagId, chatType, searchMode);
        // Hides the toolbar three seconds after the screen opens.
        handler.sendEmptyMessageDelayed(3, 3000);
    }

    public final void showToolbar() {
        if (toolbarLayout.getVisibility() == View.GONE) {
            toolbarLayout.setVisibility(View.VISIBLE);
            // Removing the pending hide before posting a new one restarts the three-second
            // countdown instead of stacking hides.
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 3000);
        }
    }


    public final void openSearchChat() {
        ActivitiSearchChatFile.start(this, tagId, chatType, searchMode);
    }

    public final void downloadImage(String file) {
        // Only addresses starting with http are downloaded; anything else returns without
        // feedback.
        if (!file.startsWith("http")) {
            return;
        }
        String[] filePath = file.split("/");
        String imgRoot = StoragePaths.getImageRoot(this);
        // The file name is the last path segment, so a path ending in a/b/c.jpg is saved as c.jpg
        // under the image root. An existing file with that name counts as already downloaded.
        String fileLocation = imgRoot + filePath[filePath.length - 1];
        File fileLoc = new File(fileLocation);
        if (fileLoc.exists()) {
            showToast(getString(R.string.down_finish));
            return;
        }
        showProgressDialog(null);
        DownloadManager.getInstance().download(file, imgRoot, filePath[filePath.length - 1], new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                showToast(getString(R.string.down_finish));
                // downloadedFile is set before message 1 is sent, because the handler reads it to
                // build the scan URI.
                downloadedFile = file;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                showToast(getString(R.string.download_err));
                handler.sendEmptyMessage(0);
            }
        });
    }
}
