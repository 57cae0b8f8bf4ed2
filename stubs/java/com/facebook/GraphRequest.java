// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): the Graph "/me" request
// answers, on the main thread, with the identity set in stubs/signin.properties (id, name, email,
// picture; read relative to the working directory), limited to the "fields" parameter when one is
// set. "picture" is given as {"data": {"url": ...}} as Graph does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            try {
                Properties identity = new Properties();
                try (InputStream in = new FileInputStream("stubs/signin.properties")) {
                    identity.load(in);
                } catch (IOException e) {
                    // no identity set: the answer is empty
                }
                String fields = parameters.getString("fields", "id,name");
                for (String field : fields.split(",")) {
                    String value = identity.getProperty(field.trim());
                    if (value == null) {
                        continue;
                    }
                    if (field.trim().equals("picture")) {
                        me.put("picture", new JSONObject().put("data", new JSONObject().put("url", value)));
                    } else {
                        me.put(field.trim(), value);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
