// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        // Here the code is always 200 and no error is shown, whereas the SDK prints the server's
        // code and the error.
        return "{Response: responseCode: 200, graphObject: " + jsonObject + "}";
    }
}
