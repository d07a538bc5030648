package com.taldalia.sdk.msg;

import java.io.Serializable;

/** The recording of a voice message. */
public class AudioInfo implements Serializable {
}
