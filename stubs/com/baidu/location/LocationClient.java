// Stand-in for Baidu location SDK (com.baidu.location): fixes from the platform LocationManager (address from the platform Geocoder), delivered on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener platformListener = this::deliver;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        boolean auto = option.autoNotifyMinTime >= 0;
        long minTime = auto ? option.autoNotifyMinTime : Math.max(option.scanSpan, 0);
        float minDistance = auto ? option.autoNotifyMinDistance : 0;
        Location last = null;
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, minTime, minDistance, platformListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider: it gives no fixes
            }
        }
        // When no provider is permitted and there is no last known fix, listeners never hear
        // anything, unlike the Baidu SDK, which reports a failure through onReceiveLocation with
        // an error locType.
        if (last != null) {
            final Location fix = last;
            main.post(() -> deliver(fix));
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void restart() {
        stop();
        start();
    }

    private List<String> providers() {
        List<String> list = new ArrayList<>();
        if (option.openGps || option.mode != LocationClientOption.LocationMode.Battery_Saving) {
            list.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) {
            list.add(LocationManager.NETWORK_PROVIDER);
        }
        return list;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000 && option.autoNotifyMinTime < 0) {
            stop();
        }
        BDLocation location = new BDLocation(fix, option.needAddress ? address(fix) : null);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // The Geocoder lookup runs inside deliver on the main thread, so a slow lookup stalls
            // the UI; the Baidu SDK fills in the address from its own service instead.
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address a = found.get(0);
            return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
