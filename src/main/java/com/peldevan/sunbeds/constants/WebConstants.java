/*
 * Holds the app's backend addresses and integer request codes as static constants. Each backend
 * URL is built once, during class initialisation, by joining HOST_URL, a script path and a service
 * name. The payment-provider endpoints at the end are plain absolute strings that do not depend on
 * HOST_URL. Each request code is a distinct int. Nothing in this class ties a code to its URL, so
 * the pairing rests only on matching names.
 */
package com.peldevan.sunbeds.constants;

/**
 * All members are static, so callers reach them through the class name. Static initialisers run in
 * textual order, and the derived strings read the non-final HOST_URL, so any field built from it
 * must be declared below it.
 */
public class WebConstants {

    private static final String PELDEVAN_HOST_URL = "https://www.service-host.example/";

    /**
     * Not final, so code can reassign it at runtime. REDIRECT_URL and LIVE_HOST_URL copy its value
     * once at class initialisation, and so does every URL_ field built on them. A later assignment
     * therefore changes none of them.
     */
    public static String HOST_URL = "https://www.service-host.example/";
    /**
     * Base folder for image files. It ends with a slash, so a relative file path can be appended
     * directly. Like HOST_URL it is not final, and no other constant here is derived from it.
     */
    public static  String PELDEVAN_IMAGE_HOST_URL = "https://www.service-host.example/sunbeds-business/webroot/";
    /**
     * Counterpart of the base above under a different webroot, also ending in a slash and also
     * reassignable.
     */
    public static  String WATERSPORT_IMAGE_HOST_URL = "https://www.service-host.example/watersports-business/webroot/";


    /**
     * Its initialiser reads the non-final HOST_URL, so this is not a compile-time constant. It is
     * not inlined into other classes, and it always holds the HOST_URL value seen at class
     * initialisation.
     */
    public static final String REDIRECT_URL = HOST_URL + "API_V2/vivatest.html";

    /**
     * Shared prefix for the backend calls: the service name becomes the value of the Service query
     * parameter. For example, URL_LOGIN resolves to HOST_URL +
     * "API_V2/Services.php?Service=loginUser". The field is private, so outside code sees only the
     * assembled URL_ fields.
     */
    private static final String LIVE_HOST_URL = HOST_URL + "API_V2/Services.php?Service=";

    /**
     * Request codes. Each is a static final int set from a literal, so it is a compile-time
     * constant that can serve as a switch case label. A new code must not reuse an existing value,
     * or two requests become indistinguishable by code.
     */
    public static final int GET_PROPERTY = 1;
    public static final int API_LOGIN = 2;
    public static final int API_REGISTER = 3;
    public static final int API_LOGINWITHFACEBOOK = 4;
    public static final int API_FORGOTPASSWORD = 5;
    public static final int API_GETPROPERTYTIMESLOTS = 6;
    public static final int API_GETLAYOUT = 7;
    public static final int GET_WATERSPORTS = 8;
    public static final int API_ADDBOOKINGDETAILS = 9;
    public static final int API_CONFIRMBOOKING = 10;
    public static final int API_GETPAYMENTTYPE = 11;
    public static final int API_GET_USER_BOOKINGS = 12;
    public static final int API_SEARCH_PROPERTY = 13;
    public static final int API_DELETEBOOKING = 14;
    public static final int API_GETORDERCOUNTBYDATE = 15;
    public static final int API_UPDATEPROFILE = 16;
    public static final int API_ADDOREDR = 17;
    public static final int API_CONFIRMORDERBOOKING = 18;
    public static final int API_GETORDERPAYMENTTYPE = 19;
    public static final int API_GETUSEROREDRBOOKINGS = 20;
    public static final int API_CANCELORDERBOOKINGS = 21;
    public static final int API_ORDERCREATION = 22;
    public static final int API_CODETOKENIZATION = 23;
    public static final int API_PAYMENTEXECUTION = 24;
    public static final int API_ORDERCANCELLATION = 25;
    public static final int API_GETFILTERDETAILS = 26;

