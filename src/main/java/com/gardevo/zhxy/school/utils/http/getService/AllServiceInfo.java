package com.gardevo.zhxy.school.utils.http.getService;

import com.gardevo.zhxy.school.utils.http.getNewService.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/** One type of service of the work tab ("all services by type") with its services. */
public class AllServiceInfo {
    public String typeName;
    public List<ServiceInfo> services = new ArrayList<>();
}
