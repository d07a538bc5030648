/*
 * Supplies the fixed filter titles for a collection list and shows the row at selectedPos in blue
 * and all other rows in black. Callers move the highlight with setSelectedPos, which redraws the
 * rows.
 */
package app.collection.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionTitleAdapter extends BaseAdapter {

    public static int TYPE_ALL=1;
    public static int TYPE_MEDIA=2;
    public static int TYPE_FILE=3;
    public static int TYPE_LINK=4;
    public static int TYPE_CHAT=5;
    public static int TYPE_VOICE=6;
    public static int TYPE_LOCATION=7;
    public static int TYPE_NOTE=8;
    public static int TYPE_OTHER=9;
    public List<String> titles = new ArrayList<>();

    /**
     * Titles are added in a fixed order, so position 0 is the "all" entry and positions run 0 to
     * 7.
     */
    public CollectionTitleAdapter() {
        titles.add("全部");
        titles.add("图片/视频");
        titles.add("文件");
        titles.add("链接");
        titles.add("聊天记录");
        titles.add("语音");
        titles.add("位置");
        titles.add("笔记");
    }
    public int selectedPos = 0;

    /**
     * A position outside 0..7 leaves no row highlighted.
     */
    public void setSelectedPos(int cutPos){
        selectedPos = cutPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        TitleHolder titleHolder = null;
        // A null convertView means there is no recycled row, so one is inflated and its TextView
        // is cached in the tag; otherwise the cached holder is reused.
        if(convertView==null){
            titleHolder = new TitleHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collection_title,null);
            titleHolder.titleView = convertView.findViewById(R.id.itemLayout);
            convertView.setTag(titleHolder);
        }else{
            titleHolder = (TitleHolder) convertView.getTag();
        }

        titleHolder.titleView.setText(titles.get(i));
        // Both branches set a color because a recycled row keeps whatever color it had before.
        if(selectedPos == i){
            titleHolder.titleView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_blue));
        }else{
            titleHolder.titleView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.text_black));
        }


        return  convertView;
    }

    public class TitleHolder{
        public TextView titleView;
    }
}
