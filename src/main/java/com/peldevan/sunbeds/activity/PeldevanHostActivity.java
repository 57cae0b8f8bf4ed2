/*
 * Hosts the app's booking screens in one container and acts as their shared controller. Menu taps,
 * push-notification extras and fragment callbacks all go through loadFragmentInContainer, which
 * adds or replaces a fragment by tag, styles the top bar and records the screen id in
 * currentFragment. handleBackClick reads that id to choose the screen to return to and the keys of
 * the shared bundle to drop. The bundle carries selections, origin screen ids and payment data
 * between the fragments and the activity. PayPal, camera, gallery and location results come back
 * through onActivityResult, and confirm, cancel and logout results through onResponse.
 */
package com.peldevan.sunbeds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.peldevan.R;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.sunbeds.fragments.menufragments.FragmentAboutCompany;
import com.peldevan.sunbeds.fragments.menufragments.FragmentBanNotification;
import com.peldevan.sunbeds.fragments.menufragments.FragmentGetOrderBookings;
import com.peldevan.sunbeds.fragments.menufragments.FragmentHome;
import com.peldevan.sunbeds.fragments.menufragments.FragmentNotificationList;
import com.peldevan.sunbeds.fragments.menufragments.FragmentSearch;
import com.peldevan.sunbeds.fragments.menufragments.FragmentSelectCategory;
import com.peldevan.sunbeds.fragments.menufragments.FragmentUserBookings;
import com.peldevan.sunbeds.fragments.menufragments.FragmentUserProfile;
import com.peldevan.sunbeds.fragments.menufragments.VersionFragment;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentAddReview;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentDisplayGallery;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentEditCard;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentOtp;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentPaymentSuccess;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentPropertyFilter;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.FragmentPropertyReviews;
import com.peldevan.sunbeds.fragments.menufragments.commonfragments.WebPageLoadFragment;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentBeachInfoContainer;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCancelPolicy;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCancelPolicyBB;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCompletePayment;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBooking;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBookingBB;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyMenuDetail;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentSelectTime;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentSelectTimeBB;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentServices;
import com.peldevan.sunbeds.fragments.menufragments.userbookingsfragment.FragmentDeleteBooking;
import com.peldevan.sunbeds.fragments.menufragments.userbookingsfragment.FragmentShowQRCode;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentAddPersonDetails;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWaterSportsInfoContainer;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWatersportsCompletePayment;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWatersportsSelectDate;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWsSelectDateBB;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWsSelectTime;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.FaceBookEvents;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.MyTypeFace;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.FilterStatusModel;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Extends CameraActivity, whose captured-image URI and photo path accessors the camera and gallery
 * handling below use. As a WebserviceResponse it receives web-service results in onResponse, keyed
 * by the task code of each request. Public fields such as bundle, category and currentFragment,
 * and the public methods, can be reached from outside this class, so changing what they mean
 * affects those callers too.
 */
public class PeldevanHostActivity extends CameraActivity implements WebserviceWrapper.WebserviceResponse {

