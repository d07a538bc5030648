/*
 * Subclasses the JPush JCommonService without adding or overriding anything.
 */
package com.gardevo.zhxy.school.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
