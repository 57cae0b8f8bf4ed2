/*
 * Shows one restaurant's details. Once the host activity exists, it reads the login state and a
 * location, then requests the details through an activity-scoped RestaurantDetailsViewModel. A
 * successful reply fills an auto-sliding image pager, sets the favourite heart and adds an info
 * child fragment. The Info, Menu and Review tabs swap child fragments in frameLayoutDeatial, built
 * from the stored response, its menu list or restaurantId. A failed reply whose auth flag is false
 * sends a logout request, and that reply clears Realm tables and preferences before opening the
 * login screen.
 */
package com.peldevan.mvvm.restaurant.restaurant_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.GPSTracker;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.session.UserSession;
import com.peldevan.mvvm.restaurant.info.InfoFragment;
import com.peldevan.mvvm.restaurant.menu.MenuFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.adapter.RestaurantDetailsViewPagerAdapter;
import com.peldevan.mvvm.restaurant.restaurant_details.callback.MarkAddAsFavouriteCallback;
import com.peldevan.mvvm.restaurant.restaurant_details.callback.RestaurantDetailsCallback;
import com.peldevan.mvvm.restaurant.restaurant_details.model.MarkRestaurantAddAsFavouriteModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.CustomeSwipeAdapter;
import com.peldevan.mvvm.restaurant.reviews.PropertiesReviewsFragment;
import com.peldevan.mvvm.viewmodel.RestaurantDetailsViewModel;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Acts as its own callback for the details and favourite results, and as the listener for the
 * logout web service reply.
 */
