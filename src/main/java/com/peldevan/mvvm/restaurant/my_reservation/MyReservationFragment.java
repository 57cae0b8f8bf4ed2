/*
 * Lists a logged-in user's upcoming and past restaurant bookings and lets the user cancel an
 * upcoming one. onActivityCreated reads the login flag and user id from preferences and calls
 * callGetAllMyReservation, which observes LiveData from the activity-scoped
 * MyReservationViewModel; status code 1 fills the counts and both lists, and any other code shows
 * a toast. Tapping an upcoming row opens a detail dialog whose cancel button stores bookingId and
 * calls the cancel API; success closes the dialog and reloads everything. Each network failure
 * shows a retry alert whose OnClickInterface repeats the same call.
 */
package com.peldevan.mvvm.restaurant.my_reservation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.my_reservation.adapter.PastRestaurantAdapter;
import com.peldevan.mvvm.restaurant.my_reservation.adapter.UpcomingRestaurantAdapter;
import com.peldevan.mvvm.restaurant.my_reservation.callback.CancelMyBookingCallback;
import com.peldevan.mvvm.restaurant.my_reservation.callback.MyReservationCallback;
import com.peldevan.mvvm.restaurant.my_reservation.model.CancelMyBookingModel;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;
import com.peldevan.mvvm.viewmodel.MyReservationViewModel;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.util.ArrayList;

//Fragment class for my Reservation
public class MyReservationFragment extends Fragment implements MyReservationCallback, CancelMyBookingCallback {

    //region ====================Variable Declaration==========================================
    @BindView(R.id.recyclerViewUpcomingItem)
    RecyclerView recyclerViewUpcomingItem;
    @BindView(R.id.recyclerViewPastRestaurantItem)
    RecyclerView recyclerViewPastRestaurantItem;

    @BindView(R.id.txtViewUpcomingFavoriteItem)
    TextView txtViewUpcomingFavoriteItem;

    @BindView(R.id.txtViewPastItemCount)
    TextView txtViewPastItemCount;


    /**
     * Both lists are replaced by the server's lists on each successful load, and the adapters are
     * then rebuilt on the new objects.
     */
    ArrayList<MyReservationModel.Data.PastBooking> arrPastBooking;
    ArrayList<MyReservationModel.Data.UpcomingBooking> arrUpcomingBooking;

    /**
     * Kept as a field so that the back button, a successful cancel and onDestroyView can all
     * dismiss the dialog built in completeReservationDialog.
     */
    Dialog dialogForShowingBookingDetails;

    /**
     * Stays empty when the user is not logged in, and in that case onActivityCreated makes no API
     * call.
     */
    String userId = "";
    boolean isUserLoggedIn = false;
    /**
     * Set from the tapped booking just before callCancelMyBookingApi runs, which reads it when
     * building the request; a retry from the internet alert reuses the same value.
     */
    int bookingId = 0;
    /**
     * Index into arrUpcomingBooking, set by onClickUpComingRequest and read by
     * completeReservationDialog.
     */
    int selectedUpcomingItem = 0;
    //endregion


    //region ====================onCreateView/onActivityCreated==========================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_my_reservation, container, false);

        // Binding after inflation makes the @BindView fields ready before onActivityCreated and
        // the response handlers use them.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists start empty so they are non-null before the first response arrives and
        // replaces them.
        arrPastBooking = new ArrayList<>();
        arrUpcomingBooking = new ArrayList<>();

