/*
 * Guards MainActivity's startGetImei behind the READ_PHONE_STATE permission. startGetImeiWithCheck
 * runs the action at once if the permission is held. Otherwise it either hands the activity a
 * PermissionRequest to show a rationale or asks the system directly. The activity must forward its
 * permission results to onRequestPermissionsResult. That method matches the request code and
 * either runs startGetImei or calls showDeniedForLive.
 */
package com.belnorex.live.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

    /**
     * Request code shared by the direct request and the rationale's proceed path, so both results
     * are routed to the same case.
     */
    private static final int REQUEST_STARTGETIMEI = 2;

    private static final String[] PERMISSION_STARTGETIMEI = new String[] {"android.permission.READ_PHONE_STATE"};

    private MainActivityPermissionsDispatcher() {
    }

    static void startGetImeiWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTGETIMEI)) {
            target.startGetImei();
        } else {
            // The rationale path does not request anything itself; the activity decides later
            // through proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTGETIMEI)) {
                target.showRationale(new StartGetImeiPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTGETIMEI, REQUEST_STARTGETIMEI);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTGETIMEI:
                // Below target SDK 23 the grant array is not consulted; the current permission
                // state decides, and a missing permission is reported as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTGETIMEI)) {
                    target.showDeniedForLive();
                    return;
                }
                // verifyPermissions checks the returned grant results; any denial leads to
                // showDeniedForLive.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startGetImei();
                } else {
                    target.showDeniedForLive();
                }
                break;
            // Results for other request codes are ignored here.
            default:
                break;
        }
    }

    private static final class StartGetImeiPermissionRequest implements PermissionRequest {

        /**
         * A weak reference lets the activity be collected while a rationale is pending; both
         * callbacks then do nothing.
         */
        private final WeakReference<MainActivity> weakTarget;

        private StartGetImeiPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding sends the same permission array and request code as the direct request,
            // so the result goes through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTGETIMEI, REQUEST_STARTGETIMEI);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale has the same outcome as a denied request.
            target.showDeniedForLive();
        }
    }
}
