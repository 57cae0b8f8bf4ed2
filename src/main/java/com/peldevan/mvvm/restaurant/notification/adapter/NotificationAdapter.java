/*
 * Shows the user's reservation notifications as rows, one per entry in the list handed to the
 * constructor. For each row it picks a logo image, a status heading, a message and an opacity from
 * the notification type and the rating flag. Tapping a completed booking that has no rating yet
 * calls back into the fragment with the row's position. The fragment is expected to open the
 * review dialog from there.
 */
package com.peldevan.mvvm.restaurant.notification.adapter;

import android.content.Context;
import android.util.Log;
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
import com.peldevan.mvvm.restaurant.notification.NotificationFragment;
import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Held as passed in, with no copy, so getItemCount and binding always read the caller's
     * current list.
     */
    ArrayList<GetAllMyNotificationModel.Data.Notifications> arrNotification;
    Context context;
    NotificationFragment notificationFragment;

    public NotificationAdapter (Context context,
                                ArrayList<GetAllMyNotificationModel.Data.Notifications> arrNotification,
                                NotificationFragment notificationFragment) {
        this.context = context;
        this.arrNotification = arrNotification;
        this.notificationFragment = notificationFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        try {
            // Holders are recycled, so text, opacity and the click listener are cleared first.
            // Without this, a row whose type matches no branch below would keep the previous row's
            // content.
            viewHolder.txtViewReviewStatus.setText("");
            viewHolder.txtViewReviewMessage.setText("");
            viewHolder.txtViewDate.setText("");
            viewHolder.relLayNotificationItem.setAlpha(1);
            viewHolder.relLayNotificationItem.setOnClickListener(null);

            // Final so the click listener below can capture this row's data.
            final GetAllMyNotificationModel.Data.Notifications itemdata = arrNotification.get(pos);

            // Every link in the chain is checked, so a missing property, logo or URL falls back to
            // the placeholder image rather than failing.
            if ((itemdata.getRestuarantProperty() != null) &&
                    (itemdata.getRestuarantProperty().getLogo() != null) &&
                    (!Utils.isEmptyOrNull(itemdata.getRestuarantProperty().getLogo().getUrl()))) {
                // The remote logo is cropped to a circle.
                Picasso.get()
                        .load(itemdata.getRestuarantProperty().getLogo().getUrl())
                        .transform(new CircleTransform())
                        .into(viewHolder.imgViewFavoriteRestaurant);
            } else {
                // The placeholder is loaded without the circle transform.
                Picasso.get()
                        .load(R.drawable.ic_no_image)
                        .into(viewHolder.imgViewFavoriteRestaurant);
            }


            // Types are compared case-insensitively and in a fixed order. A completed, unrated
            // booking stays at full opacity and prompts for a review. A completed, rated one is
            // dimmed to 0.5, as are cancelled, "Confirmed" and "Pending" rows. For example,
            // "PENDING" shows "Reservation Pending" at half opacity. Any other type keeps the
            // blank texts at full opacity.
            if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) &&
                    (itemdata.getNotificationType().equalsIgnoreCase(Const.KEY_STATUS_COMPLETE)) &&
                    (!itemdata.getRatings())) {

                viewHolder.txtViewReviewStatus.setText("Leave your review");
                viewHolder.txtViewReviewMessage.setText("Please fill your review for " + itemdata.getRestuarantProperty().getName());
                viewHolder.relLayNotificationItem.setAlpha(1);

            } else if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) &&
                    (itemdata.getNotificationType().equalsIgnoreCase(Const.KEY_STATUS_COMPLETE)) &&
                    (itemdata.getRatings())) {

                viewHolder.txtViewReviewStatus.setText("Reservation Complete");
                viewHolder.txtViewReviewMessage.setText("Your booking has been successfully completed with " + itemdata.getRestuarantProperty().getName());
                viewHolder.relLayNotificationItem.setAlpha((float) 0.5);

            } else if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) && (itemdata.getNotificationType().equalsIgnoreCase(Const.KEY_STATUS_CANCEL))) {

                viewHolder.txtViewReviewStatus.setText("Reservation Cancelled");
                viewHolder.txtViewReviewMessage.setText(itemdata.getRestuarantProperty().getName() + " has been cancelled your booking");
                viewHolder.relLayNotificationItem.setAlpha((float) 0.5);

            } else if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) && (itemdata.getNotificationType().equalsIgnoreCase("Confirmed") || (itemdata.getNotificationType().equalsIgnoreCase("Confirmed")))) {

                viewHolder.txtViewReviewStatus.setText("Reservation Confirmed");
                viewHolder.txtViewReviewMessage.setText(itemdata.getRestuarantProperty().getName() + " has been accepted your booking");
                viewHolder.relLayNotificationItem.setAlpha((float) 0.5);

            } else if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) && (itemdata.getNotificationType().equalsIgnoreCase("Pending") || (itemdata.getNotificationType().equalsIgnoreCase("Pending")))) {

                viewHolder.txtViewReviewStatus.setText("Reservation Pending");
                viewHolder.txtViewReviewMessage.setText(itemdata.getRestuarantProperty().getName() + " will accept your booking");
                viewHolder.relLayNotificationItem.setAlpha((float) 0.5);

            }

            if (!Utils.isEmptyOrNull(itemdata.getCreatedAt())) {
                // The stored timestamp is parsed with a literal Z and shown as weekday, month, day
                // and year, then hours on a 12-hour clock without an AM/PM marker. When createdAt
                // is empty, the date stays blank from the reset.
                String displayDate = Utils.convertTimeIntoSpecificFormat(itemdata.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE MMM dd yyyy - hh:mm");
                viewHolder.txtViewDate.setText(displayDate);
            }

            // The review condition is checked again at click time, so only rows that qualified
            // when bound respond to taps.
            viewHolder.relLayNotificationItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only completed, not yet rated bookings can be reviewed
                    if ((!Utils.isEmptyOrNull(itemdata.getNotificationType())) &&
                            (itemdata.getNotificationType().equalsIgnoreCase(Const.KEY_STATUS_COMPLETE)) &&
                            (!itemdata.getRatings())) {

                        // Passes the position captured at bind time. The fragment is left to find
                        // the notification from it.
                        notificationFragment.openAddReviewDialog(pos);

                    }

                }
            });

        } catch (Exception e) {
            // A failure anywhere in binding is logged with the position. The row keeps whatever
            // was set before the failure.
            Log.e("NotificationAdapter", "Could not bind notification at position " + pos, e);
        }
    }


    @Override
    public int getItemCount() {
        // Read on each call, so the count follows the shared list.
        return arrNotification.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does no repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgViewFavoriteRestaurant;
        TextView txtViewReviewStatus, txtViewReviewMessage, txtViewDate;
        RelativeLayout relLayNotificationItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgViewFavoriteRestaurant = itemView.findViewById(R.id.imgViewFavoriteRestaurant);
            txtViewReviewStatus = itemView.findViewById(R.id.txtViewReviewStatus);
            txtViewReviewMessage = itemView.findViewById(R.id.txtViewReviewMessage);
            txtViewDate = itemView.findViewById(R.id.txtViewDate);
            relLayNotificationItem = itemView.findViewById(R.id.relLayNotificationItem);

        }
    }
}
