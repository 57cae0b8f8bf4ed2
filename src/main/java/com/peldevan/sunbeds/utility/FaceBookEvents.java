/*
 * Sends user actions to the Facebook App Events logger. Each log* method sends one event under a
 * standard SDK name or a custom name with its own parameter keys. It then calls the matching
 * event* method, which sends a second event under this app's own names and keys, so one action
 * yields two logged events. The user email is read from preferences once, at construction, and
 * attached to every event. Category and payment codes are turned into labels before sending.
 */
package com.peldevan.sunbeds.utility;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class FaceBookEvents {

    /**
     * Created once per instance from the given Context and used for every event this object sends.
     */
    AppEventsLogger logger;
    /**
     * Captured from the "user_email" preference when the object is built, with an empty default. A
     * later change to that preference is not seen by an existing instance.
     */
    String userEmail;

    public FaceBookEvents(Context context) {
        logger = AppEventsLogger.newLogger(context);

        userEmail = PreferenceData.getStringPrefs("user_email", context, "");
    }

    /**
     * Logs the SDK's completed-registration event, then the custom Register event through
     * eventSignUp.
     */
    public void logRegisterEvent() {
        Bundle params = new Bundle();
        params.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);

        eventSignUp();
    }

    /**
     * Sends the custom "Login Completed" name first, then the "Login" event from eventLogin.
     */
    public void logLoginEvent() {
        Bundle params = new Bundle();
        params.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(EventKey.FACEBOOK_EVENT_LOGIN, params);

        eventLogin();
    }

    /**
     * contentData goes out as the search-string parameter here and as the property name parameter
     * in eventSearchProperty.
     */
    public void logSearchEvent(String contentData, int categoryId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, getCategoryName(categoryId));
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, contentData);
        params.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);

        eventSearchProperty(contentData, categoryId);
    }

    /**
     * Reports a viewed property. contentData becomes the property name parameter both here and in
     * the follow-up Select_Property event.
     */
    public void logViewContentEvent(String contentData, int categoryId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, getCategoryName(categoryId));
        params.putString(EventKey.FACEBOOK_EVENT_PROPERTY_NAME, contentData);
        params.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

        eventSelectProperty(contentData, categoryId);
    }

    /**
     * rating is passed as the event's numeric value, both here and in eventRate, together with the
     * category label and property name.
     */
    public void logRateEvent(String contentData, double rating, int categoryId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, getCategoryName(categoryId));
        params.putString(EventKey.FACEBOOK_EVENT_PROPERTY_NAME, contentData);
        params.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(AppEventsConstants.EVENT_NAME_RATED, rating, params);

        eventRate(contentData, rating, categoryId);
    }


    /**
     * Both events sent here are named "Purchase". They differ only in their parameter keys, such
     * as "Property name" versus "Property_Name", and each carries amount as its numeric value.
     */
    public void logPurchaseEvent(String propertyName, double amount, int category) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, getCategoryName(category));
        parameters.putString(EventKey.FACEBOOK_EVENT_PROPERTY_NAME, propertyName);
        parameters.putString(EventKey.FACEBOOK_EVENT_USER_EMAIL, userEmail);
        logger.logEvent(EventKey.FACEBOOK_EVENT_PURCHASE, amount, parameters);

        eventPurchase(propertyName, amount, category);
    }


    /**
     * The event* methods can also be called on their own, which sends only the custom event
     * without the standard one.
     */
    public void eventSignUp() {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_SignUp, bundle);
    }

    public void eventLogin() {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Login, bundle);
    }

    public void eventSearchProperty(String searchedText, int category) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Property_Name, searchedText);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Search_Property, bundle);
    }

    public void eventSelectProperty(String propertyName, int category) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Property_Name, propertyName);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Select_Property, bundle);
    }

    public void eventRate(String propertyName, double rating, int category) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Property_Name, propertyName);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Rate, rating, bundle);
    }

    public void eventPurchase(String propertyName, double amount, int category) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Property_Name, propertyName);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Purchase, amount, bundle);
    }

    /**
     * totalItems is sent as text because every parameter here is put as a string. bookedItems is
     * passed through unchanged.
     */
    public void eventAddToCart(String propertyName, int category, int totalItems, String bookedItems) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Name, propertyName);
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Total_Item, String.valueOf(totalItems));
        bundle.putString(EventKey.Extra_Data_Item_Booked, bookedItems);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Add_To_Cart, bundle);
    }

    /**
     * amount arrives already as text and is sent as it is, while paymentType goes through
     * getPaymentType.
     */
    public void eventCheckOut(String propertyName, int category, String amount, int paymentType) {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_Property_Category, getCategoryName(category));
        bundle.putString(EventKey.Extra_Data_Property_Name, propertyName);
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        bundle.putString(EventKey.Extra_Data_Price, amount);
        bundle.putString(EventKey.Extra_Data_Payment_Type, getPaymentType(paymentType));
        logger.logEvent(EventKey.Event_Name_Check_Out, bundle);
    }

    /**
     * The Contact event carries only the email parameter.
     */
    public void eventContactUs() {
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.Extra_Data_User_Email, userEmail);
        logger.logEvent(EventKey.Event_Name_Contact, bundle);
    }


    /**
     * Only 1 maps to SUNBEDS. Every other id, including 0 or negative values, becomes WATER
     * SPORTS.
     */
    private String getCategoryName(int categoryId) {
        if (categoryId == 1) {
            return "SUNBEDS";
        } else {
            return "WATER SPORTS";
        }
    }

    /**
     * Codes 1, 2 and 3 map to Paypal, Card and Cash. Any other value yields Other.
     */
    private String getPaymentType(int paymentType) {
        if (paymentType == 1)
            return "Paypal";
        else if (paymentType == 2)
            return "Card";
        else if (paymentType == 3)
            return "Cash";
        else
            return "Other";
    }

    /**
     * Holds the event names and parameter keys. The private FACEBOOK_ constants serve the log*
     * methods, and the public fields serve the event* methods.
     */
    public abstract static class EventKey {

        private static final String FACEBOOK_EVENT_USER_EMAIL = "User email";
        private static final String FACEBOOK_EVENT_LOGIN = "Login Completed";
        private static final String FACEBOOK_EVENT_PROPERTY_NAME = "Property name";
        private static final String FACEBOOK_EVENT_PURCHASE = "Purchase";
        private static final String FACEBOOK_EVENT_REGISTER = "Register";


        public static String Event_Name_Search_Property = "Search_Property";
        public static String Event_Name_Select_Property = "Select_Property";
        public static String Event_Name_Rate = "Rate";
        public static String Event_Name_Purchase = "Purchase";
        public static String Event_Name_Add_To_Cart = "Add_To_Cart";
        public static String Event_Name_Check_Out = "Check_Out";
        public static String Event_Name_SignUp = "Register";
        public static String Event_Name_Login = "Login";
        public static String Event_Name_Contact = "Contact";

        public static String Extra_Data_Property_Name = "Property_Name";
        public static String Extra_Data_Property_Category = "Property_Category";
        public static String Extra_Data_Total_Item = "Total_Item";
        public static String Extra_Data_Item_Booked = "Items_Booked";
        public static String Extra_Data_Item_Detail = "Item_Detail";
        public static String Extra_Data_Price = "Price";
        public static String Extra_Data_Payment_Type = "Payment_Type";
        public static String Extra_Data_User_Email = "User_Email";

    }
}
