/*
 * Provides input and version helpers. Phone validation works on the trimmed text of a field and
 * toasts the reason for any rejection. Version comparison strips each name's suffix from the first
 * hyphen before comparing the two with Version.
 */
package com.gardevo.zhxy.school.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevo.zhxy.application.PJIMApplication;

public class Utils {
    /**
     * Returns true when the number is rejected, after toasting why; an empty field and a malformed
     * one get different messages.
     */
    public static boolean isPhoneNumberError(EditText etv) {
        String actualMobile = getActualText(etv);
        if (TextUtils.isEmpty(actualMobile)) {
            Toast.makeText(PJIMApplication.instance, "手机号不能为空", Toast.LENGTH_LONG).show();
            return true;
        }
        // matches needs the whole string to be exactly eleven digits starting with 1, so
        // 12345678901 passes while a 10- or 12-digit number fails.
        if (!actualMobile.matches("1[0-9]{10}")) {
            Toast.makeText(PJIMApplication.instance, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    public static String getActualText(TextView tv) {
        return tv.getText().toString().trim();
    }

    // 判断新旧版本大小
    public static boolean isFirstLagerThanSecond(String pFirst, String pSecond) {
        if (TextUtils.isEmpty(pFirst) || TextUtils.isEmpty(pSecond)) {
            return false;
        }
        // Only a strictly newer version counts, so "1.2" against "1.2" gives false.
        return compareVersionName(pFirst, pSecond) > 0;
    }


    /**
     * Returns a negative, zero or positive value as compareTo does, after both names have lost
     * their hyphen suffix.
     */
    public static int compareVersionName(final String version1, final String version2) {
        final String version1Normalized = normalizeVersionName(version1);
        final String version2Normalized = normalizeVersionName(version2);
        final Version v1 = new Version(version1Normalized);
        final Version v2 = new Version(version2Normalized);
        return v1.compareTo(v2);
    }

    public static String normalizeVersionName(final String versionName) {
        // Drops everything from the first hyphen on, so 2.1.0-beta becomes 2.1.0; a null name
        // throws, which isFirstLagerThanSecond guards against but direct callers must avoid.
        return versionName.replaceAll("\\-.*", "");
    }
}
