/*
 * Shows a property's reviews, with summary ratings at the top and a RecyclerView list below.
 * onCreateView reads the property id from the "restaurantId" argument. After the activity is
 * created, callGetReviewsApi starts a progress indicator and observes RestaurantDetailsViewModel's
 * reviews LiveData for that id. A status code of 1 fills the rating views and installs a
 * ReviewListAdapter; any other code shows the server message in a toast. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView, and a missing connection opens a
 * dialog whose retry repeats the whole request.
 */
package com.peldevan.mvvm.restaurant.reviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.reviews.adapter.ReviewListAdapter;
import com.peldevan.mvvm.restaurant.reviews.callback.PropertiesReviewCallback;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;
import com.peldevan.mvvm.viewmodel.RestaurantDetailsViewModel;

import java.util.ArrayList;

public class PropertiesReviewsFragment extends Fragment implements PropertiesReviewCallback {

    /**
     * Stays 0 when the argument is absent. It is read in onCreateView, so it is set before
     * onActivityCreated requests the reviews.
     */
    int propertyId=0;
    /**
     * Filled from the response in onSuccessPropertiesReviews; both the adapter and the review
     * count read it.
     */
    ArrayList<PropertiesReviewsModel.Datum> arrPropertyReviews;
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
     * The last successful response, kept so setCommonRatingData can read its summary fields.
     */
    PropertiesReviewsModel propertiesReviewsModel;
    /**
     * Returned by ButterKnife.bind; calling unbind on it in onDestroyView sets the bound view
     * fields to null.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        propertyId = getArguments().getInt("restaurantId",0);
        // Must follow the inflate, since the binding looks up the annotated views inside the
        // inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and the fragment no longer holds the
        // destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the reviews each time the activity is created. The ViewModel is scoped to the
        // activity, so the fragment shares the same RestaurantDetailsViewModel instance with the
        // activity.
        callGetReviewsApi();

    }

    /**
     * The progress indicator is started here and stopped in onChanged. A NoInternetException
     * anywhere in these steps shows the internet-error dialog instead.
     */
    public void callGetReviewsApi() {
        try {
            //1. step 1 Initialized api
            ApiAdapter.getInstance(requireActivity());
            //2. step 2 show progress bar

            Progress.start(requireContext());
            //3. step 3 observe to view-model
            observeViewModelForGetAllReviews(ViewModelProviders.of(requireActivity()).get(RestaurantDetailsViewModel.class));
        } catch (ApiAdapter.NoInternetException e) {
            internetErrorPropertiesReviews();
        }

    }

    private void observeViewModelForGetAllReviews(RestaurantDetailsViewModel model) {
        // The fragment is the lifecycle owner, so delivery stops once the fragment is destroyed.
        // Each emission stops the progress indicator started in callGetReviewsApi.
        model.getAllPropertyReviews(propertyId).observe(this, new Observer<PropertiesReviewsModel>() {
            @Override
            public void onChanged(PropertiesReviewsModel model) {
                Progress.stop();
                // A status code of 1 is the only success case; any other value is treated as
                // failure and its message is shown.
                if (model.getStatusCode() == 1) {
                    onSuccessPropertiesReviews(model);
                } else {
                    onUnSuccessPropertiesReviews(model.getMessage());
                }
            }
        });
    }

    private void menageRecyclerviewRestaurantList() {
        // A new adapter is built on each success, so a retry or a repeated emission replaces the
        // list instead of appending to it.
        recyclerViewReviewList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false));
        ReviewListAdapter reviewListAdapter=new ReviewListAdapter(requireContext(),arrPropertyReviews);
        recyclerViewReviewList.setAdapter(reviewListAdapter);
    }

   @Override
    public void onSuccessPropertiesReviews(PropertiesReviewsModel propertiesReviewsModel) {
       // Order matters: both fields must be set before setCommonRatingData and the adapter read
       // them.
       this.arrPropertyReviews=propertiesReviewsModel.getData();
        this.propertiesReviewsModel=propertiesReviewsModel;
        setCommonRatingData();
        menageRecyclerviewRestaurantList();
    }

    private void setCommonRatingData() {

        PropertiesReviewsModel.Rating rating = propertiesReviewsModel.getRating();

        // The average rating arrives as a string. It is shown as text and parsed with
        // Float.valueOf for the bar, so "4.5" sets the bar's rating to 4.5.
        txtViewOverallRating.setText(propertiesReviewsModel.getAverageRating());
        ratingBar.setRating(Float.valueOf(propertiesReviewsModel.getAverageRating()));
        txtViewFoodRating.setText(rating.getFoodAverage());
        txtViewServiceRating.setText(rating.getServiceAverage());
        txtViewItemEnvironmentRatings.setText(rating.getEnvironmentAverage());
        txtViewCostRatings.setText(rating.getCostAverage());

        // The count is the number of reviews in this response; with 3 reviews the label is
        // followed by " (3)".
        String totalReviews = getString(R.string.str_reviews) + " (" + arrPropertyReviews.size() + ")";
        txtViewTotalReviews.setText(totalReviews);
    }

    @Override
    public void onUnSuccessPropertiesReviews(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void internetErrorPropertiesReviews() {
        // The dialog's retry callback runs callGetReviewsApi again from the start.
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryPropertiesReviews);
    }

    /**
     * Kept in a field and handed to the internet-error dialog; its click repeats the whole
     * request, including the progress indicator.
     */
    public OnClickInterface onRetryPropertiesReviews = new OnClickInterface() {
        @Override
        public void onClick() {
            callGetReviewsApi();
        }
    };
}
