/*
 * Sends user actions to Firebase Analytics. Each event* method builds an ordered list of key-value
 * pairs that ends with the user email. It hands that list and an event name to LogFireBaseEvent,
 * which copies the pairs into a Bundle and logs it through the FirebaseAnalytics instance held in
 * a static field. The constructor sets that field, so an instance must be created before the
 * static LogFireBaseEvent is called directly.
 */
package com.peldevan.sunbeds.utility;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class FireBaseAnalyticsEvent {

    /**
     * Read from the "user_email" preference at construction, empty when unset, and not refreshed
     * afterwards.
     */
    String userEmail;
    /**
     * Shared by all instances, and each constructor call overwrites it. It stays null until the
     * first instance exists, and until then LogFireBaseEvent throws NullPointerException.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    public FireBaseAnalyticsEvent(Context context) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        userEmail = PreferenceData.getStringPrefs("user_email", context, "");
    }

    /**
     * Login and sign-up events carry only the email pair.
     */
    public void eventLogin() {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Login, firebaseEventModelArrayList);
    }

    /**
     * Sign-up is logged under the name "Register" from EventKey.
     */
    public void eventSignUp() {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_SignUp, firebaseEventModelArrayList);
    }

    /**
     * Sends the property name, its category label from getCategoryName and the email, in that
     * order.
     */
    public void eventSearchProperty(String propertyName, int category) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Search_Property, firebaseEventModelArrayList);
    }

    /**
     * Sends the same pairs as eventSearchProperty, logged under Select_Property instead.
     */
    public void eventSelectProperty(String propertyName, int category) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Select_Property, firebaseEventModelArrayList);
    }

    /**
     * message is sent under the Item_Detail key. eventUnSelectItem sends the same pairs under the
     * UnSelect_Item name.
     */
    public void eventSelectItem(String propertyName, String message) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Item_Detail, message));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Select_Item, firebaseEventModelArrayList);
    }

    public void eventUnSelectItem(String propertyName, String message) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Item_Detail, message));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Un_Select_Item, firebaseEventModelArrayList);
    }

    /**
     * Carries the same pairs as eventSelectProperty, under the Add_Payment_Info name.
     */
    public void eventAddPaymentInfo(String propertyName, int category) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));

        LogFireBaseEvent(EventKey.Event_Name_Add_Payment_Info, firebaseEventModelArrayList);
    }

    /**
     * totalItems is converted with String.valueOf because every value in the pair list is a
     * String, so 3 becomes "3".
     */
    public void eventAddToCart(String propertyName, int category, int totalItems, String bookedItems) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Total_Item, String.valueOf(totalItems)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Item_Booked, bookedItems));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Add_To_Cart, firebaseEventModelArrayList);
    }

    /**
     * amount is sent as the given text, and paymentType is mapped to a label, so 2 becomes "Card"
     * and 7 becomes "Other".
     */
    public void eventCheckOut(String propertyName, int category, String amount, int paymentType) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList .add(new FirebaseEventModel(EventKey.Extra_Data_Price, amount));
        firebaseEventModelArrayList .add(new FirebaseEventModel(EventKey.Extra_Data_Payment_Type, getPaymentType(paymentType)));
        firebaseEventModelArrayList .add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));
        LogFireBaseEvent(EventKey.Event_Name_Check_Out, firebaseEventModelArrayList);
    }

    /**
     * amount is sent only as a string parameter under Price, not as a numeric event value as in
     * FaceBookEvents.
     */
    public void eventPurchase(String propertyName, int category, String amount) {
        ArrayList<FirebaseEventModel> firebaseEventModelArrayList = new ArrayList<>();
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Name, propertyName));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Property_Category, getCategoryName(category)));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_Price, amount));
        firebaseEventModelArrayList.add(new FirebaseEventModel(EventKey.Extra_Data_User_Email, userEmail));

        LogFireBaseEvent(EventKey.Event_Name_Purchase, firebaseEventModelArrayList);
    }

    /**
     * Pairs are put in list order, so when two share a key the later value replaces the earlier
     * one. An empty list logs the event with an empty Bundle, and a null list throws.
     */
    public static void LogFireBaseEvent(String eventName, ArrayList<FirebaseEventModel> paramters) {
        Bundle bundle = new Bundle();

        for (int i = 0; i < paramters.size(); i++) {

            FirebaseEventModel firebaseEventModel = paramters.get(i);

            bundle.putString(firebaseEventModel.getKey(), firebaseEventModel.getValue());
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Only 1 maps to SUNBEDS. Any other id, including 0 or negative values, becomes WATER SPORTS.
     */
    private String getCategoryName(int categoryId) {
        if (categoryId == 1) {
            return "SUNBEDS";
        } else {
            return "WATER SPORTS";
        }
    }

    /**
     * Codes 1, 2 and 3 map to Paypal, Card and Cash. Every other code becomes Other.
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
     * A mutable key-value pair. In LogFireBaseEvent its key becomes a Bundle parameter name and
     * its value that parameter's string content.
     */
    public static class FirebaseEventModel {
        private String Key;
        private String Value;

        /**
         * Neither the key nor the value is checked, so a null value reaches Bundle.putString as it
         * is.
         */
        public FirebaseEventModel(String key, String value) {
            this.Key = key;
            this.Value = value;
        }

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }

        public void setKey(String key) {
            Key = key;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Event names and parameter keys for this class. Several values match those in
     * FaceBookEvents.EventKey, such as Register, Login and Purchase, but the two sets are separate
     * fields.
     */
    public abstract static class EventKey {


        public static String Event_Name_Search_Property = "Search_Property";
        public static String Event_Name_Select_Property = "Select_Property";
        /**
         * Select_Item, UnSelect_Item and Add_Payment_Info exist only here, not in the Facebook key
         * set.
         */
        public static String Event_Name_Select_Item = "Select_Item";
        public static String Event_Name_Un_Select_Item = "UnSelect_Item";
        public static String Event_Name_Add_Payment_Info = "Add_Payment_Info";
        public static String Event_Name_Add_To_Cart = "Add_To_Cart";
        public static String Event_Name_Check_Out = "Check_Out";
        public static String Event_Name_SignUp = "Register";
        public static String Event_Name_Login = "Login";
        public static String Event_Name_Purchase = "Purchase";

        public static String Extra_Data_Property_Name = "Property_Name";
        public static String Extra_Data_Property_Category = "Property_Category";
        public static String Extra_Data_Total_Item = "Total_Item";
        public static String Extra_Data_Item_Booked = "Items_Booked";
        public static String Extra_Data_Item_Detail = "Item_Detail";
        public static String Extra_Data_Price = "Price";
        public static String Extra_Data_Payment_Type = "Payment_Type";
        /**
         * Every event* method ends its pair list with this key.
         */
        public static String Extra_Data_User_Email = "User_Email";

    }
}
