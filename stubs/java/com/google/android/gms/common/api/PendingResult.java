// Stand-in for Google Play services base (com.google.android.gms:play-services-base): here the
// result is known when the PendingResult is made, so the callback gets it at once.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
