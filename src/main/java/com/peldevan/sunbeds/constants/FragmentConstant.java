/*
 * Defines string tags that name each screen of the app, so code passing data between fragments can
 * tell which fragment sent it and which one should receive it. Every field is a public static
 * final String, and the class has no methods or state. Because the fields are compile-time
 * constants, Java inlines them into the classes that use them.
 */
package com.peldevan.sunbeds.constants;

/**
 * Used for Passing String to
 * identify source and send data to
 * destined fragments
 */
public class FragmentConstant {

    /**
     * Values do not always echo the constant name: FRAGMENT_HOME is "fragmentBeachHome" and
     * FRAGMENT_PROPERTYMAP is "fragmentBeachMap". Compare against the constant rather than a
     * literal built from its name.
     */
    public static final String FRAGMENT_USERORDERBOOKINGS = "fragmentUserOrderBooking";
    public static final String FRAGMENT_LOGIN = "fragmentLogin";
    /**
     * Matching is by exact string, so case matters: this value is all lower case after "fragment",
     * unlike most of its neighbours.
     */
    public static final String FRAGMENT_OTP = "fragmentotp";
    public static final String FRAGMENT_SIGNUP = "fragmentSignUp";
    public static final String FRAGMENT_RESTOREPASSWORD = "fragmentRestorePassword";
    public static final String FRAGMENT_HOME = "fragmentBeachHome";
    public static final String FRAGMENT_PROPERTYMAP = "fragmentBeachMap";
    public static final String FRAGMENT_PROPERTYLIST = "fragmentBeachList";
    public static final String FRAGMENT_MY_BOOKINGS = "fragmentMyBookings";
    public static final String FRAGMENT_MENU = "fragmentMenu";
    public static final String FRAGMENT_EDITPROFILE = "fragmentEditProfile";
    public static final String FRAGMENT_EDITCARD = "fragmentEditCard";
    public static final String FRAGMENT_DELETE_BOOKING = "fragmentDeleteBooking";
    public static final String FRAGMENT_COMPLETEPAYMENT = "fragmentCompletePayment";
    public static final String FRAGMENT_PAYMENTSUCCESS = "fragmentPaymentSuccess";
    public static final String FRAGMENT_ADDPERSONDETAILS = "fragmentAddPersonDetails";
    public static final String FRAGMENT_SELECTCATEGORY = "fragmentSelectCategory";
    public static final String FRAGMENT_SELECTTIME = "fragmentSelectTime";
    public static final String FRAGMENT_PROPERTYBOOKING = "fragmentPropertyBooking";
    public static final String FRAGMENT_PROPERTYREVIEW = "fragmentPeldevanPropertyReview";
    public static final String FRAGMENT_ADDREVIEW = "fragmentAddReview";
    public static final String FRAGMENT_DISPLAYGALLERY = "fragmentDisplayGallery";
    /**
     * A base tag and its container tag differ only by a suffix, for example "fragmentBeachInfo"
     * and "fragmentBeachInfoContainer". A startsWith check would match both, while equals matches
     * just one.
     */
    public static final String FRAGMENT_BEACHINFO = "fragmentBeachInfo";
    public static final String FRAGMENT_WEBPAGELOAD = "fragmentwebpageLoad";
    public static final String FRAGMENT_ABOUT = "fragmentAbout";
    public static final String FRAGMENT_VERSION = "fragmentVersion";
    public static final String FRAGMENT_PROPERTYFILTER = "fragmentPropertyFilter";
    public static final String FRAGMENT_SERVICES = "fragmentServices";
    public static final String FRAGMENT_OFFERS = "fragmentOffers";
    public static final String FRAGMENT_SHOW_QRCODE = "fragmentShowQRCode";
    public static final String FRAGMENT_CANCELPOLICY = "fragmentCancelPolicy";
    public static final String FRAGMENT_WATERSPORT_SELECTDATE = "fragmentWaterSportSelectDate";
    public static final String FRAGMENT_WATERSPORTS_ACTIVITY = "fragmentWatersportsActivity";
    public static final String FRAGMENT_WATERSPORTS_GEARS = "fragmentWatersportsGears";
    public static final String FRAGMENT_SEARCH = "fragmentSearch";
    public static final String FRAGMENT_WATERSPORTS_INFO = "fragmentWatersportsinfo";
    public static final String FRAGMENT_WATERSPORTS_INFO_CONTAINER = "fragmentWatersportsinfoContainer";
    public static final String FRAGMENT_BEACHINFO_CONTAINER = "fragmentBeachInfoContainer";
    public static final String FRAGMENT_MENU_DETAIL = "fragmentMenuDetail";
    public static final String FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT = "fragmentWaterSportsCompletePayment";

    /**
     * The BB group mixes styles: snake_case "fragment_booking_bb", camelCase
     * "fragmentCancelPolicyBB" and capitalised "FragmentWsSelectDateBB". None of them repeats a
     * value from the earlier group.
     */
    public static final String FRAGMENT_BOOKING_BB = "fragment_booking_bb";
    public static final String FRAGMENT_CANCEL_POLICY_BB = "fragmentCancelPolicyBB";
    public static final String FRAGMENT_SELECT_TIME_BB = "fragment_select_time_bb";
    public static final String FRAGMENT_WS_SELECT_DATE_BB = "FragmentWsSelectDateBB";
    public static final String FRAGMENT_WS_SELECT_TIME_BB = "FragmentWsSelectTimeBB";
    /**
     * No two constants in the class share a value, so each tag identifies exactly one screen; a
     * new entry must also stay distinct for that to hold.
     */
    public static final String FRAGMENT_NOTIFICATION = "fragmentNotification";
    public static final String FRAGMENT_NOTIFICATION_BAN = "fragmentNotificationBan";
}
