/*
 * Binds users to rows that show a name and an avatar, and reports row clicks through
 * PositionClickListener. The avatar is either a local drawable id carried in status or a remote
 * image built from userIcon.
 */
package app.message.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import app.callback.PositionClickListener;
import app.card.UrlUtils;
import g.i.a.i.database.model.UserBean;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter {
    public List<UserBean> messages;
    public PositionClickListener clickListener;
    public FriendListAdapter(List<UserBean> messageList, PositionClickListener listClick) {
        this.messages = messageList;
        this.clickListener = listClick;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_click, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MessageHolder holderShare = (MessageHolder) holder;
        holderShare.bind(messages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public class MessageHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public MessageHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.userName);
            iconView = itemView.findViewById(R.id.userIconLeft);
        }

        public void bind(UserBean msg) {
            // A positive status is used as a drawable resource id; zero or a negative value falls
            // back to loading userIcon from the server.
            if(msg.status>0){
                iconView.setImageResource(msg.status);
            }else{
                // The image is cropped to a circle, and the default avatar shows while loading and
                // stays if the load fails.
                Glide.with(itemView.getContext()).load(UrlUtils.buildImageUrl(msg.userIcon))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.mipmap.default_man).placeholder(R.mipmap.default_man).into(iconView);
            }
            nameView.setText(msg.userName);
        }
    }

}
