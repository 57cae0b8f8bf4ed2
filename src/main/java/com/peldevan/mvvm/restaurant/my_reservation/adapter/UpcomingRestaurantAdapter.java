/*
 * Binds upcoming reservations into RecyclerView rows and forwards row taps to the owning
 * MyReservationFragment. onBindViewHolder fills each holder from the booking at its position: the
 * logo through Picasso (circle-cropped, or a fallback drawable), a status text with a status
 * background drawable, then name, party size, and the date joined with the time slot. It also
 * hides the divider on the last row. It sets a click listener that calls the fragment's
 * onClickUpComingRequest with the row position, unless the booking's status is sitting.
 */
package com.peldevan.mvvm.restaurant.my_reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.my_reservation.MyReservationFragment;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;

import java.util.ArrayList;

public class UpcomingRestaurantAdapter extends RecyclerView.Adapter<UpcomingRestaurantAdapter.ViewHolder> {
    ArrayList<MyReservationModel.Data.UpcomingBooking> arrUpcomingBooking;
    Context context;
    /**
     * Receives row taps through onClickUpComingRequest, which is handed only the position, not the
     * booking itself.
     */
    MyReservationFragment myReservationFragment;

    public UpcomingRestaurantAdapter(Context context, ArrayList<MyReservationModel.Data.UpcomingBooking> arrUpcomingBooking, MyReservationFragment myReservationFragment) {
        this.context = context;
        this.arrUpcomingBooking = arrUpcomingBooking;
        this.myReservationFragment = myReservationFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upcoming_restaurant, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MyReservationModel.Data.UpcomingBooking upcomingBooking = arrUpcomingBooking.get(position);

        // Falls back to the placeholder whenever the restaurant, its logo or the logo URL is
        // missing, so a reused holder never keeps an earlier logo.
        if (upcomingBooking.getRestaurant() != null && upcomingBooking.getRestaurant().getLogo() != null && !Utils.isEmptyOrNull(upcomingBooking.getRestaurant().getLogo().getUrl())) {
            Picasso.get().load(upcomingBooking.getRestaurant().getLogo().getUrl()).transform(new CircleTransform()).into(holder.imgViewUpcomingFavoriteRestaurant);
        } else {
            Picasso.get().load(R.drawable.ic_no_image).into(holder.imgViewUpcomingFavoriteRestaurant);
        }

        // Maps status to a background and text. New and walk-in share the no-response background.
        // Arrival and delayed both read "Reservation confirmed" with the confirmed background, and
        // sitting uses the confirmed background with "Checked In". Other statuses leave the
        // previous values in place.
        if (upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_NEW) || upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_WALK_IN)) {
            holder.viewReservationStatus.setBackgroundResource(R.drawable.drawable_reservation_status_no_response);
            holder.txtViewUpcomingReservationStatus.setText("Reservation wait for confirmation");
        } else if (upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_ARRIVAL)) {
            holder.viewReservationStatus.setBackgroundResource(R.drawable.drawable_reservation_status_confirmed);
            holder.txtViewUpcomingReservationStatus.setText("Reservation confirmed");
        } else if (upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_SITTING)) {
            holder.txtViewUpcomingReservationStatus.setText("Checked In");
            holder.viewReservationStatus.setBackgroundResource(R.drawable.drawable_reservation_status_confirmed);
        } else if (upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_DELAYED)) {
            holder.txtViewUpcomingReservationStatus.setText("Reservation confirmed");
            holder.viewReservationStatus.setBackgroundResource(R.drawable.drawable_reservation_status_confirmed);
        }

        if (upcomingBooking.getRestaurant() != null && !Utils.isEmptyOrNull(upcomingBooking.getRestaurant().getName())) {
            holder.txtViewUpcomingRestaurantName.setText(upcomingBooking.getRestaurant().getName());
        } else {
            holder.txtViewUpcomingRestaurantName.setText("");
        }
        // A party size of 2 gives "Reservations for 2 persons"; a missing size leaves the view's
        // earlier text.
        if (!Utils.isEmptyOrNull(upcomingBooking.getPartySize())) {
            String ReservationPersons = "Reservations for " + upcomingBooking.getPartySize() + " persons";
            holder.txtViewUpcomingReservationPersons.setText(ReservationPersons);
        }
        if (!Utils.isEmptyOrNull(upcomingBooking.getBookingDate())) {

            // The weekday is short here, unlike the full name in past bookings. The time slot is
            // converted only when a booking date is present. It is read as 24-hour HH:mm:ss and
            // shown as 12-hour time with AM/PM, joined to the date with " at ".
            String ReservationDateAndTime = Utils.convertTimeIntoSpecificFormat(upcomingBooking.getBookingDate(), "yyyy-MM-dd", "EEE, MMM dd");
            String Time = Utils.convertTimeIntoSpecificFormat(upcomingBooking.getTimeSlot(), "HH:mm:ss", "hh:mm a");
            // With a time slot of 18:30:00 the text ends in " at 06:30 PM", after the short
            // weekday, month and day.
            holder.txtViewUpcomingReservationDateAndTime.setText(ReservationDateAndTime + " at " + Time);
        }

        // Only the final row hides its divider; with three bookings, position 2 hides it and
        // positions 0 and 1 show it. The else branch is needed because holders are reused and may
        // arrive with the line hidden.
        if (position == arrUpcomingBooking.size() - 1) {
            holder.viewLineAtLast.setVisibility(View.GONE);
        } else {
            holder.viewLineAtLast.setVisibility(View.VISIBLE);

        }

        // A new listener replaces the previous one on every bind. It captures this bind's position
        // and booking, and taps on a booking whose status is sitting are ignored.
        holder.relLayMainUpcomingMyReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!upcomingBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_SITTING)){
                    myReservationFragment.onClickUpComingRequest(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrUpcomingBooking.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgViewUpcomingFavoriteRestaurant;
        TextView txtViewUpcomingRestaurantName, txtViewUpcomingReservationPersons, txtViewUpcomingReservationDateAndTime, txtViewUpcomingReservationStatus;
        View viewReservationStatus, viewLineAtLast;
        RelativeLayout relLayMainUpcomingMyReservation;

        /**
         * Finds each child once per inflated row; relLayMainUpcomingMyReservation is the tap
         * target wired in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgViewUpcomingFavoriteRestaurant = (ImageView) itemView.findViewById(R.id.imgViewUpcomingFavoriteRestaurant);
            txtViewUpcomingRestaurantName = (TextView) itemView.findViewById(R.id.txtViewUpcomingRestaurantName);
            txtViewUpcomingReservationPersons = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationPersons);
            txtViewUpcomingReservationDateAndTime = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationDateAndTime);
            txtViewUpcomingReservationStatus = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationStatus);
            viewReservationStatus = (View) itemView.findViewById(R.id.viewReservationStatus);
            viewLineAtLast = (View) itemView.findViewById(R.id.viewLineAtLast);
            relLayMainUpcomingMyReservation = (RelativeLayout) itemView.findViewById(R.id.relLayMainUpcomingMyReservation);

        }
    }

}
