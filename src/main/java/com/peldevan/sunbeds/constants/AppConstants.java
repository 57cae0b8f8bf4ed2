/*
 * Holds public static final keys and fixed values shared across the app. Most are Bundle keys that
 * one screen writes and another reads; the rest are fixed request values for payment, language,
 * device type and app type. Every field is a compile-time constant, so Java copies its value into
 * each class that uses it, and a changed value only reaches classes recompiled against it. The
 * class keeps no state and has no methods.
 */
package com.peldevan.sunbeds.constants;

/**
 * Used for passing key value in
 * Bundle
 */
public class AppConstants {

    /**
     * Keys are case-sensitive strings with no shared naming style (snake_case, camelCase, upper
     * case), so the writer and the reader of a Bundle entry must both use the constant rather than
     * retyping the literal.
     */
    public static final String TOTAL_COST = "total_cost";
    public static final String PUSH_TYPE = "push_type";
    public static final String IS_REVIEW_FROM_NOTIFICATION = "is_review_from_notification";
    public static final String BUNDLE_DELETE_CONFIRMATIONID = "deleteConfirmationId";
    public static final String BUNDLE_REDIRECT_TO_MYBOOKINGS = "REDIRECT_TO_MYBOOKINGS";
    /**
     * These two differ only by "Id": "bookingIdList" and "bookingList" are separate keys, so
     * writing one and reading the other finds no entry.
     */
    public static final String BUNDLE_BOOKINGID_LIST = "bookingIdList";
    public static final String BUNDLE_BOOKING_LIST = "bookingList";
    public static final String BUNDLE_OFFER = "offer";
    public static final String BUNDLE_INVALID_OFFER = "invalid_offer";
    public static final String BUNDLE_IS_CHECKEDIN = "is_checked";


    /**
     * Keys for the 3-D Secure card step. Their values are short words such as "number" and "cvc",
     * distinct from the "cardNumber" and "cardCVC" keys further down, so both card groups can sit
     * in one Bundle.
     */
    public static final String BUNDLE_CARD_AUTHENTICATE_3DS = "authenticateCardholder";
    public static final String BUNDLE_CARD_NUMBER_3DS = "number";
    public static final String BUNDLE_CARD_HOLDERNAME_3DS = "holderName";
    public static final String BUNDLE_CARD_CVC_3DS = "cvc";
    public static final String BUNDLE_CARD_EXPIRATION_MONTH_3DS = "expirationMonth";
    public static final String BUNDLE_CARD_EXPIRATION_YEAR_3DS = "expirationYear";
    public static final String BUNDLE_CHARGE_TOKEN_3DS = "chargeToken";
    public static final String BUNDLE_SESSION_REDIRECTION_URL_3DS = "sessionRedirectUrl";
    public static final String BUNDLE_REDIRECTION_ACS_URL_3DS = "redirectToACSForm";

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * ISO 4217 code for the euro, held as a plain string.
     */
    public static final String PAYPAL_CURRENCYCODE = "EUR";

    /**
     * Stored as a String, not an int, so comparisons need equals rather than ==.
     */
    public static final String DEVICE_TYPE = "2";

    public static final String BUNDLE_VIVA_CLIENTID = "YOUR_VIVA_CLIENT_ID";
    public static final String BUNDLE_VIVA_CLIENTSECREATEKEY = "YOUR_VIVA_CLIENT_SECRET";
    public static final String BUNDLE_VIVA_CANCEL_AMOUNT = "vivaAmount";
    public static final String BUNDLE_VIVA_CANCEL_TRANSACTIONID = "vivaTransactionId";
    public static final String BUNDLE_TIME_AVAILABILITYLIST = "timeAvailability";
    /**
     * The value "paymentType" belongs to BUNDLE_PAYMENTTYPELIST, while BUNDLE_PAYMENT_TYPE below
     * carries "paymentCategory"; pick keys by constant, not by guessing a value from its name.
     */
    public static final String BUNDLE_PAYMENTTYPELIST = "paymentType";
    public static final String BUNDLE_TIME_SLOT = "timeSlot";
    public static final String BUNDLE_PAYMENT_TYPE = "paymentCategory";
    public static final String BUNDLE_CARD_NUMBER = "cardNumber";
    public static final String BUNDLE_CARD_HOLDERNAME = "cardHolderName";
    public static final String BUNDLE_CARD_EXPIRATION_DATE = "cardExpirationDate";
    public static final String BUNDLE_CARD_CVC = "cardCVC";
    public static final String BUNDLE_PAYPAL_EMAIL = "paypalEmail";
    public static final String BUNDLE_PAYPAL_CLIENTID = "paypalClientId";
    public static final String BUNDLE_PAYPAL_SECRETID = "paypalSecretId";
    public static final String BUNDLE_VIVA_USERNAME = "vivaUserName";
    public static final String BUNDLE_VIVA_PASSWORD = "vivaPassword";
    public static final String BUNDLE_VIVA_SOURCECODE = "vivaSourceCode";
    public static final String BUNDLE_VIVA_PUBLICKEY = "vivaPublicKey";
    public static final String PAYMENT_TOKEN = "paymentToken";
    public static final String PAYMENT_TRANSACTIONID = "paymentTransactionID";
    public static final String PAYMENT_ORDERCODE = "paymentOrderCode";
    public static final String BUNDLE_CONFIRMATION_NUMBER = "confirmationNumber";
    public static final String IS_FROM_PUSH = "is_from_push";
    public static final String BUNDLE_IS_FROM_MENU = "is_from_menu";
    public static final String BUNDLE_PROFILE_FROM_PAMENT =  "profile_from_payment";
    public static final String KEY_DEV_ERROR = "dev_error";
    public static final String KEY_USER_ERROR =  "usr_error";
    public static final String PROPERTY_PACKAGE_ID = "package_id";
    public static final String PROPERTY_OWNER_ID = "owner_id";
    public static final String PROPERTY_IS_BAN = "is_ban";

