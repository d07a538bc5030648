package com.taldalia.sdk.file;

import com.taldalia.sdk.util.BaseResult;

/** The outcome of an offline file upload or download. */
public class OfflineFileTransResult extends BaseResult {
}
