// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): the stand-in login
// answers its callback directly, with no login activity, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
