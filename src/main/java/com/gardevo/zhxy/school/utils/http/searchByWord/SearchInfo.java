package com.gardevo.zhxy.school.utils.http.searchByWord;

import java.util.ArrayList;
import java.util.List;

/** What a search found: services and news ("infomations" as the server names it). */
public class SearchInfo {
    public List<ServicesBean> services = new ArrayList<>();
    public List<InfomationsBean> infomations = new ArrayList<>();

    public List<ServicesBean> getServices() {
        return services;
    }

    public List<InfomationsBean> getInfomations() {
        return infomations;
    }

    /** A service that matched the keyword. */
    public static class ServicesBean {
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

        public Integer getVisitorNum() {
            return visitorNum;
        }
    }

    /** A news item that matched the keyword ("tittle" as the server names it). */
    public static class InfomationsBean {
        public String tittle;
        public String columnName;
        public String publishTime;
        public String url;

        public String getTittle() {
            return tittle;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
