/*
 * Binds past reservations into RecyclerView rows. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the child views once. onBindViewHolder then fills them from the booking at
 * that position: the logo through Picasso (circle-cropped, or a fallback drawable), then status,
 * name, party size and date. Every exception during binding is caught, so one bad booking is
 * logged and its text blanked instead of stopping the list.
 */
package com.peldevan.mvvm.restaurant.my_reservation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;

import java.util.ArrayList;

public class PastRestaurantAdapter extends RecyclerView.Adapter<PastRestaurantAdapter.ViewHolder> {
    /**
     * Held by reference from the caller, not copied; getItemCount reads its size on each call, so
     * the count follows any later edits the caller makes to this list.
     */
    ArrayList<MyReservationModel.Data.PastBooking> arrPastBooking;
    Context context;


    public PastRestaurantAdapter(Context context, ArrayList<MyReservationModel.Data.PastBooking> arrPastBooking) {
        this.context = context;
        this.arrPastBooking = arrPastBooking;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_past_restaurant_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {
            final MyReservationModel.Data.PastBooking pastBooking = arrPastBooking.get(position);

            // The URL is used only when the restaurant, its logo and a URL that
            // Utils.isEmptyOrNull does not reject are all present; otherwise the placeholder
            // drawable is loaded, which also replaces a logo left in a reused holder.
            if (pastBooking.getRestaurant() != null && pastBooking.getRestaurant().getLogo() != null && !Utils.isEmptyOrNull(pastBooking.getRestaurant().getLogo().getUrl())) {
                Picasso.get().load(pastBooking.getRestaurant().getLogo().getUrl()).transform(new CircleTransform()).into(holder.imgViewUpcomingFavoriteRestaurant);
            } else {
                Picasso.get().load(R.drawable.ic_no_image).into(holder.imgViewUpcomingFavoriteRestaurant);
            }

            // A complete booking shows the status view and hides the cross; a cancelled one does
            // the reverse. Any other status leaves these three views as they were.
            if (pastBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_COMPLETE)) {
                holder.viewReservationStatus.setVisibility(View.VISIBLE);
                holder.imgViewCross.setVisibility(View.GONE);
                holder.txtViewUpcomingReservationStatus.setText("Successful visit");
            } else if (pastBooking.getStatus().equalsIgnoreCase(Const.KEY_STATUS_CANCEL)) {
                holder.viewReservationStatus.setVisibility(View.GONE);
                holder.imgViewCross.setVisibility(View.VISIBLE);
                holder.txtViewUpcomingReservationStatus.setText("Cancelled");
            }

            if (pastBooking.getRestaurant() != null && !Utils.isEmptyOrNull(pastBooking.getRestaurant().getName())) {
                holder.txtViewUpcomingRestaurantName.setText(pastBooking.getRestaurant().getName());
            } else {
                holder.txtViewUpcomingRestaurantName.setText("");
            }
            // For a party size of 4 the line reads "Reservations for 4 persons"; when the size is
            // missing the text view is not touched.
            if (!Utils.isEmptyOrNull(pastBooking.getPartySize())) {
                String ReservationPersons = "Reservations for " + pastBooking.getPartySize() + " persons";
                holder.txtViewUpcomingReservationPersons.setText(ReservationPersons);
            }
            if (!Utils.isEmptyOrNull(pastBooking.getBookingDate())) {

                // Reads the booking date as year-month-day and shows the full weekday name, short
                // month name and two-digit day.
                String ReservationDateAndTime = Utils.convertTimeIntoSpecificFormat(pastBooking.getBookingDate(), "yyyy-MM-dd", "EEEE, MMM dd");
                holder.txtViewUpcomingReservationDateAndTime.setText(ReservationDateAndTime);
            }
        } catch (Exception e) {
            // Any exception from the lookups or conversions above lands here. The four text views
            // are cleared so no partial text remains, while the images and the status view
            // visibility keep whatever they last held.
            Log.e("PastRestaurantAdapter", "Could not bind past booking at position " + position, e);
            holder.txtViewUpcomingRestaurantName.setText("");
            holder.txtViewUpcomingReservationPersons.setText("");
            holder.txtViewUpcomingReservationDateAndTime.setText("");
            holder.txtViewUpcomingReservationStatus.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return arrPastBooking.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgViewUpcomingFavoriteRestaurant, imgViewCross;
        TextView txtViewUpcomingRestaurantName, txtViewUpcomingReservationPersons, txtViewUpcomingReservationDateAndTime, txtViewUpcomingReservationStatus;
        View viewReservationStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once when the holder is built, so binding only writes to
            // these cached references.
            imgViewUpcomingFavoriteRestaurant = (ImageView) itemView.findViewById(R.id.imgViewUpcomingFavoriteRestaurant);
            txtViewUpcomingRestaurantName = (TextView) itemView.findViewById(R.id.txtViewUpcomingRestaurantName);
            txtViewUpcomingReservationPersons = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationPersons);
            txtViewUpcomingReservationDateAndTime = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationDateAndTime);
            txtViewUpcomingReservationStatus = (TextView) itemView.findViewById(R.id.txtViewUpcomingReservationStatus);
            viewReservationStatus = (View) itemView.findViewById(R.id.viewReservationStatus);
            imgViewCross = (ImageView) itemView.findViewById(R.id.imgViewCross);

        }
    }

}
