/*
 * Shows the confirmation screen for one booking. onViewCreated reads a confirmation number from
 * getBundle(), looks up the booking through getRealmHelper() and fills the views that initViews
 * found. The host activity's category picks the path: the peldevan path loads an
 * ROGetUserBookings, and the water-sport path loads an ROUserOrderBookings and also adds activity
 * and rental rows. Both paths draw the confirmation number as a QR bitmap, decide whether the
 * book-services button shows, and keep the booking in a field. onMapReady reads that field to
 * place a property marker once the map fragment added in onViewCreated is ready.
 */
package com.peldevan.sunbeds.fragments.menufragments.userbookingsfragment;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.qrcodereaderview.QRCodeEncoder;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Implements OnMapReadyCallback so that mapFragment.getMapAsync(this) in onViewCreated hands the
 * loaded map back to onMapReady.
 */
public class FragmentShowQRCode extends BaseFragment implements OnMapReadyCallback {

    /**
     * Log tag passed to every Debug.e call in this class.
     */
    public final String TAG = FragmentShowQRCode.class.getSimpleName();
    private TextView tvBeachName,
            tvTitleAddress,
            tvAddress,
            tvTitlePhone,
            tvPhone,
            tvTitlePending,
            tvPendingItems,
            tvTitlePayment,
            tvTitleTotal,
            tvTotal,
            tvTitleDetails,
            tvDetails,
            tvTitlePaidBy,
            tvPaidby,
            tvTitleConfirmation,
            tvConfirmationCode,
            tvCopryights,
            tv_book_services,
            tvTitlePendingServices,
            tvPendingServices,
            tvTitleRentals,
            tvRentals;
    private ImageView imgBeach, imgQrcode;
    private LinearLayout llRentals, llRentalContainer, llPendingServices, llPendingItems, llActivities, mapFragmentContainer;
    /**
     * Set only in onMapReady. Until the map fragment delivers its map it is null, so nothing else
     * here reads it.
     */
    private GoogleMap bookedPropertyMap;
    /**
     * Filled by setUpPeldeVanBookingData. It stays null when the category is not 1, when the
     * confirmation number is empty or when the lookup finds nothing. onMapReady and the peldevan
     * click handler read it.
     */
    private ROGetUserBookings roGetUserBookings;
    /**
     * Filled by setUpWaterSportBookingData under the same conditions for category 2. onMapReady
     * reads it only when roGetUserBookings is null.
     */
    private ROUserOrderBookings roUserOrderBookings;

