/*
 * Orders AppApplication objects by appState time, earliest first: times 100 and 200 compare as -1,
 * so 100 sorts first. A null on either side counts as equal.
 */
package app.message.list;

import app.userinfo.AppApplication;

import java.util.Comparator;

/**
 * 按时间升序排序
 */
public class TimeComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        long msgTime1 = 0;
        long msgTime2 = 0;
        if(object1==null||object2==null){
            return 0;
        }

        try {
            AppApplication first = (AppApplication) object1;// 强制转型
            AppApplication second = (AppApplication) object2;
            msgTime1 = first.appState.getTime();
            msgTime2 = second.appState.getTime();
        } catch (SecurityException e) {
            e.printStackTrace();
            return 0;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }

        if (msgTime1 > msgTime2) {
            return 1;
        } else if (msgTime1 < msgTime2) {
            return -1;
        } else {
            return 0;
        }
    }
}
