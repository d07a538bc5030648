/*
 * Shows AppApplication images as ViewPager pages, each a zoomable PhotoView loaded through Glide
 * from the base URL plus appState.filePath. instantiateItem creates each page fresh and
 * destroyItem removes it, and the inflated view itself serves as the page key. A click on the
 * image reports clickPos(position, 0), while a photo tap or a fling reports clickPos(-1, -1).
 */
package app.photo.viewer;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.imageviw_sc.PhotoView;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.progress.gesture.OnFlingListener;
import app.progress.gesture.OnMatrixChangeListener;
import app.progress.gesture.OnPhotoTapListener;

import app.callback.PositionClickListener;
import app.card.UrlUtils;
import app.userinfo.AppApplication;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
	public List<AppApplication> items;
	public PositionClickListener clickListener;

	public PhotoPagerAdapter(List<AppApplication> dataList, PositionClickListener interListener) {
		this.items = dataList;
		this.clickListener = interListener;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object); //删除页卡
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the page view itself, so comparing identity is enough.
		return view == o;
	}

	@Override
	public int getCount() { // 这个方法用来返回图片的数量
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) { //这个方法用来实例化页卡
		// Each call builds a new page with no recycling; the view is inflated with no parent and
		// added to the container below.
		View bigView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_show_image_view, null);
		PhotoView scImageView = bigView.findViewById(R.id.scImageView);
		ProgressBar progress = bigView.findViewById(R.id.progress);

		Matrix mCurrentDisplayMatrix = new Matrix();
		scImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener!=null){
					clickListener.clickPos(position,0);
				}
			}
		});
		// Each page starts from an identity matrix, that is, no zoom and no offset.
		scImageView.applyDisplayMatrix(mCurrentDisplayMatrix);
		scImageView.setOnMatrixChangeListener(new MatrixListener());
		scImageView.setOnPhotoTapListener(new TapListener());
		scImageView.setOnSingleFlingListener(new FlingListener());

		final AppApplication info = items.get(position);
		String imgPath = UrlUtils.getBaseUrl()+ info.appState.filePath;
		// The progress bar is hidden on both success and failure. Both callbacks return false, so
		// Glide still sets the image or the error on the target.
		progress.setVisibility(View.VISIBLE);
		RequestBuilder<Drawable> requestBuilder = Glide.with(container.getContext()).load(imgPath);
		requestBuilder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				progress.setVisibility(View.GONE);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				progress.setVisibility(View.GONE);
				return false;
			}
		});
		requestBuilder.into(scImageView);
		container.addView(bigView); //添加页卡
		return bigView;
	}



	public class FlingListener implements OnFlingListener {
		@Override
		public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
			if(PhotoPagerAdapter.this.clickListener!=null){
				PhotoPagerAdapter.this.clickListener.clickPos(-1,-1);
			}
			// Returning true consumes the fling.
			return true;
		}
	}

	public class TapListener implements OnPhotoTapListener {
		@Override
		public void onPhotoTap(ImageView view, float xPercentage, float yPercentage) {
			// The values are scaled to 0–100 only for the log, so 0.25 becomes 25; the listener
			// still reports -1, -1.
			xPercentage = xPercentage*100;
			yPercentage =yPercentage*100;
			LogUtil.info("znh_imgsc","xPercentage-====="+xPercentage);
			if(PhotoPagerAdapter.this.clickListener!=null){
				PhotoPagerAdapter.this.clickListener.clickPos(-1,-1);
			}
		}
	}


	public class MatrixListener implements OnMatrixChangeListener {
		@Override
		public void onMatrixChanged(RectF rect) {
		}
	}

}
