/*
 * Stand-in for the AndPermission library (served by no registry here). It asks Android for the
 * runtime permissions through a headless fragment of the activity and calls the granted action
 * when all are given, else the denied action with those refused. Permissions already held skip
 * the request; the rationale, when set, runs first and decides whether the request goes on.
 */
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private List<String> permissions = new ArrayList<>();
        private Rationale rationale;
        private Action granted;
        private Action denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        public Request rationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                report(new ArrayList<String>());
                return;
            }
            RequestExecutor executor = new RequestExecutor() {
                @Override
                public void execute() {
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.request = Request.this;
                    fragment.permissions = missing.toArray(new String[0]);
                    activity.getFragmentManager().beginTransaction().add(fragment, "and_permission").commit();
                }

                @Override
                public void cancel() {
                    report(missing);
                }
            };
            if (rationale != null) {
                rationale.showRationale(activity, missing, executor);
            } else {
                executor.execute();
            }
        }

        void report(List<String> refused) {
            if (refused.isEmpty()) {
                if (granted != null) {
                    granted.onAction(permissions);
                }
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }

    /** Makes the request and hears its answer for the activity. */
    public static class PermissionFragment extends Fragment {
        Request request;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            request.report(refused);
        }
    }
}
