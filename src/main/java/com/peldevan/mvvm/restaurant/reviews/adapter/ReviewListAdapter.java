/*
 * Shows a list of reviews in a RecyclerView. onCreateViewHolder inflates one row layout, and the
 * inner ViewHolder looks up that row's child views once. onBindViewHolder then fills those cached
 * views from the review at the given position. Every text view is cleared before it is
 * conditionally set, so a recycled row never keeps text from the review it showed before. The four
 * category scores are each shown as text and are also passed together to
 * Utils.calculateAverageRating, whose result drives the row's rating bar.
 */
package com.peldevan.mvvm.restaurant.reviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {

    Context context;
    /**
     * Held as passed in, not copied, so getItemCount and each bind read the caller's list as it is
     * at that moment.
     */
    ArrayList<PropertiesReviewsModel.Datum> arrPropertyReviews;

    public ReviewListAdapter(Context context, ArrayList<PropertiesReviewsModel.Datum> arrPropertyReviews) {
        this.context = context;
        this.arrPropertyReviews = arrPropertyReviews;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row root's layout parameters be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reviews_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PropertiesReviewsModel.Datum model = arrPropertyReviews.get(position);

        // The avatar gets a circular crop only when the review has a user and that user has a
        // non-empty image. Otherwise the placeholder drawable is loaded through Picasso as well,
        // which replaces any earlier request still bound to this recycled image view.
        if (model.getUsers() != null && !Utils.isEmptyOrNull(model.getUsers().getImage())) {
            Picasso.get().load(model.getUsers().getImage())
                    .transform(new CircleTransform())
                    .into(holder.imgViewRestaurant);
        } else {
            Picasso.get().load(R.drawable.ic_no_image).into(holder.imgViewRestaurant);
        }

        holder.txtViewTitleReviewUserName.setText("");
        if (model.getUsers() != null && !Utils.isEmptyOrNull(model.getUsers().getFullName())) {
            holder.txtViewTitleReviewUserName.setText(model.getUsers().getFullName());
        }

        holder.txtViewTime.setText("");
        if (!Utils.isEmptyOrNull(model.getCreatedAt())) {
            String date = model.getCreatedAt();
            // createdAt must follow the pattern given here for getDaysAgo to read it; the returned
            // relative text is shown as is.
            String dateTime = Utils.getDaysAgo(date, "yyyy-MM-dd HH:mm:ss");
            holder.txtViewTime.setText(dateTime);
        }

        // A missing score stays 0.0 and still counts towards the average below; only its text view
        // is left empty.
        Float foodRating = 0.0f;
        holder.txtViewFoodRating.setText("");
        if (model.getFood() != null) {
            foodRating = model.getFood();
            // Concatenation prints the Float's toString, so a score of 4 shows as 4.0.
            holder.txtViewFoodRating.setText(foodRating + "");
        }

        Float environmentRating = 0.0f;
        holder.txtViewEnvironmentrating.setText("");
        if (model.getEnvironment() != null) {
            environmentRating = model.getEnvironment();
            holder.txtViewEnvironmentrating.setText(environmentRating + "");
        }

        Float serviceRating = 0.0f;
        holder.txtViewServiceRating.setText("");
        if (model.getService() != null) {
            serviceRating = model.getService();
            holder.txtViewServiceRating.setText(serviceRating + "");
        }

        Float costRating = 0.0f;
        holder.txtViewCostRatings.setText("");
        if (model.getCost() != null) {
            costRating = model.getCost();
            holder.txtViewCostRatings.setText(costRating + "");
        }

        holder.txtViewItemTDescription.setText("");
        if (!Utils.isEmptyOrNull(model.getComment())) {
            holder.txtViewItemTDescription.setText(model.getComment());
        }

        // Example: food 4, environment 3, no service score and cost 5 pass 4, 3, 0 and 5 here. The
        // bar is set to whatever calculateAverageRating returns for those four values.
        Float averageRatingValue = Utils.calculateAverageRating(foodRating, environmentRating,
                serviceRating, costRating);
        holder.ratingBarItem.setRating(averageRatingValue);
    }

    @Override
    public int getItemCount() {
        return arrPropertyReviews.size();
    }

    /**
     * Non-static inner class that caches each row's child views at construction, so binding does
     * no repeated view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgViewRestaurant;
        TextView txtViewTitleReviewUserName;
        RatingBar ratingBarItem;
        TextView txtViewTime;
        TextView txtViewFoodRating;
        TextView txtViewEnvironmentrating;
        TextView txtViewServiceRating;
        TextView txtViewCostRatings;
        TextView txtViewItemTDescription;

        public ViewHolder(View view) {
            super(view);

            imgViewRestaurant = (ImageView) view.findViewById(R.id.imgViewRestaurant);
            txtViewTitleReviewUserName = (TextView) view.findViewById(R.id.txtViewTitleReviewUserName);
            ratingBarItem = (RatingBar) view.findViewById(R.id.ratingBarItem);
            txtViewTime = (TextView) view.findViewById(R.id.txtViewTime);
            txtViewFoodRating = (TextView) view.findViewById(R.id.txtViewFoodRating);
            txtViewEnvironmentrating = (TextView) view.findViewById(R.id.txtViewEnvironmentrating);
            txtViewServiceRating = (TextView) view.findViewById(R.id.txtViewServiceRating);
            txtViewCostRatings = (TextView) view.findViewById(R.id.txtViewCostRatings);
            txtViewItemTDescription = (TextView) view.findViewById(R.id.txtViewItemTDescription);
        }
    }

}
