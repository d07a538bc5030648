/*
 * Shows media items as ViewPager pages, one inflated page per position. Items with a positive
 * duration get a thumbnail plus a play button that reports the position to clickListener with code
 * 1. Other items are loaded by Glide into a zoomable PhotoView. Each page view is also the key
 * object: it is added to the container in instantiateItem, matched by identity in isViewFromObject
 * and removed in destroyItem. PagerHolder finds a page's views and attaches the PhotoView gesture
 * listeners.
 */
package imageselect;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.imageviw_sc.PhotoView;

import app.callback.PositionClickListener;
import app.localimage.ui.MediaItem;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The caller's list reference is kept, and getCount reads its size live, so changes to it must
     * be followed by notifyDataSetChanged.
     */
    public ArrayList<MediaItem> items;
    public Context context;
    /**
     * Called from the play button without a null check, so a listener must be given whenever any
     * item is a video.
     */
    public PositionClickListener clickListener;

    public ImagePagerAdapter( Context context, ArrayList<MediaItem> dl, PositionClickListener listerClick ){
        this.items = dl;
        this.context = context;
        this.clickListener = listerClick;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // view is attached by addView below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_select_img_pager, null);
        final PagerHolder holder = new PagerHolder(view);

        MediaItem bean = items.get(position);
        // 显示视频
        if( bean.getDuration() > 0 ){
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.GONE);
            // Only a still frame is loaded here; playback is left to the click listener.
            Glide.with(context).load( items.get(position).getPath() )
                    .error(R.mipmap.img_loading_err)
                    .into(holder.videoView);
            // position is captured as final, so the callback reports the index this page was built
            // for.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击播放
                    clickListener.clickPos( position, 1 );
                }
            });
        }else{
            // 显示图片
            holder.videoLayout.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            // The result goes into a SimpleTarget rather than the view, so the drawable is set on
            // the PhotoView by hand in onResourceReady.
            Glide.with(context).load(items.get(position).getPath())
                    .error(R.mipmap.img_loading_err)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady( @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.photoView.setImageDrawable(resource);
                        }
                    });
          }
        // The page must be added to the container before it is returned as the key object.
        container.addView(view);
        return view;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // data changes always show, at the cost of recreating pages.
        return POSITION_NONE;
    }

    // 用户不可见，将要移除的View，
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem.
        container.removeView( (View)object );
    }

    public class PagerHolder {

        public PhotoView photoView;
        public ImageView videoView, playButton;
        public RelativeLayout videoLayout;

        public Matrix matrix = null;

        public PagerHolder(View view) {
            playButton = view.findViewById(R.id.playVido);
            videoLayout = view.findViewById(R.id.layoutVideo);
            videoView = view.findViewById(R.id.videoView);
            photoView = view.findViewById(R.id.photo_view);
            // 照片缩放部分
            matrix = new Matrix();
            // Captures the display matrix when the holder is built, before any drawable has been
            // set.
            photoView.getDisplayMatrix(matrix);
            photoView.setOnMatrixChangeListener(new MatrixListener());
            photoView.setOnPhotoTapListener(new TapListener());
            photoView.setOnSingleFlingListener(new FlingListener());
        }

        // 照片被拖动变换
        public class MatrixListener implements OnMatrixChangeListener {
            @Override
            public void onMatrixChanged(RectF rect) {
            }
        }

        // 照片被点击
        public class TapListener implements OnPhotoTapListener {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Scales the tap coordinates by 100, e.g. 0.25 becomes 25.
                float xPercentage = x * 100f;
                float yPercentage = y * 100f;
            }
        }

        // 照片被拖动
        public class FlingListener implements OnFlingListener {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returns true for every fling.
                return true;
            }
        }

    }

}
