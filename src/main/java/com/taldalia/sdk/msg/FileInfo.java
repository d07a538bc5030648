/*
 * Describes one file for SendFileMessage: its size, local and remote paths, name, extension, md5
 * string and server. The constructor gives size 0 and every string an empty value, so no field
 * starts null. CreateFileInfoObj returns that same default object. Fields are public, and each one
 * also has a getter and setter.
 */
package com.taldalia.sdk.msg;

public class FileInfo {
    /**
     * Held as a long, so a size above the int limit of 2147483647 still fits without wrapping.
     */
    public long size;
    public String local_path;
    public String remote_path;
    public String file_name;
    public String extention;
    /**
     * Only stored here; nothing in this class computes or checks the digest.
     */
    public String md5;
    public String file_server;

    public FileInfo()
    {
        size=0;
        local_path="";
        remote_path="";
        file_name="";
        extention="";
        md5="";
        file_server="";
    }

    public static FileInfo CreateFileInfoObj()
    {
        FileInfo res = new FileInfo();
        return res;
    }

    public long getSize() {
        return size;
    }

    public String getExtention() {
        return extention;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getMd5() {
        return md5;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getRemote_path() {
        return remote_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public void setRemote_path(String remote_path) {
        this.remote_path = remote_path;
    }

    public String getFile_server() {
        return file_server;
    }

    public void setFile_server(String file_server) {
        this.file_server = file_server;
    }
}
