/*
 * Result of a custom emoticon operation, filled from a CustomEmoticon by setValue.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.user.CustomEmoticon;
import com.taldalia.sdk.util.BaseResult;

/**
 * 自定义表情上行返回参数
 */
public class PIMCustomEmoticon extends BaseResult {

    public String emoticon_id;// 用户自定义表情id
    public String emoticon_url;//用户自定义表情url
    public int timestamp;// 用户自定义表情操作时间戳

    /**
     * Copies id, url and the int timestamp; bean must not be null.
     */
    public void setValue(CustomEmoticon bean) {
        this.emoticon_id = bean.emoticon_id;
        this.emoticon_url = bean.emoticon_url;
        this.timestamp = bean.timestamp;
    }

}
