package com.peldevan.sunbeds.webservice.interfaces;

import com.peldevan.sunbeds.webservice.model.GetTimeSlotsWSPojo;

/**
 * Time Slot callback interface.
 */
public interface OnGetTimeSlotCallback {
    /***
     * onSuccessGetTimeSlotCallback onSuccess event.
     * @param oObject {@link GetTimeSlotsWSPojo} success response model
     */
    void onSuccessGetTimeSlotCallback(GetTimeSlotsWSPojo oObject);

    /***
     * onFailedGetTimeSlotCallback onFail event with appropriate message
     * @param sErrorMessage String server message informing of error
     */
    void onFailedGetTimeSlotCallback(String sErrorMessage);
}
