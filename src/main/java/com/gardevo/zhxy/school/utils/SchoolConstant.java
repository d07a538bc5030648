/*
 * Holds page URLs, each built by appending a fixed /h/ path to UrlUtils.getBaseUrl(). Because
 * these are static final fields, the base URL is read once when the class is first loaded, so a
 * later change of base URL does not reach these values.
 */
package com.gardevo.zhxy.school.utils;

import app.card.UrlUtils;

public class SchoolConstant {
    public final static String NEWS_URL = UrlUtils.getBaseUrl() + "/h/YSSCINFO_D1NYQ868";  //新闻公告
    public final static String PERSONAL_COLLECTION_URL = UrlUtils.getBaseUrl() + "/h/YSSCINFO_DMHCRR7Y";  //个人收藏
    public final static String MY_BILL_URL = UrlUtils.getBaseUrl() + "/h/YSSCINFO_VB4R98JX";  //我的账单
    public final static String MY_DEAL_URL = UrlUtils.getBaseUrl() + "/h/YSSCINFO_7BXFNO1R";  //我的交易
    public final static String HOME_NOTICE = UrlUtils.getBaseUrl() + "/h/YSSCINFO_6C1635W3";  //首页公告
    public final static String MODIFY_PASSWORD = UrlUtils.getBaseUrl() + "/h/YSSCINFO_EG9X7KT8";  //修改密码
    public final static String COMPLAINTS_SUGGESTIONS = UrlUtils.getBaseUrl() + "/h/YSSCINFO_4DVU6FTL";  //投诉建议
    public final static String USER_AGREEMENT = UrlUtils.getBaseUrl() + "/h/YSSCINFO_DQDBRE7W";  //用户协议
    public final static String PRIVACY_POLICY = UrlUtils.getBaseUrl() + "/h/YSSCINFO_49HB0I4M";  //隐匿政策
    public final static String FUNCTION_INTRODUCTION = UrlUtils.getBaseUrl() + "/h/YSSCINFO_JOMQSOUG";  //功能简介
    /**
     * Uses a different path from COMPLAINTS_SUGGESTIONS even though the label is the same.
     */
    public final static String NEW_COMPLAINTS_SUGGESTIONS = UrlUtils.getBaseUrl() + "/h/YSSCINFO_84E6941R";  //投诉建议
    public final static String CHANGE_MOBILE = UrlUtils.getBaseUrl() + "/h/YSSCINFO_8DC6KBNV";  //更换手机号
    /**
     * Shares the path of MODIFY_PASSWORD, so both names open the same page.
     */
    public final static String RESET_PASSWORD = UrlUtils.getBaseUrl() + "/h/YSSCINFO_EG9X7KT8";  //修改密码
}
