/*
 * RecyclerView adapter that lists share targets, each with a circle-cropped avatar and a name.
 * Tapping a row reports its position to a PositionClickListener, with 0 as the second argument.
 * The adapter keeps the caller's list reference, so changes to that list show after the adapter is
 * notified.
 */
package app.share.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import app.callback.PositionClickListener;
import app.card.MessageItem;
import app.card.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShareUserAdapter extends RecyclerView.Adapter {

    public List<MessageItem> messages;

    public PositionClickListener clickListener;

    public ShareUserAdapter(List<MessageItem> messages, PositionClickListener clickListener) {
        this.messages = messages;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_user,parent,false);
        return new ShareUserHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ShareUserHolder holderShare = (ShareUserHolder) holder;
        holderShare.bind(messages.get(position));
        // The position captured at bind time is the one reported, so the rows must be rebound
        // after items are inserted or removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(clickListener!=null){
                    clickListener.clickPos(position,0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ShareUserHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public ImageView iconView;
        public ShareUserHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.userName);
            iconView = itemView.findViewById(R.id.userIconLeft);
        }



        /**
         * The placeholder and error image are the same default, so a failed load looks the same as
         * one still in progress.
         */
        public void bind(MessageItem msg){
            // type 2 is a group, anything else a single user
            if(msg.getType()==2){
                Glide.with(itemView.getContext())
                        .load(UrlUtils.buildImageUrl(msg.getAvatar()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.default_advance_group)
                        .error(R.mipmap.default_advance_group)
                        .into(iconView);
            }else {
                Glide.with(itemView.getContext())
                        .load(UrlUtils.buildImageUrl(msg.getAvatar()))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.default_man)
                        .error(R.mipmap.default_man)
                        .into(iconView);
            }

            nameView.setText(msg.getName());
        }

    }
}
