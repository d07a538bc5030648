/*
 * Fills one grid of module entries: each cell shows the entry's name and icon, and a tap opens the
 * entry's URL in ActivityWebTitle. The entry list is kept by reference and not copied, so it
 * reflects later changes made by its owner.
 */
package app.ui.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import app.api.home.ModuleEntry;

import java.util.List;

public class SectionItemAdapter extends RecyclerView.Adapter {

    private List<ModuleEntry> items;

    public SectionItemAdapter(List<ModuleEntry> dataList) {
        this.items = dataList;
    }

    /**
     * Holds the name and icon views so they are looked up once per inflated cell rather than on
     * every bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView iconImage;

        public ItemHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.itemName);
            iconImage = (ImageView) itemView.findViewById(R.id.itemImg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_work_sub, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder hWork = (ItemHolder) viewHolder;
        hWork.nameText.setText(items.get(position).moduleName);
        com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(items.get(position).moduleIcon)
                .error(R.mipmap.launch).into(hWork.iconImage);
        // A new listener is set on every bind, replacing the one left from the entry this recycled
        // cell showed before; it reads the entry at the position captured at bind time.
        hWork.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityWebTitle.toWebTitle(hWork.itemView.getContext(),items.get(position).moduleUrl,"");
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