    public static final int API_FILTEROFSUNBEDPROPERTY = 27;
    public static final int API_GETSUNBEDPROPERTYRATINGS = 28;
    public static final int API_ADDREVIEW = 29;
    public static final int API_SUNBEDOFFERS = 30;
    public static final int API_SUNBEDSERVICES = 31;
    public static final int API_FILTEROFWATERSPORTPROPERTY = 32;
    public static final int API_GETWATERSPORTSREVIEWS = 33;
    public static final int API_ADDWATERSPORTSREVIEW = 34;
    public static final int API_WATERSPORTOFFER = 35;
    public static final int API_WATERSPORTSERVICES = 36;
    public static final int API_CANCELLEDSTATUSOFBOOKING = 37;
    public static final int API_CANCELLEDSTATUSOFORDERS = 38;

    public static final int API_GETRENTALSBYPROPERTY = 39;
    public static final int API_GETINFO = 40;
    public static final int API_CHECKVERSION = 41;
    public static final int API_ADDBOOKINGWITHTRANSACTIONS = 42;
    public static final int API_ADDWATERSPORTBOOKINGWITHTRANSACTION = 43;
    public static final int API_ADD_BOOKING_PAYPAL =44;
    public static final int API_CONFIRM_BOOKING_PAYPAL = 45;
    public static final int API_SEND_CONFIRM_CODE = 46;
    public static final int API_VERIFY_CODE = 47;
    public static final int API_CANCEL_BOOKING = 48;
    public static final int API_GET_NOTIFICATION = 49;
    public static final int API_NOTIFICATION_STATUS = 50;
    public static final int API_FORM_BAN_CUSTOMER = 51;
    public static final int API_VIP_VERIFY = 52;
    public static final int API_ADD_WATERSPORTBOOKING_PAYPAL = 53;
    public static final int API_CONFIRM_WATERSPORTBOOKING_PAYPAL = 54;
    public static final int API_GET_ITEM_PELDEVAN = 55;
    /**
     * Values here are not in numeric order: 58 and 59 precede 56 and 57. Later blocks jump to
     * 75–77, back to 71–74, then to 80–82. Scan the whole list for the highest value (82) before
     * choosing a new one.
     */
    public static final int API_ACCEPT_RESCHEDULE_WS = 58;
    public static final int API_REJECT_RESCHEDULE_WS = 59;
    public static final int API_BOOK_BB_PELDEVAN = 56;
    public static final int API_BOOK_BB_WATERSPORTS = 57;
    public static final int API_SEARCH_USING_LATLON = 60;
    public static final int API_UPDATEBOOKINGDETAILS_WITH_TRANSACTION = 61;
    public static final int API_UPDATEPASSWORD = 62;
    public static final int API_GET_STRING_LOCALES = 63;
    public static final int API_ADD_WS_ORDER_AFTER_CHECKIN = 64;
    public static final int API_GET_USER_DETAILS = 65;
    public static final int API_GET_RESCHEDULED_REQUEST_DETAIL = 66;
    public static final int API_ACCEPT_RESCHEDULED_SB_REQUEST = 67;
    public static final int API_REJECT_RESCHEDULED_SB_REQUEST = 68;
    /**
     * These two codes jump to 81 and 82 although their neighbours sit in the 60s. Sorting by value
     * would place them at the end of the list.
     */
    public static final int API_ACCEPT_RESCHEDULED_WS_REQUEST = 81;
    public static final int API_REJECT_RESCHEDULED_WS_REQUEST = 82;
    public static final int API_VALIDATE_BB_BOOKING_TIME = 69;
    public static final int API_LOGOUT = 70;
    public static final int API_CHECK_STATUS_TO_DISPLAY_POPUP = 75;
    public static final int API_LOG_ERROR_FROM_APP = 76;
    public static final int API_GET_PROPERTY_MENU = 77;

    /**
     * Payment-provider codes 71 to 74, declared out of numeric order (73 before 72, 74 last). By
     * name they match the absolute provider URLs at the end of the class.
     */
    public static final int API_ACESSTOKENIZATION  = 71;
    public static final int API_PAYMENTEXECUTE     = 73;
    public static final int API_CHARGETOKENIZATION = 72;
    public static final int API_GET_WS_RESCHEDULED_REQUEST_DETAIL = 80;
    public static final int API_CANCELLATIONORDER       = 74;

