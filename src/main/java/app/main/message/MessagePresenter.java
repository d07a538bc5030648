/*
 * Pages through the message list for one type at a time, 20 rows per request, and hands each page
 * to a MessageView. loadByType and reset restart from page 1 and bump a generation counter so that
 * replies to older requests are dropped. messages holds only the most recent page, plus any pushed
 * items in front, and the view copies it into its own per-tab list on each callback.
 */
package app.main.message;

import android.content.Context;

import com.gardevo.zhxy.utils.LogUtil;

import app.card.BusinessCardManager;
import app.message.MessageInfo2;
import app.message.MessageListRequest;
import app.message.MessageListResponse;
import app.net.ApiResult;
import app.net.HttpTask.ResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessagePresenter {

    private MessageListRequest request;
    private List<MessageInfo2> messages;
    private int page;
    private MessageView view;
    private boolean firstPage;
    private boolean loading;
    private boolean hasMore;
    /**
     * Incremented by reset. Each request captures it and ignores its reply if it has changed in
     * the meantime.
     */
    private int generation;

    public MessagePresenter(MessageView interLast, Context context){
        loading = false;
        hasMore =true;
        request = new MessageListRequest();
        firstPage =true;
        page =1;
        messages =new ArrayList<MessageInfo2>();
        view = interLast;

    }

    //页面有下一页吗？false：没有
    public boolean canLoadMore(){
        return hasMore;
    }

    //在加载下一页前，根据选定的类型，完成对当前的请求重置
    public  void loadByType(String type){
        request.messageType =type;
        reset();
    }

    public String getType() {
        return request!=null?request.messageType:"";
    }

    //加载下一页
    public void loadNextPage(){

        // loading prevents overlapping requests, and hasMore stops paging after a short page.
        if(loading || !hasMore)
            return;
        loading = true;
        final int gen = generation;
        request.userCode = BusinessCardManager.getInstance().getUserInfo().userCode;
        request.page = page;
        request.row = 20;

        MessageListResponse dr = new MessageListResponse();
        request.start(dr, new ResultListener() {
            @Override
            public void result(ApiResult response) {
                if(gen != generation)
                    return;
                loading = false;
                MessageListResponse dw = (MessageListResponse)response;
                // A full page of 20 means more may follow, so page advances. Any shorter page,
                // including an empty one, ends paging.
                if(dw.messages.size()==20)
                    page++;
                else
                    hasMore=false;
                messages.clear();
                messages.addAll(dw.messages);
                if(view != null){
                    // firstPage is true only for the first reply after a reset, which tells the
                    // view to replace its list rather than append to it.
                    view.onDataLoaded(request.messageType,firstPage);
                }
                firstPage = false;
            }

        });
    }

    //重置当前页
    public void reset(){
        generation++;
        firstPage =true;
        page =1;
        // Cleared so the new request starts even while an older one is pending; that older reply
        // fails the generation check.
        loading=false;
        hasMore = true;
        loadNextPage();
    }

    //获取当前信息
    public List<MessageInfo2> getMessageList() {
        return messages;
    }

    //通过接收到的消息推送添加消息
    public void addMessageFromJson(String notifi){
        MessageInfo2 info2=new MessageInfo2();
        //dateTime:时间，title：标题，content：内容，formName：申请人，applyTime：申请时间，type：类型
        LogUtil.info("tag_rec_mag","@@@="+notifi);
        try{
            // optString gives an empty string for missing keys. If parsing fails, the partly
            // filled item is still added.
            JSONObject json=new JSONObject(notifi);
            info2.createTime=json.optString("dateTime");
            info2.content=json.optString("content");
            info2.title=json.optString("title");
            info2.linkUrl=json.optString("linkUrl");
            info2.creator=json.optString("formName");
            json.optString("applyTime");
            info2.type=json.optString("type");
        }
        catch (Exception e){e.printStackTrace();}
        // Pushed items go to the front of the current page list; the view then replaces the tab's
        // list with it.
        messages.add(0,info2);
        if(view != null){
            view.onTypeRefreshed(request.messageType);
        }
    }
}
