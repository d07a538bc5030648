/*
 * Lists the already-selected media items as Glide thumbnails. Tapping one calls clickListener with
 * its position and code 0; the pager's play button uses code 1.
 */
package imageselect;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;

import app.callback.PositionClickListener;
import app.localimage.ui.MediaItem;

import java.util.ArrayList;

// 已选中的图片列表
public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference; getItemCount reads it live.
     */
    public ArrayList<MediaItem> items;
    public PositionClickListener clickListener;

    public SelectedImageAdapter(ArrayList<MediaItem> dataList, PositionClickListener interItemClick) {
        this.items = dataList;
        this.clickListener = interItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the layout params apply and RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image_ed, parent, false);
        return new SelectedHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SelectedHolder holderSelect = (SelectedHolder) holder;
        Glide.with(holder.itemView.getContext()).load(items.get(position).getPath()).into(holderSelect.imageView);
        holderSelect.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is fixed at bind time, so the list must be rebound after items
                    // move.
                    clickListener.clickPos(position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SelectedHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageImgSelect);
        }
    }
}
