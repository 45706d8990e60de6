// Stand-in for the Baidu location SDK's LocationClient, handing on to Android's own LocationManager: on
// start (and on requestLocation while started) it takes the newest last known location of any provider
// and, when the option asks for the address, its place from Android's Geocoder (province = admin area,
// city = locality). With no location it reports TypeCriteriaException. The fix reaches the listeners on
// the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each start, and each requestLocation while started, runs a new thread that reads the stored
 * fixes once and posts one result; stop only drops results posted after it, and requestLocation
 * answers 1 before start and 0 otherwise.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            locate();
        }
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        locate();
        return 0;
    }

    private void locate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = find();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) return;
                        for (BDLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation find() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null);
        }
        String province = null;
        String city = null;
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception e) {
                province = null;
            }
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, province, city);
    }
}
