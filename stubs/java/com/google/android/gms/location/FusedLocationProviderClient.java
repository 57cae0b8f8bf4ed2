// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the
// app only obtains this client and calls none of its members.
package com.google.android.gms.location;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }
}
