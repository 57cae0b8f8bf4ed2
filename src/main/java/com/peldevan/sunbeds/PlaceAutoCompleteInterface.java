/*
 * Listener told which entry in a list of place autocomplete predictions was clicked, given by its
 * position.
 */
package com.peldevan.sunbeds;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public interface PlaceAutoCompleteInterface {

    void onPlaceClick(List<AutocompletePrediction> mPlaceList, int position);

}
