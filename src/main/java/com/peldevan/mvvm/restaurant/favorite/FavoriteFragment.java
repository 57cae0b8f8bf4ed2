package com.peldevan.mvvm.restaurant.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.session.UserSession;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.favorite.adapter.FavoriteAdapter;
import com.peldevan.mvvm.restaurant.favorite.callback.FavouriteCallback;
import com.peldevan.mvvm.restaurant.favorite.model.GetAllFavouriteRestaurantModel;
import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.viewmodel.GetAllFavouriteRestaurantViewModel;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.util.ArrayList;

/**
 * The signed-in user's favourite restaurants (Profile, My favorites), shown with the listing rows.
 * A row opens the restaurant's details, its reservation button opens them with the reservation
 * dialog. Coming back from the details reloads the list, so a restaurant unmarked there is gone.
 */
public class FavoriteFragment extends Fragment implements FavouriteCallback {

    @BindView(R.id.recyclerViewFavorite)
    RecyclerView recyclerViewFavorite;
    @BindView(R.id.txtViewFavoriteCount)
    TextView txtViewFavoriteCount;
    @BindView(R.id.txtViewNoFavorite)
    TextView txtViewNoFavorite;

    /**
     * The adapter holds this list, so it is only refilled through the adapter, never reassigned.
     */
    private final ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrFavorite = new ArrayList<>();
    private FavoriteAdapter favoriteAdapter;

    private String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_restaurants, container, false);

        ButterKnife.bind(this, view);

        favoriteAdapter = new FavoriteAdapter(requireContext(), arrFavorite, this);
        recyclerViewFavorite.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewFavorite.setAdapter(favoriteAdapter);
        return view;
    }

    @OnClick(R.id.imgViewBackFavorite)
    public void onClickBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Favourites belong to an account: a signed-out user gets the empty text and no request.
        if (PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false)) {
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
            callGetAllFavouriteRestaurants();
        } else {
            showFavorites(null);
        }
    }

    //Method for calling api of get all favourite restaurants from server
    public void callGetAllFavouriteRestaurants() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());

            // The last saved location lets the server give each row its distance ("0.0" when
            // none was ever saved).
            UserSession userSession = new UserSession(requireActivity());
            Double latitude = Double.valueOf(userSession.getlatitude());
            Double longitude = Double.valueOf(userSession.getlongitude());

            GetAllFavouriteRestaurantViewModel viewModel = ViewModelProviders.of(requireActivity()).get(GetAllFavouriteRestaurantViewModel.class);
            viewModel.markRestaurantAsFavourite(userId, latitude, longitude).observe(getViewLifecycleOwner(), model -> {
                Progress.stop();
                // The repository posts null only when the request itself failed.
                if (model == null) {
                    onInternetErrorGetAllFavouriteRest();
                } else if (model.getStatusCode() == 1) {
                    onSuccessGetAllFavouriteRest(model);
                } else {
                    onUnSuccessGetAllFavouriteRest(model.getMessage());
                }
            });
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            onInternetErrorGetAllFavouriteRest();
        }
    }

    @Override
    public void onSuccessGetAllFavouriteRest(GetAllFavouriteRestaurantModel getAllFavouriteRestaurantModel) {
        showFavorites(getAllFavouriteRestaurantModel.getData());
    }

    @Override
    public void onUnSuccessGetAllFavouriteRest(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInternetErrorGetAllFavouriteRest() {
        Progress.stop();
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryGetAllFavourite);
    }

    //Interface will help to call the favourite list api again if internet error occur
    public OnClickInterface onRetryGetAllFavourite = new OnClickInterface() {
        @Override
        public void onClick() {
            callGetAllFavouriteRestaurants();
        }
    };

    /**
     * Replaces the rows with the given restaurants; null or empty shows the empty text. The count
     * reads like the reservation counts, e.g. "(3)".
     */
    private void showFavorites(ArrayList<RestaurantListingModel.Data.Restaurants.Datum> favorites) {
        favoriteAdapter.updateData(favorites, true);
        favoriteAdapter.notifyDataSetChanged();
        txtViewFavoriteCount.setText("(" + arrFavorite.size() + ")");
        if (arrFavorite.isEmpty()) {
            recyclerViewFavorite.setVisibility(View.GONE);
            txtViewNoFavorite.setVisibility(View.VISIBLE);
        } else {
            recyclerViewFavorite.setVisibility(View.VISIBLE);
            txtViewNoFavorite.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the details of a restaurant the same way the listing does; with isDirectClickOnMake the
     * details open straight into the reservation dialog.
     */
    public void openRestaurantDetails(int restaurantId, boolean isDirectClickOnMake) {
        RestaurantDetailsFragment restaurantDetailsFragment = new RestaurantDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("restaurantId", restaurantId);
        bundle.putBoolean("is_direct_click_on_make_reservation", isDirectClickOnMake);
        restaurantDetailsFragment.setArguments(bundle);
        ((DashboardActivity) requireActivity()).replaceFragment(restaurantDetailsFragment, Const.TAG_RESTAURANT_DETAILS_FRAGMENT);
    }
}
