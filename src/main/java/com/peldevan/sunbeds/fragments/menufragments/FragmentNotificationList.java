/*
 * Shows the user's notifications in a vertical list, loads them twenty at a time from the server
 * and opens the screen a notification points to. onViewCreated builds the list view and asks for
 * page 0, and the scroll listener asks for later pages. Every server reply comes back through
 * onDelieverResponse, which picks its branch by request id: 49 list, 50 read status, 58 accept, 59
 * reject. The first list reply creates CustomAdapter, which owns the shown list, and later replies
 * append to or replace that same list. Tapping a reschedule row starts RescheduleDetailActivity
 * for a result, and onActivityResult turns its "action" extra into navigation or a reload.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.RescheduleDetailActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.customview.CircleImageView;
import com.peldevan.sunbeds.customview.EndlessRecyclerViewScrollListener;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;
import com.peldevan.sunbeds.webservice.model.NotificationModel;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentNotificationList extends BaseFragment implements DelieverResponse {

    RecyclerView recycleview;
    /**
     * Kept on the fragment rather than the view, so initview can reattach it when the view is
     * rebuilt; null until the first list reply arrives.
     */
    CustomAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    TextView txt_empty;
    /**
     * Request code that ties the reschedule details screen to its result in onActivityResult; any
     * other code goes to the superclass.
     */
    private static final int CODE_RESCHEDULED_DETAILS = 5645;
    /**
     * Built lazily by getMapper and shared by every instance of this fragment, since the field is
     * static.
     */
    private static ObjectMapper mapper = null;
    /**
     * Guards the first creation of mapper, together with the synchronized getMapper.
     */
    private static final Lock lock = new ReentrantLock();

    public static FragmentNotificationList newInstance() {
        return new FragmentNotificationList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_notification_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be wired before the request, because the first list reply attaches the
        // adapter to recycleview. Page 0 is requested for each new view, so a kept list is
        // replaced by the latest notifications.
        initview(view);
        callGetNotification(0);
    }

    void initview(View v) {
        recycleview = (RecyclerView) v.findViewById(R.id.recycleview);
        txt_empty = (TextView)v.findViewById(R.id.txt_empty);
        txt_empty.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_notifiication"));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(mLayoutManager);
        // An adapter left from an earlier view of this fragment is reattached, so the old rows
        // show until the page-0 reply replaces them.
        if (adapter != null) {
            recycleview.setAdapter(adapter);
        }
        // The listener calls onLoadMore as the user scrolls toward the end and passes a page
        // number, which callGetNotification turns into a 20-row window.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                callGetNotification(page);
            }
        };
        // Adds the scroll listener to RecyclerView
        recycleview.addOnScrollListener(scrollListener);
    }

    void callGetNotification(int page) {
        String URL = WebConstants.URL_GET_NOTIFICATION;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            // Page n asks for the window from 20n to 20n + 20, sent as strings.
            jsonObject.put("start_limit", String.valueOf(page * 20));
            jsonObject.put("end_limit", String.valueOf(page * 20 + 20));
            // The page number travels in the bundle and comes back with the reply, so
            // onDelieverResponse can tell a first page from a later one. Request id 49 routes that
            // reply to the list branch.
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, URL, 49, jsonObject, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), bundle);
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelieverResponse(int id, int statusCode, Object result, String url, Bundle mbundle) {
        // A null result is dropped silently. A result that is not a JSON object ends in the
        // JSONException catch below and is also dropped.
        if (result != null) {
            Debug.e("TAG", result.toString());
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // optString gives an empty string for a missing key, so a reply without usr_error
                // and dev_error counts as success. Otherwise both values go to the host activity's
                // error handler.
                if (jsonObject.optString("usr_error").equalsIgnoreCase("") && jsonObject.optString("dev_error").equalsIgnoreCase("")) {
                    switch (id) {
                        case 49: {
                            if (jsonObject.optString("usr_error").equalsIgnoreCase("") && jsonObject.optString("dev_error").equalsIgnoreCase("")) {
                                if (jsonObject.has("message")) {
                                    // getJSONArray throws if message is present but is not an
                                    // array, which sends the whole reply to the JSONException
                                    // catch and also skips the push handling below.
                                    JSONArray jsonArray = jsonObject.getJSONArray("message");
                                    try {
                                        List<NotificationModel> _notification_list;
                                        // The anonymous TypeReference keeps the element type, so
                                        // Jackson builds NotificationModel objects rather than
                                        // plain maps. A mapping failure throws IOException, which
                                        // is printed and leaves the current list unchanged.
                                        _notification_list = getMapper().readValue(jsonArray.toString(), new TypeReference<List<NotificationModel>>() {
                                        });
                                        if (_notification_list != null) {
                                            // The first response creates and attaches the adapter.
                                            // A next page is appended; a first page, such as a
                                            // "refresh" result, replaces the whole list.
                                            if (adapter == null) {
                                                adapter = new CustomAdapter(_notification_list);
                                                recycleview.setAdapter(adapter);
                                            } else if (mbundle.getInt("page") > 0) {
                                                // For example, page 2 asks for rows 40 to 60, and
                                                // its rows are appended after the 40 already shown.
                                                adapter._notification_list.addAll(_notification_list);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                adapter.set_notification_list(_notification_list);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                getPeldeVanHostActivity().handleErrorResponse(jsonObject.optString("usr_error"), jsonObject.optString("dev_error"));
                            }
                            // start push related screen, once: from the first page only
                            if (mbundle.getInt("page") == 0 && getBundle().getBoolean("is_from_push", false)) {
                                // push_type is compared case-insensitively with the words
                                // LanguageFetcher returns for review and BAN. A missing or
                                // unmatched push_type opens nothing.
                                String push_type = getBundle().getString("push_type");
                                if (push_type != null) {
                                    if (push_type.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "review"))) {
                                        // The flag is put in the shared bundle from getBundle
                                        // before the review screen is loaded.
                                        getBundle().putBoolean("is_review_from_notification", true);
                                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_ADDREVIEW);
                                    } else if (push_type.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "BAN"))) {
                                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_NOTIFICATION_BAN);
                                    }
                                }
                            }
                            break;
                        }
                        case 50: {
                            // On success the read-status reply changes nothing on screen; only its
                            // errors are reported.
                            if (jsonObject.optString("usr_error").equalsIgnoreCase("") && jsonObject.optString("dev_error").equalsIgnoreCase("")) {

                            } else {
                                getPeldeVanHostActivity().handleErrorResponse(jsonObject.optString("usr_error"), jsonObject.optString("dev_error"));
                            }
                            break;
                        }
                        case 58: {
                            // After a successful accept, the notification id saved in the request
                            // bundle is marked read on the server. The row's local is_read value
                            // is not changed until the list is fetched again.
                            callUpdateReadStatus(mbundle.getString("id"));
                            break;
                        }
                        case 59: {
                            // A successful reject is followed by the same read-status update as an
                            // accept.
                            callUpdateReadStatus(mbundle.getString("id"));
                            break;
                        }
                    }
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(jsonObject.optString("usr_error"), jsonObject.optString("dev_error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the accept for a reschedule, keyed by the notification's booking and property ids. The
     * notification id rides in the bundle, so the reply under id 58 can mark it read.
     */
    void callAcceptRescheduleWS(NotificationModel notificationModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("order_ids", notificationModel.getBooking_id());
            jsonObject.put("property_id", notificationModel.getProperty_id());
            Bundle bundle = new Bundle();
            bundle.putString("id", notificationModel.getNotification_id());
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, WebConstants.URL_ACCEPT_RESCHEDULE_WS, 58, jsonObject, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), bundle);
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors callAcceptRescheduleWS but posts to the reject endpoint under request id 59.
     */
    void callRejectReschedueWS(NotificationModel notificationModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("order_ids", notificationModel.getBooking_id());
            jsonObject.put("property_id", notificationModel.getProperty_id());
            Bundle bundle = new Bundle();
            bundle.putString("id", notificationModel.getNotification_id());
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, WebConstants.URL_REJECT_RESCHEDULE_WS, 59, jsonObject, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), bundle);
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the given notification ids as read on the server under request id 50. This call passes
     * no bundle and no loading text, and its reply only reports errors.
     */
    void callUpdateReadStatus(String str) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("notification_ids", str);
            jsonObject.put("notification_status", "read");
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, WebConstants.URL_NOTIFICATION_STATUS, 50, jsonObject, false, null);
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from RescheduleDetailActivity are handled here, and a result other than
        // RESULT_OK does nothing.
        if (requestCode == CODE_RESCHEDULED_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing data intent or action extra throws inside the try and is only
                    // printed, so nothing happens on screen.
                    String action = data.getStringExtra("action");
                    if (action.equalsIgnoreCase("accept")) {
                        // Where an accepted booking is shown depends on the host's category: 1
                        // opens the user's bookings, 2 opens the order bookings, and any other
                        // value stays on this list.
                        switch (getPeldeVanHostActivity().category) {
                            case 1:
                                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_MY_BOOKINGS);
                                break;
                            case 2:
                                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_USERORDERBOOKINGS);
                                break;
                        }

                    } else if (action.equalsIgnoreCase("reject")) {
                        getPeldeVanHostActivity().clearPreviousFragment();
                    } else if (action.equalsIgnoreCase("refresh")) {
                        // Requesting page 0 makes the reply replace the adapter's whole list, as
                        // handled in onDelieverResponse.
                        callGetNotification(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the shared mapper and builds it on first use. Both the synchronized method and the
     * static lock guard that first creation, and once the mapper is set the early return skips the
     * lock. WRITE_NULL_MAP_VALUES only affects writing JSON, so it does not change how the list is
     * read here. If creation throws, the message is logged and the null field is returned.
     */
    protected synchronized ObjectMapper getMapper() {
        if (mapper != null) {
            return mapper;
        }
        try {
            lock.lock();
            if (mapper == null) {
                mapper = new ObjectMapper();
                mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
            }
            lock.unlock();
        } catch (Exception e) {
            Debug.e("TAG", "Mapper Initialization Failed. Exception :: " + e.getMessage());
        }
        return mapper;
    }

    /**
     * Binds NotificationModel rows to list_item_notification views. It holds the shown list, the
     * date formats and zones for the time text, and the avatar size computed once in its
     * constructor. Row clicks call back into the fragment's navigation and web-service methods.
     */
    private class CustomAdapter extends RecyclerView.Adapter {
        List<NotificationModel> _notification_list;

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
         * update.
         */
        void set_notification_list(List<NotificationModel> _notification_list) {
            this._notification_list = _notification_list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Viewholder rowHolder = (Viewholder) holder;
            rowHolder.txt_title.setText(_notification_list.get(position).getProperty_name());
            rowHolder.txt_desc.setText(_notification_list.get(position).getReceiver_user_id());
            String message = _notification_list.get(position).getMessage();
            // A message containing @@ is split at its first @@ into a bold title and a body on the
            // next line. For example, "Booking moved @@ See new time" shows "Booking moved" in
            // bold above "See new time".
            if (message.contains("@@")) {
                int findInd = message.indexOf("@@");
                String title = message.substring(0, findInd).trim();
                String desc = message.substring(findInd + 2).trim();
                String body = "<b>" + title + "</b>" + "<br>" + desc;
                rowHolder.txt_desc.setText(Html.fromHtml(body));
            } else {
                rowHolder.txt_desc.setText(message);
            }
            try {
                // created_date is parsed as UTC by sdf_input. The Europe/Athens offset at that
                // instant is then subtracted, and the result is written back in the same UTC
                // pattern before it is reformatted for display. For example, 12:00:00 with a +2
                // hour offset becomes 10:00:00. getOffset takes the instant, so daylight-saving
                // time switches the offset between +2 and +3 hours.
                Date date = sdf_input.parse(_notification_list.get(position).getCreated_date());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long timestam = calendar.getTimeInMillis();
                final long utcOffset = serverTz.getOffset(timestam);
                final long localOffset = defaultTz.getOffset(timestam);

                Calendar calendar2 = Calendar.getInstance();
                final long dealTimestamp = timestam - utcOffset;
                calendar2.setTimeInMillis(dealTimestamp);
                rowHolder.txt_datetime.setText(Utility.convertOneDateFormatToAnother(sdf_input.format(calendar2.getTime()), sdf_input, sdf_output));
            } catch (ParseException e) {
                e.printStackTrace();
                // If created_date does not match the input pattern, the raw string goes to the
                // converter without any zone shift.
                rowHolder.txt_datetime.setText(Utility.convertOneDateFormatToAnother(_notification_list.get(position).getCreated_date(), sdf_input, sdf_output));
            }

            // An is_read value of "0" marks an unread row with a white background; any other value
            // uses the gray color.
            if (_notification_list.get(position).getIs_read().equals("0")) {
                rowHolder.rl_main.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            } else {
                rowHolder.rl_main.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_gray_qr_code));
            }

            // SUNBEDS rows take images from the Peldevan host and every other industry type from
            // the watersport host. The two branches differ only in that prefix.
            if(_notification_list.get(position).getIndustry_type().equals(LanguageFetcher.getStringFromNetwork(getActivity(),"SUNBEDS")))
            {
                try {
                    // A value containing https: is already a full URL and is loaded as it is;
                    // otherwise it is treated as a path on the image host.
                    if (_notification_list.get(position).getProperty_image().contains("https:")) {
                        Glide.with(getActivity()).load(_notification_list.get(position).getProperty_image()).apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    } else {
                        Glide.with(getActivity()).load(WebConstants.PELDEVAN_IMAGE_HOST_URL + _notification_list.get(position).getProperty_image()).apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    }
                } catch (Exception e) {
                    // Any exception, such as a null image path, loads an empty source, so the row
                    // shows the placeholder or error drawable.
                    Glide.with(getActivity()).load("").apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    Log.e(TAG, "onBindViewHolder: " + e.getMessage());
                }
            }
            else
            {
                try {
                    if (_notification_list.get(position).getProperty_image().contains("https:")) {
                        Glide.with(getActivity()).load(_notification_list.get(position).getProperty_image()).apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    } else {
                        Glide.with(getActivity()).load(WebConstants.WATERSPORT_IMAGE_HOST_URL + _notification_list.get(position).getProperty_image()).apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    }
                } catch (Exception e) {
                    Glide.with(getActivity()).load("").apply(new RequestOptions().placeholder(R.drawable.ic_user_placeholder_x).error(R.drawable.ic_user_placeholder_x).centerCrop().override(100, 100)).into(rowHolder.img_profile);
                    Log.e(TAG, "onBindViewHolder: " + e.getMessage());
                }
            }

            // The action row is shown only for unread reschedule notifications, and then only with
            // the next arrow. Accept, reject and the status label stay hidden.
            if (_notification_list.get(position).getNotification_type().equals(LanguageFetcher.getStringFromNetwork(getActivity(), "re_schedule_booking"))) {
                if (_notification_list.get(position).getIs_read().equalsIgnoreCase("0")) {
                    rowHolder.l_action.setVisibility(View.VISIBLE);
                    rowHolder.img_next.setVisibility(View.VISIBLE);
                    rowHolder.img_accept.setVisibility(View.GONE);
                    rowHolder.img_reject.setVisibility(View.GONE);
                    rowHolder.txt_status.setVisibility(View.GONE);
                } else {
                    // Each branch sets l_action explicitly, because holders are reused and would
                    // otherwise keep the visibility of the row they showed before.
                    rowHolder.l_action.setVisibility(View.GONE);
                }
            } else {
                rowHolder.l_action.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Besides giving the count, this toggles the empty-state text. RecyclerView asks for
            // the count when it lays out, so the message follows the list after each notify.
            if (_notification_list.size() > 0) {
                txt_empty.setVisibility(View.GONE);
            } else {
                txt_empty.setVisibility(View.VISIBLE);
            }
            return _notification_list.size();
        }

        /**
         * Avatar side length, set in the constructor to 12% of the device width. For example, a
         * width of 1080 gives 129, because the cast drops the fraction of 129.6.
         */
        int img_size;
        private SimpleDateFormat sdf_output, sdf_input;
        /**
         * defaultTz is the device's zone. serverTz is the zone whose offset onBindViewHolder
         * subtracts from parsed times.
         */
        private final TimeZone defaultTz;
        private final TimeZone serverTz;

        /**
         * Looks up each row's views once and sets fonts, the avatar size and click listeners. The
         * listeners read getAdapterPosition at click time, so a recycled holder acts on the row it
         * now shows. NO_POSITION, which is -1, is skipped so the list is never read outside its
         * range during layout changes.
         */
        class Viewholder extends RecyclerView.ViewHolder {
            CircleImageView img_profile;
            TextView txt_title, txt_desc, txt_datetime, txt_status;
            RelativeLayout rl_main;
            LinearLayout l_action;
            ImageView img_next, img_accept, img_reject;

            Viewholder(@NonNull View itemView) {
                super(itemView);
                txt_title = (TextView) itemView.findViewById(R.id.txt_title);
                txt_desc = (TextView) itemView.findViewById(R.id.txt_desc);
                txt_datetime = (TextView) itemView.findViewById(R.id.txt_datetime);
                txt_status = (TextView) itemView.findViewById(R.id.txt_status);
                img_profile = (CircleImageView) itemView.findViewById(R.id.img_profile);
                rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
                l_action = (LinearLayout) itemView.findViewById(R.id.l_action);
                img_next = (ImageView) itemView.findViewById(R.id.img_next);
                img_accept = (ImageView) itemView.findViewById(R.id.img_accept);
                img_reject = (ImageView) itemView.findViewById(R.id.img_reject);
                // The status label text is set only here, since onBindViewHolder changes only its
                // visibility.
                txt_status.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_accepted"));
                txt_title.setTypeface(getTypeface().getSFUIText_Bold());
                txt_desc.setTypeface(getTypeface().getSFUIText_Regular());
                txt_datetime.setTypeface(getTypeface().getSFUIText_Regular());
                // img_size has to be set before any holder is made; the constructor computes it
                // before RecyclerView can create views.
                img_profile.getLayoutParams().width = img_size;
                img_profile.getLayoutParams().height = img_size;
                rl_main.setOnClickListener(view -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Type names are matched case-insensitively against fixed words, and a type
                    // not listed does nothing on tap.
                    if (_notification_list.get(getAdapterPosition()).getNotification_type().equalsIgnoreCase("BAN")) {
                        // The tapped model is put in the shared bundle from getBundle before the
                        // ban screen is loaded.
                        getBundle().putSerializable("notification", _notification_list.get(getAdapterPosition()));
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_NOTIFICATION_BAN);
                    } else if (_notification_list.get(getAdapterPosition()).getNotification_type().equalsIgnoreCase("review")) {
                        getBundle().putString("beachId", _notification_list.get(getAdapterPosition()).getProperty_id());
                        getBundle().putBoolean("is_review_from_notification", true);
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_ADDREVIEW);
                    } else if (_notification_list.get(getAdapterPosition()).getNotification_type().equalsIgnoreCase("booking_reminder")) {
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_MY_BOOKINGS);
                    } else if (_notification_list.get(getAdapterPosition()).getNotification_type().equalsIgnoreCase("re_schedule_booking")) {
                        // The host's category is sent as a string extra, and the result comes back
                        // to onActivityResult under CODE_RESCHEDULED_DETAILS.
                        String category = String.valueOf(getPeldeVanHostActivity().category);
                        Intent intent = new Intent(getPeldeVanHostActivity(), RescheduleDetailActivity.class);
                        intent.putExtra("notificationModel", _notification_list.get(getAdapterPosition()));
                        intent.putExtra("category", category);
                        startActivityForResult(intent, CODE_RESCHEDULED_DETAILS);
                    }
                });
                // Accept and reject pass the tapped row's model to the matching web-service call,
                // and a successful reply then marks the notification read.
                img_accept.setOnClickListener(view -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callAcceptRescheduleWS(_notification_list.get(getAdapterPosition()));
                });
                img_reject.setOnClickListener(view -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callRejectReschedueWS(_notification_list.get(getAdapterPosition()));
                });

            }
        }

        CustomAdapter(List<NotificationModel> _notification_list) {

            this._notification_list = _notification_list;
            // Stored times are read in UTC with a fixed 24-hour pattern. Display uses a 12-hour
            // clock with AM/PM and the full English month name, since both formats use Locale.US.
            sdf_input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf_input.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf_output = new SimpleDateFormat("hh:mm a, dd MMMM yyyy", Locale.US);
            img_size = (int) ((Utility.getDeviceWidth(getActivity())) * 0.12);
            defaultTz = TimeZone.getDefault();
            serverTz = TimeZone.getTimeZone("Europe/Athens");
        }
    }
}