        // The login flag defaults to false when it is absent; when it is false nothing is fetched
        // and the labels and lists keep their layout defaults.
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false);

        if (isUserLoggedIn) {
            //Get user id from shared preference
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
            //Call get all my reservation api
            callGetAllMyReservation();
        }


    }
    //endregion


    @Override
    public void onDestroyView() {
        // The detail dialog is dismissed before the view goes away, so it does not stay on screen
        // after the fragment's view is destroyed.
        if (dialogForShowingBookingDetails != null) {
            dialogForShowingBookingDetails.dismiss();
        }
        super.onDestroyView();
    }

    //region ====================onSuccessMyReservation/onUnSuccessMyReservation/onInternetErrorMyReservation==========================================

    @Override
    public void onSuccessMyReservation(MyReservationModel model) {

        // Example: 2 past and 3 upcoming bookings set the upcoming label to "(3)" and the past
        // label to "(2)", and both lists are then rebuilt from these objects.
        arrPastBooking = model.getData().getPastBookings();
        arrUpcomingBooking = model.getData().getUpcomingBookings();

        String strPastItemCount = "(" + arrPastBooking.size() + ")";
        String strUpcomingItemCount = "(" + arrUpcomingBooking.size() + ")";

        txtViewUpcomingFavoriteItem.setText(strUpcomingItemCount);
        txtViewPastItemCount.setText(strPastItemCount);

        //Method to manage recycler view for upcoming item
        manageUpcomingItemRecyclerView();

        //Method to manage recycler view for past Restaurant
        managePastRestaurantRecyclerView();
    }

    @Override
    public void onUnSuccessMyReservation(String message) {
        // Shows the server's failure message as a short toast, and the lists keep whatever they
        // showed before.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetErrorMyReservation() {
        // Passes onRetryMyReservation, so the alert's retry action re-runs the whole fetch with
        // the stored userId.
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryMyReservation);
    }
    //endregion


    //region ====================manageUpcomingItemRecyclerView/managePastRestaurantRecyclerView==========================================
    //Method for manage upcoming item recycler view
    private void manageUpcomingItemRecyclerView() {
        // Runs on every successful load, so each reload creates a new adapter instead of updating
        // the old one.
        recyclerViewUpcomingItem.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        // The fragment is passed so a row tap can reach onClickUpComingRequest; the past adapter
        // gets no such reference from here.
        UpcomingRestaurantAdapter upcomingRestaurantAdapter = new UpcomingRestaurantAdapter(requireContext(),
                arrUpcomingBooking,
                this);
        recyclerViewUpcomingItem.setAdapter(upcomingRestaurantAdapter);
    }

    //Method for manage past restaurant recycler view
    private void managePastRestaurantRecyclerView() {
        recyclerViewPastRestaurantItem.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));

        PastRestaurantAdapter pastRestaurantAdapter = new PastRestaurantAdapter(requireContext(),
                arrPastBooking);
        recyclerViewPastRestaurantItem.setAdapter(pastRestaurantAdapter);
    }
    //endregion

    //region ====================callGetAllMyReservation/observeViewModelForGetAllMyReservation==========================================
    //Method for calling api of get all my reservation from server
    public void callGetAllMyReservation() {

        try {
            // getInstance runs first, so if it throws ApiAdapter.NoInternetException the catch
            // shows the internet alert before Progress.start is reached.
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // The ViewModel is scoped to the activity, so the list fetch and the cancel call share
            // one instance.
            MyReservationViewModel viewModel = ViewModelProviders.of(requireActivity()).get(MyReservationViewModel.class);
            observeViewModelForGetAllMyReservation(viewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            onInternetErrorMyReservation();
        }
    }

    //Method will observe value from viewmodel and can receive data and response from server using observer pattern
    private void observeViewModelForGetAllMyReservation(MyReservationViewModel viewModel) {

        // Each call registers a new observer with this fragment as lifecycle owner; every emitted
        // model stops the progress indicator and is then routed on its status code.
        viewModel.getAllMyReservation(userId).observe(this, new Observer<MyReservationModel>() {
            @Override
            public void onChanged(MyReservationModel model) {
                Progress.stop();
                // Only status code 1 counts as success; any other code sends the server's message
                // to onUnSuccessMyReservation.
                if (model.getStatusCode() == 1) {
                    onSuccessMyReservation(model);
                } else {
                    onUnSuccessMyReservation(model.getMessage());
                }
            }
        });
    }
    //endregion

    //region ====================onRetry Interface==========================================
    //Interface will help to call my Reservation api if internet error occur
    public OnClickInterface onRetryMyReservation = new OnClickInterface() {
        @Override
        public void onClick() {
            // Retry repeats the full fetch with the current userId, including a new progress
            // indicator and a new observer.
            callGetAllMyReservation();
        }
    };
    //endregion


    //region ====================callCancelMyBookingApi / observeViewModelForCancelMyBooking==========================================
    //Method for calling cancel my booking api
    public void callCancelMyBookingApi() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // This is the same activity-scoped ViewModel that the list fetch uses.
            MyReservationViewModel viewModel = ViewModelProviders.of(requireActivity()).get(MyReservationViewModel.class);
            observeViewModelForCancelMyBooking(viewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            onInternetErrorCancelMyBooking();
        }
    }

    private void observeViewModelForCancelMyBooking(MyReservationViewModel viewModel) {
        // userId and bookingId are read at call time, so the dialog's cancel button must have set
        // bookingId before this runs.
        viewModel.cancelMyBooking(userId, bookingId).observe(this, new Observer<CancelMyBookingModel>() {
            @Override
            public void onChanged(CancelMyBookingModel model) {
                Progress.stop();
                // Status code 1 closes the dialog and reloads the lists; any other code shows the
                // message and leaves the dialog open.
                if (model.getStatusCode() == 1)
                    onSuccessCancelMyBooking(model);
                else
                    onUnSuccessCancelMyBooking(model.getMessage());
            }
        });
    }
    //endregion

    //region ====================onRetryCancelMyBooking==========================================
    //Interface will help to cancel my booking if internet error occur
    public OnClickInterface onRetryCancelMyBooking = new OnClickInterface() {
        @Override
        public void onClick() {
            // Retries the cancel with the bookingId stored by the last tap on the cancel button.
            callCancelMyBookingApi();
        }
    };
    //endregion


    //region ====================onSuccessCancelMyBooking/onUnSuccessCancelMyBooking==========================================

    //Method will execute after success callback of cancel my booking api
    @Override
    public void onSuccessCancelMyBooking(CancelMyBookingModel model) {
        // Closes the detail dialog, then refetches both lists so the counts and rows match the
        // server after the cancel.
        dialogForShowingBookingDetails.dismiss();
        callGetAllMyReservation();

    }

    //Method will execute after get un success response of cancel booking api from server
    @Override
    public void onUnSuccessCancelMyBooking(String message) {
        // On failure the toast appears over the open detail dialog, so the user can try cancelling
        // again.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetErrorCancelMyBooking() {
        // A retry through onRetryCancelMyBooking sends the cancel again for the same bookingId.
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryCancelMyBooking);
    }
    //endregion

    //region ====================onClickUpComingRequest==============================================
    public void onClickUpComingRequest(int position) {
        // The position is the row index from the upcoming adapter and is used directly against
        // arrUpcomingBooking, so it must be within that list's current size.
        selectedUpcomingItem = position;

        completeReservationDialog();
    }
    //endregion


    //region ====================completeReservationDialog==============================================
    //Method will show details dialog of the selected upcoming reservation
    private void completeReservationDialog() {

        // Example: tapping the third row sets selectedUpcomingItem to 2, and this line reads
        // arrUpcomingBooking.get(2).
        final MyReservationModel.Data.UpcomingBooking upcomingBookingData = arrUpcomingBooking.get(selectedUpcomingItem);

        // A new dialog is built on each open and replaces the field; requesting FEATURE_NO_TITLE
        // before setContentView removes the title bar.
        dialogForShowingBookingDetails = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialogForShowingBookingDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dailog_show_my_upcoming_reservation, null);
        dialogForShowingBookingDetails.setContentView(view);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        ImageView imgViewRestItem = view.findViewById(R.id.imgViewRestItem);
        ImageView imgViewBack = view.findViewById(R.id.imgViewBack);
        TextView txtViewRestaurantName = view.findViewById(R.id.txtViewRestaurantName);
        TextView txtViewTitle = view.findViewById(R.id.txtViewTitle);
        TextView txtViewAddress = view.findViewById(R.id.txtViewAddress);
        TextView txtViewShowDate = view.findViewById(R.id.txtViewShowDate);
        TextView txtViewTimeTitle = view.findViewById(R.id.txtViewTimeTitle);
        TextView txtViewTime = view.findViewById(R.id.txtViewTime);
        TextView txtViewPartySize = view.findViewById(R.id.txtViewPartySize);
        TextView txtViewComment = view.findViewById(R.id.txtViewComment);
        TextView txtViewCommentTitle = view.findViewById(R.id.txtViewCommentTitle);
        // The restaurant name fills both the title and the body; when the restaurant is missing,
        // these views keep their layout text.
        if (upcomingBookingData.getRestaurant() != null) {
            txtViewTitle.setText(upcomingBookingData.getRestaurant().getName());
            txtViewRestaurantName.setText(upcomingBookingData.getRestaurant().getName());
            txtViewAddress.setText(upcomingBookingData.getRestaurant().getAddress());
        }

        // The logo loads only when the restaurant, its logo and the logo URL are all present;
        // otherwise imgViewRestItem keeps its layout image.
        if (upcomingBookingData.getRestaurant() != null &&
                upcomingBookingData.getRestaurant().getLogo() != null && !Utils.isEmptyOrNull(upcomingBookingData.getRestaurant().getLogo().getUrl()))
            Picasso.get().load(upcomingBookingData.getRestaurant().getLogo().getUrl())
                    .into(imgViewRestItem);

        // The time row and its title are shown or hidden together, and the converter is called
        // only for a non-empty slot.
        if (!Utils.isEmptyOrNull(upcomingBookingData.getTimeSlot())) {
            txtViewTimeTitle.setVisibility(View.VISIBLE);
            txtViewTime.setVisibility(View.VISIBLE);
            // The stored slot is given to the converter with input pattern HH:mm:ss and output
            // pattern hh:mm a.
            txtViewTime.setText(Utils.convertTimeIntoSpecificFormat(upcomingBookingData.getTimeSlot(), "HH:mm:ss", "hh:mm a"));
        } else {
            txtViewTimeTitle.setVisibility(View.GONE);
            txtViewTime.setVisibility(View.GONE);

        }

        // The party size is concatenated as is, so a size of 4 reads "4 persons".
        txtViewPartySize.setText(upcomingBookingData.getPartySize() + " persons");
        // A null or empty booking date leaves the label blank instead of calling the converter;
        // any other date goes from yyyy-MM-dd to MMM dd, yyyy.
        txtViewShowDate.setText(Utils.isEmptyOrNull(upcomingBookingData.getBookingDate()) ? "" : Utils.convertTimeIntoSpecificFormat(upcomingBookingData.getBookingDate(), "yyyy-MM-dd", "MMM dd, yyyy"));


        // Only the title's visibility is toggled here; txtViewComment gets text only when a
        // comment exists.
        if (Utils.isEmptyOrNull(upcomingBookingData.getComment())) {
            txtViewCommentTitle.setVisibility(View.GONE);
        } else {
            txtViewCommentTitle.setVisibility(View.VISIBLE);
            txtViewComment.setText(upcomingBookingData.getComment());
        }


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bookingId is stored in a field so that the cancel request and any retry from the
                // internet alert target this booking.
                bookingId = upcomingBookingData.getId();
                callCancelMyBookingApi();
            }
        });

        imgViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only dismisses the dialog and starts no refetch.
                dialogForShowingBookingDetails.dismiss();
            }
        });

        dialogForShowingBookingDetails.show();

    }
    //endregion

}
