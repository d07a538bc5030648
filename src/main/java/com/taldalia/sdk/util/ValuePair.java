package com.taldalia.sdk.util;

import java.io.Serializable;

/** One key and value of the server's pre-login configuration. */
public class ValuePair implements Serializable {
    public String key = "";
    public String value = "";
}
