/* Stand-in for the AndPermission library (served by no registry here): explains a request before it is made. */
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
