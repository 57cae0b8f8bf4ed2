/*
 * Resolves display text for a key in three steps: the JSON language map saved in preferences, then
 * an app string resource with the same name, then the key itself. InputValidator routes all its
 * error messages through this lookup.
 */
package com.peldevan.sunbeds.utility;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageFetcher {

    public static String getStringFromNetwork(Context mContext, String key) {
        String stringFromNetworkJSON = null;
        String storedLanguage = PreferenceData.getStringPrefs(PreferenceData.PREF_LANGUAGE_MAP, mContext, null);


        if (storedLanguage != null) {
            try {
                // The stored map is parsed again from its JSON text on every call, so each lookup
                // pays the full parse cost.
                JSONObject jsonObject = new JSONObject(storedLanguage.toString());
                Map<String, Object> result = Utility.jsonToMap(jsonObject);
                if (result.containsKey(key))
                    stringFromNetworkJSON = result.get(key).toString();
                else
                    stringFromNetworkJSON = getStringResourceByName(mContext, key);

            } catch (JSONException e) {
                // A stored map that fails to parse is treated like a missing one, and the string
                // resource is used instead.
                e.printStackTrace();
                stringFromNetworkJSON = getStringResourceByName(mContext, key);
            }
        } else {
            stringFromNetworkJSON = getStringResourceByName(mContext, key);
        }
        // Last resort: the key itself is returned, so an undefined key such as "msg_required"
        // shows up as that literal text.
        if (stringFromNetworkJSON == null)
            stringFromNetworkJSON = key;


        return stringFromNetworkJSON;
    }


    private static String getStringResourceByName(Context mContext, String aString) {
        String packageName = mContext.getPackageName();
        int resId = mContext.getResources()
                .getIdentifier(aString, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name; returning null lets the
        // caller fall back to the key.
        if (resId == 0) {
            return null;
        } else {
            return mContext.getString(resId);
        }
    }
}
