package com.gardevo.zhxy.new_version.activity_web.web_inter;

import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.ItemWebSelect;

import java.util.List;

public interface InterWeb {
    //关闭页面
    void actFinish();


    //获取定位
    void getLocation();
    void startLocation(String url);


    /**
     *  跳转到扫码
     */
    void toScanning();

    /**
     * 选择照片
     */
    void toSelectImg();

    /**
     * @param paras 控制显示 当前页面 右上角按钮的文字，链接地址
     */
    void showRightBtn(String paras);

    /**
     * 控制刷新当前页面
     */
    void appControlReflush(String paras);


    /**
     * 设置当前页面标题
     *
     * @param title
     */
    void setPageTitle(String title);

    /**
     * 跳转到页面
     *
     * @param type 类型
     * @param json 参数
     */
    void toActivity(String type, String json);

    /**
     * @param isOpen 下拉框的选项
     */
    void selectItem(List<ItemWebSelect> isOpen);

    /**
     * 分享
     */
    void toShare();

    /**
     * 发送消息
     */
    void sendMsgTo(String title, String info, String icon, String url);

    /**
     * @param imgPath 图片路径
     */
    void sendImageTo(String imgPath, int imgW, int imgH);

    void sendTextTo(String text);

    void openApp(String packages, String address);

    void sendCutUserTo(String title, String info, String icon, String url);

    void downloadFile(String url);

    void toNavigation();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 头部文字说明
     * @param content 内容
     */
    void changeTitle(String content);

}
