/*
 * Plays a video named by the "url" extra, either in place when the path lies under external
 * storage or, for a remote URL, from a copy in the video directory that is downloaded first if it
 * is missing. While that download runs, a first-frame image and a circular progress view are
 * shown, and the download callbacks post codes to updateHandler, which updates progress (0),
 * starts playback (1) or shows the error overlay (2) on the main thread. playVideo sets up the
 * VideoView along with its replay and error overlays. downloadVideo copies a file into the image
 * directory and, through scanHandler, asks the media scanner to index it.
 */
package com.gardevo.zhxy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.RoundProgressBar;

import app.base.BaseActivity;
import app.common.StoragePaths;
import app.card.UrlUtils;
import app.common.api.download.DownloadManager;
import app.common.api.download.DownloadManager.DownloadCallback;

import java.io.File;

public class ActivityPlayVideo extends BaseActivity {

    public VideoView videoView;
    public LinearLayout resultLayout;

    public RelativeLayout versionLayout;
    public ImageView firstFrameView;
    public RoundProgressBar progressView;
    public ImageView playOrErrView;
    public TextView resultText;
    public ImageView downloadButton;
    /**
     * videoFile is the file to play; a download success replaces it, and a playback error deletes
     * it. downloadedFile is set by downloadVideo's success callback and read by scanHandler.
     */
    public File videoFile,downloadedFile;
    /**
     * Written by the download callback and then read by updateHandler for message 0, so the bar
     * shows the most recent value reported.
     */
    public int downloadProgress;
    /**
     * Stays empty when the url is a local path, because only the remote branch in onCreate assigns
     * it.
     */
    public String fileName = "";

