package com.gardevo.zhxy.school.utils.http.getNewService;

/** One service of the work tab with its visitor count (null when nobody used it yet). */
public class ServiceInfo {
    public String serviceId;
    public String serviceName;
    public String serviceIcon;
    public String serviceUrl;
    public Integer visitorNum;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /** The visitor count; the getter keeps the spelling its callers use. */
    public Integer getWisitorNum() {
        return visitorNum;
    }
}
