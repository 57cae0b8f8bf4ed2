// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the sign-in intent opens
// SignInActivity, whose result intent carries the account that getSignInResultFromIntent reads.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {

    static final String EXTRA_ID = "googleSignInId";
    static final String EXTRA_NAME = "googleSignInName";
    static final String EXTRA_EMAIL = "googleSignInEmail";
    static final String EXTRA_PHOTO = "googleSignInPhoto";

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Success depends only on an email extra from SignInActivity, whereas the library reads
        // the status its own sign-in screen returns.
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo)));
    }
}
