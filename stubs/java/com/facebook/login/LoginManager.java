// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): logging in signs in,
// with no login screen, the identity set in stubs/signin.properties (read relative to the
// working directory): the registered callback gets onSuccess with a new access token on the main
// thread, or onCancel when no "id" is set there.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Properties;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    // The stand-in keeps no session between logins, so there is nothing to clear.
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Properties identity = new Properties();
        try (InputStream in = new FileInputStream("stubs/signin.properties")) {
            identity.load(in);
        } catch (IOException e) {
            // no identity set: the login is cancelled below
        }
        String id = identity.getProperty("id");
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (id == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString().replace("-", ""))));
            }
        });
    }
}