public class RestaurantDetailsFragment extends Fragment implements RestaurantDetailsCallback, MarkAddAsFavouriteCallback, WebserviceWrapper.WebserviceResponse {

    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.viewPagerSlidingImages)
    ViewPager viewPagerSlidingImages;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    @BindView(R.id.txtViewMenu)
    TextView txtViewMenu;
    @BindView(R.id.txtViewReview)
    TextView txtViewReview;
    @BindView(R.id.viewInfo)
    View viewInfo;
    @BindView(R.id.viewMenu)
    View viewMenu;
    @BindView(R.id.viewReview)
    View viewReview;
    @BindView(R.id.restaurantDetailsToolbar)
    RelativeLayout restaurantDetailsToolbar;
    @BindView(R.id.imgViewBack)
    ImageView imgViewBack;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.imgViewFavorite)
    ImageView imgViewFavorite;
    @BindView(R.id.frameLayoutDeatial)
    FrameLayout frameLayoutDeatial;
    /**
     * Not bound by ButterKnife; onCreateView looks it up by hand.
     */
    ImageView imgViewShare;
    /**
     * Set in onAttach and used later for Realm, preferences and starting the login screen during
     * logout.
     */
    Activity activity;
    /**
     * Drives the image auto-slide. A new timer replaces the old one on each setup, and
     * onDestroyView cancels it.
     */
    private Timer timer;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * The next pager index the auto-slide moves to; it wraps to 0 when it reaches the image count.
     */
    int currentPage = 0;
    int restaurantId = 0;
    /**
     * Stays empty for logged-out users, so the details request then carries an empty user id.
     */
    String userId = "";
    boolean isUserLoggedIn = false;
    /**
     * After a details load this holds the opposite of the heart on screen, which is the value the
     * next favourite request sends.
     */
    boolean isRestaurantFav = false;
    CustomeSwipeAdapter customeSwipeAdapter;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrImages;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu> arrMenus;
    ArrayList<RestaurantDetailsResponseModel.Data> arrRestaurantDetails;
    /**
     * Null until the first successful load; the share click and createInfoFragmentInstance read
     * it.
     */
    RestaurantDetailsResponseModel restaurantDetailsResponseModel;
    RestaurantDetailsViewPagerAdapter restaurantDetailsViewPagerAdapter;
    public RealmHelper realmHelper;
    boolean isDirectClickOnMakeReservation = false;
    UserSession userSession;
    /**
     * These stay 0.0 when location permissions are missing, and those zeros are sent with the
     * details request.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Copied from a failed details reply; false makes checkAuthTokes send the logout request.
     */
    boolean auth_response = true;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast requires the host context to be an Activity and throws ClassCastException
        // otherwise.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_restaurant_details, container, false);
        // Arguments must be set before the view is created. Bundle.getInt returns 0 when the key
        // is absent.
        restaurantId = getArguments().getInt("restaurantId");
        isDirectClickOnMakeReservation = getArguments().getBoolean("is_direct_click_on_make_reservation", false);
        // Binding must come first because nestedScroll and the other bound fields are null until
        // it runs.
        ButterKnife.bind(this, view);

        imgViewShare = (ImageView) view.findViewById(R.id.imgViewShare);
        realmHelper = new RealmHelper(activity);
        imgViewShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing to share until the details have loaded.
                if (restaurantDetailsResponseModel != null) {
                    RestaurantDetailsResponseModel.Data.RestaurantDeatil restaurant = restaurantDetailsResponseModel.getData().getRestaurantDeatil();
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // Name, address and website are joined with newlines; Java string
                    // concatenation writes any null part as "null".
                    share.putExtra(Intent.EXTRA_TEXT, restaurant.getName() + "\n" + restaurant.getAddress() + "\n" + restaurant.getWebsite());
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "Choose an app"));
                }
            }
        });

        // Returning true marks each touch reaching this listener as handled, so NestedScrollView's
        // own touch handling does not run for it.
        nestedScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {

        // Cancelling here stops the timer thread from posting page changes after the view is gone.
        // Nulling the field lets the next setup start a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The child manager keeps the tab fragments inside this fragment, so they share its
        // lifecycle.
        fragmentManager = getChildFragmentManager();
        userSession = new UserSession(requireActivity());
        // The user id is read only for logged-in users; otherwise it keeps its empty default.
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false);
        if (isUserLoggedIn) {
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
        }
        // The details request is issued from here, so it runs each time onActivityCreated runs.
        checkLocationAvailableOrNot();
    }

    /*
     * Check Location available or not. id not then show reacord accordingly
     * */
    private void checkLocationAvailableOrNot() {

        // Both permissions are required. Without them the coordinates keep their current values,
        // and the details API is still called below.
        if (checkIsPermissionGranted()) {
            GPSTracker gpsTracker = new GPSTracker(requireActivity());
            this.latitude = gpsTracker.getLatitude();
            this.longitude = gpsTracker.getLongitude();
            // A fresh fix is saved only when both coordinates are nonzero; otherwise the last
            // coordinates stored in the session are used.
            if (latitude != 0.0 && longitude != 0.0) {
                userSession.saveLocation(latitude, longitude);
            } else {
                latitude = Double.valueOf(userSession.getlatitude());
                longitude = Double.valueOf(userSession.getlongitude());
            }
        }
        callRestaurantDetailApi();
    }

    /*
     * Check user has granted both location permissions
     * */
    private Boolean checkIsPermissionGranted() {

        int firstLocationPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int secondLocationPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return firstLocationPermission == PackageManager.PERMISSION_GRANTED && secondLocationPermission == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick(R.id.txtViewInfo)
    public void onClickInfoTab() {

        // Index 1 shows the toolbar and image pager; the Menu and Review tabs hide them.
        setTabColorAndBackground(1);
        // Create a new Fragment to be placed in the activity layout
        replaceFragment(createInfoFragmentInstance());
    }

    @OnClick(R.id.imgViewBack)
    public void onClickImgViewBack() {

        // Pops the top entry of the host activity's fragment back stack.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.imgViewFavorite)
    public void onClickImgViewFavourite() {

        // Logged-out users get an alert instead of a request.
        if (isUserLoggedIn) {
            callMarkAddAsFavouirteApi();
        } else {
            AlertDialogHelper.showAlertWhenUserNotLogin(requireActivity(), "You need to first login to use this feature.");
        }
    }

    @OnClick(R.id.txtViewMenu)
    public void onClickMenuTab() {

        setTabColorAndBackground(2);
        // Create a new Fragment to be placed in the activity layout
        replaceFragment(createMenuFragmentInstance());
    }

    @OnClick(R.id.txtViewReview)
    public void onClickReviewTab() {

        setTabColorAndBackground(3);
        // Create a new Fragment to be placed in the activity layout
        replaceFragment(createReviewFragmentInstance());
    }

    /*
     *set text view color and strip below
     */
    private void setTabColorAndBackground(int index) {

        // Index 1 is Info, 2 is Menu, and any other value is Review. The selected tab gets green
        // text and a green strip; the others get gray text and a white strip.
        if (index == 1) {
            restaurantDetailsToolbar.setVisibility(View.VISIBLE);
            viewPagerSlidingImages.setVisibility(View.VISIBLE);
            txtViewInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_green));
            txtViewMenu.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            txtViewReview.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            viewInfo.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_green));
            viewMenu.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            viewReview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
        } else if (index == 2) {
            restaurantDetailsToolbar.setVisibility(View.GONE);
            viewPagerSlidingImages.setVisibility(View.GONE);
            txtViewInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            txtViewMenu.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_green));
            txtViewReview.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            viewInfo.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            viewMenu.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_green));
            viewReview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
        } else {
            restaurantDetailsToolbar.setVisibility(View.GONE);
            viewPagerSlidingImages.setVisibility(View.GONE);
            txtViewInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            txtViewMenu.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_deep_gray));
            txtViewReview.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_green));
            viewInfo.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            viewMenu.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            viewReview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_green));
        }
    }

    /*
     * set view pager image
     */
    public void setUpViewPagerSlidingImages() {

        // The list must be non-null; restaurantDetailsSuccess checks this before calling.
        arrImages = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getImages();

        //link indicator to view pager
        indicator.setupWithViewPager(viewPagerSlidingImages, true);

        //set Adapter to viewPager
        customeSwipeAdapter = new CustomeSwipeAdapter(requireContext(), arrImages);
        viewPagerSlidingImages.setAdapter(customeSwipeAdapter);
        // An empty list still gets the adapter and indicator, but no timer starts.
        if (arrImages.size() != 0) {
            // The Handler is bound to the calling thread's looper, the main thread when called
            // from the observer. The TimerTask runs on the timer's own thread and only posts the
            // runnable back here.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // With 3 images the pager shows items 0, 1 and 2; then currentPage equals 3,
                    // resets, and item 0 shows again.
                    if (currentPage == arrImages.size()) {
                        currentPage = 0;
                    }
                    // Skips the page change when a posted run finds the pager reference null.
                    if (viewPagerSlidingImages != null) {
                        viewPagerSlidingImages.setCurrentItem(currentPage++, true);
                    }
                }
            };

            // A repeated load cancels the earlier timer, so slide schedules do not stack up.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 250, 2500);
        }
    }

    /**
     * --> This method call restaurant detail api
     */
    public void callRestaurantDetailApi() {

        try {
            // Called only for its check: a NoInternetException lands in the catch block and the
            // request is skipped.
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // ViewModelProviders.of(activity) returns the instance scoped to the host activity,
            // shared with other fragments there.
            RestaurantDetailsViewModel restaurantDetailsViewModel = ViewModelProviders.of(requireActivity()).get(RestaurantDetailsViewModel.class);
            observeViewModelForGetAllRestaurantDetails(restaurantDetailsViewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            restaurantDetailsInternetError();
        }
    }

    /**
     * --> This method observe view model for get all restaurant details
     */
    private void observeViewModelForGetAllRestaurantDetails(RestaurantDetailsViewModel restaurantDetailsViewModel) {

        String strAuth = PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity());
        // The observer is tied to this fragment's lifecycle, and each call adds another observer
        // to the returned LiveData.
        restaurantDetailsViewModel
                .getAllRestaurantDetailsResponse(restaurantId, userId, latitude,longitude,strAuth)
                .observe(this, new Observer<RestaurantDetailsResponseModel>() {

                    @Override
                    public void onChanged(RestaurantDetailsResponseModel restaurantDetailsResponseModel) {

                        // The progress indicator is stopped on every reply before branching.
                        Progress.stop();
                        // A status of 1 means success. Otherwise the auth flag decides between the
                        // logout path and a message toast.
                        if (restaurantDetailsResponseModel.getStatusCode() == 1) {
                            restaurantDetailsSuccess(restaurantDetailsResponseModel);
                        } else {
                            auth_response = restaurantDetailsResponseModel.isAuth_response();
                            if (!auth_response) {
                                Toast.makeText(getActivity(), restaurantDetailsResponseModel.getAuth_msg(), Toast.LENGTH_SHORT).show();
                                checkAuthTokes();
                            } else {
                                restaurantDetailsUnSuccess(restaurantDetailsResponseModel.getMessage());
                            }
                        }
                    }
                });
    }

    private void checkAuthTokes() {
        // Re-checks the field, so this does nothing unless a failed reply has set it to false.
        if (!auth_response) {
            try {
                Progress.start(requireActivity());
                final Attribute attribute = new Attribute();
                String strAuth = PreferenceData.getStringPrefs("prefAuthenticationToken", activity);
                attribute.setAuth_token(strAuth);
                WebserviceWrapper authRegenerate = new WebserviceWrapper(getActivity(), attribute, this);
                // Sends the stored token to the logout endpoint; the reply comes back through
                // onResponse.
                authRegenerate.new WebserviceCaller().execute(WebConstants.API_LOGOUT);
            } catch (Exception e) {
                // Any failure here is only logged.
                Log.e("jordan", e.getLocalizedMessage());
            }
        }
    }

    /**
     * --> This method call mark add as favourite api
     */
    public void callMarkAddAsFavouirteApi() {

        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            RestaurantDetailsViewModel restaurantDetailsViewModel = ViewModelProviders.of(requireActivity()).get(RestaurantDetailsViewModel.class);
            observeViewModelForMarkAddAsFavourite(restaurantDetailsViewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            internetErrorMarkAddAsFavourite();
        }
    }

    /**
     * --> This method observe view model for mark add as favourite
     */
    private void observeViewModelForMarkAddAsFavourite(RestaurantDetailsViewModel restaurantDetailsViewModel) {

        // isRestaurantFav is the requested new state, the opposite of the heart currently shown.
        restaurantDetailsViewModel
                .markRestaurantAsFavourite(restaurantId, userId, isRestaurantFav)
                .observe(this, new Observer<MarkRestaurantAddAsFavouriteModel>() {

                    @Override
                    public void onChanged(MarkRestaurantAddAsFavouriteModel markRestaurantAddAsFavouriteModel) {

                        Progress.stop();
                        if (markRestaurantAddAsFavouriteModel.getStatusCode() == 1) {
                            onSuccessMarkAddAsFavourite(markRestaurantAddAsFavouriteModel);
                        } else {
                            onUnSuccessMarkAddAsFavourite(markRestaurantAddAsFavouriteModel.getMessage());
                        }
                    }
                });
    }

    //CallBacks
    @Override
    public void restaurantDetailsSuccess(RestaurantDetailsResponseModel responseModel) {

        this.restaurantDetailsResponseModel = responseModel;
        restaurantDetailsViewPagerAdapter = new RestaurantDetailsViewPagerAdapter(getFragmentManager(), this);
        // When images are null the pager is hidden, and the toolbar visibility is left unchanged.
        if (responseModel.getData().getRestaurantDeatil().getImages() != null) {
            restaurantDetailsToolbar.setVisibility(View.VISIBLE);
            viewPagerSlidingImages.setVisibility(View.VISIBLE);
            setUpViewPagerSlidingImages();
        } else {
            viewPagerSlidingImages.setVisibility(View.GONE);
        }

        // Example: the server reports true, so the filled heart shows and the flag becomes false,
        // making the next tap ask to unfavourite.
        isRestaurantFav = responseModel.getData().isRestaurantFavourite();
        if (isRestaurantFav) {
            Picasso.get().load(R.mipmap.ic_heart_fill).into(imgViewFavorite);
            isRestaurantFav = false;
        } else {
            Picasso.get().load(R.mipmap.ic_heart).into(imgViewFavorite);
            isRestaurantFav = true;
        }

        // Kept for building the Menu tab later.
        arrMenus = responseModel.getData().getRestaurantDeatil().getMenus();

        InfoFragment infoFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("restaurantDetails", responseModel);
        bundle.putBoolean("is_direct_click_on_make_reservation", isDirectClickOnMakeReservation);
        infoFragment.setArguments(bundle);

        // Uses add rather than replace for the first content of the container; later tab taps
        // replace it.
        addFragment(infoFragment);
    }

    // Method to create an instance of the InfoFragment class
    public InfoFragment createInfoFragmentInstance() {

        InfoFragment infoFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        // The model is still null if the Info tab is tapped before the details load.
        bundle.putSerializable("restaurantDetails", restaurantDetailsResponseModel);
        bundle.putBoolean("is_direct_click_on_make_reservation", isDirectClickOnMakeReservation);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    // Method to create an instance of the MenuFragment class
    public MenuFragment createMenuFragmentInstance() {

        MenuFragment menuFragment = new MenuFragment();
        Bundle bundle = new Bundle();
        // arrMenus is null until a successful details load.
        bundle.putSerializable("menu_array", arrMenus);
        menuFragment.setArguments(bundle);
        return menuFragment;
    }

    // Method to create an instance of the Review class
    public PropertiesReviewsFragment createReviewFragmentInstance() {

        PropertiesReviewsFragment propertiesReviewsFragment = new PropertiesReviewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("restaurantId", restaurantId);
        propertiesReviewsFragment.setArguments(bundle);
        return propertiesReviewsFragment;
    }

    // Method to add a fragment
    public void addFragment(Fragment fragment) {

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayoutDeatial, fragment);
        // commitAllowingStateLoss avoids IllegalStateException when an async reply arrives after
        // state is saved, at the cost of losing the change on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // Method to replace a fragment
    public void replaceFragment(Fragment fragment) {

        fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever child currently sits in frameLayoutDeatial.
        fragmentTransaction.replace(R.id.frameLayoutDeatial, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void restaurantDetailsUnSuccess(String message) {

        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void restaurantDetailsInternetError() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMarkAddAsFavourite(MarkRestaurantAddAsFavouriteModel markRestaurantAddAsFavouriteModel) {

        // The icon follows the requested state that was just confirmed, and the flag flips so the
        // next tap asks for the reverse.
        if (isRestaurantFav) {
            Picasso.get().load(R.mipmap.ic_heart_fill).into(imgViewFavorite);
            isRestaurantFav = false;
        } else {
            Picasso.get().load(R.mipmap.ic_heart).into(imgViewFavorite);
            isRestaurantFav = true;
        }
    }

    @Override
    public void onUnSuccessMarkAddAsFavourite(String message) {

        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void internetErrorMarkAddAsFavourite() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Log tag for the debug output in onResponse.
     */
    private String TAG = RestaurantDetailsFragment.class.getSimpleName();

    @Override
    public void onResponse(int taskCode, Object response, Exception error) {
        // Only replies with task code 70 are handled; others are ignored.
        if (taskCode == 70) {
            try {
                onResponseLogout(response, error);
            } catch (Exception e) {
                Debug.e(TAG, "onResponse Exception : " + e.toString());
            }
        }
    }

    private void onResponseLogout(Object response, Exception error) {
        // Clears Realm tables and all preferences, then opens the login screen and finishes the
        // host activity.
        realmHelper.clearAllTableData();
        PreferenceData.clearWholePreference(activity);
        Intent intent = new Intent(activity, ActivityLoginSignUp.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