    /**
     * Each URL from here to URL_GET_PROPERTY_MENU is LIVE_HOST_URL plus a fixed service name,
     * evaluated once at class initialisation.
     */
    public static final String GET_PROPERTY_URL = LIVE_HOST_URL + "getPropertiesDetails";;
    public static final String GET_WATERSPORTS_PROPERTY_URL = LIVE_HOST_URL + "getWatersportsPropertiesDetails";
    public static final String URL_LOGINWITHFACEBOOK = LIVE_HOST_URL + "loginWithFacebook";
    public static final String URL_LOGIN = LIVE_HOST_URL + "loginUser";
    public static final String URL_REGISTER = LIVE_HOST_URL +"registerUserV1";
    public static final String URL_FORGOTPASSWORD = LIVE_HOST_URL + "forgotPassword";
    public static final String URL_GET_PROPERTY_AVAILABLE_TIME_SLOTS = LIVE_HOST_URL + "getSBPropertyAvailableTimeslots";
    public static final String URL_GET_LAYOUT2 = LIVE_HOST_URL + "getMapLayout11";
    public static final String URL_ADD_BOOKING_DETAILS = LIVE_HOST_URL + "addBookingDetailsWithServices";
    public static final String URL_CONFIRM_BOOKING = LIVE_HOST_URL + "confirmBooking";
    public static final String URL_GET_PAYMENT_TYPE = LIVE_HOST_URL + "getPaymentType";
    public static final String URL_GET_USER_BOOKINGS = LIVE_HOST_URL + "getUserBookingsV1";
    /**
     * Two search endpoints follow with different service names, but only one request code,
     * API_SEARCH_PROPERTY, is declared. Choosing which URL goes with it is left to the caller.
     */
    public static final String URL_SEARCH_PROPERTY_API = LIVE_HOST_URL + "getPropertySearch";
    public static final String URL_SEARCH_PROPERTY_API1 = LIVE_HOST_URL + "searchProperty";
    public static final String URL_UPDATEPROFILE = LIVE_HOST_URL + "updateProfile";
    /**
     * Uses the same service name as URL_CANCEL_BOOKING, so both constants resolve to an identical
     * address despite having separate request codes, 14 and 48.
     */
    public static final String URL_DELETEBOOKINGS = LIVE_HOST_URL + "cancelBooking";
    public static final String URL_GETORDERCOUNTBYDATE = LIVE_HOST_URL + "getOrderCountByDate";
    public static final String URL_ADDOREDR = LIVE_HOST_URL + "addOrderWithRentals";
    public static final String URL_CONFIRMORDERBOOKING = LIVE_HOST_URL + "confirmOrderBooking";
    public static final String URL_GETORDERPAYMENTTYPE = LIVE_HOST_URL + "getOrderPaymentType";
    public static final String URL_GETUSERORDERBOOKINGS = LIVE_HOST_URL + "getUserOrderBookings";
    public static final String URL_CANCELORDERBOOKINGS = LIVE_HOST_URL + "cancelOrderBookings";
    public static final String URL_GETFILTERDETAILS = LIVE_HOST_URL + "getFilterDetails";

