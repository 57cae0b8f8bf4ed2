/*
 * Binds one review row per MessageArray item, showing the reviewer's photo, name, review text,
 * star rating and the age of the review. A photo path that lacks "https:" is resolved against the
 * image host before Glide loads it.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.customview.CircleImageView;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;

public class PropertyReviewsAdapter extends RecyclerView.Adapter<PropertyReviewsAdapter.ViewHolder> {

    public String TAG = PropertyReviewsAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<MessageArray> reviewsArrayList;

    public PropertyReviewsAdapter(Context mContext, ArrayList<MessageArray> reviewsArrayList) {
        this.mContext = mContext;
        this.reviewsArrayList = reviewsArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any failure while binding, such as a null image path or an unparsable rating or date, is
        // only logged; fields after the failing step are left cleared rather than showing what the
        // recycled view showed before.
        Glide.with(mContext).clear(holder.ivUserProfile);
        holder.tvUserName.setText("");
        holder.tvReview.setText("");
        holder.rbUserRating.setRating(0);
        holder.tvReviewTime.setText("");
        try {
            // Absolute https URLs load as is; anything else is relative to the image host
            if(reviewsArrayList.get(position).getUserImage().contains("https:")) {
                // override(100, 100) asks Glide for a 100 by 100 pixel result, which centerCrop
                // fills by scaling and trimming the edges.
                Glide.with(mContext)
                        .load(reviewsArrayList.get(position).getUserImage())
                        .apply(new RequestOptions().centerCrop().override(100, 100))
                        .into(holder.ivUserProfile);
            } else {
                // A relative path such as users/a.jpg becomes PELDEVAN_IMAGE_HOST_URL followed by
                // users/a.jpg; a path holding "https:" anywhere takes the branch above, while a
                // plain http URL still lands here.
                String url= WebConstants.PELDEVAN_IMAGE_HOST_URL+reviewsArrayList.get(position).getUserImage();
                Glide.with(mContext)
                        .load(url)
                        .apply(new RequestOptions().centerCrop().override(100, 100))
                        .into(holder.ivUserProfile);
            }

            holder.tvUserName.setText(reviewsArrayList.get(position).getUserName());
            // The review text arrives Base64-encoded and is decoded before display.
            holder.tvReview.setText(Utility.decodeBase64(reviewsArrayList.get(position).getReview()));
            Log.d("alex","reviewsArrayList.get(position).getRating()::"+reviewsArrayList.get(position).getRating());
            // The rating string is parsed as a float, so "4.5" sets a rating of 4.5.
            holder.rbUserRating.setRating(Float.parseFloat(reviewsArrayList.get(position).getRating()));
            // The created date is parsed with DATE_FORMAT_BOOKING_EXPIRE, and getLastSeen turns it
            // into the text shown as the review time.
            holder.tvReviewTime.setText(Utility.getLastSeen(getActivity(),  Utility.getDateFromString(reviewsArrayList.get(position).getCreatedDate(), Utility.DATE_FORMAT_BOOKING_EXPIRE)));
        } catch (Exception e) {
            Debug.e(TAG, "onBindViewHolder Exception" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return reviewsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivUserProfile;
        public TextView tvUserName;
        public TextView tvReview;
        public TextView tvReviewTime;
        public RatingBar rbUserRating;

        /**
         * Construction reads fonts from the host activity, so the context must be a
         * PeldevanHostActivity.
         */
        public ViewHolder(View view) {
            super(view);
            ivUserProfile = (CircleImageView) view.findViewById(R.id.ivUserProfile);
            tvUserName = (TextView) view.findViewById(R.id.tvUserName);
            tvReview = (TextView) view.findViewById(R.id.tvReview);
            tvReviewTime = (TextView) view.findViewById(R.id.tvReviewTime);

            tvUserName.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
            tvReview.setTypeface(getActivity().myTypeFace.getSFUIText_Light());
            tvReviewTime.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());

            rbUserRating = (RatingBar) view.findViewById(R.id.rbUserRating);
        }
    }

    private PeldevanHostActivity getActivity() {
        return (PeldevanHostActivity) mContext;
    }
}
