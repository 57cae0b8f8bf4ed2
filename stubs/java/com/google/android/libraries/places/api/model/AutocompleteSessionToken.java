// Stand-in for the Places SDK (com.google.android.libraries.places:places): groups the requests
// of one search; the stand-in client bills nothing, so it only has to exist.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
