package com.valvora.antivirus.batterysaver.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.valvora.antivirus.batterysaver.helper.WeatherManager;

import app.battery.WeatherPrefs;

/**
 * Started with "request" true by a weather refresh that has no stored report: it takes the last
 * known device location, stores it and asks WeatherManager for the weather there. Without a
 * location permission or a fix it falls back to the IP lookup. It stops itself either way.
 */
public class MyLocationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("request", false)) {
            Location location = lastKnownLocation();
            if (location != null) {
                WeatherPrefs.saveLocation(this, location.getLatitude(), location.getLongitude());
                WeatherManager.getInstance().requestWeatherAt((float) location.getLatitude(), (float) location.getLongitude(), this);
            } else {
                WeatherManager.locateByIp(this);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Location lastKnownLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
