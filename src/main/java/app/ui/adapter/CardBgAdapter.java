/*
 * Shows a row of round color swatches, one cell per entry in a list of color resource ids. Each
 * cell is inflated once and its circle view is kept in the view's tag, so a recycled cell skips
 * the lookup. Position 0 is drawn as a gray rounded background instead of a color.
 */
package app.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CircleImageView;

import java.util.List;

public class CardBgAdapter extends BaseAdapter {
    public List<Integer> colors;

    public CardBgAdapter(List<Integer> dataList) {
        this.colors = dataList;
    }

    public int getCount() {
        return this.colors.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the color id. Callers that need the color read colors
        // directly.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CircleImageView circle;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_bg, null);
            circle = (CircleImageView) convertView.findViewById(R.id.circle);
            convertView.setTag(circle);
        } else {
            circle = (CircleImageView) convertView.getTag();
        }
        // Position 0 never reads its color value. Any image left on a recycled view is cleared
        // so the background shows.
        if (position == 0) {
            circle.setImageDrawable(null);
            circle.setBackgroundResource(R.drawable.fillet_gray_while_radius20);
        } else {
            // Entries are color resource ids, turned into colors through the parent's resources.
            // For example, an id for a red color becomes a ColorDrawable that fills the circle.
            circle.setImageDrawable(new ColorDrawable(parent.getContext().getResources().getColor(this.colors.get(position))));
        }
        return convertView;
    }
}
