/*
 * Backs a picker grid in which position 0 is always a camera cell and position p (p ≥ 1) shows
 * images[p - 1], so the count is one more than the list. Image cells show a Glide thumbnail and a
 * check mark taken from MediaItem.checked. Video cells also show an mm:ss duration. Cell and
 * camera taps go to ImageSelectListener. The check mark gets a SelectClickListener, which reads
 * this adapter's images, recyclerView and listener fields directly. The constructor fixes the cell
 * height from the screen width.
 */
package imageselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;

import app.localimage.ui.MediaItem;
import app.userinfo.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageSelectHolder> {

    public ImageSelectListener listener = null;
    public ArrayList<MediaItem> images;
    public Context context;
    public RecyclerView recyclerView;
    public float itemWidth = 0;

    public ImageSelectAdapter(Context context, RecyclerView recy, ArrayList<MediaItem> imageList, ImageSelectListener listener) {
        this.listener = listener;
        this.recyclerView = recy;
        this.images = imageList;
        this.context = context;
        // A quarter of the screen width after taking off 40dp; e.g. 1080px wide at 3x density
        // (40dp = 120px) gives (1080 - 120) / 4 = 240.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels -
                DensityUtil.dip2px(context, 40.0f)) / 4;
        // The 85dp fallback applies only when that calculation comes out exactly 0.
        if( itemWidth == 0 ){
            itemWidth = DensityUtil.dip2px(context, 85.0f);
        }
    }

    @Override
    public ImageSelectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_image_list, null);
        // itemWidth is truncated to int and used as each cell's height.
        return new ImageSelectHolder(view, (int)itemWidth );
    }

    @Override
    public void onBindViewHolder(final ImageSelectHolder vh, @SuppressLint("RecyclerView") final int position) {
        // No image is read for position 0; the camera cell exists even when the list is empty.
        if (position == 0) {
            // 显示相机
            vh.cameraView.setVisibility(View.VISIBLE);
            vh.imageView.setVisibility(View.GONE);
            vh.selectView.setVisibility(View.GONE);
            vh.durationView.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCameraClick();
                }
            });
        } else {
            // 显示图片
            final MediaItem bean = images.get(position - 1);
            vh.selectView.setVisibility(View.VISIBLE);
            vh.imageView.setVisibility(View.VISIBLE);
            vh.cameraView.setVisibility(View.GONE);
            // 显示其它控件
            if (bean.checked) {
                vh.selectView.setImageResource(R.mipmap.img_select_sel);
            } else {
                vh.selectView.setImageResource(R.mipmap.checkbox_unchecked);
            }
            // A new listener is made on each bind, carrying the adapter position, not the list
            // index.
            vh.selectView.setOnClickListener(new SelectClickListener(this, position));
            Glide.with(context).load(bean.getPath()).into(vh.imageView);
            if (bean.getDuration() > 0) {
                // The howTime string resource receives the formatted mm:ss text.
                vh.durationView.setText(context.getString(R.string.howTime, formatDuration(bean.getDuration())));
                vh.durationView.setVisibility(View.VISIBLE);
            } else {
                vh.durationView.setVisibility(View.GONE);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(images.get(position - 1), position);
                }
            });
        }
    }

    // 播放时长
    public final String formatDuration( long duration ){
        // duration is in milliseconds: whole minutes first, then the remainder in seconds rounded
        // half up; e.g. 65400 gives 1 and 5.4 → 5 → "01:05", and 119600 gives 1 and 59.6 → 60,
        // which carries to "02:00".
        int minute = (int) (duration / (1000*60)); //分钟个数
        float fminute = (duration - minute*(1000*60))/1000f;
        int second = new java.math.BigDecimal(fminute).setScale(0, RoundingMode.HALF_UP).intValue(); //秒
        // 秒数四舍五入到60时进位到分钟
        if (second == 60) {
            minute++;
            second = 0;
        }
        // Minutes are not capped, so 100 minutes or more prints three digits.
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always at least 1, for the camera cell.
        return images.size() + 1;
    }

    public static class ImageSelectHolder extends RecyclerView.ViewHolder {

        public ImageView selectView, cameraView, imageView;
        public TextView durationView;
        public RelativeLayout rootView;

        public ImageSelectHolder(View itemView, int hight) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootViewHight);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            // The root's layout params are changed in place before the view is laid out, fixing
            // the cell height.
            lp.height = hight;
            durationView = itemView.findViewById(R.id.tv_video_duration);
            selectView = itemView.findViewById(R.id.iv_image_select);
            cameraView = itemView.findViewById(R.id.iv_camera);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * 每个图片的点击监听
     */
    public interface ImageSelectListener {

        /**
         * 图片被点击了
         *
         * @param image 图片实体类
         */
        void onImageClick(MediaItem image, int position);

        /**
         * SelectClickListener sends the selection-limit text through this.
         */
        void onMessage(String message);

        /**
         * 照相按钮被点击了
         */
        void onCameraClick();

        /**
         * 选中状态发生变化
         */
        void onSelectionChanged(ArrayList<MediaItem> selectImages, boolean isSelected, int position);
    }
}
