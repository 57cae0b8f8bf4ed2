// Stand-in for Google Play services location (com.google.android.gms:play-services-location): how
// often and after what move location updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    // Android's LocationManager has one minimum time per listener, the interval above.
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    // Every enabled provider of the LocationManager is used, whatever the priority.
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