    public static final String APP_TYPE = "CA";
    /**
     * Language codes are the strings "1" and "2"; compare them with equals, as with DEVICE_TYPE.
     */
    public static final String LANGUAGE_ENGLISH = "1";
    public static final String LANGUAGE_GREEK = "2";

    /**
     * The only int constant in the class; every other field is a String.
     */
    public static final int TIME_DIFFRENCE = 25;

    /**
     * Matches the OAuth 2.0 client-credentials grant type value.
     */
    public static final String BUNDLE_GRAND_TYPE = "client_credentials";

    /**
     * Starts with a capital letter, unlike most keys here; Bundle lookups are case-sensitive, so
     * "accessToken" would miss it.
     */
    public static final String BUNDLE_ACCESS_TOKEN = "AccessToken";

    public static final String guest_token = "guest";

    /*************************Peldevan Map**********************************/

    public static final String BUNDLE_BEACHID = "beachId";
    public static final String BUNDLE_BEACH_NAME = "beachName";
    /**
     * The date keys use snake_case ("start_date", "end_date"), while the beach keys above use
     * camelCase.
     */
    public static final String BUNDLE_DATE = "date";
    public static final String BUNDLE_BOOKED_END_DATE = "end_date";
    public static final String BUNDLE_BOOKED_START_DATE = "start_date";

    public static final String BUNDLE_TIME_DETAILS = "timeDetails";
    public static final String BUNDLE_ISBOOKACTIVITY = "isBookActivity";

    /*************************WaterSports**********************************/

    public static final String BUNDLE_WATERSPORTS_ID = "watersportsId";
    public static final String BUNDLE_WATERSPORTS_NAME = "watersportsName";
    public static final String BUNDLE_WATERSPORTS_ACTIVITY_ID = "waterSportActivityId";
    public static final String BUNDLE_WATERSPORTS_ACTIVITY_NAME = "waterSportActivityName";
    public static final String BUNDLE_WATERSPORTS_SELECTED_ACTIVITY_MAX_PEOPLE = "waterSportSelectedActivityMaxPeople";
    public static final String BUNDLE_WATERSPORTS_NO_OF_PEOPLE_SELECTED ="watersportNoOfPeopleSelected";
    /**
     * "order_ids" and "is_ban_watersport" use snake_case among camelCase water-sport keys.
     * "is_ban_watersport" differs from PROPERTY_IS_BAN's "is_ban", so both flags can share one
     * Bundle.
     */
    public static final String BUNDLE_WATERSPORTS_ORDER_IDS ="order_ids";
    public static final String BUNDLE_WATERSPORTS_IS_BAN ="is_ban_watersport";
    public static final String BUNDLE_REFRESH_BOOKING ="refresh_booking";



    public static final String BUNDLE_WATERSPORT_ACTIVITYPRICE = "waterSportActivityPrice";
    public static final String BUNDLE_WATERSPORTS_FILTERTIMESLOTS = "waterSportsFilterTimeSlots";
    public static final String BUNDLE_WATERSPORTS_GEARSLIST = "watersportGearsList";
    public static final String BUNDLE_WATERSPORT_ORDERSLIST = "waterSportsOrderList";

    //services
    public static final String BUNDLE_SERVICES= "services";
}