    public FragmentShowQRCode() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments. The screen's input comes from getBundle() and the host activity's
     * category at view-creation time, not from fragment arguments.
     */
    public static FragmentShowQRCode newInstance() {
        FragmentShowQRCode fragment = new FragmentShowQRCode();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_qrcode, container, false);
        // Runs before the view is returned, so every view field is non-null by the time
        // onViewCreated calls either setup method.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Category 1 fills peldevan data and category 2 fills water-sport data. Any other value
            // leaves every field at its layout text.
            switch (getPeldeVanHostActivity().category) {
                case 1:
                    setUpPeldeVanBookingData();
                    break;
                case 2:
                    setUpWaterSportBookingData();
                    break;
            }
            // Sits after the switch in the same try, so an exception from either setup method
            // skips this call and goes to the log below.
            getPeldeVanHostActivity().SetMenuSwipeDisable();
        } catch (Exception e) {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }

        // Separate try, so a failure while filling booking data does not stop the map from being
        // added.
        try {
            FragmentManager fragmentManager;
            // Nested fragments need the child manager, which exists only from API 17. Older
            // devices fall back to the fragment's own manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                fragmentManager = getChildFragmentManager();
            } else {
                fragmentManager = getFragmentManager();
            }
            // Looks the map up by tag first, so a recreated view reuses the map fragment already
            // in the manager instead of adding a second one to the container.
            MapFragment mapFragment = ((MapFragment) fragmentManager
                    .findFragmentByTag("mapFragment"));
            if (mapFragment == null) {
                mapFragment = new MapFragment();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.add(R.id.mapFragmentContainer, mapFragment,
                        "mapFragment");
                fragmentTransaction.commit();
                // Forces the add to happen now rather than later, so the new MapFragment is
                // attached before getMapAsync is called on it.
                fragmentManager.executePendingTransactions();
            }
            // The map arrives later through onMapReady on this fragment. By then the setup methods
            // above have already stored the booking fields it reads.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            Debug.e(TAG, "onViewCreated Exception" + e.toString());
        }

    }

    /**
     * Binds every view field and sets the fixed title texts from network-fetched strings. It must
     * finish before applyFonts and the setup methods, which all dereference these fields.
     */
    private void initViews(View view) {
        tv_book_services = (TextView) view.findViewById(R.id.tv_book_services);
        tvBeachName = (TextView) view.findViewById(R.id.tv_beach_name);
        tvTitleAddress = (TextView) view.findViewById(R.id.tv_title_address);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvTitlePhone = (TextView) view.findViewById(R.id.tv_title_phone);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvTitlePending = (TextView) view.findViewById(R.id.tv_title_pending);
        tvTitlePayment = (TextView) view.findViewById(R.id.tv_title_payment);
        tvTitleTotal = (TextView) view.findViewById(R.id.tv_title_total);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        tvTitleDetails = (TextView) view.findViewById(R.id.tv_title_details);
        tvDetails = (TextView) view.findViewById(R.id.tv_details);
        tvPendingItems = (TextView) view.findViewById(R.id.tv_pending_items);
        tvTitlePaidBy = (TextView) view.findViewById(R.id.tv_title_paid_by);
        tvPaidby = (TextView) view.findViewById(R.id.tv_paidby);
        tvTitleConfirmation = (TextView) view.findViewById(R.id.tv_title_confirmation);
        tvConfirmationCode = (TextView) view.findViewById(R.id.tv_confirmation_code);
        tvCopryights = (TextView) view.findViewById(R.id.tv_copryights);
        tvTitlePendingServices = (TextView) view.findViewById(R.id.tv_title_pending_services);
        tvPendingServices = (TextView) view.findViewById(R.id.tv_pending_services);
        tvTitleRentals = (TextView) view.findViewById(R.id.tv_title_rentals);
        tvRentals = (TextView) view.findViewById(R.id.tv_rentals);


        imgBeach = (ImageView) view.findViewById(R.id.img_beach);
        imgQrcode = (ImageView) view.findViewById(R.id.img_qrcode);

        llActivities = (LinearLayout) view.findViewById(R.id.ll_activities);
        llPendingItems = (LinearLayout) view.findViewById(R.id.ll_pending_items);
        llPendingServices = (LinearLayout) view.findViewById(R.id.ll_pending_services);
        llRentals = (LinearLayout) view.findViewById(R.id.ll_rentals);
        llRentalContainer = (LinearLayout) view.findViewById(R.id.ll_rental_container);
        mapFragmentContainer = (LinearLayout) view.findViewById(R.id.mapFragmentContainer);

        // Each title text is fetched by key through LanguageFetcher, so the labels follow whatever
        // language strings it returns, not layout resources.
        tvTitleAddress.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_address_colon"));
        tvTitlePhone.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_phone_colon"));
        tvTitlePayment.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment"));
        tvTitleTotal.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_colon"));
        tvTitleDetails.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_details_colon"));
        tvTitleRentals.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_rentals_colon"));
        tvTitlePending.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_pending_colon"));
        tvTitlePendingServices.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_services_colon"));
        tvTitlePaidBy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paidby_colon"));
        tvTitleConfirmation.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_confirmation_number"));
        // Initial text only. Both setup methods overwrite it with the booking's confirmation
        // number when that number is non-empty.
        tvConfirmationCode.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_testconfirmation_number"));
        tvCopryights.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_testcopyright"));
        tv_book_services.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_book_services"));

        tvTitlePayment.setAllCaps(true);
        // Called last because it sets a typeface on every text field bound above.
        applyFonts();
    }

    /**
     * Bold goes to the value fields (beach name, total, details, paid-by, confirmation code) and
     * Regular to the titles and the rest.
     */
    private void applyFonts() {
        tv_book_services.setTypeface(getTypeface().getSFUIText_Regular());
        tvBeachName.setTypeface(getTypeface().getSFUIText_Bold());
        tvTitleAddress.setTypeface(getTypeface().getSFUIText_Regular());
        tvAddress.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePhone.setTypeface(getTypeface().getSFUIText_Regular());
        tvPhone.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePending.setTypeface(getTypeface().getSFUIText_Regular());
        tvPendingItems.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePayment.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleTotal.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotal.setTypeface(getTypeface().getSFUIText_Bold());
        tvTitleDetails.setTypeface(getTypeface().getSFUIText_Regular());
        tvDetails.setTypeface(getTypeface().getSFUIText_Bold());
        tvTitlePaidBy.setTypeface(getTypeface().getSFUIText_Regular());
        tvPaidby.setTypeface(getTypeface().getSFUIText_Bold());
        tvTitlePendingServices.setTypeface(getTypeface().getSFUIText_Regular());
        tvPendingServices.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleConfirmation.setTypeface(getTypeface().getSFUIText_Regular());
        tvConfirmationCode.setTypeface(getTypeface().getSFUIText_Bold());
        tvCopryights.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleRentals.setTypeface(getTypeface().getSFUIText_Regular());
        tvRentals.setTypeface(getTypeface().getSFUIText_Regular());
    }

    //Setting up peldevan booking data into ui
    private void setUpPeldeVanBookingData() {
        // The rental, activity and rental-list sections belong only to water-sport bookings, so
        // they are hidden for peldevan ones. The button starts hidden and is shown later only when
        // the rules below allow.
        llRentalContainer.setVisibility(View.GONE);
        llActivities.setVisibility(View.GONE);
        llRentals.setVisibility(View.GONE);
        tv_book_services.setVisibility(View.GONE);
        // An empty confirmation number leaves every field at the text set in initViews and leaves
        // roGetUserBookings null, so onMapReady adds no marker.
        if (!getBundle().getString("confirmationNumber").equals("")) {
            //Getting data from local
            roGetUserBookings = getRealmHelper().getUserBookingByConfirmationNumber(getBundle().getString("confirmationNumber"));
            // A null result from the local lookup means no booking for this number, and the screen
            // keeps its default texts.
            if (roGetUserBookings != null) {
                //Beach or store image
                String imageUrl = getRealmHelper().getPeldeVanLogoImage(roGetUserBookings.getProperty_id());
                // Both placeholder and error use the same drawable, so a slow or failed load shows
                // the same image.
                Glide.with(getPeldeVanHostActivity()).load(imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(imgBeach);

                // Package "1" hides the map container and shows only an item count, for example "3
                // " plus the str_items text. The fragment is still added and onMapReady still
                // runs.
                if (roGetUserBookings.getPackage_id().equals("1")) {
                    mapFragmentContainer.setVisibility(View.GONE);
                    tvDetails.setText(roGetUserBookings.getItem_count() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_items"));
                } else {
                    // For other packages the first line of details is Utility.getTimeDifference of
                    // the expired and expected dates. Both are parsed with the full date-and-time
                    // pattern, and the result is followed by the str_hours text.
                    String timeDifference = Utility.getTimeDifference(Utility.getDateFromString(roGetUserBookings.getExpired_date(),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())),
                            Utility.getDateFromString(roGetUserBookings.getExpected_date(),
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
                    );
                    //Beach Details
                    tvDetails.setText(timeDifference + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_hours") +
                            "\n" + roGetUserBookings.getItem_count() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_items"));
                    // Appends a third line to what was just set, giving hours, then item count,
                    // then service count, each on its own line.
                    String detils = tvDetails.getText().toString() + "\n" + roGetUserBookings.getServices_count() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_services");
                    tvDetails.setText(detils);
                }

                /*Beach/Store Address*/
                tvBeachName.setText(roGetUserBookings.getProperty_name());
                tvAddress.setText(roGetUserBookings.getProperty_address());

                // Only the day matters here. SimpleDateFormat.parse(String) stops after the
                // pattern, so the time part of the stored value is ignored and the result is
                // midnight of that day.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // Starts as the current moment, so a null expiry date leaves "now" in place, which
                // DateUtils.isToday treats as today.
                Date dateObj = new Date();
                // A ParseException is printed and dateObj keeps its previous value, so an
                // unparseable date is handled like a missing one.
                try {
                    if (roGetUserBookings.getExpired_date() != null) {
                        dateObj = sdf.parse(roGetUserBookings.getExpired_date());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //Set View to button
                if (Utility.isDatePassed(dateObj) && !DateUtils.isToday(dateObj.getTime())) {
                    // The button is hidden when the expiry day has passed and is not today. An
                    // expiry of today falls through to the next rule, so a booking can still book
                    // services on its last day.
                    tv_book_services.setVisibility(View.GONE);
                } else if (!roGetUserBookings.getPackage_id().equalsIgnoreCase("1") &&
                        roGetUserBookings.getChecked_in().equalsIgnoreCase("1")) {
                    // Shown only for non-"1" packages that are checked in (checked_in "1"). This
                    // matches the package "1" branch above, where the details line has no services
                    // count.
                    tv_book_services.setVisibility(View.VISIBLE);
                } else {
                    tv_book_services.setVisibility(View.GONE);
                }
                //Beach Phone numb
                if (!roGetUserBookings.getProperty_phone_num().equals("")) {
                    // An empty phone string leaves the phone view at its layout text instead of
                    // clearing it.
                    tvPhone.setText(roGetUserBookings.getProperty_phone_num());
                }


                //Payment Details
                if (!roGetUserBookings.getTotal_cost().equals("")) {
                    // The total is the str_paymentsign text directly followed by the stored cost,
                    // with no space between. An empty cost leaves the layout text.
                    tvTotal.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + roGetUserBookings.getTotal_cost());
                }
                // An empty payment type means nothing is paid yet, so the localized pending text
                // is shown in its place.
                if (roGetUserBookings.getPayment_type().equals("")) {
                    tvPaidby.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_pending"));
                } else {
                    tvPaidby.setText(roGetUserBookings.getPayment_type());
                }

                /*Confirmation Number*/
                if (!roGetUserBookings.getConfirmation_number().equals("")) {
                    // The QR code is drawn only when there is a confirmation number. Otherwise
                    // imgQrcode keeps its layout image.
                    tvConfirmationCode.setText(roGetUserBookings.getConfirmation_number());
                    //QrCode value
                    try {
                        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(roGetUserBookings.getConfirmation_number(), null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), 150);
                        try {
                            // A WriterException from encoding is caught here, and anything else
                            // from building or encoding the encoder goes to the outer catch.
                            // Either way the image view is left unchanged.
                            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                            imgQrcode.setImageBitmap(bitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        Debug.e(TAG, "exceprtion in qrcode generate" + e.toString());
                    }

                }

                /*On Booking button click*/

                tv_book_services.setOnClickListener(view -> {
                    // The lambda reads roGetUserBookings when it is clicked, so it uses whatever
                    // booking the field holds at that moment. The keys are put into the host's
                    // bundle before loadFragmentInContainer runs.
                    getPeldeVanHostActivity().getBundle().putBoolean("is_checked", true);
                    getPeldeVanHostActivity().getBundle().putString("confirmationNumber", roGetUserBookings.getConfirmation_number());
                    getPeldeVanHostActivity().getBundle().putString("beachId", roGetUserBookings.getProperty_id());
                    getPeldeVanHostActivity().getBundle().putString("beachName", roGetUserBookings.getProperty_name());
                    getPeldeVanHostActivity().getBundle().putString("package_id", roGetUserBookings.getPackage_id());
                    getPeldeVanHostActivity().getBundle().putString("start_date", roGetUserBookings.getExpected_date());
                    getPeldeVanHostActivity().getBundle().putString("end_date", roGetUserBookings.getExpired_date());
                    // Replaces this screen with the beach-info container. The start and end dates
                    // passed along are the raw expected and expired strings.
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);
                });


                // Pending item names are joined with commas and the trailing comma is cut off. For
                // example "Umbrella,Towel," becomes "Umbrella,Towel". The list is non-empty in
                // this branch, so the cut never reaches an empty builder.
                if (roGetUserBookings.getPending().size() > 0) {
                    llPendingItems.setVisibility(View.VISIBLE);
                    StringBuilder pendingItems = new StringBuilder();
                    for (int i = 0; i < roGetUserBookings.getPending().size(); i++) {
                        pendingItems.append(roGetUserBookings.getPending().get(i).getItem_name()).append(",");
                    }
                    tvPendingItems.setText(pendingItems.substring(0, pendingItems.length() - 1));

                } else {
                    llPendingItems.setVisibility(View.GONE);
                }
                // Peldevan bookings never show the pending-services section.
                llPendingServices.setVisibility(View.GONE);
            }
        }
    }

    //Setting up water sports data into ui
    private void setUpWaterSportBookingData() {
        // The button starts hidden and the pending-services row is shown for every water-sport
        // booking, even when the confirmation number turns out empty.
        tv_book_services.setVisibility(View.GONE);
        llPendingServices.setVisibility(View.VISIBLE);
        if (!getBundle().getString("confirmationNumber").equals("")) {
            // Pending items belong only to peldevan bookings, so they are hidden once there is a
            // number to look up.
            llPendingItems.setVisibility(View.GONE);
            //Getting data from local
            roUserOrderBookings = getRealmHelper().getUserOrderBookingByConfirmationNumber(getBundle().getString("confirmationNumber"));
            // A null lookup leaves the default texts and no activity or rental rows, and
            // onMapReady then finds both booking fields null.
            if (roUserOrderBookings != null) {
                //Beach or store image
                try {
                    // Wrapped in its own try, so a failure while looking up or loading the logo
                    // does not stop the rest of the fields from being filled.
                    String imageUrl = getRealmHelper().getWaterSportLogoImage(roUserOrderBookings.getProperty_id());
                    Glide.with(getPeldeVanHostActivity()).load(imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(imgBeach);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*Beach/Store Address*/
                tvBeachName.setText(roUserOrderBookings.getProperty_name());
                tvAddress.setText(roUserOrderBookings.getProperty_address());

                /*Beach Phone numb*/
                if (!roUserOrderBookings.getProperty_phone_num().equals("")) {
                    tvPhone.setText(roUserOrderBookings.getProperty_phone_num());
                }


                /*Payment Details*/
                if (roUserOrderBookings.getTotal_price() != null && !roUserOrderBookings.getTotal_price().equals("")) {
                    // Unlike the peldevan path, this one also checks for null, so a missing price
                    // leaves the layout text instead of throwing.
                    tvTotal.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + roUserOrderBookings.getTotal_price());
                }

                if (roUserOrderBookings.getPayment_type().equals("")) {
                    tvPaidby.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_pending"));
                } else {
                    tvPaidby.setText(roUserOrderBookings.getPayment_type());
                }

                /*Confirmation Number*/
                if (!roUserOrderBookings.getConfirmation_number().equals("")) {
                    tvConfirmationCode.setText(roUserOrderBookings.getConfirmation_number());
                    //QrCode value
                    try {
                        // Same encoding steps as the peldevan path, applied to the order's
                        // confirmation number.
                        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(roUserOrderBookings.getConfirmation_number(), null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), 150);
                        try {
                            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                            imgQrcode.setImageBitmap(bitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        Debug.e(TAG, "exceprtion in qrcode generate" + e.toString());
                    }

                }


                // Uses the order date, day only, with the same missing and unparseable fallback to
                // "now" as the peldevan path.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date dateObj = new Date();
                try {
                    if (roUserOrderBookings.getOrder_date() != null) {
                        dateObj = sdf.parse(roUserOrderBookings.getOrder_date());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Past days other than today hide the button. Otherwise it depends only on
                // checked_in being "1"; no package test applies here.
                if (Utility.isDatePassed(dateObj) && !DateUtils.isToday(dateObj.getTime())) {
                    tv_book_services.setVisibility(View.GONE);
                } else if (roUserOrderBookings.getChecked_in().equalsIgnoreCase("1")) {
                    tv_book_services.setVisibility(View.VISIBLE);
                } else {
                    tv_book_services.setVisibility(View.GONE);
                }

                /*On Booking button click*/
                tv_book_services.setOnClickListener(view -> {
                    // Puts the water-sport keys into the host's bundle, switches to the services
                    // fragment, and then shows the host's right-side control with the localized
                    // reset text.
                    getPeldeVanHostActivity().getBundle().putBoolean("is_checked", true);
                    getPeldeVanHostActivity().getBundle().putString("watersportsId", roUserOrderBookings.getProperty_id());
                    getPeldeVanHostActivity().getBundle().putString("watersportsName", roUserOrderBookings.getProperty_name());
                    getPeldeVanHostActivity().getBundle().putString("package_id", roUserOrderBookings.getPackage_id());
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                    getPeldeVanHostActivity().setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_reset"));
                });

                // Shows the service count and the str_services text in the pending-services row
                // made visible at the start of this method.
                tvPendingServices.setText(roUserOrderBookings.getService_count() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_services"));
                // Both helpers append rows to layouts inflated with this view, so on a fresh view
                // each activity and each rental appears once.
                addActivities();
                addRentals();
            }
        }
    }

    //Method to add added activities into Linear layout
    private void addActivities() {
        // Relabels the details title for water-sport bookings. The activities themselves go into
        // llActivities as rows, not into tvDetails.
        tvTitleDetails.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_activities") + ":");
        if (roUserOrderBookings.getOrders_details().size() > 0) {
            for (int i = 0; i < roUserOrderBookings.getOrders_details().size(); i++) {
                StringBuilder activity = new StringBuilder();
                activity.append(roUserOrderBookings.getOrders_details().get(i).getActivity_name());
                // A status of "pending", in any case, adds two spaces and the localized str_p
                // marker after the activity name.
                if (roUserOrderBookings.getOrders_details().get(i).getOrder_status().equalsIgnoreCase("pending")) {
                    activity.append("  " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_p"));
                }
                // Keeps the first five characters of each time, so "09:30:00" becomes "09:30". A
                // shorter string throws, and the catch in onViewCreated logs it.
                String activityTiming = roUserOrderBookings.getOrders_details().get(i).getStart_time().substring(0, 5)
                        + " - " + roUserOrderBookings.getOrders_details().get(i).getEnd_time().substring(0, 5);
                llActivities.addView(getActivityView(activity.toString(), activityTiming));
            }
        } else {
            // With no activities, tvDetails shows "--" in place of any rows.
            tvDetails.setText("--");
        }
    }

    //Method to add rented items into Linear layout
    private void addRentals() {
        if (roUserOrderBookings.getRental_details().size() > 0) {
            for (int j = 0; j < roUserOrderBookings.getRental_details().size(); j++) {
                String rental = roUserOrderBookings.getRental_details().get(j).getName();
                // Each rental row is its name, two spaces and the quantity in parentheses, for
                // example "Kayak  (2)".
                String count = "  (" + roUserOrderBookings.getRental_details().get(j).getQuantity() + ")";
                llRentals.addView(getRentalView(rental + count));
            }
        } else {
            // With no rentals, tvRentals shows "--" and no rows are added.
            tvRentals.setText("--");
        }
    }

    //Inflates a row showing an activity and its timing
    private View getActivityView(String category, String timing) {
        // Inflated with a null parent and attachToRoot false, so the row's own root layout
        // parameters are not applied until addView gives it the container's defaults.
        View view = LayoutInflater.from(getPeldeVanHostActivity()).inflate(R.layout.row_activity_timing, null, false);
        TextView tvActivity = (TextView) view.findViewById(R.id.tv_activity);
        TextView tvTiming = (TextView) view.findViewById(R.id.tv_timing);
        tvActivity.setTypeface(getTypeface().getSFUIText_Bold());
        tvTiming.setTypeface(getTypeface().getSFUIText_Bold());
        tvActivity.setText(category);
        tvTiming.setText(timing);
        return view;
    }

    //Inflates a row showing a rental, with the timing hidden
    private View getRentalView(String category) {
        // Reuses the activity-timing row and hides its timing view, so rentals show a single text.
        View view = LayoutInflater.from(getPeldeVanHostActivity()).inflate(R.layout.row_activity_timing, null, false);
        TextView tvActivity = (TextView) view.findViewById(R.id.tv_activity);
        TextView tvTiming = (TextView) view.findViewById(R.id.tv_timing);
        tvActivity.setTypeface(getTypeface().getSFUIText_Bold());
        tvTiming.setTypeface(getTypeface().getSFUIText_Bold());
        tvTiming.setVisibility(View.GONE);
        tvActivity.setText(category);
        return view;
    }


    private String calculateTimeDifference(Date endDate, Date startDate) {
        long different = endDate.getTime() - startDate.getTime();

        int hours = (int) (different / (1000 * 60 * 60));
        int minutes = (int) (different % (1000 * 60 * 60));

        String duration = hours + ":" + minutes;
        return duration;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored in a field so the map can be used outside this callback.
        bookedPropertyMap = googleMap;
        // setMyLocationEnabled throws a SecurityException without a location permission, so it is
        // only called when fine or coarse location is granted. The marker, camera move and zoom
        // controls are set either way.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            bookedPropertyMap.setMyLocationEnabled(true);
        }

        try {
            // Stays null unless a booking has both coordinates as non-empty strings. Then no
            // marker is added and the camera is not moved.
            LatLng latLng = null;
            // Peldevan data is checked first. Only one of the two bookings is loaded, depending on
            // the host's category.
            if (roGetUserBookings != null) {
                if (roGetUserBookings.getProperty_latitude() != null && !roGetUserBookings.getProperty_latitude().equals("")
                        && roGetUserBookings.getProperty_longitude() != null && !roGetUserBookings.getProperty_longitude().equals("")) {
                    // Double.parseDouble throws on non-numeric text. The catch below logs it,
                    // which also skips the zoom settings further down.
                    latLng = new LatLng(Double.parseDouble(roGetUserBookings.getProperty_latitude()), Double.parseDouble(roGetUserBookings.getProperty_longitude()));

                }
                if (latLng != null) {
                    // The marker carries the property name as its title and uses the app's default
                    // marker drawable.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .title(roGetUserBookings.getProperty_name())
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_def_marker));
                    bookedPropertyMap.addMarker(markerOptions);
                }
            } else if (roUserOrderBookings != null) {
                if (roUserOrderBookings.getProperty_latitude() != null && !roUserOrderBookings.getProperty_latitude().equals("")
                        && roUserOrderBookings.getProperty_longitude() != null && !roUserOrderBookings.getProperty_longitude().equals("")) {
                    latLng = new LatLng(Double.parseDouble(roUserOrderBookings.getProperty_latitude()), Double.parseDouble(roUserOrderBookings.getProperty_longitude()));

                }
                if (latLng != null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .title(roUserOrderBookings.getProperty_name())
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_def_marker));
                    bookedPropertyMap.addMarker(markerOptions);
                }
            }

            // Centers the camera on the marker at zoom level 15. Without coordinates the map keeps
            // its default view.
            if (latLng != null) {
                bookedPropertyMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
            // Zoom buttons and pinch-zoom are turned on whether or not a marker was placed, as
            // long as nothing above threw.
            bookedPropertyMap.getUiSettings().setZoomControlsEnabled(true);
            bookedPropertyMap.getUiSettings().setZoomGesturesEnabled(true);
        } catch (Exception e) {
            Debug.e(TAG, "onMapReadyException" + e.toString());
        }
    }

}
