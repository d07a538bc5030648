/*
 * Renders menu entries as rows with an icon and a title, and marks the selected position. The
 * message entry gets a count badge and the address-book entry gets a dot. An icon comes from its
 * URL through Glide when the item has one; otherwise iconFor picks it, and for the school_* codes
 * iconFor also rewrites the display name. Badge state is read from the UiState singleton at bind
 * time, so the counts refresh only when the adapter is notified, for example through setSelected.
 */
package app.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import com.bumptech.glide.Glide;

import app.api.menu.MenuItem;
import app.userinfo.UiState;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    public List<MenuItem> menuItems;
    public int selectedPos=0;

    public MenuAdapter(List<MenuItem> dataList) {
        this.menuItems = dataList;
    }

    public void setSelected(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    /**
     * Returns the position itself rather than the MenuItem, so callers who need the item must read
     * menuItems directly.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MenuHolder menuHolder = null;
        if (view == null) {
            menuHolder = new MenuHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_menu, viewGroup, false);
            menuHolder.iconView = view.findViewById(R.id.menuImageView);
            menuHolder.titleView = view.findViewById(R.id.menuTxtView);
            //未读消息样式 （消息且提醒）
            menuHolder.badgeView = view.findViewById(R.id.msgNumb);
            // 红点样式 （不醒目的提醒）
            menuHolder.dotView = view.findViewById(R.id.numPoint);
            view.setTag(menuHolder);
        } else {
            menuHolder = (MenuHolder) view.getTag();
        }
        MenuItem bean = menuItems.get(i);
        // iconFor runs before setText below, so for school_* codes the rewritten name is the one
        // displayed; items with a remote icon keep their original name.
        if(TextUtils.isEmpty(bean.menuIcon)){
            menuHolder.iconView.setImageResource(iconFor(bean));
        }else{
            Glide.with(viewGroup.getContext()).load(bean.menuIcon).into(menuHolder.iconView);
        }

        // setSelected on the icon lets a state-list drawable switch to its selected look; both
        // branches set the state and color because rows are recycled.
        if(selectedPos==i){
            menuHolder.titleView.setTextColor(viewGroup.getResources().getColor(R.color.school_text_01));
            menuHolder.iconView.setSelected(true);
        }else{
            menuHolder.iconView.setSelected(false);
            menuHolder.titleView.setTextColor(viewGroup.getResources().getColor(R.color.txt_main_nor));
        }

        menuHolder.titleView.setText(bean.menuName);

        // Both indicators are hidden first, so a recycled row never keeps the badge or dot of
        // another item.
        menuHolder.badgeView.setVisibility(View.GONE);
        menuHolder.dotView.setVisibility(View.GONE);
        if(bean.menuCode.equals("message")){
            int badgeNum = UiState.getInstance().getCount();
            // A count of 3 shows "3"; zero or a negative count leaves the badge hidden.
            if (badgeNum > 0) {
                menuHolder.badgeView.setVisibility(View.VISIBLE);
                menuHolder.badgeView.setText(badgeNum + "");
            }else{
                menuHolder.badgeView.setVisibility(View.GONE);
                menuHolder.badgeView.setText(badgeNum + "");
            }
        }else if(bean.menuCode.equals("addressBook")){
            if(UiState.getInstance().isEnabled()){
                // The text is cleared so the dot stays a plain mark with no number.
                menuHolder.dotView.setVisibility(View.VISIBLE);
                menuHolder.dotView.setText("");
            }else {
                menuHolder.dotView.setVisibility(View.GONE);
                menuHolder.dotView.setText("");
            }
        }

        return view;
    }

    /**
     * Falls back to the launcher icon for any unmatched code. The four school_* branches also
     * overwrite menuName on the item passed in, and that change stays in the shared list.
     */
    public int iconFor(MenuItem menuItem){
        int icon =R.mipmap.ic_launcher;

        if(menuItem.menuCode.equals("firstPage")){
            icon = R.drawable.main_background;
        }else if(menuItem.menuCode.equals("addressBook")){
            icon = R.drawable.contact_list_background;
        }else if(menuItem.menuCode.equals("workSation")){
            icon = R.drawable.world_background;
        }else if(menuItem.menuCode.equals("mine")){
            icon = R.drawable.mine_background;
        }else if(menuItem.menuCode.equals("school_home")){
            menuItem.menuName = "首页";
            icon = R.drawable.menu_school_home;
        }else if(menuItem.menuCode.equals("school_work")){
            menuItem.menuName = "办事";
            icon = R.drawable.menu_school_work;
        }
        else if(menuItem.menuCode.equals("school_news")){
            menuItem.menuName = "资讯";
            icon = R.drawable.menu_school_news;
        }else if(menuItem.menuCode.equals("school_my")){
            menuItem.menuName = "我的";
            icon = R.drawable.menu_school_my;
        }

        return icon;
    }

    public class MenuHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView badgeView;
        public TextView dotView;
    }

}
