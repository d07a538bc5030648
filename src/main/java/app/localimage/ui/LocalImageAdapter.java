/*
 * Feeds a four-column grid of local media. Adapter position 0 is always a camera tile and position
 * i shows images.get(i - 1), which is why the item count is images.size() + 1. Tile size and gaps
 * are computed once from the screen width, then applied partly in the holder (height, left and top
 * margins) and partly on each bind (right margin). Single selection is tracked by selectedPosition
 * together with each MediaItem's status flag; a tap on the select icon moves both and hands the
 * listener a copy of the chosen item. Camera, select and tile taps all go out through
 * OnImageSelectListener.
 */
package app.localimage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import app.localimage.ui.MediaItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LocalImageAdapter extends RecyclerView.Adapter<LocalImageAdapter.ImageViewHolder> {
    /**
     * May be null; each click handler checks it before calling.
     */
    public OnImageSelectListener listener;

    /**
     * Checked with contains, which relies on MediaItem.equals matching items by path.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public ArrayList<MediaItem> images = new ArrayList<>();

    public final int imageSize;
    public final int spaceSize;
    public Context context;
    /**
     * Adapter position of the selected image, with 0 meaning none; 0 can serve as the empty value
     * because that position is the camera tile.
     */
    public int selectedPosition = 0;

    public LocalImageAdapter(Context context, boolean isSinglePick, OnImageSelectListener listener) {
        this.listener = listener;
        int width = ScreenUtil.screenWidth(context);
        spaceSize = ScreenUtil.dpToPx(context, 5);//图片的边距
        // Four columns with five gaps, a left margin on every tile plus a right margin on the last
        // column: on a 1080 px screen with 15 px spacing, (1080 - 75) / 4 = 251 px per tile.
        imageSize = (width - spaceSize * 5) / 4;//假设列数为4
        this.context = context;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return selectedItems;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_provider_image, null), imageSize, spaceSize, type);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        // Position 0 is the camera tile; its select icon and duration label are hidden because it
        // has no media.
        if (i <= 0) {
            viewHolder.cameraIcon.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.durationText.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
            viewHolder.selectIcon.setVisibility(View.GONE);


        } else {
            viewHolder.cameraIcon.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setVisibility(View.VISIBLE);

            // Image positions are shifted by one because of the camera tile. The check icon
            // follows the item's status flag, where 1 means selected.
            final MediaItem bean = images.get(i - 1);
            if (bean.getStatus() == 1) {
                viewHolder.selectIcon.setImageResource(R.mipmap.img_select_sel);
            } else {
                viewHolder.selectIcon.setImageResource(R.mipmap.checkbox_unchecked);
            }
            com.bumptech.glide.Glide.with(context).load(bean.getPath()).into(viewHolder.imageView);

            // Only items with a positive duration get a duration label, and it is hidden otherwise
            // so recycled rows do not keep an old one.
            if (bean.getDuration() > 0) {
                viewHolder.durationText.setText(context.getString(R.string.howTime, formatDuration(bean.getDuration())));
                viewHolder.durationText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.durationText.setVisibility(View.GONE);
            }


            final boolean isSelected = selectedItems.contains(bean);

            viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous item's flag is cleared and redrawn before this one is marked,
                    // so the flag moves from the old item to this one; tapping the selected item
                    // again clears it and then sets it back, leaving it selected.
                    if (selectedPosition != 0) {
                        images.get(selectedPosition - 1).setStatus(0);
                        notifyItemChanged(selectedPosition);
                    }

                    images.get(i - 1).setStatus(1);
                    notifyItemChanged(i);

                    selectedPosition = i;

                    // The listener gets a new one-item list holding a copy, so changes it makes do
                    // not touch the grid's item; isSelected is passed as true.
                    ArrayList<MediaItem> list = new ArrayList<>();
                    MediaItem image = new MediaItem();
                    image.copyFrom(images.get(i - 1));
                    list.add(image);
                    if (listener != null) {
                        listener.onImageSelected(list, true, i);
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(images.get(i - 1), i);
                    }
                }
            });

        }
        //调整边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
        // Positions 3, 7, 11 and so on end a row (position 3 gives 4 % 4 == 0), so only those
        // tiles get a right margin; the rest are reset to 0 because holders are recycled across
        // columns.
        if ((i + 1) % 4 == 0) {//假设列数为4
            layoutParams.rightMargin = spaceSize;
        } else {
            layoutParams.rightMargin = 0;
        }
        viewHolder.itemLayout.setLayoutParams(layoutParams);
    }

    public final String formatDuration(long duration) {
        // Splits milliseconds into minutes and half-up rounded seconds: 125600 ms gives 2 min and
        // 5.6 s, shown as "02:06". Seconds that round up to 60 carry: 59600 ms gives "01:00".
        int min = (int) (duration / 60000);
        float sec = (duration - min * 60000) / 1000f;
        int secInt = new BigDecimal(sec).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (secInt == 60) {
            min++;
            secInt = 0;
        }
        // Minutes are not folded into hours: 6,000,000 ms gives "100:00".
        return String.format("%02d:%02d", min, secInt);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list shifts.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size() + 1;
    }


    /**
     * Keeps the given list itself and resets selectedPosition, so the old index never points into
     * the new list; the items' own status flags are left as they arrive.
     */
    public void setImages(ArrayList<MediaItem> images) {
        this.images = images;
        selectedPosition = 0;

        notifyDataSetChanged();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView cameraIcon;
        public ImageView imageView;
        public ImageView selectIcon;
        public TextView durationText;

        /**
         * Sizes the tile once at creation, giving it height imageSize and left and top margins of
         * spaceSize; the right margin is set on each bind.
         */
        public ImageViewHolder(View itemView, int imageSize, int spaceSize, int type) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_content);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.leftMargin = spaceSize;
            layoutParams.topMargin = spaceSize;
            itemLayout.setLayoutParams(layoutParams);

            durationText = itemView.findViewById(R.id.tv_video_duration);
            cameraIcon = itemView.findViewById(R.id.iv_camera);
            imageView = itemView.findViewById(R.id.iv_image);
            selectIcon = itemView.findViewById(R.id.iv_image_select);
        }
    }

    public interface OnImageSelectListener {
        void onCameraClick();

        /**
         * images holds copies of the chosen items; position is the adapter position, one more than
         * the index in the image list.
         */
        void onImageSelected(ArrayList<MediaItem> images, boolean isSelected, int position);

        void onItemClick(MediaItem bean, int Position);
    }
}
