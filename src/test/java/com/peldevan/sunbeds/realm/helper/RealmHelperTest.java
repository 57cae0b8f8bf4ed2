package com.peldevan.sunbeds.realm.helper;

import static org.junit.Assert.assertEquals;

import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.RealmResults;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    /** A getPropertiesDetails reply as FragmentHome receives it for request code 1. */
    private static final String REPLY = "{\"usr_error\":\"\",\"dev_error\":\"\",\"message\":["
            + "{\"property_id\":\"71\",\"name\":\"Golden Sands\",\"city\":\"Limassol\",\"latitude\":\"34.67\","
            + "\"longitude\":\"33.04\",\"opens_at\":\"08:00:00\",\"closes_at\":\"19:00:00\",\"average_rating\":\"4.5\","
            + "\"is_active\":\"1\",\"package_id\":\"4\",\"extra_key\":\"ignored\",\"properties_images\":["
            + "{\"image_id\":\"1\",\"image\":\"beach.jpg\",\"property_id\":\"71\",\"remote\":\"https://img.example/beach.jpg\",\"is_logo\":false},"
            + "{\"image_id\":\"2\",\"image\":\"logo.png\",\"property_id\":\"71\",\"remote\":\"https://img.example/logo.png\",\"is_logo\":true}]},"
            + "{\"property_id\":\"72\",\"name\":\"Blue Bay\",\"is_active\":\"1\",\"average_rating\":\"3.9\",\"properties_images\":[]},"
            + "{\"property_id\":\"73\",\"name\":\"Closed Cove\",\"is_active\":\"0\",\"properties_images\":[]}]}";

    @Test
    public void storesServerPropertiesAndFindsThemByIdAndFilter() throws Exception {
        RealmHelper helper = new RealmHelper(RuntimeEnvironment.getApplication());
        helper.clearUserPropertyToRealm();
        helper.clearImagesTable(ROPropertiesImages.class);

        JSONArray message = new JSONObject(REPLY).getJSONArray("message");
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < message.length(); i++) {
                helper.addGetPropertyMessageToRealm(message.getJSONObject(i));
            }
        }
        // property_id is the primary key, so the second round updates rather than adds.
        assertEquals(3, helper.getTotalRecordsInTable(ROGetPropertyMessage.class));

        // A new helper sees what the first one wrote.
        RealmHelper other = new RealmHelper(RuntimeEnvironment.getApplication());
        ROGetPropertyMessage property = other.getPropertyDetails("71");
        assertEquals("Golden Sands", property.getName());
        assertEquals("19:00:00", property.getCloses_at());
        assertEquals(2, property.getProperties_images().size());
        assertEquals("https://img.example/logo.png", other.getPeldeVanLogoImage("71"));

        RealmResults<ROGetPropertyMessage> filtered =
                other.getSunbedsFilterData(new ArrayList<>(Arrays.asList("72", "71")));
        List<String> ids = new ArrayList<>();
        for (ROGetPropertyMessage p : filtered.sort("average_rating", Sort.DESCENDING)) {
            ids.add(p.getProperty_id());
        }
        assertEquals(Arrays.asList("71", "72"), ids);
        assertEquals(0, other.getSunbedsFilterData(new ArrayList<>(Arrays.asList("73"))).size());
        assertEquals(0, other.getSunbedsFilterData(new ArrayList<>()).size());
        other.destroy();
        helper.destroy();
    }
}
