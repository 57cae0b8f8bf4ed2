/*
 * Shows the signed-in user's own reviews: it reads the login flag and user id from preferences,
 * fetches the reviews through the activity-scoped ProfileViewModel, and fills the rating summary
 * and a RecyclerView. Deleting goes through a bottom sheet that stores the chosen review id in a
 * field, sends the delete request and, on success, fetches the whole list again. Each request
 * starts a progress indicator that its observer stops, treats a status code of 1 as success and
 * anything else as a toast, and sends offline or null failures to a retry dialog that repeats the
 * same request.
 */
package com.peldevan.mvvm.restaurant.my_reviews;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.my_reviews.adapter.MyReviewListAdapter;
import com.peldevan.mvvm.restaurant.my_reviews.callback.DeleteReviewCallback;
import com.peldevan.mvvm.restaurant.my_reviews.callback.MyReviewCallback;
import com.peldevan.mvvm.restaurant.my_reviews.model.DeleteReviewModel;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;
import com.peldevan.mvvm.viewmodel.ProfileViewModel;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.util.ArrayList;

public class MyReviewsFragment extends Fragment implements MyReviewCallback, DeleteReviewCallback {

    @BindView(R.id.recyclerViewReviewList)
    RecyclerView recyclerViewReviewList;
    @BindView(R.id.txtViewOverallRating)
    TextView txtViewOverallRating;
    @BindView(R.id.txtViewFoodRating)
    TextView txtViewFoodRating;
    @BindView(R.id.txtViewServiceRating)
    TextView txtViewServiceRating;
    @BindView(R.id.txtViewItemEnvironmentRatings)
    TextView txtViewItemEnvironmentRatings;
    @BindView(R.id.txtViewCostRatings)
    TextView txtViewCostRatings;
    @BindView(R.id.txtViewTotalReviews)
    TextView txtViewTotalReviews;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    /**
     * Starts as an empty list and is replaced wholesale by the server's list on each successful
     * fetch, so its size is the count shown in the header.
     */
    ArrayList<MyReviewsModel.Data.Review> arrMyReviews;
    MyReviewsModel.Data.Rating ratings;

