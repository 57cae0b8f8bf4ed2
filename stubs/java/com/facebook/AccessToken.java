// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): the token of the
// signed-in user.
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
