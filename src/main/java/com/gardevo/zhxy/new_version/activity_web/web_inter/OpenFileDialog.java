/*
 * Full-screen confirmation dialog that shows a file path. Its open button hands the file to
 * FileOpener, and its cancel button only dismisses it. Layout inflation and window sizing happen
 * in the FullScreenDialog constructor, which is why views can be looked up right after super
 * returns.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevo.zhxy.R;

import app.client.core.util.FileOpener;

import java.io.File;

public class OpenFileDialog extends FullScreenDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_file;
    }

    public Context context;
    public final File currentPath;
    public TextView textView;
    public View openView;
    public View cancelView;



    public OpenFileDialog(Context context, File newFile) {
        super(context);
        this.context = context;
        currentPath = newFile;
        textView = findViewById(R.id.contentView);
        // The File is formatted into the open_file_path string through its toString, which is its
        // path.
        textView.setText(getResources().getString(R.string.open_file_path,newFile));

        openView = findViewById(R.id.open);
        cancelView = findViewById(R.id.cancel);

        openView.setOnClickListener((v)->open());
        cancelView.setOnClickListener((v)->dismiss());
    }

    /**
     * Dismisses before opening, so the dialog is gone whatever happens next. Only an existing
     * regular file is opened, while a null path or a directory goes to showMessage.
     */
    private void open(){
        dismiss();
        if (currentPath != null && currentPath.isFile()) {
            FileOpener.open(context, currentPath);
        }else showMessage("对不起，这不是文件！");
    }

    private void showMessage(String msg) {
    }

    /**
     * 启动应用选择框，如果没有启动对应应用,提示错误
     * @param intentToStart 要启动的应用
     */
    private void startActivity(Intent intentToStart){
        try {
            intentToStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intentToStart);
        } catch (Exception e) {
            Toast.makeText(getContext(),R.string.openErrFile,Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    private Resources getResources(){
        return  getContext().getResources();
    }

    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }
}
