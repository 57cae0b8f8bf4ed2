/*
 * Callback contract through which a personal-info update reports its parsed result, a failure
 * message, or a lack of connectivity.
 */
package com.peldevan.mvvm.restaurant.personalInfo.callback;

import com.peldevan.mvvm.restaurant.personalInfo.model.UpdateProfileInfoModel;

public interface UpdatePersonalInfoCallback {

    void onSuccessUpdatePersonalInfo(UpdateProfileInfoModel updateProfileInfoModel);

    void onUnSuccessUpdatePersonalInfo(String message);

    void internetErrorUpdatePersonalInfo();

}
