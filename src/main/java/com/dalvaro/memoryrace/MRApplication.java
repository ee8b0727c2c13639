/*
 * Runs once per process before any screen. It prepares preferences, toasts and the JMessage IM
 * client. As its own LocationListener, it also passes location fixes to AddressLookup on a new
 * thread.
 */
package com.dalvaro.memoryrace;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.im.android.api.JMessageClient;

import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.upload.ToastUtil;

import jiguang.chat.utils.SharePreferenceManager;

/**
 * Sets up what every screen needs before the first one opens, and finds the user's location for
 * the login upload.
 */
public class MRApplication extends Application implements LocationListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, since the address lookup and the settings read and write through
        // PrefsHelper.
        PrefsHelper.init(this, getPackageName());
        ToastUtil.init(this);

        // IM and share services: their set-up goes below.
        JMessageClient.init(this);
        SharePreferenceManager.init(this, "JChat_configs");
        // IMManager's single instance receives the IM client's events for the whole process.
        JMessageClient.registerEventReceiver(IMManager.getInstance());

    }

    /**
     * Stores province, city, district and street address (key_province, key_city, key_district,
     * key_detail_address) from the platform's location service and geocoder. The splash calls it
     * after asking for the location permission; without it nothing is stored. The last known fix
     * is used when there is one, otherwise one update is awaited.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are tried, in the order returned; the first one with a cached
            // fix is used, and no update is requested.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                    return;
                }
            }
            // With no cached fix, the network provider is asked when it is enabled, otherwise GPS.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            // One update, delivered to onLocationChanged on the main thread with this application
            // as the listener; it is removed after that single update.
            manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (Exception e) {
            // no permission or no such provider: the keys stay blank
            e.printStackTrace();
        }
    }

    /**
     * The geocoder may go to the network, so the address is looked up off the main thread.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Every fix starts its own thread; two fixes both write the same keys, and the one that
        // finishes later wins.
        new Thread(new AddressLookup(this, location)).start();
    }

    /**
     * Provider status changes need no action; these empty methods only fill out the interface.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
