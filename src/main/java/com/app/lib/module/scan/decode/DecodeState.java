package com.app.lib.module.scan.decode;

/** Where live decoding stands: not started, looking at preview frames, or done. */
public enum DecodeState {
    NONE, PREVIEW, SUCCESS
}
