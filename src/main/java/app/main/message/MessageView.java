/*
 * Lets MessagePresenter notify its view when loaded or pushed data is ready.
 */
package app.main.message;

public interface MessageView {
    //调用loadByType后，或者加载下一页后调用这里的接口,这里是刷新或者添加之后的回调
    void onDataLoaded(String type, boolean isClean);
    //当收到推送信息后，本地信息更新的回调
    void onTypeRefreshed(String type);
}
