/*
 * Receives the outcomes of file uploads and downloads, each tagged with the requestId of the call
 * that started it.
 */
package com.taldalia.sdk.file;

public interface FileCBInterface {
    void OnUpLoadResult(int requestId,OfflineFileTransResult result);
    void OnDownLoadResult(int requestId,OfflineFileTransResult result);
}
