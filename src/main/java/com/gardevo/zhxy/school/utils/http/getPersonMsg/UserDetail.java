/*
 * Holds one label/value row of personal information, filled by Gson from the JSON fields key and
 * value. The getters turn a missing field into an empty string.
 */
package com.gardevo.zhxy.school.utils.http.getPersonMsg;

/**
 * 功 能:app请求个人信息_个人子项信息
 */

public class UserDetail {

    public String key;
    public String value;

    public String getLabel() {
        if (key == null) {
            return "";
        }
        return key;
    }

    /**
     * The label is stored in key, so setLabel and getLabel use the same field that Gson fills.
     */
    public void setLabel(String label) {
        this.key = label;
    }

    public String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
