/*
 * Shows a list of restaurant reviews in a RecyclerView, one row per element of the list passed in
 * by the hosting fragment. Each row inflates item_reviews_layout. onBindViewHolder fills the
 * ViewHolder's cached views with the restaurant logo, name, relative time, the four category
 * scores and the comment, plus a star rating from their average. Tapping a row hands that review's
 * id back to the fragment's onClickDeleteReview.
 */
package com.peldevan.mvvm.restaurant.my_reviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.my_reviews.MyReviewsFragment;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;

import java.util.ArrayList;

public class MyReviewListAdapter  extends RecyclerView.Adapter<MyReviewListAdapter.ViewHolder> {
    Context context;
    /**
     * The list is held by reference as given, and getItemCount and onBindViewHolder read it
     * directly, so a change to it shows only after the adapter is notified.
     */
    ArrayList<MyReviewsModel.Data.Review> arrMyReviews;
    /**
     * Receives the delete request from row clicks, so it must be non-null before any row is
     * tapped.
     */
    MyReviewsFragment myReviewsFragment;

    public MyReviewListAdapter(Context context, ArrayList<MyReviewsModel.Data.Review> arrMyReviews, MyReviewsFragment myReviewsFragment) {
        this.context = context;
        this.arrMyReviews = arrMyReviews;
        this.myReviewsFragment = myReviewsFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with attachToRoot false lets RecyclerView, not the inflater, add the row to
        // the parent; the int argument is not read.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reviews_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field below is set to a value or to an empty string, because a recycled holder
        // would otherwise keep showing the previous row's text.
        MyReviewsModel.Data.Review itemData = arrMyReviews.get(position);

        // The logo is loaded and cropped to a circle only when the logo object exists and its URL
        // is non-empty. Otherwise the placeholder drawable is shown, which also replaces any image
        // left from a recycled row.
        if (itemData.getRestaurant().getLogo() != null && !Utils.isEmptyOrNull(itemData.getRestaurant().getLogo().getUrl())) {
            Picasso.get().load(itemData.getRestaurant().getLogo().getUrl()).transform(new CircleTransform()).into(holder.imgViewRestaurant);
        } else {
            Picasso.get().load(R.drawable.ic_no_image).into(holder.imgViewRestaurant);
        }
        if(!Utils.isEmptyOrNull(itemData.getRestaurant().getName())){
            holder.txtViewTitleReviewUserName.setText(itemData.getRestaurant().getName());
        } else {
            holder.txtViewTitleReviewUserName.setText("");
        }
        if(!Utils.isEmptyOrNull(itemData.getCreatedAt())){
            // The pattern tells Utils.getDaysAgo how to read the created-at string, so it must
            // match the format of that string.
            String time=Utils.getDaysAgo(itemData.getCreatedAt(),"yyyy-MM-dd HH:mm:ss");
            holder.txtViewTime.setText(time);
        } else {
            holder.txtViewTime.setText("");
        }
        // Each score starts at 0, so a null from the model still passes a number to the average
        // below. The text view is left empty when no score is present.
        Float foodRating=0f;
        if (itemData.getFood()!=null) {
             foodRating = itemData.getFood();
            // Concatenating the Float with an empty string prints Java's decimal form, so a score
            // of 4 shows as 4.0.
            holder.txtViewFoodRating.setText(foodRating+"");
        } else {
            holder.txtViewFoodRating.setText("");
        }

        Float environment=0f;
        if (itemData.getEnvironment()!=null) {
             environment = itemData.getEnvironment();
            holder.txtViewEnvironmentrating.setText(environment+"");

        } else {
            holder.txtViewEnvironmentrating.setText("");
        }

        Float service=0f;
        if (itemData.getService()!=null) {
             service = itemData.getService();
            holder.txtViewServiceRating.setText(service+"");

        } else {
            holder.txtViewServiceRating.setText("");
        }

        Float cost=0f;
        if (itemData.getCost()!=null) {
             cost = itemData.getCost();
            holder.txtViewCostRatings.setText(cost+"");

        } else {
            holder.txtViewCostRatings.setText("");
        }

        if (!Utils.isEmptyOrNull(itemData.getComment())) {
            holder.txtViewItemTDescription.setText(itemData.getComment());
        } else {
            holder.txtViewItemTDescription.setText("");
        }
        // Example: food 4, service 3 and cost 5 with no environment score passes 4, 0, 3, 5, so
        // the missing score reaches the helper as 0.
        Float averageRating = Utils.calculateAverageRating(foodRating, environment, service, cost);
        holder.ratingBarItem.setRating(averageRating);
        // A new listener is set on every bind so that a recycled row deletes the review it
        // currently shows, not the one it was first bound to.
        holder.linLayUserReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myReviewsFragment.onClickDeleteReview(itemData.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so a null list fails here.
        return arrMyReviews.size();
    }

    /**
     * Each child view is looked up once per inflated row, so onBindViewHolder does not search the
     * layout on every bind.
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
        LinearLayout linLayUserReview;

        public ViewHolder(View v) {
            super(v);
            imgViewRestaurant = v.findViewById(R.id.imgViewRestaurant);
            txtViewTitleReviewUserName = v.findViewById(R.id.txtViewTitleReviewUserName);
            ratingBarItem = v.findViewById(R.id.ratingBarItem);
            txtViewTime = v.findViewById(R.id.txtViewTime);
            txtViewFoodRating = v.findViewById(R.id.txtViewFoodRating);
            txtViewEnvironmentrating = v.findViewById(R.id.txtViewEnvironmentrating);
            txtViewServiceRating = v.findViewById(R.id.txtViewServiceRating);
            txtViewCostRatings = v.findViewById(R.id.txtViewCostRatings);
            txtViewItemTDescription = v.findViewById(R.id.txtViewItemTDescription);
            linLayUserReview = v.findViewById(R.id.linLayUserReview);
        }
    }
}
