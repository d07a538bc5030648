package com.taldalia.sdk.msg;

import java.io.Serializable;

/** The video of a video message. */
public class VideoInfo implements Serializable {
}
