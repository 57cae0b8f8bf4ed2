package com.peldevan.sunbeds.webservice.controller;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.peldevan.sunbeds.webservice.interfaces.OnGetTimeSlotCallback;
import com.peldevan.sunbeds.webservice.model.WSModel;

/**
 *
 * General controller class use for passing the values according to requirement
 */
public class WSController {
    Context context;
    WSModel wsModel;

    /**
     * Needs an Activity, which builds the model kept for this controller's lifetime.
     */
    public WSController(Activity context) {
        this.context = context;
        wsModel = new WSModel(context);
    }

// Check Time Slots those are available or not
    public void validateGetTimeSlots(JsonObject jsonObject,OnGetTimeSlotCallback onGetTimeSlotCallback) {
        // The method is void, so the result arrives only through the callback.
        wsModel.validateGetTimeSlots(jsonObject,onGetTimeSlotCallback);
    }

}