    /**
     * Stays empty when the user is not logged in, and the fetch still runs with that empty id.
     */
    String userId = "";
    boolean isUserLoggedIn = false;
    /**
     * Id of the review picked for deletion, kept in a field so the retry listener repeats the
     * delete for the same review; it is 0 until a review is chosen.
     */
    int reviewId = 0;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reviews, container, false);
        // ButterKnife fills the @BindView fields and hooks up the back click; the returned
        // Unbinder is kept so those bindings can be cleared when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check prevents a second unbind, which the binding class rejects with
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.imgViewBack)
    public void onClickBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arrMyReviews = new ArrayList<>();
        // Both lookups fall back to their defaults, false and an empty string, when the keys are
        // missing, so a fresh install behaves as logged out.
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false);
        if (isUserLoggedIn) {
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
        }
        callMyReviewsApi();
    }

    public void callMyReviewsApi() {
        try {
            // Any step in this block that raises NoInternetException or NullPointerException lands
            // in the catch, which shows the retry dialog instead of fetching.
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // Scoping the ViewModel to the activity means every call here gets the same instance,
            // shared with other fragments of that activity.
            ProfileViewModel profileViewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class);
            observeViewModelForGetAllReviews(profileViewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            internetErrorMyReviews();
        }
    }

    private void observeViewModelForGetAllReviews(ProfileViewModel profileViewModel) {
        // The observer is tied to this fragment's lifecycle and a new one is registered on each
        // fetch; Progress.stop runs first so the indicator ends on both outcomes.
        profileViewModel.getAllMyRevies(userId).observe(MyReviewsFragment.this, myReviewsModel -> {
            Progress.stop();
            if (myReviewsModel.getStatusCode() == 1) {
                onSuccessMyReviews(myReviewsModel);
            } else {
                onUnSuccessMyReviews(myReviewsModel.getMessage());
            }
        });
    }

    public void callDeleteMyReviewApi() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            ProfileViewModel profileViewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class);
            observeViewModelForDeleteMyReview(profileViewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            internetErrorDeleteReview();
        }
    }

    private void observeViewModelForDeleteMyReview(ProfileViewModel profileViewModel) {
        profileViewModel.deleteReviewApi(reviewId).observe(MyReviewsFragment.this, deleteReviewModel -> {
            Progress.stop();
            if (deleteReviewModel.getStatusCode() == 1) {
                onSuccessDeleteReview(deleteReviewModel);
            } else {
                onUnSuccessDeleteReview(deleteReviewModel.getMessage());
            }
        });
    }

    private void menageRecyclerviewRestaurantList() {
        recyclerViewReviewList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        MyReviewListAdapter myReviewListAdapter = new MyReviewListAdapter(requireContext(), arrMyReviews, this);
        recyclerViewReviewList.setAdapter(myReviewListAdapter);
    }

    @Override
    public void onSuccessMyReviews(MyReviewsModel myReviewsModel) {
        // Order matters: the list and the ratings must be stored before setCommonRatingData reads
        // them for the header and the count.
        arrMyReviews = myReviewsModel.getData().getReviews();
        ratings = myReviewsModel.getData().getRating();
        setCommonRatingData();
        // Builds a new adapter over the new list each time, so after a delete the screen shows the
        // re-fetched list rather than an edited copy of the old one.
        menageRecyclerviewRestaurantList();
    }

    private void setCommonRatingData() {
        txtViewOverallRating.setText(ratings.getOverallAverage());
        // Float.parseFloat needs plain numeric text such as "4.5", which sets the bar to 4.5
        // stars; null or non-numeric text throws before the remaining fields are set.
        ratingBar.setRating(Float.parseFloat(ratings.getOverallAverage()));
        txtViewFoodRating.setText(ratings.getFoodAverage());
        txtViewServiceRating.setText(ratings.getServiceAverage());
        txtViewItemEnvironmentRatings.setText(ratings.getEnvironmentAverage());
        txtViewCostRatings.setText(ratings.getCostAverage());
        // The count comes from the fetched list's size, so three reviews give the label followed
        // by " (3)".
        String strTotal = getString(R.string.str_reviews) + " (" + arrMyReviews.size() + ")";
        txtViewTotalReviews.setText(strTotal);
    }

    @Override
    public void onUnSuccessMyReviews(String strMessage) {
        Toast.makeText(requireActivity(), strMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void internetErrorMyReviews() {
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryMyReviews);
    }

    /**
     * Handed to the internet-error dialog; clicking it reruns the fetch, and a further failure
     * shows the dialog again.
     */
    public OnClickInterface onRetryMyReviews = new OnClickInterface() {
        @Override
        public void onClick() {
            callMyReviewsApi();
        }
    };

    @Override
    public void onSuccessDeleteReview(DeleteReviewModel deleteReviewModel) {
        Toast.makeText(requireActivity(), deleteReviewModel.getMessage(), Toast.LENGTH_SHORT).show();
        // After a successful delete the whole list is fetched again, so the header, the count and
        // the list all match the server.
        callMyReviewsApi();
    }

    @Override
    public void onUnSuccessDeleteReview(String strMessage) {
        Toast.makeText(requireActivity(), strMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void internetErrorDeleteReview() {
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryDeleteMyReview);
    }

    public OnClickInterface onRetryDeleteMyReview = new OnClickInterface() {
        @Override
        public void onClick() {
            callDeleteMyReviewApi();
        }
    };

    /**
     * Entry point taking the id of the review to delete; it stores the id first because the delete
     * request and its retry both read it from the field.
     */
    public void onClickDeleteReview(int reviewId) {
        this.reviewId = reviewId;
        showDeleteOptionForReview();
    }

    public void showDeleteOptionForReview() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_delete_review, null);
        // The dismiss listener does nothing, so closing the sheet by any route leaves reviewId as
        // it was set.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        ImageView imgViewCross = sheetView.findViewById(R.id.imgViewCross);
        TextView txtViewDelete = sheetView.findViewById(R.id.txtViewDelete);
        imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        txtViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the sheet closes; its result arrives later through the
                // observer, not here.
                callDeleteMyReviewApi();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }
}
