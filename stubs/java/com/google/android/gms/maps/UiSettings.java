// Stand-in for Google Maps (com.google.android.gms:play-services-maps): the stand-in map view has
// no zoom buttons or gestures, so these settings change nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
