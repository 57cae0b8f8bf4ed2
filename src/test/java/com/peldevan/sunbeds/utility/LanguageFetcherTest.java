package com.peldevan.sunbeds.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageFetcherTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedLanguageWinsThenResourceThenKey() {
        assertEquals("PeldeVan", LanguageFetcher.getStringFromNetwork(context, "app_name"));
        assertEquals("no_such_key", LanguageFetcher.getStringFromNetwork(context, "no_such_key"));

        PreferenceData.setStringPrefs(PreferenceData.PREF_LANGUAGE_MAP, context,
                "{\"app_name\":\"Server name\",\"str_free\":\"Free\"}");
        assertEquals("Server name", LanguageFetcher.getStringFromNetwork(context, "app_name"));
        assertEquals("Free", LanguageFetcher.getStringFromNetwork(context, "str_free"));
        assertEquals("no_such_key", LanguageFetcher.getStringFromNetwork(context, "no_such_key"));
    }
}
