/*
 * Fetches the image at the business card manager's image URL through Glide on a background thread,
 * saves it under the external storage Download folder, has the media scanner index it, and then
 * shows a toast. doInBackground returns either a success or a failure message, and onPostExecute
 * shows that message on the UI thread. The varargs params are not read, because the URL always
 * comes from BusinessCardManager.
 */
package com.gardevo.zhxy.school.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.gardevo.zhxy.application.PJIMApplication;

import app.card.BusinessCardManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageTool extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String... params) {
        String result = "";
        try {
            // submit().get() blocks until Glide has decoded the bitmap, so this must run off the
            // main thread; a load failure surfaces as an exception caught below.
            Bitmap bitmap = Glide.with(PJIMApplication.instance).asBitmap().load(BusinessCardManager.getInstance().getImgUrl()).submit().get();

            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();//取得sd卡文件路径
            File file = new File(savePath + "/Download");
            if (!file.exists()) {
                file.mkdirs();
            }

            // If the URL path's last segment has no dot, the PNG extension is used instead.
            String imgPath = Uri.parse(BusinessCardManager.getInstance().getImgUrl()).getPath();
            int index = imgPath == null ? -1 : imgPath.lastIndexOf(".");
            // For the path /img/a.jpg the dot comes after the last slash, so ext is .jpg; for
            // /img.v2/a the last dot sits before the last slash, so .png is used.
            String ext = (index >= 0 && index > imgPath.lastIndexOf("/")) ? imgPath.substring(index) : ".png";
            // The current millisecond time as the name gives each save a new file unless two saves
            // land in the same millisecond.
            String fileName = savePath + "/Download/" + System.currentTimeMillis() + ext;
            file = new File(fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so Android ignores the quality argument of 50 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws.
                fos.close();
            }
            // From KitKat on, the single file is scanned by path and its content URI is then
            // broadcast; older versions get a media-mounted broadcast for the whole Download
            // folder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(PJIMApplication.instance, new String[]{file.getAbsolutePath()}, null,
                        (path, uri) -> {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            PJIMApplication.instance.sendBroadcast(mediaScanIntent);
                        });
            } else {
                String relationDir = file.getParent();
                File file1 = new File(relationDir);
                PJIMApplication.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            }

            result = "保存成功";
        } catch (Exception e) {
            // The exception message is appended so the toast shows why the download or the write
            // failed.
            result = "保存失败！" + e.getMessage();
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        Toast.makeText(PJIMApplication.instance, result, Toast.LENGTH_LONG).show();
    }
}
