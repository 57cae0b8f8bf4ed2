// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the Google account
// picker. It signs in the identity set in stubs/signin.properties (id, name, email, picture; read
// relative to the working directory) and finishes with RESULT_OK, or with RESULT_CANCELED when no
// email is set there. The manifest must declare it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Properties identity = new Properties();
        try (InputStream in = new FileInputStream("stubs/signin.properties")) {
            identity.load(in);
        } catch (IOException e) {
            // no identity set: the sign-in is cancelled below
        }
        if (identity.getProperty("email") == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(GoogleSignInApi.EXTRA_ID, identity.getProperty("id"));
            data.putExtra(GoogleSignInApi.EXTRA_NAME, identity.getProperty("name"));
            data.putExtra(GoogleSignInApi.EXTRA_EMAIL, identity.getProperty("email"));
            data.putExtra(GoogleSignInApi.EXTRA_PHOTO, identity.getProperty("picture"));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
