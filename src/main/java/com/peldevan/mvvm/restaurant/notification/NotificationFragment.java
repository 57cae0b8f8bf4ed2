/*
 * Lists notifications for the stored user and lets the user rate the restaurant behind one of
 * them. onActivityCreated reads the login state and user id from preferences.
 * callGetAllMyNotification then observes the activity-scoped NotificationViewModel and fills the
 * RecyclerView when the status code is 1. openAddReviewDialog copies four ratings and a comment
 * into fields, createJsonForAddReview turns them into a request body, and callAddReviewApi sends
 * it; a successful add closes the dialog and reloads the list. Network failures show an alert
 * whose retry handler repeats the call that failed.
 */
package com.peldevan.mvvm.restaurant.notification;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.notification.adapter.NotificationAdapter;
import com.peldevan.mvvm.restaurant.notification.callback.AddReviewCallback;
import com.peldevan.mvvm.restaurant.notification.callback.NotificationCallback;
import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;
import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;
import com.peldevan.mvvm.viewmodel.NotificationViewModel;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment implements NotificationCallback, AddReviewCallback {
    @BindView(R.id.recyclerViewNotification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.imgViewBack)
    ImageView imgViewBack;
    /**
     * Replaced by the server list on each successful load; openAddReviewDialog indexes into it, so
     * positions must refer to the list currently shown.
     */
    ArrayList<GetAllMyNotificationModel.Data.Notifications> arrNotification;
    /**
     * Only the most recent dialog is kept here, and the success callback and close button dismiss
     * whichever dialog this field points to at that moment.
     */
    Dialog dialogForAddReview;
    /**
     * Built by createJsonForAddReview and read by observeViewModelForAddReview, so a retry resends
     * the last body that was built.
     */
    JSONObject jsonObjectForADDReview;
    /**
     * The four scores, comment, booking id and restaurant id are copied from the dialog on each
     * Leave Review click and keep those values until the next click.
     */
    float foodRating = 0;
    float serviceRating = 0;
    float environmentRating = 0;
    float costRating = 0;
    String ratingComment = "";
    /**
     * Set from preferences only when the logged-in flag is true; otherwise the initial value is
     * what the notification request and the review body carry.
     */
    String userId = "";
    boolean isUserLoggedIn = false;
    int bookingId;
/**
 * Overwritten with the notification's property id on each Leave Review click, before the body is
 * built.
 */
int restaurantId=116;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Binds the annotated views and the back click to this fragment; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh empty list keeps arrNotification non-null before the first response arrives.
        arrNotification = new ArrayList<>();
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false);
        if (isUserLoggedIn) {
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");

        }
        // Loading runs after the user id is read, because the request passes userId.
        callGetAllMyNotification();
    }

    @Override
    public void onSuccessAddReviewForRestaurant(AddReviewModel response) {
        // The list is fetched again once the dialog is closed.
        dialogForAddReview.dismiss();
        callGetAllMyNotification();
    }

    @Override
    public void onUnSuccessAddReviewForRestaurant(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetErrorAddReviewForRestaurant() {
        // The retry handler resends jsonObjectForADDReview without rereading the dialog.
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryAddReviewForRestaurant);
    }

    @Override
    public void onSuccessGetAllNotification(GetAllMyNotificationModel getAllMyNotificationModel) {
        // The adapter is rebuilt around the new list rather than notified of changes.
        arrNotification = getAllMyNotificationModel.getData().getNotifications();
        manageRecyclerViewForNotification();
    }

    /**
     * Manage RecyclerView For Notification.
     */
    private void manageRecyclerViewForNotification() {
        // A new layout manager and a new adapter are set on every load, and the adapter receives
        // this fragment so that rows can call back into it.
        recyclerViewNotification.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        NotificationAdapter notificationAdapter = new NotificationAdapter(requireContext(), arrNotification, this);
        recyclerViewNotification.setAdapter(notificationAdapter);
    }

    @Override
    public void onUnSuccessGetAllNotification(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetErrorGetAllNotification() {
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryGetAllNotification);
    }

    /**
     * On Click Back.
     */
    @OnClick(R.id.imgViewBack)
    public void onClickBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void createJsonForAddReview() {
        // A new object is made per call, so no key from an earlier submit carries over.
        jsonObjectForADDReview = new JSONObject();
        try {
            jsonObjectForADDReview.put(Const.PARAM_FOOD, foodRating);
            jsonObjectForADDReview.put(Const.PARAM_SERVICE, serviceRating);
            jsonObjectForADDReview.put(Const.PARAM_ENVIRONMENT, environmentRating);
            jsonObjectForADDReview.put(Const.PARAM_COST, costRating);
            jsonObjectForADDReview.put(Const.PARAM_COMMENT, ratingComment);
            jsonObjectForADDReview.put("property_id", restaurantId);
            jsonObjectForADDReview.put(Const.PARAM_BOOKING_ID, bookingId);
            jsonObjectForADDReview.put("user_id", userId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // keys were put before the failure.
            e.printStackTrace();
        }
        callAddReviewApi();
    }

    /**
     * Call Get All My Notification Api.
     */
    public void callGetAllMyNotification() {
        try {
            // getInstance is called here only for its NoInternetException, which lands in the
            // catch below before the progress indicator starts.
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // The ViewModel is scoped to the activity, so it outlives this fragment and is shared
            // with other fragments of that activity.
            observeViewModelForGetAllMyNotification(ViewModelProviders.of(requireActivity()).get(NotificationViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            onInternetErrorGetAllNotification();
        }
    }

    /**
     * Observe View Model For Get All My Notification
     *
     * @param notificationViewModel instance to get response.
     */
    private void observeViewModelForGetAllMyNotification(NotificationViewModel notificationViewModel) {
        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        notificationViewModel.getAllMyNotification(userId).observe(this, new Observer<GetAllMyNotificationModel>() {
            @Override
            public void onChanged(GetAllMyNotificationModel getAllNotificationModels) {
                Progress.stop();
                // Status code 1 is the only success value, and any other code shows the server
                // message as a toast; progress is stopped first in both cases.
                if (getAllNotificationModels.getStatusCode() == 1) {
                    onSuccessGetAllNotification(getAllNotificationModels);
                } else {
                    onUnSuccessGetAllNotification(getAllNotificationModels.getMessage());
                }
            }
        });
    }

    /**
     * Call Add Review Api.
     */
    public void callAddReviewApi() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            observeViewModelForAddReview(ViewModelProviders.of(requireActivity()).get(NotificationViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            onInternetErrorAddReviewForRestaurant();
        }
    }

    /**
     * Observe View Model For Add Review
     *
     * @param notificationViewModel instance to get response.
     */
    private void observeViewModelForAddReview(NotificationViewModel notificationViewModel) {
        // Sends the body built by the last createJsonForAddReview call.
        notificationViewModel.addReviewForRestaurant(jsonObjectForADDReview).observe(this, new Observer<AddReviewModel>() {
            @Override
            public void onChanged(AddReviewModel addReviewModel) {
                Progress.stop();
                // Only status 1 closes the dialog; otherwise the dialog stays open with a toast,
                // so the user can change the ratings and submit again.
                if (addReviewModel.getStatusCode() == 1) {
                    onSuccessAddReviewForRestaurant(addReviewModel);
                } else {
                    onUnSuccessAddReviewForRestaurant(addReviewModel.getMessage());
                }
            }
        });
    }

    /**
     * Open Add Review Dialog
     */
    public void openAddReviewDialog(int pos) {
        dialogForAddReview = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialogForAddReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // pos is an index into arrNotification, which must already hold the loaded list.
        GetAllMyNotificationModel.Data.Notifications notifications = arrNotification.get(pos);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_for_add_review, null);
        dialogForAddReview.setContentView(view);
        TextView txtViewRestName;
        ImageView imgViewCross, imgViewRestaurant;
        final AppCompatRatingBar ratinBarFood, ratinBarService, ratinBarEnvironment, ratinBarCost, ratingAverageRating;
        EditText edtTextComment;
        Button btnLeaveReview;

        ratinBarFood = view.findViewById(R.id.ratinBarFood);
        ratinBarService = view.findViewById(R.id.ratinBarService);
        ratinBarEnvironment = view.findViewById(R.id.ratinBarEnvironment);
        ratinBarCost = view.findViewById(R.id.ratinBarCost);
        ratingAverageRating = view.findViewById(R.id.ratingAverageRating);
        txtViewRestName = view.findViewById(R.id.txtViewRestName);
        edtTextComment = view.findViewById(R.id.edtTextComment);
        btnLeaveReview = view.findViewById(R.id.btnLeaveReview);
        imgViewRestaurant = view.findViewById(R.id.imgViewRestaurant);
        imgViewCross = view.findViewById(R.id.imgViewCross);
        if (!Utils.isEmptyOrNull(notifications.getRestuarantProperty().getName())) {
            txtViewRestName.setText(notifications.getRestuarantProperty().getName());
        }

        // The average rating arrives as a string, and Float.parseFloat throws
        // NumberFormatException if it is not numeric.
        if (!Utils.isEmptyOrNull(notifications.getRestuarantProperty().getAverageRating())) {
            ratingAverageRating.setRating(Float.parseFloat(notifications.getRestuarantProperty().getAverageRating()));
        }
        if (!Utils.isEmptyOrNull(notifications.getRestuarantProperty().getName())) {
            txtViewRestName.setText(notifications.getRestuarantProperty().getName());
        }

        // The logo follows the same rule as the review list: a circle-cropped image from the URL
        // when one is present, the placeholder otherwise.
        if (notifications.getRestuarantProperty().getLogo() != null && !Utils.isEmptyOrNull(notifications.getRestuarantProperty().getLogo().getUrl())) {
            Picasso.get().load(notifications.getRestuarantProperty().getLogo().getUrl()).transform(new CircleTransform()).into(imgViewRestaurant);
        } else {
            Picasso.get().load(R.drawable.ic_no_image).into(imgViewRestaurant);
        }
        imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogForAddReview.dismiss();
            }
        });
        btnLeaveReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ratings are read only when the button is clicked, so the fields hold the values
                // from the last submit attempt.
                foodRating = ratinBarFood.getRating();
                serviceRating = ratinBarService.getRating();
                environmentRating = ratinBarEnvironment.getRating();
                costRating = ratinBarCost.getRating();
                ratingComment = edtTextComment.getText().toString().trim();
                bookingId = notifications.getBookingId();
                restaurantId = notifications.getPropertyId();
                // A score of 0 counts as not rated, while the comment may be empty. Example: food
                // 4, service 5, environment 0 and cost 3 show the toast and send nothing.
                if (foodRating != 0 && serviceRating != 0 && environmentRating != 0 && costRating != 0) {
                    createJsonForAddReview();
                }else {
                    Toast.makeText(requireActivity(), "Please complete all the ratings.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogForAddReview.show();

    }
    /**
     * Retry handlers passed to the internet-error alert; each one repeats only its own request.
     */
    OnClickInterface onRetryGetAllNotification = new OnClickInterface() {
        @Override
        public void onClick() {
            callGetAllMyNotification();
        }
    };
    OnClickInterface onRetryAddReviewForRestaurant = new OnClickInterface() {
        @Override
        public void onClick() {
            callAddReviewApi();
        }
    };
}
