/*
 * Binds chat-history search results to list rows: each AppApplication entry supplies an appState
 * whose type picks one of three layouts (text, image or file). onBindViewHolder first resets the
 * optional views and labels the row with either the current user's tag or the sender's cached
 * name, plus a formatted send time. It then fills the branch for the type. Image rows take their
 * on-screen size from computeImageSize, which works against the dp bounds set up in the
 * constructor, and load through Glide. File rows read a JSON payload to pick a label and an icon
 * via getFileIconRes, and taps open a photo viewer or a file opener.
 */
package app.chat.history;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.ActivityFileOpen;
import com.gardevo.zhxy.activity.PhotoViewActivity;

import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.userinfo.AppApplication;
import app.userinfo.DensityUtil;
import app.userinfo.EmojiHelper;
import app.userinfo.UserCache;

import g.i.a.i.database.model.UserBean;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference, so callers that change it must notify the adapter
     * themselves.
     */
    public List<AppApplication> messages;
    public Context context;

    public float maxImageWidth = 0;//图片的最大宽度
    public float maxImageHeight = 0;//图片的最大高度
    public float minImageWidth = 0;//图片的最小宽度


    public ChatHistoryAdapter(Context c, List<AppApplication> appStates) {
        messages = appStates;
        context = c;

        // The three bounds are converted from dp once, so they hold pixels for this context's
        // display density; computeImageSize compares raw image sizes against them.
        minImageWidth = DensityUtil.dpToPx(context, 30);
        maxImageWidth = DensityUtil.dpToPx(context, 108);
        maxImageHeight = DensityUtil.dpToPx(context, 192);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_chat_history, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder contentView = (HistoryViewHolder) viewHolder;

        final AppApplication bean = messages.get(position);

        // Rows are recycled, so the image and file-name views are hidden first and each type
        // branch shows only what it needs.
        contentView.imageView.setVisibility(View.GONE);
        contentView.fileNameText.setVisibility(View.GONE);

        // A row is the user's own when the logged-in user id equals senderId as a string; own rows
        // get a "my" label and their own text color. Date takes milliseconds, so sendTime is
        // divided by 1000 first.
        if (BusinessCardManager.getInstance().getUserInfo().userId.equals("" + bean.appState.senderId)) {
            contentView.timeText.setText(context.getString(R.string.my_t) + "  " + DateFormat.getDateTimeInstance().format(new Date(bean.appState.sendTime / 1000L)));
            contentView.timeText.setTextColor(context.getResources().getColor(R.color.search_my_txt));
        } else {
            // Other senders are named from the local user cache; a missing entry or blank name
            // leaves just the two spaces and the time.
            UserBean beanDb = UserCache.getInstance().fetchUser("" + bean.appState.senderId);
            String sendName = "";
            if (beanDb != null && !TextUtils.isEmpty(beanDb.userName)) {
                sendName = beanDb.userName;
            }
            contentView.timeText.setText(sendName + "  " + DateFormat.getDateTimeInstance().format(new Date(bean.appState.sendTime / 1000L)));
            contentView.timeText.setTextColor(context.getResources().getColor(R.color.text_black));
        }

        if (bean.appState.getType() == 1) {//文本类型
            contentView.contentText.setVisibility(View.VISIBLE);
            contentView.imageView.setVisibility(View.GONE);
            contentView.contentText.setText(EmojiHelper.replaceEmoji(context, bean.appState.content));

        } else if (bean.appState.getType() == 2) {//图片类型
            contentView.imageView.setVisibility(View.VISIBLE);
            contentView.contentText.setVisibility(View.GONE);

            ViewGroup.LayoutParams para = contentView.imageView.getLayoutParams();
            Point point = computeImageSize(bean.appState.cutWidth, bean.appState.cutHeight);

            // x comes back as -1 only when cutWidth is -1 and cutHeight is nonzero and not above
            // maxImageHeight, because neither scaling step then changes it; the width then wraps
            // the loaded image, kept between minImageWidth and maxImageWidth.
            if (point.x == -1) {
                para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                para.height = point.y;
                contentView.imageView.setMaxWidth((int) maxImageWidth);
                contentView.imageView.setMinimumWidth((int) minImageWidth);
            } else {
                para.width = point.x;
                para.height = point.y;
                contentView.imageView.setLayoutParams(para);
            }

            // content holds a server-relative path that is joined to the base URL; the placeholder
            // shows while loading and the error image shows on failure.
            com.bumptech.glide.Glide.with(context)
                    .load(UrlUtils.getBaseUrl() + bean.appState.content)
                    .placeholder(R.mipmap.img_loading_pro)
                    .error(R.mipmap.img_loading_err)
                    .into(contentView.imageView);

            contentView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = System.currentTimeMillis();
                    PhotoViewActivity.start(context, UrlUtils.getBaseUrl() + bean.appState.content);

                }
            });
        } else {
            // Any type other than 1 or 2 is treated as a file, whose content is expected to be
            // JSON with remote_path and file_name.
            contentView.imageView.setVisibility(View.VISIBLE);
            contentView.contentText.setVisibility(View.GONE);

            String filepath = bean.appState.content;
            // If content is not JSON, filepath keeps the raw content and the icon is chosen from
            // that; a missing key yields an empty string and so the unknown icon.
            try {
                filepath = new JSONObject(bean.appState.content).optString("remote_path");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            filepath.split("/");

            // fileNameText is made visible here; it is hidden at the start of every bind, so the
            // text and image branches do not show it.
            contentView.fileNameText.setVisibility(View.VISIBLE);

            String fileName = null;
            try {
                // A missing or empty file_name falls back to a placeholder string; if parsing
                // fails, setText is skipped for this bind.
                fileName = new JSONObject(bean.appState.content).optString("file_name");
                if (TextUtils.isEmpty(fileName)) {
                    fileName = context.getString(R.string.nullFile);
                }
                contentView.fileNameText.setText(fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            contentView.imageView.setImageResource(getFileIconRes(filepath));
            contentView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file opener receives the whole appState, not the parsed path.
                    ActivityFileOpen.launch(context, bean.appState);
                }
            });
        }
    }

    /**
     * Matches the path's suffix case-insensitively, so "Report.DOCX" gives the Word icon; the
     * first matching branch wins, and any other suffix, or none, keeps the unknown-file icon.
     */
    public int getFileIconRes(String filepath) {
        int fileRes = R.mipmap.img_chat_unknow;

        if (filepath.toLowerCase().endsWith(".txt")) {
            fileRes = R.mipmap.img_chat_txt;
        } else if (filepath.toLowerCase().endsWith(".doc") || filepath.toLowerCase().endsWith(".docx")) {
            fileRes = R.mipmap.img_chat_word;
        } else if (filepath.toLowerCase().endsWith(".xlsx") || filepath.toLowerCase().endsWith(".xlsm")) {
            fileRes = R.mipmap.img_chat_excel;
        } else if (filepath.toLowerCase().endsWith(".pptx")) {
            fileRes = R.mipmap.img_chat_ppt;
        } else if (filepath.toLowerCase().endsWith(".rar") || filepath.toLowerCase().endsWith(".zip")) {
            fileRes = R.mipmap.img_chat_rar;
        }
        return fileRes;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up its four child views once when the holder is created, so binding only sets their
     * content.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView timeText;
        public TextView contentText;
        public TextView fileNameText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageIiew);
            timeText = itemView.findViewById(R.id.itemTime);
            contentText = itemView.findViewById(R.id.txtContent);
            fileNameText = itemView.findViewById(R.id.fileName);
        }
    }

    /**
     * 判断图片当前的大小，若超过某个宽度或高度，则进行等比例大小缩放到规定值
     *
     * @param w 图片原宽
     * @param h 图片原高
     */
    public Point computeImageSize(int w, int h) {
        Point point = new Point();
        // A zero height is treated as an unknown size, so the full maximum box (108 × 192 dp) is
        // returned without scaling.
        if (h == 0 && h == 0) {
            point.x = (int) maxImageWidth;
            point.y = (int) maxImageHeight;
            return point;
        }
        int tempW = w;
        int tempH = h;

        // A too-wide image is scaled to maxImageWidth keeping its ratio, but the height is raised
        // to minImageWidth if it would fall below it. With bounds of 108, 192 and 30 px, 216×100
        // gives 108×50, while 1000×50 gives 108×30 because 50 / 9.26 ≈ 5.4 is under 30.
        if (tempW > maxImageWidth) {
            float tempP = (float) tempW / maxImageWidth;
            float tempSH = (float) tempH / tempP;
            if (tempSH < minImageWidth) {
                tempW = (int) maxImageWidth;
                tempH = (int) minImageWidth;
            } else {
                tempW = (int) maxImageWidth;
                tempH = (int) tempSH;
            }
        }
        // Runs on the result of the width step, so both bounds can apply: 400×1600 first becomes
        // 108×432, then 432 / 192 = 2.25 turns it into 48×192. A width that would drop under
        // minImageWidth is set to it instead.
        if (tempH > maxImageHeight) {
            float tempP = (float) tempH / maxImageHeight;
            float tempWS = (float) tempW / tempP;
            if (tempWS < minImageWidth) {
                tempH = (int) maxImageHeight;
                tempW = (int) minImageWidth;
            } else {
                tempH = (int) maxImageHeight;
                tempW = (int) tempWS;
            }
        }

        // Sizes already inside the bounds pass through unchanged, including ones narrower than
        // minImageWidth; the int casts drop fractions.
        point.y = tempH;
        point.x = tempW;

        return point;

    }
}
