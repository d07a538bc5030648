/*
 * Holds one home-grid service. Id and name have setters; icon and url are set only by writing the
 * public fields.
 */
package com.gardevo.zhxy.school.utils.http.indexService;

/** One service of the home grid. */
public class IndexServiceInfo {
    public String serviceId;
    public String serviceName;
    public String serviceIcon;
    public String url;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    /**
     * Named url here; the other service types call this field serviceUrl.
     */
    public String getUrl() {
        return url;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
