/*
 * Shows three tabs of messages in a ViewPager with a matching RadioGroup, each tab tied to a type
 * code ("103", "101", "102" for pages 0, 1, 2). Choosing a page or radio button reloads that tab's
 * type through MessagePresenter. Results come back through the MessageView callbacks and are
 * written into tabItems, which MessagePagerAdapter renders. Pushed messages arrive through
 * recResult and are added only when they match the type currently loaded. initData must run before
 * initEvent, because the listeners use the presenter it creates.
 */
package app.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.taldalia.sdk.ex_lib.PIMListener;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.taldalia.sdk.ex_lib.result_pack.PIMMsgInfo;
import com.taldalia.sdk.util.BaseResult;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseFragment;
import app.callback.PositionClickListener;

import java.util.ArrayList;
import java.util.List;

public class LastMessageFragment extends BaseFragment implements MessageView,PIMListener {

    ViewPager viewPager;
    RadioGroup tabGroup;
    SwipeRefreshLayout refreshLayout;
    RadioButton notiRadio;
    RadioButton dbRadio;
    RadioButton notifoRadio;

    private MessagePagerAdapter pagerAdapter;
    private MessagePresenter presenter;
    /**
     * Shared by reference with the pager adapter, so filling a tab's messages and then calling
     * notifyDataSetChanged is how pages get new content.
     */
    private List<MessageTab> tabItems =new ArrayList<MessageTab>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_message_new, container, false);
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        viewPager =(ViewPager)view.findViewById(R.id.viewPager);
        tabGroup =(RadioGroup)view.findViewById(R.id.radioGroup);
        refreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.reflushLastMsg);
        notiRadio=(RadioButton)view.findViewById(R.id.radioNoti);
        dbRadio=(RadioButton)view.findViewById(R.id.radioDb);
        notifoRadio=(RadioButton)view.findViewById(R.id.radioNotifo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the presenter's current type from page 1, and the reply
                // arrives as onDataLoaded with isClean true.
                presenter.reset();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radios in step with swipes: page 0 is radioDb, page 1 is radioNoti and
                // page 2 is radioNotifo. Each selection reloads that tab's type from page 1.
                if(position==0)
                    tabGroup.check(R.id.radioDb);
                else if (position==1)
                    tabGroup.check(R.id.radioNoti);
                else if(position==2)
                    tabGroup.check(R.id.radioNotifo);
                loadType(tabItems.get(position).type);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Radio clicks only move the pager; the load happens in onPageSelected, which fires when
        // the page actually changes.
        notiRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notiRadio.isChecked()){
                    viewPager.setCurrentItem(1);
                }
            }
        });

        dbRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dbRadio.isChecked()){
                    viewPager.setCurrentItem(0);
                }
            }
        });
        notifoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notifoRadio.isChecked()){
                    viewPager.setCurrentItem(2);
                }
            }
        });

    }

    /**
     * Shows the spinner and has the presenter switch to this type and restart at page 1;
     * onDataLoaded hides the spinner.
     */
    public void loadType(String type) {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        presenter.loadByType(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PIMManager.getInstance().removeListener(this);
    }

    private void initData() {
        PIMManager.getInstance().setListener(this);
        MessageTab tab103 = new MessageTab();
        tab103.type = "103";
        MessageTab tab101 = new MessageTab();
        tab101.type = "101";
        MessageTab tab102 = new MessageTab();
        tab102.type = "102";

        // This order fixes page positions: "103" is page 0, "101" is page 1 and "102" is page 2,
        // matching the radio mapping in onPageSelected.
        tabItems.clear();
        tabItems.add(tab103);
        tabItems.add(tab101);
        tabItems.add(tab102);
        pagerAdapter = new MessagePagerAdapter(getContext(), tabItems, pagerClickListener);
        viewPager.setAdapter(pagerAdapter);
        presenter = new MessagePresenter(this, getContext());
        // The page change listener is only added later, in initEvent, so the first tab's load is
        // started directly here.
        loadType("103");
    }

    //调用loadByType后，或者加载下一页后调用这里
    @Override
    public void onDataLoaded(String type,boolean isClean) {

        // Merges the presenter's latest page into the tab of the same type. A first page empties
        // the tab first. Otherwise scrollPos is set to the old size: with 20 shown and 20 more
        // arriving, scrollPos is 20, the list holds 40, and the rebuilt page selects index 19.
        refreshLayout.setRefreshing(false);
        {
            if (tabItems == null || tabItems.size() <= 0) {
                return;
            }
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).type.equals(type)) {
                    if(isClean) {
                        tabItems.get(i).messages.clear();
                        tabItems.get(i).scrollPos=0;
                    }else
                        tabItems.get(i).scrollPos=tabItems.get(i).messages.size();

                    tabItems.get(i).messages.addAll(presenter.getMessageList());
                }
            }
            // The adapter's getItemPosition returns POSITION_NONE, so this rebuilds every page
            // from its tab's list.
            pagerAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onTypeRefreshed(String type) {
        // Called after a push is prepended. The matching tab's list is replaced by the presenter's
        // list, which holds the last loaded page with the pushed item at index 0, and the scroll
        // position goes back to the top.
        if (tabItems == null || tabItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).type.equals(type)) {
                tabItems.get(i).messages.clear();
                tabItems.get(i).scrollPos = 0;
                tabItems.get(i).messages.addAll(presenter.getMessageList());
                pagerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void recResult(int type, BaseResult result) {
        // Only callback type 9 is handled. A message is added only if its sender role is 101, 102
        // or 103 and equals the presenter's current type; for example, role 101 while "103" is
        // loaded is dropped.
        if(type == 9){//接收到消息
            PIMMsgInfo sendResult = (PIMMsgInfo) result;
            LogUtil.info("tag_msg_receiver","------收到信息----"+sendResult.msg.senderRole);
            int senderRole = sendResult.msg.senderRole;
            if(senderRole ==101||senderRole==102||senderRole==103){
                if(presenter.getType().equals(""+sendResult.msg.senderRole)){
                    presenter.addMessageFromJson(sendResult.msg.getContent());
                }
            }
        }
    }

    private PositionClickListener pagerClickListener = new PositionClickListener() {
        @Override
        public void clickPos(int pos, int type) {
            // Codes come from the pager's scroll listener. -2 (list at top) enables
            // pull-to-refresh, -3 (moving or scrolled down) disables it, and -1 (end reached)
            // loads the next page if the presenter reports more.
            if(type == -2)
                refreshLayout.setEnabled(true);
            else if(type ==-3)
                refreshLayout.setEnabled(false);
            else if(type==-1) {
                if(presenter.canLoadMore())
                    presenter.loadNextPage();
            }
        }
    };
}
