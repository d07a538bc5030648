/*
 * Binds message search results to rows showing a name, the message text and a circle-cropped
 * avatar loaded with Glide. The list is used as given, so the adapter shows whatever the caller
 * puts in it. Message type 2 is treated as a group and gets the group default image; every other
 * type gets the person default image.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.card.MessageItem;
import app.card.UrlUtils;

import java.util.List;

public class SearchMessageAdapter extends RecyclerView.Adapter {


    public List<MessageItem> messages;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes show after
     * the adapter is notified.
     */
    public SearchMessageAdapter(List<MessageItem> likeListDate) {
        this.messages = likeListDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is not read.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_msg, parent, false);
        return new SearchMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageItem mesg = messages.get(position);
        SearchMessageViewHolder hd = (SearchMessageViewHolder) holder;
        hd.titleText.setText(mesg.getName());
        hd.subtitleText.setText(mesg.getMessage());

        // Both branches build the avatar URL the same way and apply the same circle crop; only the
        // placeholder and error image differ by message type.
        if (mesg.getType() == 2) { //群组
            com.bumptech.glide.Glide.with(hd.itemView.getContext())
                    .load(UrlUtils.buildImageUrl(mesg.getAvatar()))
                    .placeholder(R.mipmap.default_advance_group)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.mipmap.default_advance_group)
                    .into(hd.avatar);
        }else {
            com.bumptech.glide.Glide.with(hd.itemView.getContext())
                    .load(UrlUtils.buildImageUrl(mesg.getAvatar()))
                    .placeholder(R.mipmap.default_man)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.mipmap.default_man)
                    .into(hd.avatar);
        }


        hd.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per message; a null list passed to the constructor fails here.
        return messages.size();
    }

    /**
     * Holds the avatar, name and message text views found once in the row layout.
     */
    public class SearchMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;//用户头像
        public TextView titleText; //用户标题，其实是name
        public TextView subtitleText;//消息内容

        public SearchMessageViewHolder(View itemView) {
            super(itemView);
            avatar =  itemView.findViewById(R.id.avatar);
            titleText =  itemView.findViewById(R.id.name);
            subtitleText = itemView.findViewById(R.id.text);
        }
    }


}
