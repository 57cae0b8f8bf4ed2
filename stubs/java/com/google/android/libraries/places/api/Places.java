// Stand-in for the Places SDK (com.google.android.libraries.places:places): the client answers
// from the place list in stubs/places.json (read relative to the working directory, the repo root
// under Maven): [{"id", "name", "address", "lat", "lng"}, ...]. A place is predicted when every
// word of the query starts a word of its name or address, ignoring case.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Places {

    private static final String PLACES_FILE = "stubs/places.json";
    private static boolean initialized;

    private Places() {
    }

    // The API key is not needed by the stand-in.
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new FileClient();
    }

    private static final class FileClient implements PlacesClient {

        private List<Place> readPlaces() throws IOException, JSONException {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(PLACES_FILE)), StandardCharsets.UTF_8));
            List<Place> places = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                places.add(new Place(o.getString("id"), o.getString("name"), o.getString("address"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
            return places;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            try {
                List<String> queryWords = words(request.getQuery());
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Place place : readPlaces()) {
                    List<String> placeWords = words(place.getName() + " " + place.getAddress());
                    boolean all = !queryWords.isEmpty();
                    for (String queryWord : queryWords) {
                        boolean found = false;
                        for (String placeWord : placeWords) {
                            found |= placeWord.startsWith(queryWord);
                        }
                        all &= found;
                    }
                    // Every match is returned in file order, with no ranking or cap, while the
                    // real service returns at most five ranked predictions.
                    if (all) {
                        predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
                    }
                }
                // The task is already complete when it is returned, so its listeners run at once,
                // while the real call answers asynchronously.
                return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            try {
                for (Place place : readPlaces()) {
                    if (place.getId().equals(request.getPlaceId())) {
                        List<Place.Field> fields = request.getPlaceFields();
                        return Tasks.forResult(new FetchPlaceResponse(new Place(
                                fields.contains(Place.Field.ID) ? place.getId() : null,
                                fields.contains(Place.Field.NAME) ? place.getName() : null,
                                fields.contains(Place.Field.ADDRESS) ? place.getAddress() : null,
                                fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null)));
                    }
                }
                // An unknown id fails with an IllegalArgumentException here, while the real client
                // fails with an ApiException that carries a status code.
                return Tasks.forException(new IllegalArgumentException("No place with id " + request.getPlaceId()));
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }

        private static List<String> words(String text) {
            List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
            words.remove("");
            return words;
        }
    }
}