    @Override
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Created as a field with no Looper argument, so it is bound to the thread that constructs the
     * activity, which is the main thread. Download callbacks post here so that view changes happen
     * on that thread.
     */
    public Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                progressView.setProgress(downloadProgress);
            }else if (msg.what == 1){
                versionLayout.setVisibility(View.GONE);
                // onDownloadSuccess has already pointed videoFile at the downloaded file before it
                // posts message 1.
                playVideo(videoFile);
            }else if (msg.what == 2){
                resultLayout.setVisibility(View.VISIBLE);
                playOrErrView.setImageResource(R.mipmap.icon_tishi_play_err);
                resultText.setText(getString(R.string.videobeclean));
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_play_video);
        hitTitleLayout();
        resultLayout = findViewById(R.id.playResultLayout);
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        versionLayout = findViewById(R.id.layout_version);
        firstFrameView = findViewById(R.id.imgTempVideoFirst);
        progressView = findViewById(R.id.progressCir);
        playOrErrView = findViewById(R.id.playOrErr);
        resultText = findViewById(R.id.paly_result);
        downloadButton = findViewById(R.id.btnDownFile);
        setAndroidNativeLightStatusBar(this, true);
        // Must be non-null, since startsWith is called on it. launch builds it as base URL + video
        // path + the caller's relative path.
        String str = getIntent().getStringExtra("url");
        final String first = getIntent().getStringExtra("first");
        LogUtil.info("app","url="+str+"   first"+first);

        if (str.startsWith(Environment.getExternalStorageDirectory().getPath())){
            videoFile = new File(str);
        }else {
            String[] strings = str.split("/");
            fileName = strings[strings.length-1];
            String fileDir = StoragePaths.getVideoDir(this);
            File file = new File(fileDir);
            if (!file.exists()){
                file.mkdirs();
            }
            // The name is appended to fileDir as is, with no separator added here.
            videoFile = new File(fileDir+fileName);

        }

        // Hidden by default and shown again only on the branch that starts a download.
        versionLayout.setVisibility(View.GONE);
        if (videoFile.exists()){
            playVideo(videoFile);
        }else {

            // Only the local-path case leaves fileName empty, so a missing local file returns here
            // without downloading and without the download button listener set below.
            if (TextUtils.isEmpty(fileName)){
                return;
            }
            versionLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(first).into( firstFrameView);

            // The target directory and name match videoFile, so once this copy exists, a later
            // launch with the same URL plays it at once.
            DownloadManager.getInstance().download(str, StoragePaths.getVideoDir(this), fileName,new DownloadCallback(){

                @Override
                public void onDownloadSuccess(File file) {
                    videoFile = file;
                    if (updateHandler != null){
                        updateHandler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    // updateHandler becomes null in onDestroy, so callbacks that arrive after that
                    // are dropped, and downloadProgress is no longer updated either.
                    if (updateHandler != null){
                        downloadProgress = progress;
                        updateHandler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (updateHandler != null){
                        updateHandler.sendEmptyMessage(2);
                    }
                }
            });
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadVideo(str);
            }
        });

    }

    /**
     * A missing file shows the error overlay and nothing plays. When playback finishes, a replay
     * overlay appears, and tapping it hides the overlay and restarts the video. On error,
     * videoFile is deleted and true is returned, so VideoView shows no error dialog of its own.
     */
    public final void playVideo(File file){
        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mc = new MediaController(this);
        if (file.exists()) {
            videoView.setVideoPath(file.getAbsolutePath());
            videoView.setMediaController(mc);
            videoView.requestFocus();
            try {
                // Exceptions from start are only logged, and the overlays are left unchanged.
                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Toast.makeText(ActivityPlayVideo.this, getString(R.string.playfinish), Toast.LENGTH_SHORT).show();
                    playOrErrView.setImageResource(R.mipmap.icon_tishi_replay);
                    resultText.setText("");
                    resultLayout.setVisibility(View.VISIBLE);
                    playOrErrView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resultLayout.setVisibility(View.GONE);
                            videoView.start();
                        }
                    });
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    resultLayout.setVisibility(View.VISIBLE);
                    playOrErrView.setImageResource(R.mipmap.icon_tishi_play_err);
                    resultText.setText(getString(R.string.videobeclean));
                    // Clearing the listener stops a replay tap, set by an earlier completion, from
                    // restarting the failed video.
                    playOrErrView.setOnClickListener(null);
                    // This deletes videoFile, not the file argument, and only when it is a
                    // downloaded copy. With the copy gone, onCreate finds no file on the next
                    // launch and downloads it again; a local path is left in place.
                    if (!TextUtils.isEmpty(fileName) && videoFile.exists()){
                        videoFile.delete();
                    }
                    return true;
                }
            });
        } else {
            playOrErrView.setImageResource(R.mipmap.icon_tishi_play_err);
            resultText.setText(getString(R.string.videobeclean));
            resultLayout.setVisibility(View.VISIBLE);
            playOrErrView.setOnClickListener(null);
        }
    }

    /**
     * The url is server-relative and is prefixed with the base URL and video path, so onCreate
     * always takes its remote branch for it. firstFrame is passed through unchanged.
     */
    public static void launch(Context mContext, String url, String firstFrame) {
        Intent intent = new Intent(mContext, ActivityPlayVideo.class);
        intent.putExtra("url", UrlUtils.getBaseUrl() + UrlUtils.videoPath+url);
        intent.putExtra("first", firstFrame);
        mContext.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The download callbacks test this field for null, so once the activity is destroyed they
        // post no more progress, play or error messages; this class never assigns it again.
        updateHandler = null;
        super.onDestroy();
    }

    /**
     * Every message closes the progress dialog opened by downloadVideo, and only message 1
     * (success) also sends the scan broadcast for downloadedFile.
     */
    public Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeProgressDialog();
            if(msg.what==1) {
                // 下载成功后发送广播，通知系统媒体库，用于第三方程序刷入file进行扫描
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadedFile.getPath())));
            }
        }
    };

    /**
     * 下载视频到本地目录
     * @param file 视频地址
     */
    public final void downloadVideo(String file){
        // Input that does not start with "http" only shows the down_finish toast. Otherwise the
        // target is the last '/' segment in the image directory, and an existing file there shows
        // the same toast without downloading.
        String[] filePath = file.split("/");
        if (!file.startsWith("http")){
            showToast(getString(R.string.down_finish));
            return;
        }
        String imgRoot = StoragePaths.getImageDir(this);
        String fileLocation = imgRoot + filePath[filePath.length - 1];
        File fileLoc = new File(fileLocation);
        if (fileLoc.exists()){
            showToast(getString(R.string.down_finish));
        }else {
            showProgressDialog(null);
            DownloadManager.getInstance().download(file, imgRoot, filePath[filePath.length - 1], new DownloadCallback() {
                @Override
                public void onDownloadSuccess(final File file) {
                    showToast(getString(R.string.down_finish));
                    downloadedFile = file;
                    scanHandler.sendEmptyMessage(1);// 下载成功后发送广播，通知系统媒体库，用于第三方程序刷入file进行扫描

                }

                @Override
                public void onDownloading(int progress) { }

                @Override
                public void onDownloadFailed(Exception e) {
                    showToast(getString(R.string.download_err));
                    // Message 0 still reaches scanHandler, so the progress dialog closes on
                    // failure but no scan is sent.
                    scanHandler.sendEmptyMessage(0);
                }
            });

        }
    }

}