    public static final String URL_FILTEROFSUNBEDPROPERTY = LIVE_HOST_URL + "getSunbedsPropertiesFilters";
    public static final String URL_GETSUNBEDPROPERTYRATINGS = LIVE_HOST_URL + "getSunbedsPropertyRatings";
    public static final String URL_ADDREVIEW = LIVE_HOST_URL + "addSunbedsPropertyRating";
    public static final String URL_SUNBEDOFFERS = LIVE_HOST_URL + "getSunbedsPropertyOffers";
    public static final String URL_SUNBEDSERVICES = LIVE_HOST_URL + "getSBServices";
    public static final String URL_FILTEROFWATERSPORTPROPERTY = LIVE_HOST_URL + "getFilteredWaterSportsProperties";
    public static final String URL_GETWATERSPORTSREVIEWS = LIVE_HOST_URL + "getWaterSportsPropertyReviews";
    public static final String URL_ADDWATERSPORTSREVIEW = LIVE_HOST_URL + "addWaterSportsPropertyReviews";
    public static final String URL_WATERSPORTOFFER = LIVE_HOST_URL + "getOffersOfWaterSports";
    public static final String URL_WATERSPORTSERVICES = LIVE_HOST_URL + "getWatersportsServices";
    public static final String URL_CANCELLEDSTATUSOFBOOKING = LIVE_HOST_URL + "cancelledStatusOfBooking";
    public static final String URL_CANCELLEDSTATUSOFORDERS = LIVE_HOST_URL + "cancelledStatusOfOrders";
    public static final String URL_GETRENTALSBYPROPERTY = LIVE_HOST_URL + "getRentalsByProperty";
    public static final String URL_GETINFO = LIVE_HOST_URL + "getInfo";
    /**
     * The service name carries a V1 suffix, as do the register and user-bookings services above.
     * Changing a suffix points the app at a different server-side service, not a different host.
     */
    public static final String URL_CHECKVERSION = LIVE_HOST_URL + "checkMobileAppsVersionV1";
    public static final String URL_ADDBOOKINGWITHTRANSACTIONS = LIVE_HOST_URL + "addBookingWithTransaction";
    public static final String URL_ADDWATERSPORTBOOKINGWITHTRANSACTION = LIVE_HOST_URL + "addWaterSportBookingWithTransaction";
    /**
     * Same service name as URL_ADDBOOKINGWITHTRANSACTIONS. If paired by name, codes 42 and 44
     * reach one endpoint.
     */
    public static final String URL_ADD_BOOKING_PAYPAL = LIVE_HOST_URL + "addBookingWithTransaction";
    public static final String URL_CONFIRM_BOOKING_PAYPAL = LIVE_HOST_URL + "confirmBookingUsingPaypal";
    public static final String URL_SEND_CONFIRM_CODE = LIVE_HOST_URL + "sendUserVerificationCodeSMS";
    public static final String URL_VERIFY_CODE = LIVE_HOST_URL + "checkUserVerificationCodeSMS";
    public static final String URL_CANCEL_BOOKING = LIVE_HOST_URL + "cancelBooking";
    public static final String URL_GET_NOTIFICATION = LIVE_HOST_URL + "getUserNotifications";
    public static final String URL_NOTIFICATION_STATUS = LIVE_HOST_URL + "changeReviewNotificationStatus";
    public static final String URL_FORM_BAN_CUSTOMER = LIVE_HOST_URL + "fillFormForBannedCustomer";
    public static final String URL_VIP_VERIFY = LIVE_HOST_URL + "verifyVIPCodeByCustomer";
    /**
     * Identical address to URL_ADDWATERSPORTBOOKINGWITHTRANSACTION. Codes 43 and 53, paired by
     * name, would share this endpoint.
     */
    public static final String URL_ADD_WATERSPORTBOOKING_PAYPAL = LIVE_HOST_URL + "addWaterSportBookingWithTransaction";
    public static final String URL_CONFIRM_WATERSPORTBOOKING_PAYPAL = LIVE_HOST_URL + "confirmBookingForWSUsingPaypal";
    public static final String URL_GET_ITEM_PELDEVAN = LIVE_HOST_URL + "getSBItemsOfPropertyv1";
    public static final String URL_BOOK_BB_PELDEVAN = LIVE_HOST_URL + "sendBBSBRequestForBooking";
    public static final String URL_BOOK_BB_WATERSPORTS = LIVE_HOST_URL + "sendBBWSRequestForBooking";
    /**
     * By name this pairs with API_ACCEPT_RESCHEDULE_WS (58). The separately declared
     * URL_ACCEPT_RESCHEDULED_WS_REQUEST, code 81, uses a different service name, so the two accept
     * paths do not hit the same server-side service.
     */
    public static final String URL_ACCEPT_RESCHEDULE_WS = LIVE_HOST_URL + "acceptRescheduleWSSBRequest";
    public static final String URL_REJECT_RESCHEDULE_WS = LIVE_HOST_URL + "rejectRescheduleBBWSRequest";
    public static final String URL_SEARCH_USING_LATLON = LIVE_HOST_URL + "searchPropertyBasedOnLatitudeLongitude";
    public static final String URL_UPDATE_BOOKING_DETAILS = LIVE_HOST_URL + "updateBookingDetailsWithServices";
    public static final String URL_UPDATE_PASSWORD = LIVE_HOST_URL + "changePassword";
    public static final String URL_GET_STRING_LOCALES = LIVE_HOST_URL + "getLocalizeAppStrings";
    public static final String URL_ADD_WS_ORDER_AFTER_CHECKIN = LIVE_HOST_URL + "addOrderWithRentalsAndActivity";
    public static final String URL_GET_USER_DETAILS = LIVE_HOST_URL + "getUserDetails";
    /**
     * The service names here are spelled "Detial". They must match the server exactly, so they
     * cannot be corrected on this side alone.
     */
    public static final String URL_GET_RESCHEDULED_REQUEST_DETAIL = LIVE_HOST_URL + "getRescheduleOrderDetial";
    public static final String URL_GET_WS_RESCHEDULED_REQUEST_DETAIL = LIVE_HOST_URL + "getWSRescheduleOrderDetial";
    public static final String URL_ACCEPT_RESCHEDULED_SB_REQUEST = LIVE_HOST_URL + "acceptBBSBRescheduleRequestForBooking";
    public static final String URL_REJECT_RESCHEDULED_SB_REQUEST = LIVE_HOST_URL + "rejectRescheduleBBSBRequestForBooking";
    public static final String URL_ACCEPT_RESCHEDULED_WS_REQUEST = LIVE_HOST_URL + "acceptBBWSRescheduleRequestForBooking";
    public static final String URL_REJECT_RESCHEDULED_WS_REQUEST = LIVE_HOST_URL + "rejectRescheduleBBWSRequestForBooking";
    public static final String URL_VALIDATE_BB_BOOKING_TIME = LIVE_HOST_URL + "validatePropertyBookingTime";
    public static final String URL_LOGOUT = LIVE_HOST_URL + "logoutUser";
    public static final String URL_CHECK_STATUS_TO_DISPLAY_POPUP = LIVE_HOST_URL + "checkStatusToDisplayPopUP";
    public static final String URL_LOG_ERROR_FROM_APP = LIVE_HOST_URL + "logErrorFromApp";
    /**
     * Last constant built on LIVE_HOST_URL. Everything below is an absolute address that HOST_URL
     * never affects.
     */
    public static final String URL_GET_PROPERTY_MENU = LIVE_HOST_URL + "getPropertiesMenu";

