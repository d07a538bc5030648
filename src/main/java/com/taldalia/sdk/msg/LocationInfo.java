package com.taldalia.sdk.msg;

import java.io.Serializable;

/** The place of a location message. */
public class LocationInfo implements Serializable {
}
