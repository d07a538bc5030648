package com.taldalia.sdk.entry;

/** The options the native core starts with: client version and device, server address, timeout and data folder. */
public class SDKOptions {
    public String app_version = "";
    public String hardware_info = "";
    public String server_addr = "";
    public short timeout;
    public String user_path = "";

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setHardware_info(String hardware_info) {
        this.hardware_info = hardware_info;
    }

    public void setServer_addr(String server_addr) {
        this.server_addr = server_addr;
    }

    public void setTimeout(short timeout) {
        this.timeout = timeout;
    }

    public void setUser_path(String user_path) {
        this.user_path = user_path;
    }
}