    /**
     * Payment-provider endpoints on hosts of their own, fixed at compile time. A change of backend
     * host leaves them untouched.
     */
    public static final String URL_TRANSACTION   = "https://api.vivapayments.com/nativecheckout/v2/transactions";

    /**
     * Ends with a slash, so it forms a complete address only once a path segment is concatenated
     * after it. It differs from URL_TRANSACTION by that slash alone.
     */
    public static final String URL_CANCELLATION  = "https://api.vivapayments.com/nativecheckout/v2/transactions/";
    public static final String URL_CHARGETOKEN   = "https://api.vivapayments.com/nativecheckout/v2/chargetokens";

    public static final String URL_ORDERCREATION      = "https://www.vivapayments.com/api/orders";
    /**
     * Ends in an open key= query parameter, so the key value has to be concatenated after it
     * before the request is sent.
     */
    public static final String URL_CODETOKENIZATION   =   "https://www.vivapayments.com/api/cards?key=";
    public static final String URL_PAYMENTEXECUTION   =   "https://www.vivapayments.com/api/Transactions";
    /**
     * Like URL_CANCELLATION it ends with a slash and needs a segment appended. It sits on a
     * different host and path casing from the v2 endpoints above.
     */
    public static final String URL_ORDERCANCELLATION = "https://www.vivapayments.com/api/transactions/";
    /**
     * Token endpoint on a separate accounts host, distinct from both payment API hosts above.
     */
    public static final String URL_ACCESSTOKEN = "https://accounts.vivapayments.com/connect/token";

}
