/*
 * Generic result that holds up to six untyped values on top of BaseResult; callers must cast each
 * slot.
 */
package com.taldalia.sdk.ex_lib.result_pack;

import com.taldalia.sdk.util.BaseResult;

/**
 * 通用封装参数
 */
public class PIMComm extends BaseResult {

    public Object ob1;
    public Object ob2;
    public Object ob3;
    public Object ob4;
    public Object ob5;
    public Object ob6;

}
