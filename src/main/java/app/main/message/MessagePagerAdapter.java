/*
 * Builds one page per MessageTab: a ListView backed by that tab's messages, with an empty-state
 * layout when the tab has none. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged discards and re-inflates every page, and that is how new data and the
 * stored scrollPos get applied. Each list's scroll listener reports codes -1, -2 and -3 through
 * PositionClickListener. The fragment uses these codes to toggle pull-to-refresh and to request
 * the next page.
 */
package app.main.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.gardevo.zhxy.R;

import app.callback.PositionClickListener;

import java.util.List;

public class MessagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Shared by all pages. It is -2 when a list was last seen at its top and -3 otherwise, and it
     * is reported when scrolling stops.
     */
    private int scrollMark = -2;
    private List<MessageTab> tabs;
    private PositionClickListener clickListener;
    public MessagePagerAdapter(Context context, List<MessageTab> dataList, PositionClickListener inter){
        this.tabs=dataList;
        this.context =context;
        this.clickListener=inter;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View)o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View  view  = LayoutInflater.from(context).inflate(R.layout.item_main_message_pager,container,false);
        LinearLayout emptyLayout = (LinearLayout)view.findViewById(R.id.emptyLayout);
        final ListView mainNotification = (ListView)view.findViewById(R.id.mainNotification);
        final MessageTab info = tabs.get(position);
        if(info.messages.size()==0)
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.GONE);
        MessageListAdapter adapterLastMsgNew = new MessageListAdapter(this.context,info.messages,clickListener);
        adapterLastMsgNew.notifyDataSetChanged();
        mainNotification.setAdapter(adapterLastMsgNew);
        int scrollPos = info.scrollPos;
        // scrollPos counts the items shown before the latest page, so selecting scrollPos-1 puts
        // the last old item at the top. A value of 0 leaves the list at its start.
        if(scrollPos>0)
            mainNotification.setSelection(scrollPos-1);
        mainNotification.setOnScrollListener(new AbsListView.OnScrollListener(){

            //滑动改变监听事件,表示当listView正在滑动时触发
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Any state other than idle reports -3 at once. Stopping reports the last
                // scrollMark, so refresh comes back only when the list rests at its top.
                switch (scrollState){

                    //说明此时listView停下来了
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if(clickListener !=null)
                            clickListener.clickPos(scrollMark,scrollMark);
                        break;
                    default:
                        //鼠标的位置，代表滑动过程中
                        if(clickListener !=null)
                            clickListener.clickPos(-3,-3);
                        break;
                }
            }

            //第一个参数：当前屏幕中的第一个item是整个listView中的第几个item
            //第二个参数：设备屏幕可见的item个数
            //第三个参数：listView的item总数
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(firstVisibleItem==0){
                    scrollMark = -2;
                }else if(firstVisibleItem+visibleItemCount == totalItemCount){

                    // When the last item is on screen, its child index is totalItemCount -
                    // firstVisibleItem - 1; for example, first 15 and total 20 give child 4. If
                    // its bottom equals the list height, the end is fully shown and -1 is
                    // reported.
                    View lastItemView = mainNotification.getChildAt(totalItemCount -firstVisibleItem -1);
                    if(lastItemView!=null && ( (lastItemView.getBottom()==view.getHeight()) ) ) {
                        if(clickListener !=null)
                            clickListener.clickPos(-1,-1);
                    }
                    else
                        scrollMark = -3;
                }else{
                    scrollMark = -3;
                }
            }
        });
        container.addView(view);
        return view;
    }
}
