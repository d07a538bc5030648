/*
 * Starts file downloads in native code and registers the FileCBInterface observers that receive
 * their results.
 */
package com.taldalia.sdk.file;

public class FileService {
    public native int DownloadFile(int requestId, String fileName, String localPath);

    public native boolean SetObserver(FileCBInterface msgCB);
    public native boolean UnsetObserver(FileCBInterface msgCB);
}
