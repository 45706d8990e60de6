/*
 * Gates two activity actions behind runtime permissions: starting live needs camera and audio, and
 * getting the location needs fine location. Each ...WithCheck method runs the action at once if
 * the permissions are held. Otherwise it either gives the activity a PermissionRequest so it can
 * show a rationale, or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult, which the activity must forward. That method matches the request
 * code to decide whether to run the action or report a denial, so codes 0 and 1 must stay
 * distinct.
 */
package com.belnorex.live.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LivePrepareActivityPermissionsDispatcher {
  private static final int REQUEST_STARTCLICK = 0;

  /**
   * Both permissions must be held. With camera granted but audio not, hasSelfPermissions fails and
   * the whole array is requested again.
   */
  private static final String[] PERMISSION_STARTCLICK = new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

  private static final int REQUEST_GETLOCATION = 1;

  private static final String[] PERMISSION_GETLOCATION = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

  private LivePrepareActivityPermissionsDispatcher() {
  }

  static void startClickWithCheck(@NonNull LivePrepareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCLICK)) {
      target.startClick();
    } else {
      // A rationale is wanted only after an earlier denial where the user did not choose never ask
      // again. The activity's dialog then calls proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCLICK)) {
        target.showRationaleForLive(new LivePrepareActivityStartClickPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTCLICK, REQUEST_STARTCLICK);
      }
    }
  }

  static void getLocationWithCheck(@NonNull LivePrepareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
        target.showRationaleForLocation(new LivePrepareActivityGetLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull LivePrepareActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCLICK:
      // When the app targets an SDK below 23, the grant results are not relied on. The current
      // permission state decides instead, and a missing permission counts as a denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCLICK)) {
        target.showDeniedForLive();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startClick();
      } else {
        // After a denial, no rationale being wanted means the user chose never ask again, which
        // gets its own callback.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCLICK)) {
          target.showNeverAskForLive();
        } else {
          target.showDeniedForLive();
        }
      }
      break;
      case REQUEST_GETLOCATION:
      // Only a full grant leads to a call. Unlike the live branch, a denial here calls nothing on
      // the activity.
      if ((PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) && PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      }
      break;
      default:
      break;
    }
  }

  private static final class LivePrepareActivityStartClickPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a finished activity alive. proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<LivePrepareActivity> weakTarget;

    private LivePrepareActivityStartClickPermissionRequest(LivePrepareActivity target) {
      this.weakTarget = new WeakReference<LivePrepareActivity>(target);
    }

    @Override
    public void proceed() {
      LivePrepareActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCLICK, REQUEST_STARTCLICK);
    }

    @Override
    public void cancel() {
      LivePrepareActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLive();
    }
  }

  private static final class LivePrepareActivityGetLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<LivePrepareActivity> weakTarget;

    private LivePrepareActivityGetLocationPermissionRequest(LivePrepareActivity target) {
      this.weakTarget = new WeakReference<LivePrepareActivity>(target);
    }

    @Override
    public void proceed() {
      LivePrepareActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }

    @Override
    public void cancel() {
    }
  }
}
