/* Stand-in for the AndPermission library (served by no registry here): what to do with the granted or denied permissions. */
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
