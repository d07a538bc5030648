package com.taldalia.sdk.msg;

import java.io.Serializable;

/** The image of an image message. */
public class ImageInfo implements Serializable {
}
