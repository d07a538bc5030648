/* Stand-in for the AndPermission library (served by no registry here): goes on with, or drops, a request after its rationale. */
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
