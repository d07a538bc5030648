/*
 * Shows a chat file attachment. Image files (.png or .jpg by remote path) load straight from the
 * server. Other files show their name, size and a type icon, then open from local storage, or are
 * downloaded there first. launch turns a message's JSON content into intent extras that initData
 * reads back. Download events are passed to handler as codes 0 (done, open file), 1 (progress) and
 * 2 (failed). Local files live at StoragePaths.getBasePath() plus the file name, and isInsideBase
 * guards each use of that path.
 */
package com.gardevo.zhxy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseActivity;
import app.common.StoragePaths;
import app.card.UrlUtils;
import app.common.api.download.DownloadManager;
import app.common.api.download.DownloadManager.DownloadCallback;
import app.userinfo.AppState;
import app.client.core.util.FileOpener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFileOpen extends BaseActivity {

    public Button openButton;

    public ImageView fileTypeIcon,fileImage;
    public TextView fileNameView,fileSizeView;
    public View versionLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Set by the download success callback before message 0 is sent, which case 0 relies on when
     * it opens the file.
     */
    public File localFile;
    /**
     * Percentage written by onDownloading and shown when message 1 is handled.
     */
    public int progress = 0;
    /**
     * Stays 0 when the "size" extra does not parse as an integer.
     */
    public int fileSize;
    public String remotePath,fileName;

    /**
     * Built with the no-argument constructor while the activity object is created, so it is bound
     * to that thread's looper and view updates run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    versionLayout.setVisibility(View.GONE);
                    // The file opens automatically once downloaded, and the button is shown so it
                    // can be opened again.
                    FileOpener.openFile(ActivityFileOpen.this,localFile.getPath());
                    openButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    progressBar.setProgress(progress);
                    progressText.setText(progress+"%");
                    break;
                case 2:
                    // On failure only the progress area is hidden; the open button stays hidden.
                    versionLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Missing keys give empty strings through optString, and a parse error leaves all three empty,
     * so the activity still starts with empty extras.
     */
    public static void launch(Context context, AppState appState){
        String path = "",size = "",name = "";
        LogUtil.info("znh_file",appState.content);
        try {
            JSONObject object = new JSONObject(appState.content);
            path = object.optString("remote_path");
            size = object.optString("size");
            name = object.optString("file_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context,ActivityFileOpen.class);
        intent.putExtra("path",path);
        intent.putExtra("size",size);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        fileTypeIcon = (ImageView) findViewById(R.id.img_file_type);
        fileImage = (ImageView) findViewById(R.id.img_file_type_img);
        fileNameView = (TextView) findViewById(R.id.fileName);
        fileSizeView = (TextView) findViewById(R.id.filesize);
        versionLayout = findViewById(R.id.layout_version);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        progressText = (TextView)findViewById(R.id.setTextProgre);
        openButton = (Button)findViewById(R.id.openFile);
        openButton.setVisibility(View.GONE);
    }

    public final void initData() {
        remotePath = getIntent().getStringExtra("path");
        String strTemp = getIntent().getStringExtra("size");
        try {
            fileSize = Integer.parseInt(strTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fileName = getIntent().getStringExtra("name");

        setTitleText("");

        // Matches on remotePath, not fileName, and ignores case; e.g. "a/B.JPG" is shown as an
        // image and is never downloaded.
        if (remotePath.toLowerCase().endsWith(".png")||remotePath.toLowerCase().endsWith(".jpg")) {
            //显示图片
            fileImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(UrlUtils.getBaseUrl() + remotePath).into(fileImage);
        }else {
            fileNameView.setText(fileName);

            //显示文件或其它
            if (fileSize > 1000000) {
                float temp = fileSize / 1000000.0f;
                DecimalFormat df = new DecimalFormat("0.00");
                fileSizeView.setText("文件大小：" + df.format(temp) + " M");
            } else if (fileSize > 1000) {
                float temp = fileSize / 1000.0f;
                DecimalFormat df = new DecimalFormat("0.00");
                fileSizeView.setText("文件大小：" + df.format(temp) + " KB");
            } else {
                fileSizeView.setText("文件大小：" + fileSize + " k");
            }

            fileTypeIcon.setImageResource(iconForFile(fileName));

            // A name that resolves outside the base folder stops here with an error toast, before
            // any existence check or download.
            if (!isInsideBase(fileName)) {
                showToast(getString(R.string.openErr));
                return;
            }

            File file = new File(StoragePaths.getBasePath()+fileName);
            // An existing local copy is not downloaded again; the user opens it with the button.
            if (file.exists()){
                openButton.setVisibility(View.VISIBLE);
            }else{
                //下载文件
                startDownload();
            }
        }
    }

    public final void initEvent() {
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(StoragePaths.getBasePath()+fileName);
                // Checked again on click because the file may have been removed since initData
                // ran.
                if (isInsideBase(fileName) && file.exists()){
                    FileOpener.openFile(ActivityFileOpen.this,file.getPath());
                }else{
                    // 打开文件失败
                    showToast(getString(R.string.openErr));
                }
            }
        });
    }

    /**
     * Resolves both paths canonically, so ".." segments are collapsed, then requires the target to
     * start with the base plus a separator. E.g. "../x.txt" resolves beside the base folder and
     * fails, and so does a sibling folder whose name only starts like the base. Empty or null
     * names and IO errors give false.
     */
    private boolean isInsideBase(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            String base = new File(StoragePaths.getBasePath()).getCanonicalPath();
            String target = new File(StoragePaths.getBasePath() + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public final void startDownload() {
        versionLayout.setVisibility(View.VISIBLE);

        // Saves into the base folder under fileName, the same path that initData and the open
        // button check.
        DownloadManager.getInstance().download(UrlUtils.getBaseUrl() + remotePath, StoragePaths.getBasePath(), fileName,
                new DownloadCallback() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        localFile = file;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onDownloading(int pos) {
                        handler.sendEmptyMessage(1);
                        progress = pos;
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        handler.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * Checks extensions case-insensitively in this order; unlisted types such as ".pdf" or ".xls",
     * and empty names, get the unknown icon.
     */
    public int iconForFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return R.mipmap.img_chat_unknow;
        }

        //txt, doc, docx, xlsx, xlsm, pptx, zip, rar
        if (filename.toLowerCase().endsWith(".txt")) {
            return R.mipmap.img_chat_txt;
        } else if (filename.toLowerCase().endsWith(".doc") || filename.toLowerCase().endsWith(".docx")) {
            return R.mipmap.img_chat_word;
        } else if (filename.toLowerCase().endsWith(".xlsx") || filename.toLowerCase().endsWith(".xlsm")) {
            return R.mipmap.img_chat_excel;
        } else if (filename.toLowerCase().endsWith(".pptx")) {
            return R.mipmap.img_chat_ppt;
        } else if (filename.toLowerCase().endsWith(".rar") || filename.toLowerCase().endsWith(".zip")) {
            return R.mipmap.img_chat_rar;
        }

        return R.mipmap.img_chat_unknow;
    }
}
