/*
 * Callback contract through which a profile-info fetch reports its parsed model, a failure
 * message, or a lack of connectivity.
 */
package com.peldevan.mvvm.restaurant.personalInfo.callback;

import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;

public interface GetMyProfileInfoCallback {

    void onSuccessGetMyprofileInfo(GetMyProfileInfoModel getMyProfileInfoModel);

    void onUnSuccessGetMyprofileInfo(String message);

    void internetErrorGetMyprofileInfo();

}
