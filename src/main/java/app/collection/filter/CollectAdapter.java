/*
 * Shows a list of saved items below a header row of category filters, inside a RecyclerView.
 * Adapter position 0 is always the header, whose GridView of titles reports filter taps to the
 * listener with code -3. Every later position maps to items[position - 1]. Each item's numeric
 * type string picks a layout and a holder, and the holder parses item.content as JSON to fill its
 * views and open a viewer on click. The checked flag on each CollectItem is written by its row's
 * checkbox, while showCheckBox sets checkbox visibility for every row at once.
 */
package app.collection.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.ActivityFileOpen;
import com.gardevo.zhxy.activity.ActivityPlayVideo;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.new_version.activity_chat_img.ActivitySingleImageView;
import com.gardevo.zhxy.new_version.map.ActivityGaoDePosition;
import com.gardevo.zhxy.utils.LogUtil;

import app.userinfo.AppState;
import app.userinfo.EmojiHelper;
import app.userinfo.UserCache;
import app.favorite.CollectItem;
import app.callback.PositionClickListener;
import g.i.a.i.database.model.UserBean;
import app.card.UrlUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view-type code is the parsed CollectItem.type, with -1 reserved for the header.
 * onCreateViewHolder and onBindViewHolder must map each code to the same holder class, or the
 * casts in onBindViewHolder fail.
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference rather than copied. Index i is shown at adapter position i +
     * 1 because the header takes position 0.
     */
    public List<CollectItem> items;
    /**
     * Created lazily by the first HeaderHolder and then reused, so the header grid keeps its
     * selected position across holder re-creation.
     */
    public CollectionTitleAdapter gridAdapter;
    /**
     * Read on every bind, so changing it needs a full rebind. setShowCheckBox does that rebind.
     */
    public boolean showCheckBox = false;
    public Context context;
    /**
     * Receives (pos, -3) for header grid taps and (itemIndex, 9) for long presses on item rows.
     */
    public PositionClickListener listener;

    /**
     * Takes the caller's list as is, so later changes to it appear after the caller notifies the
     * adapter.
     */
    public CollectAdapter(Context context, List<CollectItem> collectList,  PositionClickListener listener) {
        this.context = context;
        this.items = collectList;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and each bind reapplies VISIBLE or GONE to
     * its selectBox from the new flag.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    /**
     * Chooses a layout by type code. Codes with no matching branch, including -2 from a failed
     * parse, fall through to the plain text layout at the end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        // -1 is only ever returned by getItemViewType for position 0.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect_title, parent, false);
            return new HeaderHolder(view);
        }
        if (viewType == CollectionTitleAdapter.TYPE_ALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_text, parent, false);
            return new CollectTextHolder(view);
        }
        if (viewType == CollectionTitleAdapter.TYPE_MEDIA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_img, parent, false);
            return new ImageHolder(view);
        }

        if (viewType == CollectionTitleAdapter.TYPE_FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_file, parent, false);
            return new FileHolder(view);
        }

        if (viewType == CollectionTitleAdapter.TYPE_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_link, parent, false);
            return new LinkHolder(view);
        }

        // TYPE_CHAT codes inflate the voice layout and use VoiceHolder.
        if (viewType == CollectionTitleAdapter.TYPE_CHAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_voice, parent, false);
            return new VoiceHolder(view);
        }

        // TYPE_VOICE codes inflate the map layout and use MapHolder, which reads longitude,
        // latitude, name and address from the content.
        if (viewType == CollectionTitleAdapter.TYPE_VOICE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_map, parent, false);
            return new MapHolder(view);
        }

        // TYPE_LOCATION codes use the plain text layout and TextHolder, the same as TYPE_OTHER and
        // the fallback.
        if (viewType == CollectionTitleAdapter.TYPE_LOCATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_text, parent, false);
            return new TextHolder(view);
        }

        // TYPE_NOTE codes inflate the ID card layout and use IdCardHolder.
        if (viewType == CollectionTitleAdapter.TYPE_NOTE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_idcard, parent, false);
            return new IdCardHolder(view);
        }

        if (viewType == CollectionTitleAdapter.TYPE_OTHER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_text, parent, false);
            return new TextHolder(view);
        }

        // Code 10 is handled here and in onBindViewHolder with WorkHolder.
        if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_work, parent, false);
            return new WorkHolder(view);
        }

        // Fallback for any code not matched above, such as -2 when the type string is missing or
        // not numeric.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_text, parent, false);
        return new TextHolder(view);
    }

    /**
     * Position 0 gives -1. Any other position parses items[position - 1].type as an int. Example:
     * with items holding three entries, position 2 reads items.get(1), and a type of "3" returns
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return -1;
        // Stays -2 if the type is null or not a number. parseInt then throws, the exception is
        // caught, and the row falls to the TextHolder fallback.
        int itemViewType = -2;
        try {
            String type = this.items.get(position - 1).type;
            itemViewType = Integer.parseInt(type);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return itemViewType;
    }

    /**
     * Binds by the same type code that created the holder and casts to the matching holder class.
     * After the type-specific bind, each branch applies showCheckBox to that holder's selectBox.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Nothing is bound for the header. Its grid and click handling are set up once in the
        // HeaderHolder constructor.
        if (position == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
        } else {

            // Adapter positions are one ahead of list indices because of the header row.
            CollectItem item = items.get(position - 1);
            // getItemViewType is called again in each test below. It re-parses the same type
            // string, so every test sees the same code that onCreateViewHolder saw.
            if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_ALL) {
                CollectTextHolder holderItem = (CollectTextHolder) holder;
                holderItem.bind(item, position);
                if (this.showCheckBox) {
                    holderItem.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderItem.selectBox.setVisibility(View.GONE);
                }

            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_MEDIA) {
                ImageHolder holderIV = (ImageHolder) holder;
                holderIV.bind(item, position);
                if (this.showCheckBox) {
                    holderIV.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderIV.selectBox.setVisibility(View.GONE);
                }

            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_FILE) {
                FileHolder holderFile = (FileHolder) holder;
                holderFile.bind(item, position);
                if (this.showCheckBox) {
                    holderFile.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderFile.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_LINK) {
                LinkHolder holderLink = (LinkHolder) holder;
                holderLink.bind(item, position);
                if (this.showCheckBox) {
                    holderLink.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderLink.selectBox.setVisibility(View.GONE);
                }

            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_CHAT) {
                VoiceHolder holderVoice = (VoiceHolder) holder;
                holderVoice.bind(item, position);
                if (this.showCheckBox) {
                    holderVoice.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderVoice.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_VOICE) {
                MapHolder holderMap = (MapHolder) holder;
                holderMap.bind(item, position);
                if (this.showCheckBox) {
                    holderMap.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderMap.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_LOCATION) {
                TextHolder holderText = (TextHolder) holder;
                holderText.bind(item, position);
                if (this.showCheckBox) {
                    holderText.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderText.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_NOTE) {
                IdCardHolder holderIdcard = (IdCardHolder) holder;
                holderIdcard.bind(item, position);
                if (this.showCheckBox) {
                    holderIdcard.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderIdcard.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == CollectionTitleAdapter.TYPE_OTHER) {
                TextHolder holderText = (TextHolder) holder;
                holderText.bind(item, position);
                if (this.showCheckBox) {
                    holderText.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderText.selectBox.setVisibility(View.GONE);
                }
            } else if (this.getItemViewType(position) == 10) {
                // This branch sets only checkbox visibility; no bind method is called for code 10.
                WorkHolder holderWork = (WorkHolder) holder;
                if (this.showCheckBox) {
                    holderWork.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderWork.selectBox.setVisibility(View.GONE);
                }
            } else {
                TextHolder holderText = (TextHolder) holder;
                holderText.bind(item, position);
                if (this.showCheckBox) {
                    holderText.selectBox.setVisibility(View.VISIBLE);
                } else {
                    holderText.selectBox.setVisibility(View.GONE);
                }
            }

            // A long press turns on multi-select (type 9) for sharing or deleting several items.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // position - 1 turns the adapter position back into the index in items that
                    // the listener expects. position is captured when the row is bound.
                    listener.clickPos(position - 1, 9);
                    return true;
                }
            });
        }
    }

    /**
     * One extra row for the header, so an empty list still shows the filter grid.
     */
    @Override
    public int getItemCount() {
        return this.items.size() + 1;
    }

    /**
     * Holds the category grid shown at position 0.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public GridView gridView;

        public HeaderHolder(View view) {
            super(view);
            this.gridView = (GridView) view.findViewById(R.id.gridLayoutView);
            // Only the first header holder creates the grid adapter. Later ones reuse the shared
            // instance and its selection.
            if (CollectAdapter.this.gridAdapter == null) {
                gridAdapter = new CollectionTitleAdapter();
            }
            this.gridView.setAdapter(gridAdapter);

            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    // Both the listener report and the selection highlight happen only when a
                    // listener exists. Without one, tapping a title changes nothing.
                    if (CollectAdapter.this.listener != null) {
                        CollectAdapter.this.listener.clickPos(pos, -3);
                        gridAdapter.setSelectedPos(pos);
                    }

                }
            });
        }
    }

    /**
     * Row for TYPE_ALL items. Shows a title, a content line taken from JSON in item.content, and
     * the sender and time.
     */
    public class CollectTextHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public CheckBox selectBox;
        public TextView contentText;
        public TextView titleText;

        public CollectTextHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.contentText = (TextView) view.findViewById(R.id.content);
            this.titleText = (TextView) view.findViewById(R.id.title);
        }

        /**
         * Checkbox state comes from item.checked and is written back to it, so the selection
         * survives scrolling and recycling.
         */
        public void bind(CollectItem item, int position) {
            // The old listener is cleared first. Otherwise setChecked would fire the listener from
            // this holder's previous binding and write the new state into the previously bound
            // item.
            this.selectBox.setOnCheckedChangeListener(null);
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
            // Only the object form below fills this. The array form and any parse failure leave
            // the content line empty.
            String contentInfo = "";
            try{

              // A string wrapped in brackets is treated as a list of messages, and only the first
              // message's "info" object is logged.
              if(item.content.startsWith("[") && item.content.endsWith("]")){
                  JSONArray jsonArray = new JSONArray(item.content);
                  JSONObject firstMessage = jsonArray.optJSONObject(0);

                  // If the first element or its "info" is missing, optJSONObject returns null and
                  // info.toString() throws. The catch below absorbs it and logs the error marker.
                  JSONObject info = firstMessage.optJSONObject("info");
                  LogUtil.info("znh_share","@@@"+info.toString());
              }else {

                  // Object form: the text shown is info.content. optString returns an empty string
                  // when the key is absent.
                  JSONObject jsonObject = new JSONObject(item.content);
                  JSONObject info = jsonObject.optJSONObject("info");
                  LogUtil.info("znh_share","@@@"+info.toString());
                  contentInfo = info.optString("content");
              }
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.info("znh_share","@@@ERROR@@@");
            }
            // Replaces emoji codes with their images before display. The context field is needed
            // for this.
            this.contentText.setText(EmojiHelper.replaceEmoji(context, contentInfo));
            // Sender and time are joined with two spaces. The same format is used by most holders,
            // but MapHolder shows only the time.
            this.timeText.setText(item.sender + "  " + item.time);
            this.titleText.setText(item.title);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        JSONObject jsonObject = new JSONObject(item.content);
                    }catch (JSONException ex){
                        ex.printStackTrace();
                    }

                    }

            });
        }
    }

    /**
     * Row for TYPE_NOTE items. Shows a user's avatar, name and organisation, looked up from a user
     * ID in the content JSON.
     */
    public class IdCardHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public ImageView avatar;
        public TextView nameText;
        public TextView orgText;
        public TextView timeText;

        public IdCardHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.avatar = (ImageView) view.findViewById(R.id.user_avatar);
            this.nameText = (TextView) view.findViewById(R.id.usre_name);
            this.orgText = (TextView) view.findViewById(R.id.user_orgName);
            this.timeText = (TextView) view.findViewById(R.id.time);
        }

        /**
         * The content is a JSON object with "userId" and "userOrgName". The name and icon come
         * from the local user cache, not from the content.
         */
        public void bind(CollectItem item, int position) {
            this.timeText.setText(item.sender + "  " + item.time);
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });

            try {

                // A parse failure skips the views and the click listener, and leaves whatever this
                // recycled holder showed before.
                JSONObject jsonObject = new JSONObject(item.content);
                String id = jsonObject.optString("userId");
                // The lookup key is the ID string as read. optString gives an empty string when
                // "userId" is absent.
                UserBean beanDb = UserCache.getInstance().fetchUser(id);

                this.orgText.setText(jsonObject.optString("userOrgName"));
                this.nameText.setText(beanDb.userName);
                com.bumptech.glide.Glide.with(context).load(UrlUtils.buildImageUrl(beanDb.userIcon)).into(this.avatar);
                itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // An empty ID opens nothing. Otherwise the ID is parsed to an int for the
                    // friend card screen.
                    if (!TextUtils.isEmpty(id)) {
                            AttributeCardFriendActivity.start(context, Integer.parseInt(id), false);
                        }
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holder for type code 10. It only binds views by ID; onBindViewHolder sets its checkbox
     * visibility and nothing else.
     */
    public class WorkHolder extends RecyclerView.ViewHolder {
        public ImageView fileImage;
        public TextView fileName;
        public TextView fileSize;
        public TextView timeText;
        public CheckBox selectBox;

        public WorkHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.fileImage = (ImageView) view.findViewById(R.id.fileImage);
            this.fileName = (TextView) view.findViewById(R.id.fileName);
            this.fileSize = (TextView) view.findViewById(R.id.fileSize);
            this.timeText = (TextView) view.findViewById(R.id.time);
        }
    }

    /**
     * Plain text row. Used for TYPE_LOCATION, TYPE_OTHER and every unrecognised or unparsable type
     * code.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public TextView contentText;
        public TextView timeText;

        public TextHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.contentText = (TextView) view.findViewById(R.id.itemTextView);
            this.timeText = (TextView) view.findViewById(R.id.time);
        }
        /**
         * Shows item.content directly as text with emoji replacement, without JSON parsing.
         */
        public void bind(CollectItem item, int position) {
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
            // The raw content string is displayed, so any JSON stored here would appear as
            // written.
            this.contentText.setText(EmojiHelper.replaceEmoji(context, item.content));
            this.timeText.setText(item.sender + "  " + item.time);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ("" + CollectionTitleAdapter.TYPE_OTHER).equals(item.type);
                    }

            });
        }
    }

    /**
     * File row. Reads name, size and remote path from JSON in item.content and picks an icon by
     * file extension.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public TextView fileName;
        public ImageView thumbnail;
        public TextView fileSize;
        public TextView timeText;

        public FileHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.thumbnail = view.findViewById(R.id.fileImage);
            this.fileName = view.findViewById(R.id.fileName);
            this.fileSize = view.findViewById(R.id.fileSize);
        }

        public void bind(CollectItem item, int position) {
            this.timeText.setText(item.sender + "  " + item.time);
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
            // Starts as the raw content so that, if parsing fails, getFileIcon still gets a
            // non-null string and picks an icon from the content text.
            String filepath = item.content;
            try{
               JSONObject jsonObject = new JSONObject(filepath);
               filepath = jsonObject.optString("remote_path");
                String file_name = jsonObject.optString("file_name");
                // optInt gives 0 when "size" is absent, which shows as "0 k".
                int fsize =jsonObject.optInt("size");
                fileName.setText(file_name);

                // Uses decimal steps of 1000. Example: 2500000 gives 2500000 / 1000000 = 2.5,
                // formatted as "2.50 M". 1500 gives "1.50 KB".
                if (fsize > 1000000) {
                    float temp = ((float) fsize) / 1000000;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String fileSizeText = decimalFormat.format(temp);
                    fileSize.setText(fileSizeText + " M");
                } else if (fsize > 1000) {
                    float temp = ((float) fsize) / 1000;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String fileSizeText = decimalFormat.format(temp);
                    fileSize.setText(fileSizeText + " KB");
                } else {
                    // Sizes up to 1000 are shown as the raw number with a " k" suffix, for example
                    // 800 shows as "800 k".
                    fileSize.setText(fsize + " k");
                }

            }catch (JSONException e){
                e.printStackTrace();
            }

            // The icon follows the extension of remote_path. An empty or unmatched path gives the
            // unknown icon.
            this.thumbnail.setImageResource(getFileIcon(filepath));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the content field of the AppState is filled. It carries the whole file
                    // JSON to the opener.
                    AppState msg = new AppState();
                    // launch reads the path, size and name from the content JSON.
                    msg.content = item.content;
                    ActivityFileOpen.launch(context, msg);
                }
            });
        }
    }

    /**
     * Compares the lowercased path's ending against a fixed set of extensions; the first match
     * wins. Example: "Report.DOCX" becomes "report.docx" and gets the Word icon. A path with no
     * listed extension keeps the unknown icon. path must not be null.
     */
    public int getFileIcon(String path) {//根据文件后缀加载相应图标
        int source = R.mipmap.img_chat_unknow;
        if (path.toLowerCase().endsWith(".txt")) {
            source = R.mipmap.img_chat_txt;
        } else if (path.toLowerCase().endsWith(".doc") || path.toLowerCase().endsWith(".docx")) {
            source = R.mipmap.img_chat_word;
        } else if (path.toLowerCase().endsWith(".xlsx") || path.toLowerCase().endsWith(".xlsm")) {
            source = R.mipmap.img_chat_excel;
        } else if (path.toLowerCase().endsWith(".pptx")) {
            source = R.mipmap.img_chat_ppt;
        } else if (path.toLowerCase().endsWith(".rar") || path.toLowerCase().endsWith(".zip")) {
            source = R.mipmap.img_chat_rar;
        }
        return source;
    }



    /**
     * Image or video row. A positive "duration" in the content JSON marks a video, which gets a
     * play button and a duration label.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public TextView durationText;
        public ImageView playButton;
        public ImageView thumbnail;
        public TextView timeText;

        public ImageHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.durationText = (TextView) view.findViewById(R.id.videoTime);
            this.playButton = view.findViewById(R.id.playVideo);
        }

        // Without a cover image, the path is built from the video url instead
        public String resolvePath(String temp,String videoUrl) {
            String path = temp;
            if (TextUtils.isEmpty(temp)) {
                String substring = videoUrl;
                path = UrlUtils.getBaseUrl() + UrlUtils.videoPath + substring;
            } else {
                // With a cover image, its relative path is appended to the base URL.
                path = UrlUtils.getBaseUrl() + temp;
            }
            return path;
        }

        /**
         * Splits seconds into minutes and seconds, each padded to two digits. Example: 125 gives
         * 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05". Minutes are not capped, so 6000 shows
         * as "100:00".
         */
        public final String formatDuration(int totalSeconds) {
            int min = totalSeconds / 60;
            int sec = totalSeconds % 60;
            return padTwoDigits(min) + ":" + padTwoDigits(sec);
        }

        /**
         * Adds a leading zero only below 10. A negative input would be prefixed with "0" as well.
         */
        public final String padTwoDigits(int time) {
            return time < 10 ? "0" + time : String.valueOf(time);
        }

        /**
         * Parses the content once for display. The click listeners below parse it again when
         * tapped, so they read the item's content at tap time.
         */
        public void bind(CollectItem item, int position) {
            try {
                JSONObject jsonObject = new JSONObject(item.content);
                int dou = jsonObject.optInt("duration");
                // optInt returns 0 when "duration" is absent or not numeric, so such items are
                // treated as still images.
                if (dou > 0) {
                    // getString throws when "video_url" is absent. The catch below
                    // then skips the rest of the bind, including the checkbox and click listeners.
                    // Only the time line is still set.
                    com.bumptech.glide.Glide.with(context).load(resolvePath(jsonObject.optString("img_url"), jsonObject.getString("video_url"))).into(thumbnail);
                    this.durationText.setVisibility(View.VISIBLE);
                    this.playButton.setVisibility(View.VISIBLE);
                    this.durationText.setText(formatDuration(dou) + "″");
                } else {
                    this.playButton.setVisibility(View.GONE);
                    this.durationText.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(context).load(UrlUtils.getBaseUrl() + jsonObject.optString("img_url")).into(thumbnail);
                }
                this.selectBox.setChecked(item.checked);
                this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.checked = isChecked;
                    }
                });
                // The play button opens the player only for video items. Parse errors and a
                // missing key are caught and logged.
                this.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject(item.content);
                            int time = jsonObject.optInt("duration");
                            if (time > 0) {
                                ActivityPlayVideo.launch(context, jsonObject.getString("video_url"), UrlUtils.getBaseUrl() + jsonObject.getString("img_url"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // A tap on the thumbnail plays a video, or opens a still image full screen using
                // the base URL plus "img_url".
                this.thumbnail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject(item.content);
                            // The same duration test as during bind decides between the video
                            // player and the image viewer.
                            if (jsonObject.optInt("duration") > 0) {
                                ActivityPlayVideo.launch(context, jsonObject.getString("video_url"), UrlUtils.getBaseUrl() + jsonObject.getString("img_url"));
                            } else {
                                String imgPath = UrlUtils.getBaseUrl() + jsonObject.getString("img_url");
                              ActivitySingleImageView.launch(context, imgPath);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set outside the try, so the sender and time line appears even when the content fails
            // to parse.
            this.timeText.setText(item.sender + "  " + item.time);
        }
    }

    /**
     * Voice row. Shows the clip length taken from "duration" in the content JSON.
     */
    public class VoiceHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView durationText;
        public CheckBox selectBox;
        public ImageView voiceImage;

        public VoiceHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.durationText = (TextView) view.findViewById(R.id.duction);
            this.voiceImage = (ImageView) view.findViewById(R.id.imageVideo);
        }

        /**
         * The duration is read as a string and parsed as a float. Both JSON and number errors are
         * caught, and the label is then left unchanged.
         */
        public void bind(CollectItem item, int position) {
            this.timeText.setText(item.sender + "  " + item.time);
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
            JSONObject jsObj;
            try {
                jsObj = new JSONObject(item.content);
                String url = jsObj.optString("url");
                // The stored value is in milliseconds. Example: "3500" gives 3500 / 1000 = 3.5,
                // shown as 3.5″. A missing key gives an empty string, and parseFloat throws
                // NumberFormatException.
                float longTime =  Float.parseFloat(jsObj.optString("duration")) / 1000;
                durationText.setText(longTime + "″");
            } catch (JSONException | NumberFormatException e) {
               e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsObj = null;
                    try {
                        jsObj = new JSONObject(item.content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    float f1 = Float.parseFloat(jsObj.optString("duration")) / 1000;

                    }

            });
        }
    }

    /**
     * Location row. Shows the place name and address, and opens a map screen at the stored
     * coordinates.
     */
    public class MapHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView nameText;
        public CheckBox selectBox;
        public ImageView mapImage;
        public TextView timeText;

        public MapHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.mapImage = (ImageView) view.findViewById(R.id.gaoDeMapImage);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.addressText = (TextView) view.findViewById(R.id.mapAddress);
            this.nameText = (TextView) view.findViewById(R.id.mapText);
        }

        public void bind(CollectItem item, int position) {

            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });

            // The content is a JSON object with "longitude", "latitude", "name" and "address".
            final String content = item.content;
            try {
                JSONObject jsonIn = new JSONObject(content);
                // optDouble returns NaN for absent or non-numeric coordinates, and those values
                // are passed on to the map screen unchanged.
                double longitude = jsonIn.optDouble("longitude");
                double latitude = jsonIn.optDouble("latitude");
                String add = jsonIn.optString("address");
                String name = jsonIn.optString("name");
                this.nameText.setText("" + name);
                this.addressText.setText("" + add);
                // Only the time is shown here, without the sender prefix other rows use.
                this.timeText.setText(item.time);
                // The map image and the whole row open the same position screen with the values
                // captured at bind time.
                this.mapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGaoDePosition.startActivity(context, name, add, latitude, longitude);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGaoDePosition.startActivity(context, name, add, latitude, longitude);
                           }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Link row. Shows item.content as text with emoji replacement, plus the sender and time.
     */
    public class LinkHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public CheckBox selectBox;
        public TextView timeText;

        public LinkHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.timeText = (TextView) view.findViewById(R.id.time);
            this.contentText = (TextView) view.findViewById(R.id.content);
        }

        /**
         * The content is treated as plain text, with no JSON parsing.
         */
        public void bind(CollectItem item, int position) {
            this.selectBox.setChecked(item.checked);
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
            this.timeText.setText(item.sender + "  " + item.time);
            // The listener is attached to the content text view only, not to the whole row.
            this.contentText.setText(EmojiHelper.replaceEmoji(context, item.content));
            this.contentText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    }

            });
        }
    }
}
