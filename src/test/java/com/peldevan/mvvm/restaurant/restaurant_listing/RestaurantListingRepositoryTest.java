package com.peldevan.mvvm.restaurant.restaurant_listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.service.RestaurantListingRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Needs the replacement server of stubs/server running (stubs/server/start.sh) and the JVM flags
 * it prints (hosts file and trust store).
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantListingRepositoryTest {

    private final RestaurantListingRepository repository = RestaurantListingRepository.restaurantListingRepository;

    @Test
    public void cuisineSearchPagesUntilEmpty() throws Exception {
        ApiAdapter.getInstance(RuntimeEnvironment.getApplication());

        FilterValuesModel filters = await(repository.getAllFilterValues());
        FilterValuesModel.Data.Cuisine seafood = null;
        for (FilterValuesModel.Data.Cuisine cuisine : filters.getData().getCuisines()) {
            if (cuisine.getName().equals("Seafood")) seafood = cuisine;
        }
        assertNotNull(seafood);

        RestaurantListingModel page1 = await(repository.callRestaurantListingApi(listingRequest(1, seafood.getId())));
        assertEquals(1, page1.getStatusCode());
        ArrayList<RestaurantListingModel.Data.Restaurants.Datum> rows = page1.getData().getRestaurants().getData();
        assertTrue(rows.size() > 0 && rows.size() <= 15);
        assertEquals(rows.size(), page1.getData().getRestaurants().getTotal());
        for (RestaurantListingModel.Data.Restaurants.Datum row : rows) {
            boolean servesSeafood = false;
            for (RestaurantListingModel.Data.Restaurants.Datum.Cuisine c : row.getCuisine()) {
                servesSeafood |= c.getCuisineName().getName().equals("Seafood");
            }
            assertTrue(row.getName(), servesSeafood);
            assertEquals("0.00", row.getDistance());
        }

        RestaurantListingModel page2 = await(repository.callRestaurantListingApi(listingRequest(2, seafood.getId())));
        assertEquals(1, page2.getStatusCode());
        assertEquals(0, page2.getData().getRestaurants().getData().size());
        assertEquals(rows.size(), page2.getData().getRestaurants().getTotal());
    }

    /** The body RestaurantListingFragment builds after a food type chip is picked, with no location. */
    private static JSONObject listingRequest(int page, int cuisineId) throws Exception {
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("record_per_page", 15);
        json.put("restname", "");
        json.put("cuisines", new JSONArray().put(cuisineId));
        json.put("vanue_type", 0);
        json.put("dresscode", "");
        json.put("price_range", 0);
        json.put("seat_type", 0);
        json.put("sort_by", 0);
        json.put("food_type", 0);
        // No amenity picked (the fragment's null array adds no key); "0" in its dinner type ids
        // sends 0.
        json.put("dinner_type", 0);
        json.put("latitude", 0.0);
        json.put("longitude", 0.0);
        json.put("isNearBy", false);
        json.put("isopen_now", false);
        return json;
    }

    /** Runs the main looper until Retrofit's callback has set the value. */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        Object[] value = new Object[1];
        data.observeForever(v -> value[0] = v);
        for (int i = 0; i < 200 && value[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the server", value[0]);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }
}
