/*
 * Callback that hands a request's codes, result, error text and extras back.
 */
package com.peldevan.sunbeds.webservice;

import android.os.Bundle;

public interface DelieverResponse {

    void onDelieverResponse(int requestCode, int responseCode, Object result, String errorcode, Bundle bundle);

}
