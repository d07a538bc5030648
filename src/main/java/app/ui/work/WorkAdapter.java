/*
 * Renders the work screen as a vertical list of sections, where a WorkSection with type 1 becomes
 * a single banner image and any other type becomes a titled grid of module entries.
 * getItemViewType passes the section type straight to onCreateViewHolder, so the holder created
 * always matches the branch taken in onBindViewHolder. Each grid gets its own SectionItemAdapter
 * over that section's entries.
 */
package app.ui.work;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;


import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter {

    private List<WorkSection> items;

    public WorkAdapter(List<WorkSection> dataList) {
        this.items = dataList;
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        private RecyclerView subRecycler;
        private TextView titleText;

        public SectionHolder(View itemView) {
            super(itemView);

            subRecycler = (RecyclerView) itemView.findViewById(R.id.itemSubRecycler);
            titleText = (TextView) itemView.findViewById(R.id.itemTitle);

            // Every section grid lays its entries out four per row.
            subRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.item_work_banner_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 means banner; every other value falls through to the section layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_banner, parent, false);
            return new BannerHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_work_parent, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkSection bean = items.get(position);
        // bean.type is the value getItemViewType returned for this position, so the cast below
        // matches the holder created for it.
        if (bean.type == 1) {
            BannerHolder hBanner = (BannerHolder) viewHolder;
            String url = "";
            // Only the first entry's icon is used as the banner image; the size check keeps get(0)
            // from running on an empty list.
            if (bean.items.size() > 0) {
                url = bean.items.get(0).moduleIcon;
            }
            com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(url)
                    .error(R.mipmap.to_photo_normal).into(hBanner.bannerImage);
        } else {
            SectionHolder hWork = (SectionHolder) viewHolder;

            String title = items.get(position).title;
            // A section with a null or empty title hides its title view; visibility is set in both
            // branches because a recycled holder may still carry the state of another section.
            if (TextUtils.isEmpty(title)) {
                hWork.titleText.setVisibility(View.GONE);
            } else {
                hWork.titleText.setVisibility(View.VISIBLE);
            }
            hWork.titleText.setText(title);
            // A new adapter is built on each bind, so a recycled holder shows this section's
            // entries and not those of the section it held before.
            hWork.subRecycler.setAdapter(new SectionItemAdapter(items.get(position).items));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