    private static final String TAG = PeldevanHostActivity.class.getSimpleName();
    /**
     * Screen ids. They are stored in currentFragment, passed to loadFragmentInContainer and
     * written into the shared bundle as origin markers by setBackStackFragmentKey. They are
     * compared with == and used as switch labels, and they are not declared in numeric order. The
     * value 0 means no screen has been loaded yet, which initViews uses to decide whether to show
     * the default screen.
     */
    public static final int FRAGMENT_SEARCH = 6;
    public static final int FRAGMENT_MY_BOOKINGS = 3;
    public static final int FRAGMENT_BEACHHOME = 1;
    public static final int FRAGMENT_BEACH_INFO_CONTAINER = 7;
    public static final int FRAGMENT_EDITPROFILE = 4;
    public static final int FRAGMENT_SELECTCATEGORY = 2;
    public static final int FRAGMENT_ABOUT = 5;
    public static final int FRAGMENT_SELECT_TIME = 8;
    public static final int FRAGMENT_COMPLETE_PAYMENT = 9;
    public static final int FRAGMENT_PROPERTYBOOKING = 10;
    public static final int FRAGMENT_DISPLAY_GALLERY = 11;
    public static final int FRAGMENT_PAYMENT_SUCCESS = 12;
    public static final int FRAGMENT_EDIT_CARD = 13;
    public static final int FRAGMENT_WATERSPORTS_INFO_CONTAINER = 14;
    public static final int FRAGMENT_WATERSPORT_SELECTDATE = 15;
    public static final int FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT = 16;
    public static final int FRAGMENT_ADDPERSON_DETAILS = 17;
    public static final int FRAGMENT_USERORDERBOOKINGS = 18;
    public static final int FRAGMENT_CANCELPOLICY = 25;
    public static final int FRAGMENT_SHOW_QRCODE = 19;
    public static final int FRAGMENT_DELETE_BOOKING = 20;
    public static final int FRAGMENT_NOTIFICATION = 27;
    public static final int FRAGMENT_OTP = 26;
    public static final int FRAGMENT_PROPERTYFILTER = 21;
    public static final int FRAGMENT_SUNBEDPROPERTYREVIEW = 22;
    public static final int FRAGMENT_ADDREVIEW = 23;
    public static final int FRAGMENT_SERVICES = 24;
    public static final int FRAGMENT_NOTIFICATION_BAN = 28;
    public static final int FRAGMENT_VERSION = 29;
    public static final int FRAGMENT_WEB_LOAD_PAGE = 35;
    public static final int FRAGMENT_SELECT_TIME_BB = 30;
    public static final int FRAGMENT_BOOKING_BB = 31;
    public static final int FRAGMENT_CANCEL_POLICY_BB = 32;
    public static final int FRAGMENT_WS_SELECT_DATE_BB = 33;
    public static final int FRAGMENT_WS_SELECT_TIME_BB = 34;
    public static final int FRAGMENT_PROPERTY_MENU = 36;
    public static final int FRAGMENT_PROPERTY_MENU_DETAIL = 37;
    /**
     * Has the same value, 35, as FRAGMENT_WEB_LOAD_PAGE. Any comparison with one also matches the
     * other, as in the beach info container case of loadFragmentInContainer, and a switch can
     * carry only one of the two as a label.
     */
    public static final int FRAGMENT_BOOK_SERVICE_AFTER_CHECKINS = 35;
    /**
     * Request code for the camera capture. dispatchTakePictureIntent passes the same number 11111
     * as a literal, so both must change together for onActivityResult to route the photo to the
     * profile screen.
     */
    public static final int REQUEST_TAKE_PHOTO = 11111;
    /**
     * Request code for PayPal's PaymentActivity. Request codes are separate from screen ids, so
     * sharing the number 11 with FRAGMENT_DISPLAY_GALLERY has no effect. It must stay distinct
     * from the other request codes onActivityResult handles: 11111, 110 and 1.
     */
    private static final int REQUEST_CODE_PAYMENT = 11;
    /**
     * Static, so it is shared by every instance of this activity. initPayPalService sets it from
     * the bundle's "paypalClientId" before it builds config.
     */
    private static String CONFIG_CLIENT_ID;
    /**
     * Every configuration built here targets PayPal's production environment rather than the
     * sandbox.
     */
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_LIVE;
    /**
     * Static and null until initPayPalService finds a client id. payWithPayPal puts whatever it
     * holds into the payment intent, so initPayPalService has to run first for the current
     * property. Otherwise the payment carries a null or earlier configuration.
     */
    private static PayPalConfiguration config;
    /**
     * 1 is the peldevan flow, 2 the watersports flow, and 0 means none chosen yet.
     */
    public int category;
    /**
     * Main toolbar container. The category picker and the web page screen hide it, and each
     * loadFragmentInContainer call shows it again through setToolBarMainVisible.
     */
    private RelativeLayout custom_bar;
    /**
     * Shared state between screens. Selections, payment data and the origin screen ids written by
     * setBackStackFragmentKey all live here under string keys. clearPreviousFragment and
     * clearAllBundleData empty it, onRestoreInstanceState swaps in a fresh one, and
     * handleBackClick removes keys screen by screen. A key set by one screen therefore outlives
     * that screen until one of those runs.
     */
    public Bundle bundle = new Bundle();
    /**
     * Id of the screen on top. It is set by addFragment, replaceFragment and at the end of each
     * loadFragmentInContainer call, and onBackPressed, handleBackClick, handleRightClick and
     * setRightVisible switch on it. setBackStackFragmentKey reads it before the new fragment is
     * added, so at that moment it still names the previous screen.
     */
    public int currentFragment;
    public MyTypeFace myTypeFace;
    public RealmHelper realmHelper;
    /**
     * Tells the FRAGMENT_ABOUT case which document to title: true for the privacy policy, false
     * for the terms of service. The left menu sets it just before loading that screen.
     */
    public Boolean isPrivacyPolicy = false;
    /**
     * Set from an intent extra. When it is true and no push screen was loaded, initViews sets
     * category 1 and opens the home list instead of the category picker.
     */
    boolean isComeFromRestByChangeCategory;
    private ResideMenuItem itemCategories;
    private ResideMenuItem itemSearch;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemMyBooking;
    private ResideMenuItem itemTermsOfService;
    private ResideMenuItem itemPrivacyPolicy;
    private ResideMenuItem itemSignOut;
    private ResideMenuItem itemNotification;
    private ImageView ivMenuIcon;
    private TextView tvAppTitle;
    private TextView tvRight;
    private TextView tvBack;
    private ImageView imgFavorite;
    private ImageView img_share;
    private ImageView imgSearch;
    private RelativeLayout rlTopbar;
    /**
     * User position for the home list. It is 0.0 until the location settings dialog is declined
     * with stored coordinates available, and then onActivityResult fills it from the preferences.
     */
    public double user_latitude = 0.0;
    public double user_longitude = 0.0;
    private ResideMenuItem itemRecentSearch;
    private ResideMenuItem itemVersion;
    /**
     * True only after the top bar search icon opens search. addFragment plays the slide animation
     * for the search screen only in that case, and each left-menu tap resets it to false.
     */
    private Boolean isSearchIconClicked = false;
    /**
     * Receives side menu open and close events. It only logs them, so opening or closing the menu
     * has no other effect here.
     */
    private final ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            Debug.d(TAG, "Menu is opened");
        }

        @Override
        public void closeMenu() {
            Debug.d(TAG, "Menu is closed");
        }
    };
    /**
     * Handles the back, menu and right-hand controls of the top bar. The keyboard is hidden first,
     * so a soft keyboard left open by the current fragment does not stay over the next screen or
     * the menu.
     */
    View.OnClickListener topBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard(getActivity());

            switch (v.getId()) {
                case R.id.tv_back:
                    onBackPressed();
                    break;

                case R.id.iv_menu_icon:
                    // Opens the side menu from the left. setUpMenu disables the right direction
                    // and adds every item on the left.
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                    break;

                case R.id.tv_right:
                    handleRightClick();
                    break;
            }
        }
    };
    private FrameLayout flPropertyListContainer;
    public ResideMenu resideMenu;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    /**
     * Filter state held by the activity. When back leaves the filter screen with this list empty,
     * handleBackClick asks the home list to reload its full data.
     */
    public ArrayList<FilterStatusModel> arrayListFilterStatusModel = new ArrayList<>();
    public ArrayList<String> arrayListFilterPropertyId = new ArrayList<>();
    PayPalPayment itemToPay;
    /**
     * Screen width and height, read once in initViews through Utility and then held for other code
     * to use.
     */
    public int device_width;

    public int device_height;
    /**
     * Handles the side menu items. Most branches follow one order: clear the stack and bundle,
     * reset every menu highlight, highlight the tapped item, then load its screen. The menu closes
     * at the end whichever item was tapped.
     */
    View.OnClickListener leftMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            isSearchIconClicked = false;

            if (v == itemCategories) {
                // clearPreviousFragment runs before the guest check. A guest who taps a login-only
                // item still has the back stack popped and the bundle cleared before the toast
                // appears.
                clearPreviousFragment();
                menuSelection();
                setMenuSelected(itemCategories, Utility.getDrawable(getActivity(), R.drawable.menu_categories_sel));
                loadFragmentInContainer(FRAGMENT_SELECTCATEGORY);
            } else if (v == itemSearch) {
                clearPreviousFragment();
                menuSelection();
                setMenuSelected(itemSearch, Utility.getDrawable(getActivity(), R.drawable.menu_search_sel));
                loadFragmentInContainer(FRAGMENT_SEARCH);
            } else if (v == itemProfile) {
                clearPreviousFragment();
                // A stored token equal to "guest", compared ignoring case, marks a guest session.
                // The same check gates profile, bookings and notifications, and chooses the
                // sign-out label.
                if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest"))
                    Toast.makeText(PeldevanHostActivity.this, "You need to login first to view your profile", Toast.LENGTH_SHORT).show();
                else {
                    // Removing this origin key makes the profile open as a top-level screen. Back
                    // from it then goes to the superclass instead of returning into a payment
                    // flow.
                    getBundle().remove("fragmentEditProfile");
                    menuSelection();
                    setMenuSelected(itemProfile, Utility.getDrawable(getActivity(), R.drawable.menu_profile_sel));
                    loadFragmentInContainer(FRAGMENT_EDITPROFILE);
                }

            } else if (v == itemMyBooking) {
                clearPreviousFragment();

                if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
                    Toast.makeText(PeldevanHostActivity.this, "You need to login first to view your bookings", Toast.LENGTH_SHORT).show();
                } else {
                    menuSelection();
                    setMenuSelected(itemMyBooking, Utility.getDrawable(getActivity(), R.drawable.menu_mybooking_sel));

                    // Category 1 is the peldevan flow and 2 the watersports flow. Any other value
                    // opens nothing.
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                            break;
                        case 2:
                            loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                            break;
                        default:
                            break;
                    }
                }
            } else if (v == itemNotification) {
                clearPreviousFragment();

                if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
                    Toast.makeText(PeldevanHostActivity.this, "You need to login first to view notifications", Toast.LENGTH_SHORT).show();
                } else {
                    menuSelection();
                    setMenuSelected(itemNotification, Utility.getDrawable(getActivity(), R.drawable.ic_menu_notification));
                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                }
            } else if (v == itemRecentSearch) {
                clearPreviousFragment();
                menuSelection();
                setMenuSelected(itemRecentSearch, Utility.getDrawable(getActivity(), R.drawable.menu_recent_search_sel));
                loadFragmentInContainer(FRAGMENT_SEARCH);
            } else if (v == itemTermsOfService) {
                clearPreviousFragment();
                // The flag must be set before loadFragmentInContainer, which reads it to choose
                // the title and to decide whether the about fragment needs replacing.
                isPrivacyPolicy = false;
                menuSelection();
                setMenuSelected(itemTermsOfService, Utility.getDrawable(getActivity(), R.drawable.menu_terms_of_service_sel));
                loadFragmentInContainer(FRAGMENT_ABOUT);
            } else if (v == itemPrivacyPolicy) {
                clearPreviousFragment();
                // Uses the same screen id as the terms of service; only this flag differs. The
                // title check in loadFragmentInContainer replaces the about fragment when the
                // title shown is not already the privacy policy title.
                isPrivacyPolicy = true;
                menuSelection();
                setMenuSelected(itemPrivacyPolicy, Utility.getDrawable(getActivity(), R.drawable.menu_privacy_policy_sel));
                loadFragmentInContainer(FRAGMENT_ABOUT);
            } else if (v == itemVersion) {
                clearPreviousFragment();
                menuSelection();
                setMenuSelected(itemVersion, Utility.getDrawable(getActivity(), R.drawable.menu_help));
                loadFragmentInContainer(FRAGMENT_VERSION);
                // Records a contact event through the analytics helper each time the help item is
                // opened.
                new FaceBookEvents(getActivity()).eventContactUs();
            } else if (v == itemSignOut) {
                // A guest skips the confirmation and goes straight to autoLogout(false), which
                // still sends the logout request with the guest token. A signed-in user confirms
                // first through alertLogout.
                if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
                    autoLogout(false);
                } else {
                    alertLogout(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "str_msg_logout"));
                }
            }
            // Runs after every branch, including the guest toasts, so the menu slides shut even
            // when no screen changed.
            resideMenu.closeMenu();
        }
    };
    /**
     * The one progress dialog shared by all callers. showProgressDialog creates it lazily, and
     * dismissProgressDialog sets it back to null, so the next show builds a new dialog.
     */
    ProgressDialog pd = null;
    /**
     * Last gallery result URI. It is held as a field, but only the gallery branch of
     * onActivityResult reads it.
     */
    Uri selectedUri = null;
    public Boolean isCancellationPolicyAccepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the framework from restoring fragments
        // of a previous instance, so every start begins with an empty container. Only the payment
        // keys come back, later, through onRestoreInstanceState.
        super.onCreate(null);
        setContentView(R.layout.activity_sunbedhost);
        // initViews always receives null here, so the default screen load at the end of initViews
        // runs unless a push opened a screen.
        initViews(null);
        Log.d("tushar", "in on create sunbeds host");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so the framework saves its own state. The keys below are read from the
        // live bundle and hold whatever payment values the current flow stored, or null where none
        // was stored.
        super.onSaveInstanceState(outState);
        Debug.e(TAG, "onSaveInstanceStateCalled");
        // Only payment state survives recreation: the confirmation number, the PayPal transaction
        // id, the booking ids and the current screen id. The screen id is stored as
        // "CurrentPaymentFragment" so a late payment result can still be matched to the peldevan
        // flow (9) or the watersports flow (16).
        outState.putString("ConfirmationNumber", getBundle().getString("confirmationNumber"));
        outState.putString("TransactionId", getBundle().getString("paymentTransactionID"));
        outState.putIntegerArrayList("BookingIdList", getBundle().getIntegerArrayList("bookingIdList"));
        outState.putInt("CurrentPaymentFragment", currentFragment);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Debug.e(TAG, "onRestoreInstanceStateCalled");
        // A fresh bundle replaces whatever initViews stored, then the stack is cleared and the
        // category picker is requested. The payment keys are written only afterwards because
        // clearPreviousFragment empties the bundle and would otherwise wipe them.
        bundle = new Bundle();
        clearPreviousFragment();
        loadFragmentInContainer(FRAGMENT_SELECTCATEGORY);
        getBundle().putString("confirmationNumber", savedInstanceState.getString("ConfirmationNumber"));
        getBundle().putString("paymentTransactionID", savedInstanceState.getString("TransactionId"));
        getBundle().putIntegerArrayList("bookingIdList", savedInstanceState.getIntegerArrayList("BookingIdList"));
        // Stored under "CurrentPaymentFragment", the key read by onActivityResult,
        // callConfirmBooking and callCancelBooking. Example: a watersports payment screen saved as
        // 16 comes back here as 16. With no payment fragment alive, a RESULT_OK from PayPal then
        // confirms the order through callConfirmBooking.
        getBundle().putInt("CurrentPaymentFragment", savedInstanceState.getInt("CurrentPaymentFragment"));
    }

    private void initViews(Bundle savedInstanceState) {
        // The fragment manager, the Realm helper and the side menu are set up before any screen
        // loads. loadFragmentInContainer and clearPreviousFragment use mFragmentManager and the
        // menu items.
        mFragmentManager = getFragmentManager();

        realmHelper = new RealmHelper(this);
        setUpMenu();

        myTypeFace = new MyTypeFace(this);
        flPropertyListContainer = (FrameLayout) findViewById(R.id.fl_propertylist_container);
        ivMenuIcon = (ImageView) findViewById(R.id.iv_menu_icon);
        tvAppTitle = (TextView) findViewById(R.id.tv_app_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        rlTopbar = (RelativeLayout) findViewById(R.id.rl_topbar);
        custom_bar = (RelativeLayout) findViewById(R.id.custom_bar);
        tvRight = (TextView) findViewById(R.id.tv_right);
        imgFavorite = (ImageView) findViewById(R.id.img_favorite);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        img_share = (ImageView) findViewById(R.id.img_share);


        if (currentFragment == FRAGMENT_SERVICES)
            tvRight.setVisibility(View.GONE);

        ivMenuIcon.setOnClickListener(topBarClickListener);
        tvBack.setOnClickListener(topBarClickListener);
        tvRight.setOnClickListener(topBarClickListener);
        // Toggles the favourite for the current watersports id and category, then reads the stored
        // status back to set the icon, so the icon shows what Realm holds rather than a local
        // toggle. The home list is refreshed with the updated entry when it is present.
        imgFavorite.setOnClickListener(view -> {
            getRealmObject().addUpdateFaouritesData(PreferenceData.getStringPrefs("prefUserId", getActivity()),
                    getBundle().getString("watersportsId"), category);

            imgFavorite.setActivated(getRealmObject().getFavouriteStatus(getBundle().getString("watersportsId"),
                    category, PreferenceData.getStringPrefs("prefUserId", getActivity())));

            FragmentHome frWaterSports = (FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome");
            if (frWaterSports != null)
                frWaterSports.updateWaterSportList(getRealmObject().getWaterSport(getBundle().getString("watersportsId")));
        });
        // The flag is set before the load, so addFragment slides the search screen in when it is
        // opened from this icon.
        imgSearch.setOnClickListener(view -> {
            isSearchIconClicked = true;
            loadFragmentInContainer(FRAGMENT_SEARCH);
        });

        device_width = Utility.getDeviceWidth(this);
        device_height = Utility.getDeviceHeight(this);


        // Push notifications arrive with a "notification_type" extra. Each known type sets
        // category, stores the ids the target screen reads from the bundle, and loads a screen. A
        // type no branch matches loads nothing here, so the default block below picks the screen.
        if (getIntent() != null) {

            if (getIntent().hasExtra("notification_type")) {
                String notification_type = getIntent().getStringExtra("notification_type");
                // A booking reminder opens the peldevan bookings list and stores no ids.
                if (notification_type.equalsIgnoreCase("booking_reminder")) {
                    category = 1;
                    Log.d("tushar", "loadFragmentInContainer(FRAGMENT_MY_BOOKINGS)");
                    loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                } else if (notification_type.equalsIgnoreCase("review")) {
                    // Review, BAN, rejection, reschedule, cancellation and broadcast pushes all
                    // open the notification list in category 1. They differ only in whether
                    // "push_type" and "owner_id" are stored beside "beachId" and "is_from_push".
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("push_type", "review");
                    getBundle().putBoolean("is_from_push", true);

                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                } else if (notification_type.equalsIgnoreCase("BAN")) {
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putString("push_type", "BAN");
                    getBundle().putBoolean("is_from_push", true);

                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                } else if (notification_type.equalsIgnoreCase("reject_booking")) {
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putBoolean("is_from_push", true);

                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                } else if (notification_type.equalsIgnoreCase("re_schedule_booking")) {
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putBoolean("is_from_push", true);

                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                } else if (notification_type.equalsIgnoreCase("cancelBooking")) {
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putBoolean("is_from_push", true);

                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                } else if (notification_type.equalsIgnoreCase("accept_booking")) {
                    // Accepted bookings, and missed bookings below, choose the list by
                    // "industry_type". "SUNBEDS", ignoring case, opens the peldevan bookings in
                    // category 1. Any other non-null value opens the order bookings in category 2,
                    // and a missing value falls back to category 1.
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putString("push_type", "accept_booking");
                    getBundle().putBoolean("is_from_push", true);

                    if (getIntent().getStringExtra("industry_type") != null) {
                        if (getIntent().getStringExtra("industry_type").equalsIgnoreCase("SUNBEDS")) {
                            category = 1;
                            Log.d("tushar", "loadFragmentInContainer(FRAGMENT_MY_BOOKINGS) category = 1;");
                            loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                        } else {
                            category = 2;
                            Log.d("tushar", "loadFragmentInContainer(FRAGMENT_MY_BOOKINGS) category = 2;");
                            loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                        }
                    } else {
                        category = 1;
                        loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                    }
                } else if (notification_type.equalsIgnoreCase("missed_booking")) {
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putString("push_type", "missed_booking");
                    getBundle().putBoolean("is_from_push", true);

                    if (getIntent().getStringExtra("industry_type") != null) {
                        if (getIntent().getStringExtra("industry_type").equalsIgnoreCase("SUNBEDS")) {
                            category = 1;
                            loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                        } else {
                            category = 2;
                            loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                        }
                    } else {
                        category = 1;
                        loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                    }
                } else if (notification_type.equalsIgnoreCase("checked_in")) {
                    // A check-in push opens the beach info container and stores "is_from_menu"
                    // rather than "is_from_push". With a non-null "industry_type" other than
                    // "SUNBEDS", nothing loads and category stays 0. currentFragment is then still
                    // 0, so the default block below opens the category picker.
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    String property_name = getIntent().getStringExtra("property_name");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putString("push_type", "checked_in");
                    getBundle().putString("beachName", property_name);
                    getBundle().putBoolean("is_from_menu", true);

                    if (getIntent().getStringExtra("industry_type") != null) {
                        if (getIntent().getStringExtra("industry_type").equalsIgnoreCase("SUNBEDS")) {
                            category = 1;
                            loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                        }
                    } else {
                        category = 1;
                        loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                    }

                } else if (notification_type.equalsIgnoreCase("BRODCAST")) {
                    category = 1;
                    String propertyId = getIntent().getStringExtra("property_id");
                    String owner_id = getIntent().getStringExtra("user_id");
                    getBundle().putString("beachId", propertyId);
                    getBundle().putString("owner_id", owner_id);
                    getBundle().putBoolean("is_from_push", true);
                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                }
            } else if (getIntent().hasExtra(ConstIntent.KEY_IS_COME_FROM_REST_FOR_CHANGE_CATEGORY)) {
                // Reached only when there is no "notification_type" extra.
                isComeFromRestByChangeCategory = getIntent().getBooleanExtra(ConstIntent.KEY_IS_COME_FROM_REST_FOR_CHANGE_CATEGORY, false);
            }
        }


        // The default screen loads only when no push type above has loaded one.
        if (savedInstanceState == null && currentFragment == 0) {
            // Example: a "review" push loads the notification list and currentFragment becomes 27,
            // so this block is skipped. A launch with no extras leaves currentFragment at 0 and
            // opens the category picker.
            if (!isComeFromRestByChangeCategory) {
                loadFragmentInContainer(FRAGMENT_SELECTCATEGORY);
            } else {
                category = 1;
                loadFragmentInContainer(FRAGMENT_BEACHHOME);
            }
        }


    }

    /**
     * Accessor for the Realm helper created in initViews. It returns null before initViews runs,
     * and onDestroy destroys the helper.
     */
    public RealmHelper getRealmObject() {
        return realmHelper;
    }

    /**
     * Builds the side menu. Item labels are read from LanguageFetcher once here; later, onResume
     * rewrites only the sign-out label.
     */
    private void setUpMenu() {

        //initialize menu
        resideMenu = new ResideMenu(this);
        // When the menu opens, the content shrinks to 0.7 of its size with a 3D effect over the
        // orange background.
        resideMenu.setUse3D(true);
        resideMenu.setBackgroundColor(getResources().getColor(R.color.color_orange));
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);

        resideMenu.setScaleValue(0.7f);


        itemCategories = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_categories), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_categories"));
        itemSearch = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_search), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_search"));
        itemProfile = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_profile), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_profile"));
        itemMyBooking = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_mybooking), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_mybooking"));
        itemNotification = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.ic_menu_notification), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_notification"));
        itemRecentSearch = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_recent_search), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_recent_search"));
        itemTermsOfService = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_terms_of_service), LanguageFetcher.getStringFromNetwork(getActivity(), "str_terms_of_service"));
        itemPrivacyPolicy = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_privacy_policy), LanguageFetcher.getStringFromNetwork(getActivity(), "str_privacy_policy"));
        itemVersion = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_help), LanguageFetcher.getStringFromNetwork(getActivity(), "help"));
        // Guests see a sign-in label on the same item. leftMenuClickListener tells the two cases
        // apart by the token again, not by the label.
        if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest"))
            itemSignOut = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_logout), LanguageFetcher.getStringFromNetwork(getActivity(), "str_signin"));
        else
            itemSignOut = new ResideMenuItem(this, Utility.getDrawable(getActivity(), R.drawable.menu_logout), LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_signout"));

        itemCategories.setOnClickListener(leftMenuClickListener);
        itemSearch.setOnClickListener(leftMenuClickListener);
        itemProfile.setOnClickListener(leftMenuClickListener);
        itemMyBooking.setOnClickListener(leftMenuClickListener);
        itemRecentSearch.setOnClickListener(leftMenuClickListener);
        itemTermsOfService.setOnClickListener(leftMenuClickListener);
        itemPrivacyPolicy.setOnClickListener(leftMenuClickListener);
        itemSignOut.setOnClickListener(leftMenuClickListener);
        itemNotification.setOnClickListener(leftMenuClickListener);
        itemVersion.setOnClickListener(leftMenuClickListener);

        //add menu Item

        resideMenu.addMenuItem(itemCategories, ResideMenu.DIRECTION_LEFT);
        // Items appear in the order they are added here. This differs from the order they were
        // created in and from the order of the checks in leftMenuClickListener.
        resideMenu.addMenuItem(itemSearch, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRecentSearch, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemMyBooking, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemNotification, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemTermsOfService, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemPrivacyPolicy, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemVersion, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemSignOut, ResideMenu.DIRECTION_LEFT);

        //disable right swipe gesture
        resideMenu.setDirectionDisable(ResideMenu.DIRECTION_RIGHT);

    }

    /**
     * Returns the live bundle itself, so changes made through it are seen by every caller until
     * setBundle or onRestoreInstanceState puts a different object in the field.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replaces the shared bundle object. Changes made through a previously returned bundle no
     * longer reach the state the activity reads.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Records which screen was on top when a screen opened, under that screen's tag, so
     * handleBackClick can return there. It must run before addFragment, which overwrites
     * currentFragment. Example: opening the beach info container from search stores
     * "fragmentBeachInfoContainer" = 6, and back from the container then reloads search.
     */
    private void setBackStackFragmentKey(String localTagName) {

        Log.d("tushar", "setBackStackFragmentKey::");

        // Only the first origin is kept. A later visit while the key is still present does not
        // overwrite it, so the key has to be removed, for example by removeSearchBundle or
        // clearAllBundleData, before a new origin can be recorded.
        if (!bundle.containsKey(localTagName)) {
            Debug.e(TAG, "fragment name=" + localTagName);
            bundle.putInt(localTagName, currentFragment);
        }

    }

    /**
     * Drops the origin ids of both info containers. Many screen loads call it, so once a flow
     * moves past a container, the return to search is lost. Example: from select time (8), back
     * reloads the container, which then records 8 as its origin, so its own back clears the stack
     * instead of reopening search.
     */
    public void removeSearchBundle() {
        getBundle().remove("fragmentWatersportsinfoContainer");
        getBundle().remove("fragmentBeachInfoContainer");
    }

    /**
     * Sets back and menu visibility from raw View constants and the title, then decides whether a
     * swipe over the content opens the menu. Callers pass 0 (View.VISIBLE) and 4 (View.INVISIBLE)
     * as plain numbers. setTopBarVisibility(4, 0, title), used on top-level screens, hides back,
     * shows the menu icon and enables swiping.
     */
    public void setTopBarVisibility(int isBackVisible, int isMenuVisible, String title) {
        Log.d("tushar", "setTopBarVisibility");
        Log.d("tushar", "isBackVisible:" + isBackVisible);
        Log.d("tushar", "isMenuVisible::" + isMenuVisible);
        Log.d("tushar", "title::" + title);
        tvBack.setVisibility(isBackVisible);
        ivMenuIcon.setVisibility(isMenuVisible);
        tvAppTitle.setText(title);

        if (isBackVisible != View.VISIBLE) {
            SetMenuSwipeEnable();
        } else {
            // A visible back button marks a nested screen, and swiping over the container is then
            // turned off so it cannot open the menu. Titles equal to the search or recent search
            // text are excluded from this.
            if (isBackVisible == View.VISIBLE && !title.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_search")) && !title.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_recent_search")))
                SetMenuSwipeDisable();
            else if (isBackVisible == View.VISIBLE && title.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_search")) && title.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_recent_search")))
                SetMenuSwipeEnable();

        }
    }

    /**
     * Shows or hides the top bar row. loadFragmentInContainer sets it visible on every call, and
     * within this class only the web page screen hides it again.
     */
    public void setTopVisible(int visibility) {
        rlTopbar.setVisibility(visibility);
    }

    public void setToolBarMainVisible(int visibility) {
        custom_bar.setVisibility(visibility);
    }

    public void setTopBarColor(int color) {
        rlTopbar.setBackgroundColor(color);
    }

    /**
     * Sets the right-hand text button. On the services screen (24, FRAGMENT_SERVICES) the button
     * stays hidden whatever visibility is passed, but its text and colour are still applied.
     */
    public void setRightVisible(int visible, String title) {
        Log.d("tushar", "setRightVisible");
        Log.d("tushar", "visible" + visible);
        Log.d("tushar", "currentFragment" + currentFragment);
        if (currentFragment == 24) {
            Log.d("tushar", "in if");
            tvRight.setVisibility(View.GONE);
        } else {
            Log.d("tushar", "in else");
            tvRight.setVisibility(visible);
        }

        tvRight.setText(title);
        // The colour is reset to orange on every call. The add-review case sets white after
        // calling this, so the order of those two calls matters.
        tvRight.setTextColor(getResources().getColor(R.color.color_orange));
    }

    public void setFavouriteVisible(int visible, Boolean isActivated) {
        imgFavorite.setVisibility(visible);
        imgFavorite.setActivated(isActivated);
    }

    /**
     * The listener is replaced on each call. loadFragmentInContainer passes null, which removes
     * any click handler left by the previous screen.
     */
    public void setShareVisible(int visible, View.OnClickListener onClickListener) {
        img_share.setVisibility(visible);
        img_share.setOnClickListener(onClickListener);
    }

    /**
     * Sends a tap on the right-hand button to the screen on top, found by currentFragment and then
     * by tag. A missing fragment or an unlisted screen id makes the tap do nothing. Example: on
     * the add review screen (23) the button shows the post text, and tapping it calls addReview.
     */
    public void handleRightClick() {
        Log.d("tushar", "handleRightClick::");
        Log.d("tushar", "currentFragment::" + currentFragment);
        switch (currentFragment) {

            case FRAGMENT_SERVICES:
                // The button is hidden as soon as it is tapped, then the services fragment resets
                // its watersport service data.
                tvRight.setVisibility(View.GONE);
                Log.d("tushar", "FRAGMENT_SERVICES::");

                FragmentServices fragmentServices = (FragmentServices) mFragmentManager.findFragmentByTag("fragmentServices");

                if (fragmentServices != null) {
                    Log.d("tushar", "in if::");
                    fragmentServices.resetWaterSportServiceData();
                }
                break;

            case FRAGMENT_EDITPROFILE:
                FragmentUserProfile fragmentUserProfile = (FragmentUserProfile) getFragmentManager().findFragmentByTag("fragmentEditProfile");
                if (fragmentUserProfile != null)
                    fragmentUserProfile.callUpdateProfile();
                break;

            case FRAGMENT_PROPERTYFILTER:
                FragmentPropertyFilter fragmentPropertyFilter = (FragmentPropertyFilter) getFragmentManager().findFragmentByTag("fragmentPropertyFilter");
                if (fragmentPropertyFilter != null)
                    fragmentPropertyFilter.resetFilter();
                break;
            case FRAGMENT_ADDREVIEW:
                FragmentAddReview fragmentAddReview = (FragmentAddReview) getFragmentManager().findFragmentByTag("fragmentAddReview");
                if (fragmentAddReview != null)
                    fragmentAddReview.addReview();
                break;

            case FRAGMENT_WATERSPORTS_INFO_CONTAINER:
                Log.d("tushar", "FRAGMENT_WATERSPORTS_INFO_CONTAINER::");
                FragmentWaterSportsInfoContainer fragmentWaterSportsInfoContainer = (FragmentWaterSportsInfoContainer) mFragmentManager.findFragmentByTag("fragmentWatersportsinfoContainer");
                Log.d("tushar","fragmentWaterSportsInfoContainer::"+fragmentWaterSportsInfoContainer);
                if (fragmentWaterSportsInfoContainer != null) {
                    // 4 is the container's gear page
                    if (fragmentWaterSportsInfoContainer.currentFragment == 4) {
                        fragmentWaterSportsInfoContainer.fragmentWaterSportsGear.resetData();
                    }
                }
                break;


            default:
                break;
        }
    }

    /**
     * Resets every menu item except sign-out to the white unselected style with its plain icon.
     * Callers then highlight one item with setMenuSelected, so reset must come before select.
     */
    private void menuSelection() {
        int unselect_color = Utility.getColor(getActivity(), R.color.color_white);
        itemCategories.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_categories));
        itemSearch.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_search));
        itemProfile.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_profile));
        itemMyBooking.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_mybooking));
        itemNotification.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.ic_menu_notification));
        itemRecentSearch.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_recent_search));
        itemTermsOfService.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_terms_of_service));
        itemPrivacyPolicy.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_privacy_policy));
        itemVersion.setMenuSelected(unselect_color, R.drawable.bg_menu_unselect, Utility.getDrawable(getActivity(), R.drawable.menu_help));
    }

    /**
     * Highlights one item with the selection colour, background and the given icon. It does not
     * clear the other items, so menuSelection has to run first.
     */
    public void setMenuSelected(ResideMenuItem menuItem, Drawable icon) {
        int select_color = Utility.getColor(getActivity(), R.color.color_menu_selection);
        menuItem.setMenuSelected(select_color, R.drawable.bg_menu_sel, icon);
    }

    /**
     * Highlights My Bookings and opens the bookings list for the current category. With category 0
     * only the highlight changes.
     */
    public void showMyBooking() {
        menuSelection();
        setMenuSelected(itemMyBooking, Utility.getDrawable(getActivity(), R.drawable.menu_mybooking_sel));
        Log.d("tushar", "category::" + category);
        switch (category) {
            case 1:
                loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                break;
            case 2:
                loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);

                break;
            default:

                break;
        }
    }

    /**
     * Opens the beach info container. Its origin is recorded from currentFragment as it stands at
     * the time of the call.
     */
    public void showProperty() {
        Log.d("tushar", "showProperty");
        loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
    }

    /**
     * Removing the container from the ignored views lets a swipe over it open the side menu again.
     */
    public void SetMenuSwipeEnable() {
        resideMenu.removeIgnoredView(flPropertyListContainer);
    }

    /**
     * While the container is ignored, swipes that start on it do not open the menu.
     */
    public void SetMenuSwipeDisable() {
        resideMenu.addIgnoredView(flPropertyListContainer);
    }

    @Override
    public void onBackPressed() {

        Log.d("tushar", "onBackPressed::");
        switch (currentFragment) {
            case FRAGMENT_BEACHHOME:
                super.onBackPressed();
                Log.d("tushar", "in if::");
                break;
            case FRAGMENT_WEB_LOAD_PAGE:
                Toast.makeText(getActivity(),"Please click back button",Toast.LENGTH_SHORT).show();
                break;
            default:
                handleBackClick();
                break;
        }
    }

    /**
     * Shows the shared dialog only when it is not already showing, so nested callers do not stack
     * dialogs. A dialog that exists but is hidden is shown again.
     */
    public void showProgressDialog() {
        if (pd != null) {
            if (!pd.isShowing()) {
                showProgress();
            }
        } else {
            showProgress();
        }
    }

    /**
     * ProgressDialog.show both builds and shows a new dialog, and show() is then called again. For
     * an existing hidden dialog only this second call does the work.
     */
    private void showProgress() {
        if (pd == null)
            pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);

        pd.show();
    }

    /**
     * Does nothing when no dialog exists. Setting the field to null makes showProgress build a
     * fresh dialog next time.
     */
    public void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Starts the PayPal service with a configuration built from the property's client id in the
     * bundle. Without "paypalClientId" nothing happens, and config keeps its previous value, which
     * may be null or belong to an earlier property. Exceptions are logged, not rethrown.
     */
    public void initPayPalService() {
        try {
            if (getBundle().containsKey("paypalClientId")) {
                CONFIG_CLIENT_ID = getBundle().getString("paypalClientId");
                Debug.e(TAG, "The Paypal Client Id is::" + CONFIG_CLIENT_ID);
                // Card entry inside the PayPal flow is switched off. The client id is logged in
                // full before the configuration is built.
                config = new PayPalConfiguration().acceptCreditCards(false).environment(CONFIG_ENVIRONMENT).clientId(CONFIG_CLIENT_ID);
                Intent intent = new Intent(this, PayPalService.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                startService(intent);
            }
        } catch (Exception e) {
            Debug.e(TAG, "initPayPalService Exception" + e.toString());
        }
    }

    /**
     * Stops the PayPal service whether or not it was started; onDestroy calls this on every
     * teardown.
     */
    public void stopPaypalService() {
        stopService(new Intent(this, PayPalService.class));
    }

    /**
     * Launches PayPal's PaymentActivity for a sale of the given amount, and the result returns to
     * onActivityResult under REQUEST_CODE_PAYMENT. price must be a plain decimal string: "12.50"
     * becomes BigDecimal 12.50. "12,50" makes the BigDecimal constructor throw, which is caught
     * and logged, so no payment screen opens.
     */
    public void payWithPayPal(String price, String currency, String description) {
        try {
            itemToPay = new PayPalPayment(new BigDecimal(price), currency, description, PayPalPayment.PAYMENT_INTENT_SALE);
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, itemToPay);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        } catch (Exception e) {
            Debug.e(TAG, "payWithPayPal Exception" + e.toString());
        }
    }

    /**
     * Routes results by request code: 11111 is the camera, 110 the gallery picker, 11 PayPal and 1
     * the location settings dialog. super.onActivityResult runs after the switch for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentHome fragment;
        switch (requestCode) {

            // The URI was stored on this activity by dispatchTakePictureIntent before the camera
            // launched. It is read back from there rather than taken from data, which may not
            // carry the image when EXTRA_OUTPUT was set.
            case REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = getActivity().getCapturedImageURI();
                    String image = getActivity().getCurrentPhotoPath();
                    FragmentUserProfile fragmentUserProfile = (FragmentUserProfile) getFragmentManager().findFragmentByTag("fragmentEditProfile");
                    if (fragmentUserProfile != null)
                        fragmentUserProfile.setPhoto(imageUri);
                }
                break;

            // Gallery pick. The picked URI is queried for its file path and MIME type, and only a
            // type starting with "image" reaches the profile screen. A null data intent, a null
            // cursor or missing columns leave filePath or filetype null, and a null type stops the
            // update.
            case 110:
                selectedUri = data != null ? data.getData() : null;
                if (selectedUri != null && !selectedUri.equals("")) {
                    String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
                    Cursor cursor = getActivity().getContentResolver().query(selectedUri,
                            filePathColumn, null, null, null);
                    String filePath = null;
                    String filetype = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // getColumnIndex returns -1 for a column the provider does not expose,
                            // so each value is read only when its index is 0 or more.
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            int columnIndex1 = cursor.getColumnIndex(filePathColumn[1]);
                            if (columnIndex >= 0)
                                filePath = cursor.getString(columnIndex);
                            if (columnIndex1 >= 0)
                                filetype = cursor.getString(columnIndex1);
                        }
                        cursor.close();
                    }

                    if (filetype != null && filetype.startsWith("image")) {
                        FragmentUserProfile fragmentUserProfile = (FragmentUserProfile) getFragmentManager().findFragmentByTag("fragmentEditProfile");
                        if (fragmentUserProfile != null)
                            fragmentUserProfile.setUserImageFromGallery(filePath);
                    }
                }
                break;
            case REQUEST_CODE_PAYMENT:
                Log.d("tushar", "REQUEST_CODE_PAYMENT::");
                if (resultCode == Activity.RESULT_OK) {
                    PaymentConfirmation confirm = (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (confirm != null) {
                        try {
                            Debug.e(TAG, "The response of payment is:::" + confirm.toJSONObject().toString(4));
                            Debug.e(TAG, "The productdetail  is:::" + confirm.getPayment().toJSONObject().toString(4));
                            Toast.makeText(getApplicationContext(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_propertybook_success"), Toast.LENGTH_LONG).show();

                            // The confirmation JSON holds a "response" object whose "id" becomes
                            // "paymentTransactionID", which both the fragment confirm calls and
                            // callConfirmBooking read. If the JSON lacks these fields, a
                            // JSONException is printed, and no confirm call runs from here.
                            JSONObject jsonObject = confirm.toJSONObject().getJSONObject("response");
                            String transactionPaymentId = jsonObject.getString("id");
                            getBundle().putString("paymentTransactionID", transactionPaymentId);
                            Debug.e(TAG, "The paypal payment id is:::" + transactionPaymentId);

                            FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                            if (fragmentCompletePayment != null) {
                                fragmentCompletePayment.callConfirmBookingAfterPaypalPayment();
                            } else {
                                // No peldevan payment fragment exists, so the screen id saved before
                                // recreation decides whether the activity confirms the booking
                                // itself. getInt returns 0 when the key is missing, which matches
                                // no screen id, so nothing is confirmed then.
                                if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_COMPLETE_PAYMENT) {
                                    callConfirmBooking();
                                }
                            }

                            // This is checked independently of the peldevan lookup above, so both
                            // lookups run for every successful payment.
                            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) getFragmentManager()
                                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
                            if (fragmentWaterSportsCompletePayment != null) {
                                fragmentWaterSportsCompletePayment.callConfirmBookingAfterPaypalPayment();
                            } else {
                                if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT) {
                                    callConfirmBooking();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Debug.e(TAG, "The user canceled.");

                    // On cancel, a live payment fragment gets a dialog that lets the user cancel
                    // the booking or choose another payment method. Without that fragment the
                    // activity cancels on its own, keyed by the saved screen id. A missing
                    // watersports fragment falls back to a check for id 9, and a missing peldevan
                    // fragment (below) to a check for id 16.
                    FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                            .findFragmentByTag("fragmentWaterSportsCompletePayment");
                    if (fragmentWaterSportsCompletePayment != null) {
                        alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                                LanguageFetcher.getStringFromNetwork(getActivity(), "cancel_booking_message"));
                    } else {
                        if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_COMPLETE_PAYMENT) {
                            callCancelBooking();
                        }
                    }

                    FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) mFragmentManager.findFragmentByTag("fragmentCompletePayment");
                    if (fragmentCompletePayment != null) {
                        alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                                LanguageFetcher.getStringFromNetwork(getActivity(), "cancel_booking_message"));
                    } else {
                        if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT) {
                            callCancelBooking();
                        }
                    }

                } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                    // PayPal reports invalid payment or configuration extras with this code. The
                    // user gets an alert with the localized invalid-credentials text.
                    Debug.e(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                    Utility.alert(getActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_paypal_credentials"));
                }
                break;
            case 1:
                // result of the location settings request
                fragment = ((FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome"));
                // When the user agrees, the home list starts location updates and recalculates
                // distances. Both need the home fragment, so nothing happens when it is not
                // present.
                if (resultCode == RESULT_OK) {
                    Debug.i(TAG, "User agreed to make required location settings changes.");
                    if (fragment != null) {
                        fragment.startLocationUpdates();
                        fragment.calculateDistance();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (fragment != null) {
                        // When the user refuses, stored coordinates are used only if both
                        // preferences exist. If either is missing, the home list runs setUpData
                        // instead of a distance calculation.
                        if (PreferenceData.getStringPrefs("prefLatitude", getActivity(), null) != null && PreferenceData.getStringPrefs("prefLongitude", getActivity(), null) != null) {
                            user_latitude = Double.parseDouble(PreferenceData.getStringPrefs("prefLatitude", getActivity()));
                            user_longitude = Double.parseDouble(PreferenceData.getStringPrefs("prefLongitude", getActivity()));
                            fragment.calculateDistance();
                        } else
                            fragment.setUpData();
                    }

                    Debug.i(TAG, "User chose not to make required location settings changes.");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the soft keyboard for the view that holds focus in the given activity. With no focused
     * view there is no window token to use, so it returns at once. The context must be an Activity
     * because it is cast to one.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * false sends a logout request first; its result arrives in onResponse as task 70, and
     * onResponseLogout then clears local data. true skips the request, as after an expired token,
     * and at once clears the Realm tables and preferences, opens the login screen and finishes
     * this activity.
     */
    public void autoLogout(boolean isAlreadyLoggedOut) {
        if (!isAlreadyLoggedOut) {
            if (Utility.isConnected(getActivity())) {
                try {
                    // The dialog is not dismissed on this path. onResponseLogout finishes the
                    // activity, and onDestroy then dismisses it.
                    showProgressDialog();

                    Attribute attribute = new Attribute();
                    attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", this));

                    // 70: logout task
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_LOGOUT);

                } catch (Exception e) {
                    Debug.i(TAG + "UpdateProfileException:", e.getLocalizedMessage());
                }
            } else {
                // Offline, nothing is cleared: the user stays signed in and sees the offline
                // alert.
                Utility.alertOffline(getActivity());
            }
        } else {
            realmHelper.clearAllTableData();
            PreferenceData.clearWholePreference(getActivity());
            Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_logout_new"));
            startActivity(new Intent(this, ActivityLoginSignUp.class));
            finish();
        }
    }

    /**
     * Shows a server error, with a non-empty user error taking priority over the developer error.
     * A user error equal to the localized "token_expire" text logs out without a request. The
     * localized "msg_no_payment_type" text is replaced by a no-booking-available message, and any
     * other text is shown as is. Both arguments must be non-null, since equals is called on them.
     */
    public void handleErrorResponse(String usrError, String devError) {

        if (!usrError.equals("")) {
            if (usrError.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "token_expire"))) {
                autoLogout(true);
            } else {
                if (usrError.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_payment_type"))) {
                    Utility.alert(getActivity(),
                            LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                            LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_booking_available"));
                } else
                    Utility.alert(getActivity(),
                            LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), usrError);
            }
        } else {
            if (!devError.equals(""))
                Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), devError);
        }
    }

    /**
     * Drops the date and time-slot choices, so a return to the info container starts time
     * selection afresh. Both select-time back cases call it.
     */
    public void clearTimeSelectionData() {
        // remove date Values
        getBundle().remove("date");
        getBundle().remove("timeSlot");
        getBundle().remove("timeAvailability");
        getBundle().remove("timeDetails");
    }

    /**
     * Empties the shared bundle, including origin ids and payment keys. clearPreviousFragment, a
     * clean booking confirmation and the watersports back path call it.
     */
    public void clearAllBundleData() {
        getBundle().clear();
    }

    public void setScreenTitle(String screenTitle) {
        tvAppTitle.setText(screenTitle);
    }


    /**
     * Launches the camera with an output file, so the photo is written to a file whose URI this
     * activity holds, and the result comes back as request 11111. Without a camera feature the
     * user gets a toast. If no app can take the intent or the file cannot be created, nothing
     * launches.
     */
    public void dispatchTakePictureIntent() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_camera"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        //use standard intent to capture an image
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //we will handle the returned data in onActivityResult
        CameraActivity activity = getActivity();
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(activity, LanguageFetcher.getStringFromNetwork(getActivity(), "str_photo_save_issue"),
                        Toast.LENGTH_SHORT).show();
                ex.printStackTrace();

            }
            if (photoFile != null) {
                // FileProvider turns the file into a content URI that the camera app can write to.
                // The authority string must match a provider declared in the app manifest, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getActivity(), "gr.differend.summerize.customer.provider", photoFile);
                activity.setCapturedImageURI(uri);
                // This replaces the "file:" path set in createImageFile with the content URI's
                // path, so CameraActivity ends up holding the URI path.
                activity.setCurrentPhotoPath(uri.getPath());
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        activity.getCapturedImageURI());
                startActivityForResult(captureIntent, 11111);
            }

        }
    }

    /**
     * Creates an empty JPEG file in the public Pictures directory, creating the directory first if
     * it is missing. createTempFile adds a unique number between the prefix and ".jpg", so two
     * calls in the same second still get different files. A failure to create the file throws
     * IOException to the caller.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        getActivity().setCurrentPhotoPath("file:" + image.getAbsolutePath());
        return image;
    }

    /**
     * Shows a confirmation dialog and also returns it to the caller. OK runs autoLogout(false),
     * and cancel only closes the dialog. Because the dialog is not cancelable, a tap outside it or
     * the back key does not close it, so one of the two buttons must be used.
     */
    public AlertDialog alertLogout(Context mContext, String title, String msg) {
        AlertDialog mAlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "ok"), (dialog, which) -> {
            autoLogout(false);
            dialog.dismiss();
        }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), (dialog, which) -> {
            dialog.dismiss();
        });
        mAlertDialog = builder.create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Shown when the user backs out of PayPal while a payment fragment is alive. Each button acts
     * on whichever of the two payment fragments exists at tap time. Cancel-booking asks that
     * fragment to cancel with true, and the payment button reopens its payment method chooser. The
     * dialog cannot be dismissed without a button.
     */
    public AlertDialog alertCancelOrder(Context mContext, String title, String msg) {
        AlertDialog mAlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (title != null) {
            builder.setTitle(title);
        }

        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_booking"), (dialog, which) -> {
            FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) mFragmentManager.findFragmentByTag("fragmentCompletePayment");
            if (fragmentCompletePayment != null) {
                fragmentCompletePayment.callCancelBooking(true);
            }

            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
            if (fragmentWaterSportsCompletePayment != null) {
                fragmentWaterSportsCompletePayment.callCancelOrder(true);
            }

        }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment"),
                (dialog, which) -> {


                    FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) mFragmentManager.findFragmentByTag("fragmentCompletePayment");
                    if (fragmentCompletePayment != null) {
                        fragmentCompletePayment.openSelectPaymentDialog();
                    }

                    FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                            .findFragmentByTag("fragmentWaterSportsCompletePayment");
                    if (fragmentWaterSportsCompletePayment != null) {
                        fragmentWaterSportsCompletePayment.openSelectPaymentDialog();
                    }


                });

        mAlertDialog = builder.create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Leaves the filter screen first. From there, handleBackClick clears the stack, which leaves
     * the home list on top because it was put in with replace and is not on the back stack. That
     * list is then filtered by the given ids. The home fragment must exist under
     * "fragmentBeachHome".
     */
    public void filterData(ArrayList<String> lstId) {
        handleBackClick();

        FragmentHome fragmentHome = (FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome");
        fragmentHome.filterData(lstId);
    }

    /**
     * Adds a fragment on top of the container and on the back stack under its tag, so popBackStack
     * can return to the screen below. commit is asynchronous, so findFragmentByTag may not see the
     * new fragment until the transaction runs, while currentFragment is set at once.
     */
    public void addFragment(Fragment newFragment, String newFragTag, int fragment) {

        Log.d("tushar", "addFragment click fragment:" + newFragment);
        Log.d("tushar", "addFragment click newFragTag:" + newFragTag);
        Log.d("tushar", "addFragment click fragmentId:" + fragment);
        Debug.i("addFragment click:", newFragTag);

        mFragmentTransaction = mFragmentManager.beginTransaction();

        // Every screen slides in except search opened from the menu. Search slides only when the
        // top bar search icon opened it.
        if (fragment != FRAGMENT_SEARCH || (fragment == FRAGMENT_SEARCH && isSearchIconClicked)) {

            mFragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_out_right_rev, R.animator.slide_in_left_rev);

        }

        // The cancellation policy slides up and down instead. This second setCustomAnimations call
        // replaces the one above.
        if (fragment == FRAGMENT_CANCELPOLICY) {
            mFragmentTransaction.setCustomAnimations(R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down);
        }

        mFragmentTransaction.add(R.id.fl_propertylist_container, newFragment, newFragTag);
        mFragmentTransaction.addToBackStack(newFragTag);
        mFragmentTransaction.commit();
        this.currentFragment = fragment;
    }

    /**
     * Replaces the container's contents without using the back stack. These screens form the base
     * that clearPreviousFragment's pops return to, and a replaced screen cannot be left with
     * popBackStack.
     */
    public void replaceFragment(Fragment newFragment, String newFragTag, int fragment) {
        Debug.i("replaceFragment:", newFragTag);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fl_propertylist_container, newFragment, newFragTag);
        mFragmentTransaction.commit();
        this.currentFragment = fragment;
    }

    /**
     * Pops the whole back stack and resets the bundle and top bar to the home state. If
     * "refresh_booking" is set, the bundle is cleared but that flag is put back, My Bookings is
     * highlighted and the bookings list for the category loads. Otherwise currentFragment becomes
     * FRAGMENT_BEACHHOME, and no fragment is loaded here.
     */
    public void clearPreviousFragment() {
        // Read before anything is cleared, because clearAllBundleData below wipes the flag.
        boolean isComeFromNotificationBookingRefresh = getBundle().getBoolean("refresh_booking", false);

        FragmentManager fm = getActivity().getFragmentManager();
        // popBackStack only queues a pop, and the entry count does not drop until the queue runs,
        // so this loop queues one pop per entry. Example: three stacked screens give a count of 3
        // and three queued pops.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }

        hideKeyboard(getActivity());

        if (!isComeFromNotificationBookingRefresh) {
            clearAllBundleData();
            setTopVisible(View.VISIBLE);
            // Category 0 matches neither case, so the title is left as it was.
            switch (category) {
                case 1:
                    setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_beachesnearby"));
                    break;
                case 2:
                    setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_watersportsnearby"));
                    break;
            }
            setTopBarColor(getResources().getColor(R.color.color_orange));
            setSearchVisible(View.VISIBLE);

            // The screen left after the pops is the one replaceFragment last put in the container.
            // currentFragment is set to the home id regardless, so the next back press goes to the
            // superclass.
            currentFragment = FRAGMENT_BEACHHOME;

        } else {
            clearAllBundleData();
            // The flag survives the clear and is removed only inside a category case. With
            // category 0 it stays set for the next call.
            getBundle().putBoolean("refresh_booking", true);

            menuSelection();
            setMenuSelected(itemMyBooking, Utility.getDrawable(getActivity(), R.drawable.menu_mybooking_sel));

            setTopBarColor(getResources().getColor(R.color.color_orange));

            setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_title_mybookings"));
            setTopBarColor(getResources().getColor(R.color.color_orange));

            switch (category) {
                case 1:
                    currentFragment = FRAGMENT_MY_BOOKINGS;
                    getBundle().remove("refresh_booking");
                    loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                    break;
                case 2:
                    currentFragment = FRAGMENT_USERORDERBOOKINGS;
                    getBundle().remove("refresh_booking");
                    loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Central screen switch. It resets the top bar controls to a neutral state, then adds or
     * replaces the fragment for the id and sets its title, colours and extra buttons. Most cases
     * skip creating the fragment when one with the same tag exists and only restyle the bar; back
     * navigation relies on this when it revisits a screen still on the stack.
     */
    public void loadFragmentInContainer(int fragment) {

        Log.d("tushar", "in loadFragmentInContainer main activity");
        Log.d("tushar", "fragment::" + fragment);

        // Each call starts from the same state: top bar and toolbar shown; right button,
        // favourite, share and search hidden. Each case then turns on what it needs.
        setTopVisible(View.VISIBLE);
        setRightVisible(View.GONE, "");
        setFavouriteHide();
        setShareVisible(View.INVISIBLE, null);
        setSearchVisible(View.INVISIBLE);
        setToolBarMainVisible(View.VISIBLE);


        // An exception while loading is logged and swallowed. currentFragment then keeps whatever
        // addFragment or replaceFragment set, or its old value if neither ran.
        try {

            switch (fragment) {
                case FRAGMENT_BEACHHOME:
                    Log.d("tushar", "FRAGMENT_BEACHHOME::1");
                    Log.d("tushar", "currentFragment::" + FRAGMENT_BEACHHOME);
                    setSearchVisible(View.VISIBLE);

                    // Both branches replace with a new home fragment, so the home list is rebuilt
                    // on every call.
                    if (getFragmentManager().findFragmentByTag("fragmentBeachHome") == null) {
                        Log.d("tushar", "in if::");
                        replaceFragment(FragmentHome.newInstance(), "fragmentBeachHome", fragment);
                    } else {
                        Log.d("tushar", "in else::");
                        replaceFragment(FragmentHome.newInstance(), "fragmentBeachHome", fragment);
                    }

                    removeSearchBundle();

                    switch (category) {
                        case 1:
                            setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_beachesnearby"));
                            break;
                        case 2:
                            setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_watersportsnearby"));
                            break;
                    }
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                // The picker is replaced in only when absent, while the transparent bar and hidden
                // toolbar are applied on every call.
                case FRAGMENT_SELECTCATEGORY:
                    Log.d("tushar", "in FRAGMENT_SELECTCATEGORY main activity");


                    if (getFragmentManager().findFragmentByTag("fragmentSelectCategory") == null) {
                        replaceFragment(FragmentSelectCategory.newInstance(), "fragmentSelectCategory", fragment);
                    }
                    removeSearchBundle();
                    setTopBarVisibility(4, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_category"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    setToolBarMainVisible(View.GONE);
                    break;

                case FRAGMENT_MY_BOOKINGS:
                    Log.d("tushar", "FRAGMENT_MY_BOOKINGS::3");

                    removeSearchBundle();
                    if (getFragmentManager().findFragmentByTag("fragmentMyBookings") == null) {
                        replaceFragment(FragmentUserBookings.newInstance(), "fragmentMyBookings", fragment);
                    }
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_title_mybookings"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                case FRAGMENT_USERORDERBOOKINGS:
                    Log.d("tushar", "FRAGMENT_USERORDERBOOKINGS::18");

                    removeSearchBundle();
                    if (getFragmentManager().findFragmentByTag("fragmentUserOrderBooking") == null) {
                        replaceFragment(FragmentGetOrderBookings.newInstance(), "fragmentUserOrderBooking", fragment);
                    }
                    setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_title_mybookings"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));

                    break;

                case FRAGMENT_EDITPROFILE:
                    Log.d("tushar", "FRAGMENT_EDITPROFILE::4");

                    // Opened from a payment or BB booking screen (9, 16 or 31), the profile is
                    // added on top with a back button and its origin recorded. From anywhere else
                    // it replaces the container and shows the menu icon. Example: editing from
                    // payment screen 9 stores "fragmentEditProfile", and back then sees that key
                    // and returns to the payment screen.
                    if (currentFragment == FRAGMENT_COMPLETE_PAYMENT || currentFragment == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT || currentFragment == FRAGMENT_BOOKING_BB) {
                        setBackStackFragmentKey("fragmentEditProfile");
                        setTopBarVisibility(View.VISIBLE, View.INVISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_profile"));
                    } else {
                        setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_profile"));
                    }

                    if (getFragmentManager().findFragmentByTag("fragmentEditProfile") == null) {
                        if (currentFragment == FRAGMENT_COMPLETE_PAYMENT || currentFragment == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT || currentFragment == FRAGMENT_BOOKING_BB)
                            addFragment(FragmentUserProfile.newInstance(), "fragmentEditProfile", fragment);
                        else
                            replaceFragment(FragmentUserProfile.newInstance(), "fragmentEditProfile", fragment);
                    }

                    setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_save"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_ABOUT:
                    Log.d("tushar", "FRAGMENT_ABOUT::5");

                    removeSearchBundle();
                    setTopBarColor(getResources().getColor(R.color.color_transparent));

                    // The about fragment is replaced only when the title shown does not already
                    // match the requested document, so tapping the same item twice does not reload
                    // it.
                    if (isPrivacyPolicy) {

                        if (!tvAppTitle.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_privacy_policy")))
                            replaceFragment(FragmentAboutCompany.newInstance(), "fragmentAbout", fragment);

                        setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_privacy_policy"));
                    } else {
                        if (!tvAppTitle.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_terms_of_service")))
                            replaceFragment(FragmentAboutCompany.newInstance(), "fragmentAbout", fragment);

                        setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_terms_of_service"));
                    }
                    break;

                // Search is added without an existence check, so each call puts another search
                // fragment on the back stack.
                case FRAGMENT_SEARCH:
                    Log.d("tushar", "FRAGMENT_SEARCH::6");

                    addFragment(FragmentSearch.newInstance(), "fragmentSearch", fragment);

                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_PROPERTYFILTER:
                    Log.d("tushar", "FRAGMENT_PROPERTYFILTER::21");

                    if (getFragmentManager().findFragmentByTag("fragmentPropertyFilter") == null) {
                        addFragment(FragmentPropertyFilter.newInstance(), "fragmentPropertyFilter", fragment);
                    }
                    // The right-hand button offers a reset, which handleRightClick sends to the
                    // filter fragment's resetFilter.
                    setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_reset"));
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_filter"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    setSearchVisible(View.INVISIBLE);
                    break;

                case FRAGMENT_SUNBEDPROPERTYREVIEW:
                    Log.d("tushar", "FRAGMENT_SUNBEDPROPERTYREVIEW::22");

                    if (getFragmentManager().findFragmentByTag("fragmentPeldevanPropertyReview") == null) {
                        addFragment(FragmentPropertyReviews.newInstance(), "fragmentPeldevanPropertyReview", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_reviews"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_ADDREVIEW:
                    Log.d("tushar", "FRAGMENT_ADDREVIEW::23");
                    if (getFragmentManager().findFragmentByTag("fragmentAddReview") == null) {
                        addFragment(FragmentAddReview.newInstance(), "fragmentAddReview", fragment);
                    }
                    setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_post"));
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_write_a_review"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    // Set after setRightVisible, which forces orange, so the post button shows
                    // white on the orange bar.
                    tvRight.setTextColor(getResources().getColor(R.color.color_white));
                    break;

                case FRAGMENT_BEACH_INFO_CONTAINER:
                    Log.d("tushar", "FRAGMENT_BEACH_INFO_CONTAINER::7");

                    // The origin is recorded before the add, so back can tell a search origin (6)
                    // from the others.
                    setBackStackFragmentKey("fragmentBeachInfoContainer");
                    if (getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer") == null) {
                        addFragment(FragmentBeachInfoContainer.newInstance(), "fragmentBeachInfoContainer", fragment);
                    } else {
                        // When a container already exists, a new one is added on top only if the
                        // current id is 35, which the web page screen and the after-check-in
                        // service screen share.
                        if (currentFragment == FRAGMENT_BOOK_SERVICE_AFTER_CHECKINS) {
                            addFragment(FragmentBeachInfoContainer.newInstance(), "fragmentBeachInfoContainer", fragment);
                        }
                    }

                    // Both branches show back and hide the menu. "is_checked" only switches the
                    // title from the information text to the book-services text.
                    if (!getBundle().containsKey("is_checked")) {
                        Log.d("tushar", " in if !getBundle()::");
                        setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_information"));
                    } else {
                        Log.d("tushar", " in else !getBundle()::");
                        setTopBarVisibility(0, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_book_services"));
                    }
                    setTopBarColor(getResources().getColor(R.color.color_toolbar_dark));
                    break;

                case FRAGMENT_SELECT_TIME:
                    Log.d("tushar", "FRAGMENT_SELECT_TIME::8");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentSelectTime");
                    if (getFragmentManager().findFragmentByTag("fragmentSelectTime") == null) {
                        addFragment(FragmentSelectTime.newInstance(), "fragmentSelectTime", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "select_date_time"));
                    setTopBarColor(getResources().getColor(R.color.color_toolbar_dark));
                    break;

                case FRAGMENT_SERVICES:
                    setBackStackFragmentKey("fragmentServices");
                    if (getFragmentManager().findFragmentByTag("fragmentServices") == null) {
                        addFragment(FragmentServices.newInstance(), "fragmentServices", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_services"));
                    setTopBarColor(getResources().getColor(R.color.color_toolbar_dark));
                    break;

                case FRAGMENT_COMPLETE_PAYMENT:
                    Log.d("tushar", "FRAGMENT_COMPLETE_PAYMENT line 1968::");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentCompletePayment");
                    Log.d("tushar", "setBackStackFragmentKey8::");
                    if (getFragmentManager().findFragmentByTag("fragmentCompletePayment") == null) {
                        Log.d("tushar", "in if ::");
                        addFragment(FragmentCompletePayment.newInstance(), "fragmentCompletePayment", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_complete_order"));
                    setTopBarColor(getResources().getColor(R.color.color_toolbar_dark));
                    break;

                case FRAGMENT_PAYMENT_SUCCESS:
                    Log.d("tushar", "FRAGMENT_PAYMENT_SUCCESS::12");
                    // The shared-key cleanup and origin record follow.
                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentPaymentSuccess");
                    if (getFragmentManager().findFragmentByTag("fragmentPaymentSuccess") == null) {
                        addFragment(FragmentPaymentSuccess.newInstance(), "fragmentPaymentSuccess", fragment);
                    }
                    setTopBarVisibility(4, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_success_payment"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_PROPERTYBOOKING:
                    Log.d("tushar", "FRAGMENT_PROPERTYBOOKING::10");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentPropertyBooking");
                    if (getFragmentManager().findFragmentByTag("fragmentPropertyBooking") == null) {
                        addFragment(FragmentPropertyBooking.newInstance(), "fragmentPropertyBooking", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_map"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                case FRAGMENT_DISPLAY_GALLERY:
                    Log.d("tushar", "FRAGMENT_DISPLAY_GALLERY::11");

                    setBackStackFragmentKey("fragmentDisplayGallery");
                    if (getFragmentManager().findFragmentByTag("fragmentDisplayGallery") == null) {
                        addFragment(FragmentDisplayGallery.newInstance(), "fragmentDisplayGallery", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_gallery"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_EDIT_CARD:
                    Log.d("tushar", "FRAGMENT_EDIT_CARD::13");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentEditCard");
                    if (getFragmentManager().findFragmentByTag("fragmentEditCard") == null) {
                        addFragment(FragmentEditCard.newInstance(), "fragmentEditCard", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_edit_card"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_WATERSPORTS_INFO_CONTAINER:
                    // 14
                    setBackStackFragmentKey("fragmentWatersportsinfoContainer");
                    if (getFragmentManager().findFragmentByTag("fragmentWatersportsinfoContainer") == null) {
                        addFragment(FragmentWaterSportsInfoContainer.newInstance(), "fragmentWatersportsinfoContainer", fragment);
                    }
                    // This title comes from the string resources rather than from LanguageFetcher.
                    setTopBarVisibility(View.VISIBLE, 4, getString(R.string.str_information));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_WATERSPORT_SELECTDATE:
                    Log.d("tushar", "FRAGMENT_WATERSPORT_SELECTDATE");
                    if (getFragmentManager().findFragmentByTag("fragmentWaterSportSelectDate") == null) {
                        addFragment(FragmentWatersportsSelectDate.newInstance(), "fragmentWaterSportSelectDate", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_time_period"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;
                case FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT:
                    Log.d("tushar", "FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT::");
                    if (getFragmentManager().findFragmentByTag("fragmentWaterSportsCompletePayment") == null) {
                        addFragment(FragmentWatersportsCompletePayment.newInstance(), "fragmentWaterSportsCompletePayment", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_complete_order"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_ADDPERSON_DETAILS:
                    if (getFragmentManager().findFragmentByTag("fragmentAddPersonDetails") == null) {
                        addFragment(FragmentAddPersonDetails.newInstance(), "fragmentAddPersonDetails", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_time_period"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                // The QR code screen replaces the container instead of stacking. Back from it pops
                // once and reloads the bookings list for the category.
                case FRAGMENT_SHOW_QRCODE:
                    Log.d("tushar", "FRAGMENT_SHOW_QRCODE::19");

                    setBackStackFragmentKey("fragmentShowQRCode");
                    replaceFragment(FragmentShowQRCode.newInstance(), "fragmentShowQRCode", fragment);
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_details"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                case FRAGMENT_DELETE_BOOKING:
                    Log.d("tushar", "FRAGMENT_DELETE_BOOKING::20");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentDeleteBooking");
                    if (getFragmentManager().findFragmentByTag("fragmentDeleteBooking") == null) {
                        addFragment(FragmentDeleteBooking.newInstance(), "fragmentDeleteBooking", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_policy_title"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_CANCELPOLICY:
                    if (getFragmentManager().findFragmentByTag("fragmentCancelPolicy") == null) {
                        addFragment(FragmentCancelPolicy.newInstance(), "fragmentCancelPolicy", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_policy_title"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                // Replaced in only when absent, so a push that arrives while the list is open
                // keeps the existing fragment.
                case FRAGMENT_NOTIFICATION:

                    removeSearchBundle();
                    if (getFragmentManager().findFragmentByTag("fragmentNotification") == null) {
                        replaceFragment(FragmentNotificationList.newInstance(), "fragmentNotification", fragment);
                    }
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    setTopBarVisibility(4, 0, LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_notification"));
                    break;

                case FRAGMENT_NOTIFICATION_BAN:

                    if (getFragmentManager().findFragmentByTag("fragmentNotificationBan") == null) {
                        replaceFragment(new FragmentBanNotification(), "fragmentNotificationBan", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "note"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                case FRAGMENT_VERSION:

                    if (getFragmentManager().findFragmentByTag("fragmentVersion") == null) {
                        replaceFragment(new VersionFragment(), "fragmentVersion", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "app_info"));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;
                case FRAGMENT_OTP:
                    Log.d("tushar", "FRAGMENT_OTP::26");

                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentotp");
                    if (getFragmentManager().findFragmentByTag("fragmentotp") == null) {
                        addFragment(FragmentOtp.newInstance(), "fragmentotp", fragment);
                    }
                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_verify_user"));
                    setTopBarColor(ContextCompat.getColor(this, R.color.color_orange));
                    break;

                case FRAGMENT_SELECT_TIME_BB:
                    setBackStackFragmentKey("fragment_select_time_bb");
                    if (getFragmentManager().findFragmentByTag("fragment_select_time_bb") == null)
                        addFragment(new FragmentSelectTimeBB(), "fragment_select_time_bb", fragment);

                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "select_date"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_BOOKING_BB:
                    if (getFragmentManager().findFragmentByTag("fragment_booking_bb") == null)
                        addFragment(new FragmentPropertyBookingBB(), "fragment_booking_bb", fragment);

                    setTopBarVisibility(View.VISIBLE, 4, getResources().getString(R.string.str_book_item));
                    setTopBarColor(getResources().getColor(R.color.color_orange));
                    break;

                case FRAGMENT_WS_SELECT_DATE_BB:
                    if (getFragmentManager().findFragmentByTag("FragmentWsSelectDateBB") == null)
                        addFragment(new FragmentWsSelectDateBB(), "FragmentWsSelectDateBB", fragment);

                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "select_date_person"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;

                case FRAGMENT_WS_SELECT_TIME_BB:
                    if (getFragmentManager().findFragmentByTag("FragmentWsSelectTimeBB") == null)
                        addFragment(new FragmentWsSelectTime(), "FragmentWsSelectTimeBB", fragment);

                    setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_time_period"));
                    setTopBarColor(getResources().getColor(R.color.color_transparent));
                    break;


                case FRAGMENT_WEB_LOAD_PAGE:
                    Log.d("tushar", "FRAGMENT_WEB_LOAD_PAGE::35");
                    Log.d("tushar", "removeSearchBundle::");
                    removeSearchBundle();
                    setBackStackFragmentKey("fragmentwebpageLoad");
                    // Both bars are hidden before and after the add because the page screen has no
                    // top bar. onBackPressed blocks back while it is current, and
                    // handleBackLoadData and handleBackClick both hold its exit path.
                    rlTopbar.setVisibility(View.GONE);
                    custom_bar.setVisibility(View.GONE);

                    if (getFragmentManager().findFragmentByTag("fragmentwebpageLoad") == null) {
                        addFragment(WebPageLoadFragment.newInstance(), "fragmentwebpageLoad", fragment);
                    }
                    rlTopbar.setVisibility(View.GONE);
                    custom_bar.setVisibility(View.GONE);
                    break;
            }
            // Runs after the switch for any id, including one with no case, so the screen id can
            // change even when no fragment was loaded.
            currentFragment = fragment;
        } catch (Exception e) {
            Debug.d(TAG, "loadFragmentException" + e.toString());
        }

    }

    /**
     * Variant for screens that take arguments: the given bundle becomes the new fragment's
     * arguments, or for the menu detail supplies "selectedMenuId". It resets fewer bar controls
     * than the other overload and leaves share and toolbar visibility as they were. It has no
     * exception handler, so a failure reaches the caller.
     */
    public void loadFragmentInContainer(int fragment, Bundle fragmentWsStepTwoBbBundle) {
        setTopVisible(View.VISIBLE);
        setRightVisible(View.GONE, "");
        setFavouriteHide();
        setSearchVisible(View.INVISIBLE);

        switch (fragment) {
            case FRAGMENT_BOOKING_BB:
                Fragment propertyBookingBBFragment = new FragmentPropertyBookingBB();
                propertyBookingBBFragment.setArguments(fragmentWsStepTwoBbBundle);

                // The fragment and its arguments are built before the tag check, so when one
                // already exists the new instance and its arguments are dropped.
                if (getFragmentManager().findFragmentByTag("fragment_booking_bb") == null)
                    addFragment(propertyBookingBBFragment, "fragment_booking_bb", fragment);

                setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_book_item"));
                setTopBarColor(getResources().getColor(R.color.color_orange));
                break;
            case FRAGMENT_CANCEL_POLICY_BB:
                if (getFragmentManager().findFragmentByTag("fragmentCancelPolicyBB") == null) {
                    Fragment fragmentCanceBBPolicy = new FragmentCancelPolicyBB();
                    addFragment(fragmentCanceBBPolicy, "fragmentCancelPolicyBB", fragment);
                }
                setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_policy_title"));
                setTopBarColor(getResources().getColor(R.color.color_transparent));
                break;

            case FRAGMENT_PAYMENT_SUCCESS:
                Fragment fragmentBB = new FragmentPaymentSuccess();
                fragmentBB.setArguments(fragmentWsStepTwoBbBundle);
                if (getFragmentManager().findFragmentByTag("fragmentPaymentSuccess") == null) {
                    addFragment(fragmentBB, "fragmentPaymentSuccess", fragment);
                }
                setTopBarVisibility(4, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_success_payment"));
                setTopBarColor(getResources().getColor(R.color.color_transparent));
                break;

            case FRAGMENT_PROPERTY_MENU_DETAIL:

                if (getFragmentManager().findFragmentByTag("fragmentMenuDetail") == null) {
                    // Only the menu id is taken from the bundle; a missing "selectedMenuId" reads
                    // as 0 through getInt.
                    Fragment propertyMenuDetailFragment = FragmentPropertyMenuDetail.newInstance(fragmentWsStepTwoBbBundle.getInt("selectedMenuId"));
                    addFragment(propertyMenuDetailFragment, "fragmentMenuDetail", fragment);
                }
                // 0 is View.VISIBLE, so back shows, the title is empty and the bar turns dark.
                setTopBarVisibility(0, 4, "");
                setTopBarColor(getResources().getColor(R.color.color_bg_dark));
                break;
        }

        currentFragment = fragment;
    }

    /**
     * Refreshes the payment screen after the web page closes. It pops the page, loads the payment
     * screen for the category, then runs setUpData on it and, where flagged,
     * paymentExecutionError. Exceptions are discarded without logging.
     */
    public void handleBackLoadData()
    {
        try {


            hideKeyboard(getActivity());

            setFavouriteHide();

            // This acts only when the web page is current and leaves other screens alone. Unlike
            // the web-page case of handleBackClick, the peldevan branch here also calls
            // callfromwebpage.
            if(currentFragment == FRAGMENT_WEB_LOAD_PAGE)
            {

                Log.d("tushar", "FRAGMENT_WEB_LOAD_PAGE category::" + category);
                // The pop is only queued, and the payment fragment is found below because it was
                // added earlier and is still on the stack beneath the page.
                getFragmentManager().popBackStack();
                switch (category) {
                    case 1:
                        Log.d("tushar", "case 1::");
                        loadFragmentInContainer(FRAGMENT_COMPLETE_PAYMENT);
                        Log.d("tushar","after loadFragmentInContainer");
                        FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                        if (fragmentCompletePayment != null) {
                            Log.d("tushar","ragmentCompletePayment != null");
                            fragmentCompletePayment.setUpData();
                            fragmentCompletePayment.callfromwebpage();

                            if (fragmentCompletePayment.isErrorInPaymentExecution) {
                                Log.d("tushar","fragmentCompletePayment.isErrorInPaymentExecution");
                                fragmentCompletePayment.paymentExecutionError();
                            }
                        }
                        break;

                    case 2:
                        Log.d("tushar", "case 2::");
                        loadFragmentInContainer(FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                        FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager.findFragmentByTag("fragmentWaterSportsCompletePayment");
                        if (fragmentWaterSportsCompletePayment != null) {
                            fragmentWaterSportsCompletePayment.setUpData();
                            if (fragmentWaterSportsCompletePayment.isErrorInPaymentExecution) {
                                fragmentWaterSportsCompletePayment.paymentExecutionError();
                            }
                        }

                        break;

                    default:
                        break;
                }

            }




        }catch (Exception e)
        {

        }
    }


    /**
     * Back navigation called by onBackPressed for screens other than the home list and the web
     * page, and by filterData. Each case pops its fragment, drops the bundle keys that belong to
     * it, and loads the screen beneath through loadFragmentInContainer so the top bar matches. A
     * few cases clear the whole stack or hand back to the superclass instead.
     */
    public void handleBackClick() {
        try {
            hideKeyboard(getActivity());

            setFavouriteHide();
            Log.d("tushar", "currentFragment::" + currentFragment);
            switch (currentFragment) {

                // The top-level lists hand back to the superclass.
                case FRAGMENT_SELECTCATEGORY:
                    super.onBackPressed();
                    break;

                case FRAGMENT_MY_BOOKINGS:
                    super.onBackPressed();
                    break;
                case FRAGMENT_USERORDERBOOKINGS:
                    super.onBackPressed();
                    break;

                case FRAGMENT_EDITPROFILE:
                    // The key exists only when the profile was opened from a payment or BB booking
                    // screen, and back then returns into that flow. Otherwise the profile was
                    // opened as a menu screen, and back passes to the superclass.
                    if (getBundle().containsKey("fragmentEditProfile")) {
                        getFragmentManager().popBackStack();

                        switch (category) {
                            case 1:

                                // A "package_id" of "4" returns to the peldevan payment screen and
                                // refreshes it. Any other value keeps the screen revealed by the
                                // pop and only sets currentFragment to FRAGMENT_BOOKING_BB.
                                if (getBundle().getString("package_id").equalsIgnoreCase("4")) {
                                    loadFragmentInContainer(FRAGMENT_COMPLETE_PAYMENT);
                                    FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                                    if (fragmentCompletePayment != null) {
                                        fragmentCompletePayment.setUpData();
                                    }
                                } else {
                                    currentFragment = FRAGMENT_BOOKING_BB;
                                }
                                break;

                            case 2:
                                loadFragmentInContainer(FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                                FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                                        .findFragmentByTag("fragmentWaterSportsCompletePayment");
                                if (fragmentWaterSportsCompletePayment != null) {
                                    fragmentWaterSportsCompletePayment.setUpData();
                                }

                                break;

                            default:
                                break;
                        }

                        // Removed after the return, so a later menu visit to the profile does not
                        // come back here.
                        getBundle().remove("fragmentEditProfile");
                    } else {
                        super.onBackPressed();
                    }
                    break;

                case FRAGMENT_ABOUT:

                    menuSelection();
                    setMenuSelected(itemCategories, Utility.getDrawable(getActivity(), R.drawable.menu_categories_sel));

                    clearPreviousFragment();
                    loadFragmentInContainer(FRAGMENT_BEACHHOME);
                    break;

                case FRAGMENT_SEARCH:

                    menuSelection();
                    removeSearchBundle();
                    setMenuSelected(itemCategories, Utility.getDrawable(getActivity(), R.drawable.menu_categories_sel));

                    clearPreviousFragment();
                    loadFragmentInContainer(FRAGMENT_BEACHHOME);
                    break;

                case FRAGMENT_BEACH_INFO_CONTAINER:

                    // An origin of 6 returns to search; a missing key reads as 0 and never
                    // matches.
                    if (getBundle().getInt("fragmentBeachInfoContainer") == FRAGMENT_SEARCH) {
                        mFragmentManager.popBackStack();
                        loadFragmentInContainer(FRAGMENT_SEARCH);

                    } else {
                        // A checked-in visit returns to the QR code screen and returns early,
                        // keeping the other keys. Any other visit clears the stack down to the
                        // base screen.
                        if (getBundle().containsKey("is_checked")) {
                            getBundle().remove("is_checked");
                            mFragmentManager.popBackStack();
                            loadFragmentInContainer(FRAGMENT_SHOW_QRCODE);
                            return;
                        }
                        clearPreviousFragment();
                    }
                    // These removals run after the search return and after the cleared stack
                    // alike, but not after the QR code return.
                    getBundle().remove("is_checked");
                    getBundle().remove("fragmentBeachInfoContainer");
                    getBundle().remove("confirmationNumber");
                    getBundle().remove("offer");
                    getBundle().remove("services");

                    break;

                case FRAGMENT_SELECT_TIME:
                    getFragmentManager().popBackStack();

                    clearTimeSelectionData();

                    loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                    break;

                case FRAGMENT_COMPLETE_PAYMENT:
                    Log.d("tushar", "FRAGMENT_COMPLETE_PAYMENT line 2561::");
                    // An unconfirmed booking, one with a confirmation number but no "is_checked",
                    // is cancelled through the fragment. The flow then falls through to the common
                    // exit below, which pops the screen, drops the confirmation and card keys and
                    // loads services.
                    if (getBundle().containsKey("confirmationNumber") && !getBundle().containsKey("is_checked")) {
                        FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) mFragmentManager.findFragmentByTag("fragmentCompletePayment");
                        if (fragmentCompletePayment != null) {
                            fragmentCompletePayment.callCancelBooking(false);
                        }
                    } else {
                        // A checked-in visit without the redirect flag goes back to the info
                        // container and keeps the card keys, since it returns before the common
                        // exit.
                        if (getBundle().containsKey("is_checked") && !getBundle().containsKey("REDIRECT_TO_MYBOOKINGS")) {
                            getFragmentManager().popBackStack();
                            getBundle().remove("REDIRECT_TO_MYBOOKINGS");
                            loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                            return;
                        } else if (getBundle().containsKey("is_checked") && getBundle().containsKey("REDIRECT_TO_MYBOOKINGS")) {

                            getBundle().remove("is_checked");
                            getBundle().remove("confirmationNumber");
                            getBundle().remove("REDIRECT_TO_MYBOOKINGS");
                            getFragmentManager().popBackStack();
                            // Three pops remove the top three back stack entries before the
                            // bookings list is loaded.
                            getFragmentManager().popBackStack();
                            getFragmentManager().popBackStack();

                            switch (category) {
                                case 1:
                                    // Category 1 loads the peldevan bookings and 2 the order
                                    // bookings; any other value loads nothing.
                                    loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                                    break;
                                case 2:
                                    loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                                    break;
                            }
                            return;
                        }
                    }
                    getFragmentManager().popBackStack();
                    getBundle().remove("confirmationNumber");
                    getBundle().remove("cardNumber");
                    getBundle().remove("cardHolderName");
                    getBundle().remove("cardCVC");
                    getBundle().remove("paymentCategory");
                    getBundle().remove("cardExpirationDate");
                    loadFragmentInContainer(FRAGMENT_SERVICES);

                    break;

                // Returns to time selection, which is still on the stack, so
                // loadFragmentInContainer only restyles the bar for it.
                case FRAGMENT_PROPERTYBOOKING:
                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_SELECT_TIME);
                    break;

                // After a successful payment, back clears the whole stack instead of returning to
                // the payment screen.
                case FRAGMENT_PAYMENT_SUCCESS:
                    clearPreviousFragment();
                    break;

                case FRAGMENT_DISPLAY_GALLERY:

                    getFragmentManager().popBackStack();

                    switch (category) {
                        case 1:
                            // The peldevan flow returns to the screen id saved under
                            // "fragmentDisplayGallery". If that key is absent, getInt gives 0, no
                            // case in loadFragmentInContainer matches, and currentFragment becomes
                            // 0.
                            loadFragmentInContainer(getBundle().getInt("fragmentDisplayGallery"));
                            break;
                        case 2:
                            // Watersports returns to its info container, then shows the favourite
                            // or reset button for the container's current page.
                            loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                            setFavouriteVisible();
                            break;
                        default:
                            break;
                    }
                    getBundle().remove("fragmentDisplayGallery");

                    break;

                // Back from the card editor returns to the payment screen for the category and
                // refreshes it with setUpData. A recorded payment execution error is reported
                // again.
                case FRAGMENT_EDIT_CARD:
                    Log.d("tushar", "FRAGMENT_EDIT_CARD line 2669");
                    getFragmentManager().popBackStack();

                    Log.d("tushar","category::"+category);
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_COMPLETE_PAYMENT);
                            FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                            if (fragmentCompletePayment != null) {
                                fragmentCompletePayment.setUpData();
                                if (fragmentCompletePayment.isErrorInPaymentExecution) {
                                    fragmentCompletePayment.paymentExecutionError();
                                }
                            }
                            break;

                        case 2:
                            Log.d("tushar", "case 2 2699::");
                            loadFragmentInContainer(FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
                            if (fragmentWaterSportsCompletePayment != null) {
                                fragmentWaterSportsCompletePayment.setUpData();
                                if (fragmentWaterSportsCompletePayment.isErrorInPaymentExecution) {
                                    fragmentWaterSportsCompletePayment.paymentExecutionError();
                                }
                            }

                            break;
                        default:
                            break;
                    }

                    break;

                // Leaving a watersports container first drops its id, name, activity, PayPal and
                // vivaPublicKey, vivaUserName and vivaPassword keys and its gear list, whichever
                // exit follows.
                case FRAGMENT_WATERSPORTS_INFO_CONTAINER:

                    getBundle().remove("watersportsId");
                    getBundle().remove("watersportsName");
                    getBundle().remove("waterSportActivityId");
                    getBundle().remove("waterSportActivityName");
                    getBundle().remove("waterSportSelectedActivityMaxPeople");
                    getBundle().remove("paypalEmail");
                    getBundle().remove("paypalClientId");
                    getBundle().remove("paypalSecretId");
                    getBundle().remove("vivaPublicKey");
                    getBundle().remove("vivaUserName");
                    getBundle().remove("vivaPassword");
                    getBundle().remove("paymentType");
                    getBundle().remove("watersportGearsList");

                    // A search origin (6) pops back to search. A checked-in visit removes the same
                    // keys again plus "is_checked" and just pops. Any other origin clears the
                    // bundle and the stack.
                    if (getBundle().getInt("fragmentWatersportsinfoContainer") == FRAGMENT_SEARCH) {
                        getFragmentManager().popBackStack();
                        loadFragmentInContainer(FRAGMENT_SEARCH);

                        getBundle().remove("fragmentWatersportsinfoContainer");
                    } else {
                        if (getBundle().getBoolean("is_checked", false)) {
                            getBundle().remove("is_checked");
                            getBundle().remove("watersportsId");
                            getBundle().remove("watersportsName");
                            getBundle().remove("waterSportActivityId");
                            getBundle().remove("waterSportActivityName");
                            getBundle().remove("waterSportSelectedActivityMaxPeople");
                            getBundle().remove("paypalEmail");
                            getBundle().remove("paypalClientId");
                            getBundle().remove("paypalSecretId");
                            getBundle().remove("vivaPublicKey");
                            getBundle().remove("vivaUserName");
                            getBundle().remove("vivaPassword");
                            getBundle().remove("paymentType");
                            getBundle().remove("watersportGearsList");

                            getFragmentManager().popBackStack();

                        } else {
                            clearAllBundleData();
                            clearPreviousFragment();
                        }
                    }

                    break;

                // Drops the date, people count and time slot choices before returning to the info
                // container.
                case FRAGMENT_WATERSPORT_SELECTDATE:
                    Log.d("tushar", "FRAGMENT_WATERSPORT_SELECTDATE 2937");
                    getFragmentManager().popBackStack();
                    getBundle().remove("fragmentWaterSportSelectDate");
                    getBundle().remove("waterSportSelectedActivityMaxPeople");
                    getBundle().remove("watersportNoOfPeopleSelected");
                    getBundle().remove("date");
                    getBundle().remove("waterSportsFilterTimeSlots");
                    loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                    setFavouriteVisible();

                    break;

                // Without "is_checked", an existing confirmation number is cancelled through the
                // fragment and the payment and card keys are removed. Back then goes to person
                // details if that fragment still exists, else to date selection. With
                // "is_checked", the confirmation number is kept and back goes to services.
                case FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT:

                    if (!getBundle().getBoolean("is_checked", false)) {

                        if (getBundle().containsKey("confirmationNumber")) {
                            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
                            if (fragmentWaterSportsCompletePayment != null) {
                                fragmentWaterSportsCompletePayment.callCancelOrder(false);
                            }
                        }
                        getFragmentManager().popBackStack();
                        getBundle().remove("fragmentWaterSportsCompletePayment");
                        getBundle().remove("waterSportActivityPrice");
                        getBundle().remove("cardNumber");
                        getBundle().remove("cardHolderName");
                        getBundle().remove("cardCVC");
                        getBundle().remove("cardExpirationDate");
                        getBundle().remove("paymentCategory");
                        getBundle().remove("confirmationNumber");

                        FragmentAddPersonDetails fragmentAddPersonDetails = (FragmentAddPersonDetails) mFragmentManager.findFragmentByTag("fragmentAddPersonDetails");
                        if (fragmentAddPersonDetails != null) {
                            loadFragmentInContainer(FRAGMENT_ADDPERSON_DETAILS);
                        } else
                            loadFragmentInContainer(FRAGMENT_WATERSPORT_SELECTDATE);
                    } else {
                        getFragmentManager().popBackStack();
                        getBundle().remove("fragmentWaterSportsCompletePayment");
                        getBundle().remove("waterSportActivityPrice");
                        getBundle().remove("cardNumber");
                        getBundle().remove("cardHolderName");
                        getBundle().remove("cardCVC");
                        getBundle().remove("cardExpirationDate");
                        getBundle().remove("paymentCategory");

                        // The bar set here is set again by the FRAGMENT_SERVICES case of
                        // loadFragmentInContainer, whose services title is the one that finally
                        // shows.
                        setTopBarVisibility(View.VISIBLE, 4, LanguageFetcher.getStringFromNetwork(getActivity(), "str_extra_services"));
                        setTopBarColor(getResources().getColor(R.color.color_transparent));

                        loadFragmentInContainer(FRAGMENT_SERVICES);
                    }

                    break;

                // Person details return to date selection and drop the order list.
                case FRAGMENT_ADDPERSON_DETAILS:
                    getFragmentManager().popBackStack();
                    getBundle().remove("fragmentAddPersonDetails");
                    getBundle().remove("waterSportsOrderList");
                    loadFragmentInContainer(FRAGMENT_WATERSPORT_SELECTDATE);

                    break;

                case FRAGMENT_SHOW_QRCODE:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                            break;

                        case 2:
                            loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                            break;
                    }

                    break;

                // Only watersports drops the delete confirmation and viva keys; the peldevan list
                // simply reloads.
                case FRAGMENT_DELETE_BOOKING:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_MY_BOOKINGS);
                            break;

                        case 2:
                            getBundle().remove("deleteConfirmationId");
                            getBundle().remove("vivaTransactionId");
                            getBundle().remove("vivaAmount");
                            loadFragmentInContainer(FRAGMENT_USERORDERBOOKINGS);
                            break;
                    }

                    break;
                // The filter screen was added on top of home, so clearing the stack shows the home
                // list. If no filter status is held, home reloads its full data.
                case FRAGMENT_PROPERTYFILTER:
                    clearPreviousFragment();
                    if (arrayListFilterStatusModel.size() == 0) {
                        FragmentHome fragmentBeachHome = (FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome");
                        if (fragmentBeachHome != null)
                            fragmentBeachHome.setUpData();
                    }

                    break;
                case FRAGMENT_SUNBEDPROPERTYREVIEW:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                            break;

                        case 2:
                            loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                            setFavouriteVisible();
                            break;
                    }
                    break;

                // A review opened from a notification returns to the notification list. Otherwise
                // back returns to the review list and refreshes it with setUpData.
                case FRAGMENT_ADDREVIEW:
                    getFragmentManager().popBackStack();
                    if (getBundle().containsKey("is_review_from_notification")) {
                        getBundle().remove("is_review_from_notification");
                        loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                        return;
                    }
                    loadFragmentInContainer(FRAGMENT_SUNBEDPROPERTYREVIEW);
                    FragmentPropertyReviews fragmentPropertyReviews = (FragmentPropertyReviews) mFragmentManager.findFragmentByTag("fragmentPeldevanPropertyReview");
                    if (fragmentPropertyReviews != null)
                        fragmentPropertyReviews.setUpData();
                    break;

                // Both branches pop twice, removing the services screen and the screen beneath it.
                // "is_checked" then leads to property booking; without it, back goes to the
                // watersports info container.
                case FRAGMENT_SERVICES:
                    tvRight.setVisibility(View.GONE);
                    getFragmentManager().popBackStack();
                    if (getBundle().getBoolean("is_checked", false)) {
                        getBundle().remove("is_checked");
                        getFragmentManager().popBackStack();
                        loadFragmentInContainer(FRAGMENT_PROPERTYBOOKING);
                    } else {
                        getFragmentManager().popBackStack();
                        loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                        setFavouriteVisible();
                    }

                    break;
                case FRAGMENT_CANCELPOLICY:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            ROGetPropertyMessage roGetPropertyMessage = realmHelper.getPropertyDetails(getBundle().getString("beachId"));
                            // A peldevan "package_id" of "1" goes back to the BB time selection. Any
                            // other or missing package goes back to property booking.
                            if (roGetPropertyMessage != null && roGetPropertyMessage.getPackage_id() != null && roGetPropertyMessage.getPackage_id().equalsIgnoreCase("1")) {
                                loadFragmentInContainer(FRAGMENT_SELECT_TIME_BB);
                            } else
                                loadFragmentInContainer(FRAGMENT_PROPERTYBOOKING);
                            break;
                        case 2:

                            // Watersports returns to person details if that fragment still exists,
                            // else to date selection.
                            FragmentAddPersonDetails fragmentAddPersonDetails = (FragmentAddPersonDetails) mFragmentManager.findFragmentByTag("fragmentAddPersonDetails");
                            if (fragmentAddPersonDetails != null) {
                                loadFragmentInContainer(FRAGMENT_ADDPERSON_DETAILS);
                            } else
                                loadFragmentInContainer(FRAGMENT_WATERSPORT_SELECTDATE);
                            break;
                    }

                    break;

                // Back from OTP returns to the payment screen for the category and refreshes it,
                // reporting a recorded execution error again.
                case FRAGMENT_OTP:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_COMPLETE_PAYMENT);
                            FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                            if (fragmentCompletePayment != null) {
                                fragmentCompletePayment.setUpData();
                                if (fragmentCompletePayment.isErrorInPaymentExecution) {
                                    fragmentCompletePayment.paymentExecutionError();
                                }
                            }
                            break;

                        case 2:
                            loadFragmentInContainer(FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
                            if (fragmentWaterSportsCompletePayment != null) {
                                fragmentWaterSportsCompletePayment.setUpData();
                                if (fragmentWaterSportsCompletePayment.isErrorInPaymentExecution) {
                                    fragmentWaterSportsCompletePayment.paymentExecutionError();
                                }
                            }
                            break;
                    }
                    break;

                // Notifications and help are top-level screens. Back clears the stack and goes
                // home, or to the category picker while no category is chosen (0).
                case FRAGMENT_NOTIFICATION:

                    menuSelection();
                    setMenuSelected(itemCategories, Utility.getDrawable(getActivity(), R.drawable.menu_categories_sel));

                    clearPreviousFragment();
                    if (category == 0)
                        loadFragmentInContainer(FRAGMENT_SELECTCATEGORY);
                    else
                        loadFragmentInContainer(FRAGMENT_BEACHHOME);
                    break;

                case FRAGMENT_NOTIFICATION_BAN:

                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_NOTIFICATION);
                    break;

                case FRAGMENT_VERSION:

                    menuSelection();
                    setMenuSelected(itemCategories, Utility.getDrawable(getActivity(), R.drawable.menu_categories_sel));
                    clearPreviousFragment();
                    if (category == 0)
                        loadFragmentInContainer(FRAGMENT_SELECTCATEGORY);
                    else
                        loadFragmentInContainer(FRAGMENT_BEACHHOME);
                    break;
                // The date and time choices are dropped before popping back to the info container.
                case FRAGMENT_SELECT_TIME_BB:

                    clearTimeSelectionData();
                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                    break;

                case FRAGMENT_BOOKING_BB:
                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_SELECT_TIME_BB);
                    break;
                // Back from the BB cancellation policy: category 1 returns to BB time selection,
                // and category 2 to person details or date selection, chosen as for the standard
                // policy.
                case FRAGMENT_CANCEL_POLICY_BB:
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_SELECT_TIME_BB);
                            break;
                        case 2:

                            FragmentAddPersonDetails fragmentAddPersonDetails = (FragmentAddPersonDetails) mFragmentManager.findFragmentByTag("fragmentAddPersonDetails");
                            if (fragmentAddPersonDetails != null) {
                                loadFragmentInContainer(FRAGMENT_ADDPERSON_DETAILS);
                            } else
                                loadFragmentInContainer(FRAGMENT_WATERSPORT_SELECTDATE);

                            break;
                    }

                    break;
                case FRAGMENT_WS_SELECT_DATE_BB:

                    getFragmentManager().popBackStack();
                    getBundle().remove("fragmentWaterSportSelectDate");
                    getBundle().remove("waterSportSelectedActivityMaxPeople");
                    getBundle().remove("watersportNoOfPeopleSelected");
                    getBundle().remove("date");
                    getBundle().remove("waterSportsFilterTimeSlots");
                    loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                    setFavouriteVisible();

                    break;
                case FRAGMENT_WS_SELECT_TIME_BB:
                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_WS_SELECT_DATE_BB);
                    setFavouriteVisible();

                    break;

                case FRAGMENT_WEB_LOAD_PAGE:

                    Log.d("tushar", "FRAGMENT_WEB_LOAD_PAGE line 2712");
                    getFragmentManager().popBackStack();
                    switch (category) {
                        case 1:
                            loadFragmentInContainer(FRAGMENT_COMPLETE_PAYMENT);
                            FragmentCompletePayment fragmentCompletePayment = (FragmentCompletePayment) getFragmentManager().findFragmentByTag("fragmentCompletePayment");
                            if (fragmentCompletePayment != null) {
                                fragmentCompletePayment.setUpData();
                                if (fragmentCompletePayment.isErrorInPaymentExecution) {
                                    fragmentCompletePayment.paymentExecutionError();
                                }
                            }
                            break;

                        case 2:
                            Log.d("tushar", "case 2 2741::");
                            loadFragmentInContainer(FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                            FragmentWatersportsCompletePayment fragmentWaterSportsCompletePayment = (FragmentWatersportsCompletePayment) mFragmentManager
                                    .findFragmentByTag("fragmentWaterSportsCompletePayment");
                            if (fragmentWaterSportsCompletePayment != null) {
                                fragmentWaterSportsCompletePayment.setUpData();
                                if (fragmentWaterSportsCompletePayment.isErrorInPaymentExecution) {
                                    fragmentWaterSportsCompletePayment.paymentExecutionError();
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    break;

                case FRAGMENT_PROPERTY_MENU_DETAIL:
                    getFragmentManager().popBackStack();
                    loadFragmentInContainer(FRAGMENT_BEACH_INFO_CONTAINER);
                    break;

                // Follows the services pattern with a single pop: "is_checked" leads to property
                // booking; without it, back goes to the watersports info container.
                case FRAGMENT_PROPERTY_MENU:
                    if (getBundle().getBoolean("is_checked", false)) {
                        getBundle().remove("is_checked");
                        getFragmentManager().popBackStack();
                        loadFragmentInContainer(FRAGMENT_PROPERTYBOOKING);
                    } else {
                        getFragmentManager().popBackStack();
                        loadFragmentInContainer(FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                        setFavouriteVisible();
                    }
                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            // A failure in any case is logged, and steps already run, such as a pop, are not
            // undone.
            Debug.e(TAG, "Handle Back Click Exception" + e.toString());
        }

    }

    /**
     * Restores the top bar extras for the watersports container's current page. Page 1 shows the
     * favourite with its stored state and hides the right-hand button, and page 4 hides the
     * favourite and shows reset. Other pages, or a missing container, leave the bar as
     * loadFragmentInContainer set it.
     */
    public void setFavouriteVisible() {
        FragmentWaterSportsInfoContainer fragmentWaterSportsInfoContainer = (FragmentWaterSportsInfoContainer) mFragmentManager.findFragmentByTag("fragmentWatersportsinfoContainer");
        if (fragmentWaterSportsInfoContainer != null) {
            // 1: offer info page, 4: gear page of the container
            if (fragmentWaterSportsInfoContainer.currentFragment == 1) {
                setFavouriteVisible(View.VISIBLE, getRealmObject().getFavouriteStatus(getBundle().getString("watersportsId"),
                        this.category, PreferenceData.getStringPrefs("prefUserId", getActivity())));
                setRightVisible(View.INVISIBLE, "");
            } else if (fragmentWaterSportsInfoContainer.currentFragment == 4) {
                setFavouriteHide();
                setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_reset"));
            }
        }
    }

    public void setFavouriteHide() {
        imgFavorite.setVisibility(View.GONE);
    }

    public void setSearchVisible(int visible) {
        imgSearch.setVisibility(visible);
    }

    /**
     * Returns this typed as the host class, so code here can reach CameraActivity's photo
     * accessors and this class's public members without a cast.
     */
    public PeldevanHostActivity getActivity() {
        return this;
    }

    /**
     * The dialog is dismissed before the window goes, the PayPal service is stopped whether or not
     * it was started, and Realm is released before super runs.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        stopPaypalService();
        realmHelper.destroy();
        super.onDestroy();
    }

    /**
     * The sign-out label is recomputed from the stored token on every resume; setUpMenu set it
     * only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
            itemSignOut.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_signin"));
        } else {
            itemSignOut.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_menu_signout"));
        }
    }

    /**
     * Confirms a payment the activity handles itself when no payment fragment is alive. The saved
     * screen id picks the call: 9 sends the booking ids to the booking confirmation, and 16 sends
     * the same list as order ids to the order confirmation. Any other id sends nothing. Both
     * requests carry the confirmation number, token, PayPal transaction id and the "PAYPAL" type.
     */
    private void callConfirmBooking() {
        if (Utility.isConnected(getActivity())) {
            try {
                showProgressDialog();

                Attribute attribute = new Attribute();
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setTransactionId(getBundle().getString("paymentTransactionID"));
                attribute.setPaymentType("PAYPAL");

                if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_COMPLETE_PAYMENT) {
                    attribute.setBookingId(getBundle().getIntegerArrayList("bookingIdList"));
                    // 10: confirm booking task
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CONFIRMBOOKING);
                } else if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT) {
                    attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));
                    // 18: confirm order task
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CONFIRMORDERBOOKING);
                }

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Cancels the booking or order after the user backs out of PayPal with no payment fragment
     * alive. The same saved screen id as in callConfirmBooking picks the call, and no progress
     * dialog is shown here.
     */
    public void callCancelBooking() {
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_COMPLETE_PAYMENT) {
                    attribute.setBookingId(getBundle().getIntegerArrayList("bookingIdList"));
                    // 37: cancel booking task
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CANCELLEDSTATUSOFBOOKING);
                } else if (getBundle().getInt("CurrentPaymentFragment") == FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT) {
                    attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));
                    // 38: cancel order task
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CANCELLEDSTATUSOFORDERS);
                }

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Dispatches web-service results by task code: 10 and 18 are confirmations, 38 an order
     * cancellation and 70 the logout; other codes are ignored. Each handler runs in its own try,
     * so a failure is logged without breaking the callback.
     */
    @Override
    public void onResponse(int taskCode, Object response, Exception error) {
        switch (taskCode) {

            case 10:
            case 18:

                try {
                    onResponseConfirmBooking(response, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;

            case 38:

                try {
                    onResponseCancelBooking(response, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;

            case 70:

                try {
                    onResponseLogout(response, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears Realm and preferences and opens the login screen whatever the response or error
     * holds, so a failed logout request still signs the user out on the device. It is skipped when
     * the activity is already finishing.
     */
    private void onResponseLogout(Object response, Exception error) {
        if (!isFinishing()) {
            realmHelper.clearAllTableData();
            PreferenceData.clearWholePreference(getActivity());
            startActivity(new Intent(this, ActivityLoginSignUp.class));
            finish();
        }
    }

    /**
     * The dialog is dismissed first on every path. A response with any error text goes to
     * handleErrorResponse, and a clean one clears the whole bundle, which ends the payment flow
     * state. With no response, the error is logged.
     */
    private void onResponseConfirmBooking(Object response, Exception error) {
        try {

            dismissProgressDialog();
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (!responseHandler.getDev_error().equals("") || !responseHandler.getUsr_error().equals("")) {
                    handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                } else {
                    clearAllBundleData();
                }
            } else {
                Debug.e(TAG, "onResponseConfirmBooking api Exception : " + error.toString());
            }

        } catch (Exception e) {
            Debug.e(TAG, "onResponseConfirmBooking Exception : " + e.toString());
        }
    }

    /**
     * Only errors are acted on: a clean cancellation changes nothing in the activity, and a null
     * response is logged.
     */
    private void onResponseCancelBooking(Object response, Exception error) {
        try {
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (!responseHandler.getDev_error().equals("") || !responseHandler.getUsr_error().equals("")) {
                    handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseCancelBooking api Exception : " + error.toString());
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseCancelBooking Exception : " + e.toString());
        }
    }
}
