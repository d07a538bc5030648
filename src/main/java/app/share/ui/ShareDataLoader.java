/*
 * Turns a share Intent from another app into an outgoing IM message. loadShareData chooses a path
 * by MIME type, and only the text path reaches onMessageLoaded, which sends to the target stored
 * in ShareDataManager through the IM library's MessageService. Problems are reported to the user
 * through the ToastListener given to the constructor. setIntent must be called before
 * loadShareData.
 */
package app.share.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;
import com.gardevo.zhxy.utils.LogUtil;

import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.msg.MessageService;
import com.taldalia.sdk.msg.MsgAction;

import app.localimage.ui.MediaItem;
import app.share.ShareDataManager;
import app.userinfo.AppApplication;
import app.userinfo.ImageUtil;

import app.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class ShareDataLoader {


    public Context context;

    public Intent intent;


    /**
     * Receives user-facing messages, such as the size-limit warning.
     */
    public ToastListener listener;

    public ShareDataLoader(Context context, ToastListener listener) {
        this.context = context;
        this.listener = listener;
    }




    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Requires an intent with a non-null MIME type. The branch is chosen by type prefix; shared
     * text is sent as a text message, and true is returned once it is sent.
     */
    public boolean loadShareData(){
        String type = intent.getType();
        LogUtil.info("dbg_share_getData",type+"  "+intent.toString());
        if (type.startsWith("text/")) {
            AppApplication text = new AppApplication();
            // Type 1 makes onMessageLoaded choose the text-send call.
            text.appState.type = 1;
            text.appState.content = intent.getStringExtra(Intent.EXTRA_TEXT);
            onMessageLoaded(text);
            return true;
        }else if (type.startsWith("image/")) {
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String file = FileUtil.getFilePath(context, stream);
            LogUtil.info("dbg_share_", "file="+file);
        }else if(type.startsWith("video/")){
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String videoPath = FileUtil.getFilePath(context, stream);
            // The player is used only to read the length of the video.
            MediaPlayer player = new MediaPlayer();
            String videoImg = null;
            int duration = 0;
            try {
                player.setDataSource(context, Uri.parse(videoPath));
                player.prepare();
                // Duration is whole seconds. If prepare failed, it stays 0.
                duration = player.getDuration() / 1000;
                Bitmap videoThumbnail = ImageUtil.getVideoThumbnail(videoPath);
                videoImg = ImageUtil.saveBitmap(context, videoThumbnail);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Releasing in finally frees the player whether or not prepare succeeded.
                player.release();
            }

            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                // The limit is 50 × 1024 × 1024 = 52428800 bytes; a larger file shows a toast and
                // returns false. A path that does not exist skips this check.
                if (videoFile.length() > 52428800) { //50m
                    listener.onToast(PJIMApplication.getResString(R.string.place_no_more_50m));
                    return false;
                }
            }

            MediaItem bean = new MediaItem();
            bean.setDuration(duration);
            bean.setPath(videoPath);
            bean.setVideoThumbnail(videoImg);
        }else {
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            FileUtil.getFilePath(context, stream);
        }

        return false;
    }

    /** Sends the message to the chosen friend or group: text as text, any other kind as its content. */
    public void onMessageLoaded(AppApplication msg){
        // The target comes from the singleton, so selectTarget must have run before anything is
        // sent.
        ShareDataManager target = ShareDataManager.getInstance();
        MessageService service = PIMManager.getInstance().getMessageService();
        if (msg.appState.type == 1) {
            service.SendTextMessage(target.targetId, target.targetType, msg.appState.content, new MsgAction(), 0);
        } else {
            service.SendCustomizedMesasge(target.targetId, target.targetType, msg.appState.content, new MsgAction(), 0);
        }
    }
}
