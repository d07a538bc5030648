/*
 * Screen that shows a user's card next to a QR code image loaded from the server, with actions to
 * save the card area as a picture, share it, and fetch a fresh code. onCreate makes sure the save
 * directory exists, then runs initViews, initData and loadMyCode in that order, because the later
 * two use views found by the first. initData reads the id extra set by the start helpers. It
 * either binds the signed-in user's card at once or fetches the other user's info over the
 * network. Save and share both capture cutLayout, so whatever it shows at that moment is what gets
 * written.
 */
package com.gardevo.zhxy.new_version.activity_zcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.PhotoViewActivity;
import com.gardevo.zhxy.utils.LogUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.base.BaseActivity;
import app.common.StoragePaths;
import g.i.a.i.net.user.FriendSearchRequest;
import g.i.a.i.net.user.UserInfoResponse;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.qrcode.QrCodeRequest;
import app.qrcode.QrCodeResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.userinfo.ImageUtil;
import common.client.app.util.PhotoSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;

public class ActivityZCode extends BaseActivity {

    public ImageView avatarView;
    public TextView saveButton;
    public TextView applyFriendButton;
    public LinearLayout cutLayout;//要截取的布局
    public ImageView codeImage;
    public View infoBackground;

    public String codeUrl;
    public String imageUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_z_code);

        // The directory is created only when absent, and mkdirs also creates any missing parent
        // directories.
        File saveFile = new File(StoragePaths.getSavePath(this));
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        initViews();
        initData();
        loadMyCode();
    }

    public final void initViews() {

        cutLayout = findViewById(R.id.toCutLayout);
        codeImage = findViewById(R.id.userZCode);
        codeImage.setDrawingCacheEnabled(true);
        applyFriendButton = findViewById(R.id.applyFriend);
        saveButton = findViewById(R.id.save_location);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PhotoSaver writes the rendered cutLayout, not just the QR image. A
                // ParseException from it skips the success toast.
                PhotoSaver saver = new PhotoSaver(ActivityZCode.this);
                //保存图片到SD卡中
                try {
                    saver.save(cutLayout);
                    Toast toast = Toast.makeText(ActivityZCode.this, getString(R.string.save_finish), Toast.LENGTH_SHORT);
                    toast.setGravity( Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both start helpers put the account id under "id", the key initData reads to decide whose
     * card to show.
     */
    public static void start(Activity act, String accid) {
        Intent intent = new Intent(act, ActivityZCode.class);
        intent.putExtra("id", accid);
        act.startActivity(intent);
    }

    public static void start(Fragment act, String accid) {
        Intent intent = new Intent(act.getContext(), ActivityZCode.class);
        intent.putExtra("id", accid);
        act.startActivity(intent);
    }

    public final void initData() {


        setTitleText(getString(R.string.idcard_code));

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");

        //获取基本数据，根据id判断是访问自己名片还是别人的名片
        infoBackground = findViewById(R.id.layout_my_info_bg);
        avatarView = infoBackground.findViewById(R.id.avatar);
        // Tapping the avatar opens codeUrl, which holds the card owner's photo URL. For another
        // user it is only set once the network reply arrives, so it can still be null before then.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewActivity.start(ActivityZCode.this, codeUrl);
            }
        });

        // Compares the signed-in user's id with the extra. When they are equal, the card is bound
        // from local data without a request.
        boolean isMyself = BusinessCardManager.getInstance().getUserInfo().userId.equals(id);
        if (isMyself) {
            //调用自己的名片信息
            BusinessCardManager.getInstance().bindCard(this, infoBackground, BusinessCardManager.getInstance().getUserInfo(), false);
            codeUrl = UrlUtils.getBaseUrl() + BusinessCardManager.getInstance().getUserInfo().photo;
        } else {
            FriendSearchRequest packFriend = new FriendSearchRequest();
            packFriend.searchType = 1;
            try {
                packFriend.friendUserId = id;
            } catch (Exception e1) {
                return;
            }

            // Asynchronous lookup: on code 0 the photo URL and card are filled in, otherwise the
            // server's errStr is shown.
            packFriend.start(new UserInfoResponse(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult result) {
                    UserInfoResponse friendDown = (UserInfoResponse) result;
                    if (friendDown.code == 0) {
                        codeUrl = UrlUtils.getBaseUrl() + friendDown.userInfo.photo;
                        BusinessCardManager.getInstance().bindCard(
                                ActivityZCode.this, infoBackground, friendDown.userInfo, false);
                    } else {
                        showToast(friendDown.errStr);
                    }
                }
            });
        }

        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });

        //这里屏蔽长按事件
        codeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no default long-click handling runs
                // on the QR image.
                return true;
            }
        });
    }

    public final void loadMyCode() {
        QrCodeRequest packMyCodeUp = new QrCodeRequest();
        packMyCodeUp.start(new QrCodeResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                QrCodeResponse down = (QrCodeResponse) result;

                if (down.code == 0) {
                    LogUtil.info("znh_code", down.qrCode);
                    // Memory and disk caches are both skipped, so every load fetches the image
                    // again instead of showing a stale code.
                    com.bumptech.glide.Glide.with(ActivityZCode.this)
                            .load(UrlUtils.getBaseUrl() + down.qrCode)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(codeImage);
                    imageUrl = UrlUtils.getBaseUrl() + down.qrCode;
                }
            }
        });
        // The applyFriend button is wired here rather than in initViews. Clicking it shares the
        // captured card image.
        applyFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    //保存图片并跳转到分享页面
    public void shareImage() {
        // The file name is fixed, so each share overwrites the previous temporary image.
        File imageFile = new File(StoragePaths.getSavePath(this) + "_temp_code.jpg");
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                // Renders cutLayout to a bitmap and writes it as a JPEG at quality 100. The
                // finally block closes the stream even if compression fails, and any error returns
                // before the share intent is built.
                Bitmap bitmap = ImageUtil.getViewBitmap(cutLayout);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            //根据情况选择Intent的Action为ACTION_SEND
            Intent intentShare = new Intent("android.intent.action.SEND");

            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, file URIs cannot be handed to other apps, so a FileProvider
                // content URI with a read grant is used. Its authority is the package name plus
                // ".fileprovider". Older versions take the plain file URI.
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
                intentShare.putExtra(Intent.EXTRA_STREAM, contentUri);
                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intentShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            }
            intentShare.setType("image/*");
            Intent shareIntent = Intent.createChooser(intentShare, getString(R.string.share_to));
            // The chooser starts only when some app can handle the send intent; with no receiver
            // nothing is shown.
            if (intentShare.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshCode() {
        // Shows a progress dialog and requests a new code through the refreshcode request classes.
        showProgressDialog("");
        common.client.app.core.net.refreshcode.QrCodeRequest pack = new common.client.app.core.net.refreshcode.QrCodeRequest();
        pack.start(new common.client.app.core.net.refreshcode.QrCodeResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                common.client.app.core.net.refreshcode.QrCodeResponse down = (common.client.app.core.net.refreshcode.QrCodeResponse) result;
                // The dialog is closed before the result code is checked, so it goes away on
                // success and on failure alike.
                closeProgressDialog();
                if (down.code == 0) {
                    LogUtil.info("znh_code", down.qrCode);
                    imageUrl = UrlUtils.getBaseUrl() + down.qrCode;
                    // Unlike loadMyCode, this load shows a placeholder while the new image
                    // downloads, and it also skips both caches.
                    com.bumptech.glide.Glide.with(ActivityZCode.this)
                            .load(UrlUtils.getBaseUrl() + down.qrCode)
                            .placeholder(R.mipmap.icon_def_z_code)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(codeImage);
                } else {
                    showToast(down.errStr);
                }
            }
        });
    }


}
