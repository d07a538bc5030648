/*
 * Supplies image pages for a ViewPager from a list of URLs held by reference, so changes made by
 * the list's owner show up after notifyDataSetChanged. With two or more URLs the page count is
 * inflated and positions wrap around the list, letting the pager keep moving forward.
 */
package app.ui.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardevo.zhxy.R;

import java.util.List;

public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private List<String> urls;

    public BannerPagerAdapter(List<String> dataList) {
        this.urls = dataList;
    }

    @Override
    public int getCount() {
        // Zero or one URL gives that many pages; two or more give 10000 pages so the pager can
        // advance a long way before reaching the end.
        return urls.size() <= 1 ? urls.size() : 10000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int postion) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_viewpager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        //拿到 当前图片的下标 % 下标  这样就可以实现循环播放
        postion %= urls.size();

        // Example: with 3 URLs, page 4997 becomes 4997 % 3 = 2 and shows the third image.
        com.bumptech.glide.Glide.with(container.getContext()).load(urls.get(postion)).into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
