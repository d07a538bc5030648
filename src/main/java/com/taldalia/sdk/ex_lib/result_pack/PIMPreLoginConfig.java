/*
 * Result carrying configuration entries as ValuePair items.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;
import com.taldalia.sdk.util.ValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取配置列表返回的结果信息
 */
public class PIMPreLoginConfig extends BaseResult {
    public List<ValuePair> list;

    /**
     * The list starts empty rather than null, so callers can iterate without checking for null.
     */
    public PIMPreLoginConfig() {
        list = new ArrayList<>();
    }

}
