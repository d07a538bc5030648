/*
 * Renders a list of UserInfo2 rows whose viewType picks the layout. Type 1 is a title, 2 is a name
 * plus an image loaded from content, 4 is an empty spacer, and any other value is name and content
 * text. getItemViewType returns each item's own viewType. onCreateViewHolder maps that type to a
 * holder class, and onBindViewHolder casts the holder back by the same type to call bind.
 */
package userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;

import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference; changes need a notify call to show.
     */
    public List<UserInfo2> items;

    public UserInfoAdapter( List<UserInfo2> dataList ){
        this.items = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 1, 2 or 4 falls through to the text layout, including the default 3.
        if( viewType == 1 ){
            // 头布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_title, parent, false);
            return new TitleViewHolder(view);
        }else if( viewType == 4 ){
            // 间隔View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_empty, parent, false);
            return new EmptyViewHolder(view);
        }else if( viewType == 2 ){
            // 图像
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_img, parent, false);
            return new ImageViewHolder(view);
        }else{
            // 文字
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_txt, parent, false);
            return new TextViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfo2 bean = items.get(position);
        // Only types 1, 2 and 3 are bound; type 4 and any other value leave the holder as
        // inflated.
        if( getItemViewType( position ) == 1 ){
            // 标题
            TitleViewHolder vHolder = (TitleViewHolder) holder;
            vHolder.bind( bean );
        }else if( getItemViewType( position ) == 4 ) {
            // 空布局
        }else if( getItemViewType( position ) == 2 ) {
            // 图片
            ImageViewHolder vHolder = (ImageViewHolder) holder;
            vHolder.bind( bean );
        }else if( getItemViewType( position ) == 3 ) {
            // 文字
            TextViewHolder vHolder = (TextViewHolder) holder;
            vHolder.bind( bean );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Read live from the item, so changing viewType needs a notify call for RecyclerView to
        // create the matching holder.
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 头布局
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTitle);
        }

        public void bind( UserInfo2 bean ) {
            // Title rows show only name; content is not used.
            titleView.setText(bean.name);
        }
    }

    // 间隔View
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * No fields; the spacing comes entirely from the item_view_empty layout.
         */
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    // 文字
    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView contentView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.itemName);
            contentView = itemView.findViewById(R.id.itemContent);
        }

        public void bind( UserInfo2 bean ) {
            // Both fields are set on every bind, so a recycled holder never keeps the previous
            // row's text.
            nameView.setText(bean.name);
            contentView.setText(bean.content);
        }
    }

    // 图片
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.itemName);
            imageView = itemView.findViewById(R.id.itemImage);
        }

        public void bind( UserInfo2 bean ) {
            nameView.setText(bean.name);
            // content is passed to Glide as the image source; if loading fails, default_man4 is
            // shown.
            Glide.with(itemView.getContext()).load(bean.content).error(R.mipmap.default_man4).into(imageView);
        }
    }

}
