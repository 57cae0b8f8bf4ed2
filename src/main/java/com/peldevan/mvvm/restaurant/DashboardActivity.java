/*
 * Hosts the restaurant section: a four-tab bottom bar above one FrameLayout whose content is
 * swapped by fragment transactions. onCreate binds the views, reads the login state from
 * preferences, builds and styles the tabs, attaches the tab listener, and only then shows the
 * first fragment. That fragment is the listing, or a restaurant detail page when the activity is
 * opened from the map page. Every add and replace pushes a back stack entry named by the
 * fragment's tag, and onBackPressed uses the current tag and the stack depth to choose between
 * popping and finishing.
 */
package com.peldevan.mvvm.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.mvvm.restaurant.my_reservation.MyReservationFragment;
import com.peldevan.mvvm.restaurant.notification.NotificationFragment;
import com.peldevan.mvvm.restaurant.profile.ProfileFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.sunbeds.utility.PreferenceData;

public class DashboardActivity extends AppCompatActivity {
    @BindView(R.id.bottomTabLayout)
    TabLayout bottomTabLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;


    /**
     * Holds the stored user id only when the login flag was true in onCreate; otherwise it stays
     * empty.
     */
    String userId = "";
    /**
     * Read once in onCreate, so a login or logout made later is not seen by the tab checks until
     * the activity is created again.
     */
    boolean isUserLoggedIn = false;
    /**
     * Set from the intent only on the map-page path and passed unchanged to the detail fragment;
     * it is 0 when the extra is absent.
     */
    int restaurantId = 0;
    boolean isDirectClickOnMakeReservation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_listing);
        ButterKnife.bind(this);

        //Method when add and remove fragment
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            if (currentFragment != null) {
                String fragmentTag = currentFragment.getTag();
            }
        });

        // The assignment inside the condition both caches the flag and gates the user id read; the
        // default false treats a missing preference as logged out.
        if (isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", this, false)) {
            userId = PreferenceData.getStringPrefs("prefUserId", this, "");
        }

        // Must be set before getIntentData runs, because addFragment and replaceFragment use this
        // field.
        fragmentManager = getSupportFragmentManager();

        // Order matters: createTabIcons needs the four tabs from setTabs, and the listener is
        // attached only after setTabs preselects tab 0, so that preselection replaces no fragment
        // and the first fragment comes from getIntentData.
        setTabs();
        createTabIcons();
        setTabSelection();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Only the presence of the map-page key is tested, not its value; the id and flag then
        // fall back to 0 and false when their own extras are missing.
        if (intent != null && intent.hasExtra(ConstIntent.KEY_IS_COME_FROM_MAP_PAGE)) {
            restaurantId = intent.getIntExtra("restaurantId", 0);
            isDirectClickOnMakeReservation = intent.getBooleanExtra("is_direct_click_on_make_reservation", false);
            goToRestaurantDetailPageFromMapPage();
        } else {
            addFragment(new RestaurantListingFragment(), Const.TAG_RESTAURANT_LISTING);
        }


    }

    /**
     * super.onBackPressed is never called, so this method alone decides between popping and
     * finishing.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        try {
            // When the container holds no fragment or its tag is null, the exception thrown here
            // is caught and the press has no effect.
            String fragmentTag = currentFragment.getTag();
            // Example: the listing is added (1 entry) and tab 1 replaces it (2 entries); back on
            // reservations sees count 2 and pops to the listing, and back on the listing finishes.
            // A detail page opened from the map page is the only entry, so back finishes.
            if (fragmentTag.equals(Const.TAG_RESTAURANT_LISTING)) {
                finish();
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
        }
    }

    public void goToRestaurantDetailPageFromMapPage() {
        RestaurantDetailsFragment restaurantDetailsFragment = new RestaurantDetailsFragment();
        Bundle bundle = new Bundle();
        // Keys match the intent extras read in getIntentData.
        bundle.putInt("restaurantId", restaurantId);
        bundle.putBoolean("is_direct_click_on_make_reservation", isDirectClickOnMakeReservation);
        restaurantDetailsFragment.setArguments(bundle);
        replaceFragment(restaurantDetailsFragment, Const.TAG_RESTAURANT_DETAILS_FRAGMENT);
    }


    private void setTabs() {
        if (bottomTabLayout != null) {
            bottomTabLayout.removeAllTabs();
        }
        // Insertion order fixes the positions 0 to 3 that createTabIcons and setCurrentTabFragment
        // rely on; only the restaurant tab is added as selected.
        bottomTabLayout.addTab(bottomTabLayout.newTab().setText(getString(R.string.tab_restaurant)), true);
        bottomTabLayout.addTab(bottomTabLayout.newTab().setText(getString(R.string.tab_reservation)), false);
        bottomTabLayout.addTab(bottomTabLayout.newTab().setText(getString(R.string.tab_notification)), false);
        bottomTabLayout.addTab(bottomTabLayout.newTab().setText(getString(R.string.tab_profile)), false);
    }

    private void createTabIcons() {
        // Inflated with no parent because the view is then handed to the tab as its custom view.
        TextView restaurantTabTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
        restaurantTabTitle.setText(getString(R.string.tab_restaurant));
        // The second argument is the top drawable, so each icon sits above its label.
        restaurantTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.drawable_selector_restaurant, 0, 0);
        bottomTabLayout.getTabAt(0).setCustomView(restaurantTabTitle);

        TextView myReservationTabTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
        myReservationTabTitle.setText(getString(R.string.tab_reservation));
        myReservationTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.drawable_selector_my_reservation, 0, 0);
        bottomTabLayout.getTabAt(1).setCustomView(myReservationTabTitle);

        TextView notificationTabTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
        notificationTabTitle.setText(getString(R.string.tab_notification));
        notificationTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.drawable_selector_notification, 0, 0);
        bottomTabLayout.getTabAt(2).setCustomView(notificationTabTitle);

        TextView profileTabTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
        profileTabTitle.setText(getString(R.string.tab_profile));
        profileTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.drawable_selector_profile, 0, 0);
        bottomTabLayout.getTabAt(3).setCustomView(profileTabTitle);
    }

    private void setTabSelection() {
        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting also replaces, so tapping the current tab pushes a new fragment
                // instance and another back stack entry.
                setCurrentTabFragment(tab.getPosition());
            }

        });
    }

    /**
     * select() fires the listener and so shows the matching fragment; a position outside 0 to 3
     * yields a null tab and throws.
     */
    public void selectTabProgrammatically(int programmaticallySelectTabPosition) {
        bottomTabLayout.getTabAt(programmaticallySelectTabPosition).select();
    }

    /**
     * Positions other than 0 to 3 do nothing. For tabs 1 and 2 without a login, the shown fragment
     * is left as it is and only the helper is called with the message.
     */
    void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(new RestaurantListingFragment(), Const.TAG_RESTAURANT_LISTING);
                break;
            case 1:
                if (isUserLoggedIn) {
                    replaceFragment(new MyReservationFragment(), Const.TAG_MY_RESERVATION);
                } else {
                    AlertDialogHelper.showAlertWhenUserNotLogin(DashboardActivity.this, "You need to first login to use this feature.");
                }
                break;
            case 2:
                if (isUserLoggedIn) {
                    replaceFragment(new NotificationFragment(), Const.TAG_NOTIFICATION);
                } else {
                    AlertDialogHelper.showAlertWhenUserNotLogin(DashboardActivity.this, "You need to first login to use this feature.");
                }
                break;
            case 3:
                replaceFragment(new ProfileFragment(), Const.TAG_MY_PROFILE);
                break;
        }
    }


    public void addFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(fragmentTag);
        // commitAllowingStateLoss lets the commit go through after the activity state has been
        // saved, though the change may then be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Replace removes whatever fragment frameLayout holds; popping this entry brings it back.
        fragmentTransaction.replace(R.id.frameLayout, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        // popBackStack runs asynchronously and reverts the top back stack entry, which is separate
        // from the removal committed just above.
        fragmentManager.popBackStack();
    }
}
