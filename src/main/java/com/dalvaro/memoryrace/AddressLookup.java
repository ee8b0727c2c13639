/*
 * Runnable that geocodes one fix and writes the first address's region parts to preferences.
 */
package com.dalvaro.memoryrace;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.dalvaro.memoryrace.util.PrefsHelper;

import java.util.List;

/**
 * Turns a location into an address with the geocoder and stores its parts for the login upload.
 */
class AddressLookup implements Runnable {
    final Context context;
    final Location location;

    AddressLookup(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public void run() {
        try {
            // Asks for at most one result; the call may block while the geocoder works.
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // With no match, the stored keys keep whatever they held before.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            PrefsHelper.putString("key_province", address.getAdminArea()); // 省
            PrefsHelper.putString("key_city", address.getLocality()); // 市
            PrefsHelper.putString("key_district", address.getSubLocality()); // 区
            PrefsHelper.putString("key_detail_address", address.getAddressLine(0));
        } catch (Exception e) {
            // Failures, such as a geocoder IOException with no network, are only printed; earlier
            // values stay.
            e.printStackTrace();
        }
    }
}
