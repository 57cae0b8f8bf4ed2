/*
 * Checks how LanguageFetcher.getStringFromNetwork picks a string: a table stored in PreferenceData
 * wins, then the app's own string resource, then the key itself. The last two tests read the
 * server's string table from stubs/server/data.json and check that, with no stored table, the
 * app's resources already give those words, in English by default and in Greek under the "el"
 * qualifier.
 */
package com.peldevan.sunbeds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class LanguageFetcherTest {

    /**
     * Robolectric gives each test a fresh application, so the table that the first test stores is
     * absent from the other tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedLanguageWinsThenResourceThenKey() {
        assertEquals("PeldeVan", LanguageFetcher.getStringFromNetwork(context, "app_name"));
        // With nothing stored, "app_name" is read from the app's resources, and a key with no
        // resource comes back unchanged.
        assertEquals("no_such_key", LanguageFetcher.getStringFromNetwork(context, "no_such_key"));

        // The stored value is JSON text mapping keys to words, and from here on it is looked up
        // first.
        PreferenceData.setStringPrefs(PreferenceData.PREF_LANGUAGE_MAP, context,
                "{\"app_name\":\"Server name\",\"str_free\":\"Free\"}");
        assertEquals("Server name", LanguageFetcher.getStringFromNetwork(context, "app_name"));
        assertEquals("Free", LanguageFetcher.getStringFromNetwork(context, "str_free"));
        // A key that is in neither the stored table nor the resources still falls back to itself.
        assertEquals("no_such_key", LanguageFetcher.getStringFromNetwork(context, "no_such_key"));
    }

    /** Before the server's table is loaded (first start, after sign-out) no key of the table reads as itself. */
    @Test
    public void withoutTheTableEveryKeyReadsItsWords() throws Exception {
        JSONObject english = table("1");
        for (Iterator<String> keys = english.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key whose English words are the key itself is skipped, since reading the key back
            // would not show whether a resource was found.
            if (!english.getString(key).equals(key)) {
                assertNotEquals(key, LanguageFetcher.getStringFromNetwork(context, key));
            }
        }
    }

    /** A Greek device without the table reads the Greek table's words. */
    @Test
    @Config(qualifiers = "el")
    public void withoutTheTableAGreekDeviceReadsGreek() throws Exception {
        JSONObject greek = table("2");
        for (Iterator<String> keys = greek.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The key is the assertion message, so a failure names the string that differs.
            assertEquals(key, greek.getString(key), LanguageFetcher.getStringFromNetwork(context, key));
        }
    }

    /** The server's string table in one language ("1" English, "2" Greek). */
    private static JSONObject table(String language) throws Exception {
        // Paths.get resolves against the working directory, so this test must run from the project
        // root.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // The file keeps its tables under "strings", one object per language id.
        return new JSONObject(data).getJSONObject("strings").getJSONObject(language);
    }
}
