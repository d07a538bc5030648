package com.taldalia.sdk.entry;

/** Thin JNI binding: starts the native core with its options. */
public class MainEntry {
    public native int Init(SDKOptions options);
}
