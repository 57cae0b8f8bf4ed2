/*
 * Binds a list of water sports properties, held in a Realm list, to rows that show a logo, name,
 * distance, star rating, price with a payment sign, the city, and a favourite toggle. All data is
 * read from the list by position on each bind, and the logo URL and favourite state come from the
 * host activity's Realm helper. Clicking a row writes the property's id, name, ban flag and
 * package id into the host activity's shared Bundle and then opens the water sports info container
 * fragment. The favourite icon writes through the same Realm helper, keyed by property id, the
 * host's current category and the user id stored in preferences under "prefUserId".
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;

import io.realm.RealmList;

public class WaterSportsListAdapter extends RecyclerView.Adapter<WaterSportsListAdapter.ViewHolder> {
    public String TAG = WaterSportsListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backing list; its size is the item count, and binds and clicks both index it directly by
     * position.
     */
    private RealmList<ROWaterSportsPropertyMessage> realmResultsWaterSportsPropertyMessage = null;


    public WaterSportsListAdapter(Context context, RealmList<ROWaterSportsPropertyMessage> realmResultsWaterSportsPropertyMessage) {
        this.context = context;
        this.realmResultsWaterSportsPropertyMessage = realmResultsWaterSportsPropertyMessage;
    }

    /**
     * The context must be a PeldevanHostActivity. Binding and ViewHolder construction both depend on
     * this cast.
     */
    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_watersports_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A bad distance or rating is handled where it is read. Any other exception logs and skips
        // every later step for this row, so the recycled holder keeps its previous state.
        try {
            // These debug logs run on every bind, once per field, for each visible row.
            Log.d("devlog", ".getVip_code()::" + realmResultsWaterSportsPropertyMessage.get(position).getVip_code());
            Log.d("devlog", ".getName()::" + realmResultsWaterSportsPropertyMessage.get(position).getName());
            Log.d("devlog", ".getProperty_id()::" + realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
            Log.d("devlog", ".getAverage_rating()::" + realmResultsWaterSportsPropertyMessage.get(position).getAverage_rating());

            // The image list is only used as a presence check; the URL actually shown comes from
            // the host's Realm helper, looked up by property id.
            if (realmResultsWaterSportsPropertyMessage.get(position).getWater_sports_images().size() > 0) {

                String watersport_st = getPeldevanHostActivity().getRealmObject().getWaterSportLogoImage(realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                Glide.with(getPeldevanHostActivity()).load(watersport_st).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(holder.imgWatersports);

            } else {
                // With no images, the placeholder is set both as background and through Glide, and
                // the Glide load also replaces any image a recycled holder still shows or is
                // loading.
                holder.imgWatersports.setBackgroundResource(R.drawable.img_placeholder);
                Glide.with(getPeldevanHostActivity()).load("").centerCrop().placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imgWatersports);
            }
            holder.tv_watersports_name.setText(realmResultsWaterSportsPropertyMessage.get(position).getName());

            // The distance is a numeric string, or empty to hide the view. A null or non-numeric
            // value also hides the view. "%.2f" uses the default locale, so "3.14159" shows
            // as "3.14" or "3,14", followed by the localized km label.
            try {
                if (!realmResultsWaterSportsPropertyMessage.get(position).getUser_distance().equals("")) {
                    holder.tvDistance.setVisibility(View.VISIBLE);
                    holder.tvDistance.setText(String.format("%.2f", Double.parseDouble(realmResultsWaterSportsPropertyMessage.get(position).getUser_distance())) + " " + LanguageFetcher.getStringFromNetwork(context, "str_km"));
                } else {
                    holder.tvDistance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.tvDistance.setVisibility(View.GONE);
            }

            // The rating is parsed as a float. A value that does not parse shows as zero.
            try {
                holder.rbWatersport.setRating(Float.parseFloat(realmResultsWaterSportsPropertyMessage.get(position).getAverage_rating()));
            } catch (Exception e) {
                holder.rbWatersport.setRating(0);
            }

            // The position is captured at bind time, so a click after the list changes without a
            // rebind reads whichever property now sits at that index.
            holder.ll_watersports_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four branches put the same four keys and open the same fragment; only
                    // the branch with a non-empty vip code and is_vip "1" also logs the property
                    // id. For example, a null vip code takes the outer else, and an empty one
                    // takes the middle else.
                    if (realmResultsWaterSportsPropertyMessage.get(position).getVip_code() != null) {
                        if (!realmResultsWaterSportsPropertyMessage.get(position).getVip_code().equalsIgnoreCase("")) {
                            if (realmResultsWaterSportsPropertyMessage.get(position).getIs_vip().equalsIgnoreCase("1")) {
                                Debug.i(TAG, "onClick: property_id : " + realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                                // The keys are written into the host's shared Bundle before
                                // loadFragmentInContainer is called, so they are already present
                                // when the fragment switch is requested.
                                getBundleArguments().putString("watersportsId", realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                                getBundleArguments().putString("watersportsName", realmResultsWaterSportsPropertyMessage.get(position).getName());
                                getBundleArguments().putString("is_ban_watersport", realmResultsWaterSportsPropertyMessage.get(position).getIs_ban());
                                getBundleArguments().putString("package_id", realmResultsWaterSportsPropertyMessage.get(position).getPackage_id());
                                getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                            } else {
                                getBundleArguments().putString("watersportsId", realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                                getBundleArguments().putString("watersportsName", realmResultsWaterSportsPropertyMessage.get(position).getName());
                                getBundleArguments().putString("is_ban_watersport", realmResultsWaterSportsPropertyMessage.get(position).getIs_ban());
                                getBundleArguments().putString("package_id", realmResultsWaterSportsPropertyMessage.get(position).getPackage_id());
                                getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                            }
                        } else {
                            getBundleArguments().putString("watersportsId", realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                            getBundleArguments().putString("watersportsName", realmResultsWaterSportsPropertyMessage.get(position).getName());
                            getBundleArguments().putString("is_ban_watersport", realmResultsWaterSportsPropertyMessage.get(position).getIs_ban());
                            getBundleArguments().putString("package_id", realmResultsWaterSportsPropertyMessage.get(position).getPackage_id());
                            getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                        }
                    } else {
                        getBundleArguments().putString("watersportsId", realmResultsWaterSportsPropertyMessage.get(position).getProperty_id());
                        getBundleArguments().putString("watersportsName", realmResultsWaterSportsPropertyMessage.get(position).getName());
                        getBundleArguments().putString("is_ban_watersport", realmResultsWaterSportsPropertyMessage.get(position).getIs_ban());
                        getBundleArguments().putString("package_id", realmResultsWaterSportsPropertyMessage.get(position).getPackage_id());
                        getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                    }
                }
            });
            // setText replaces the old value before the sign is appended, so a rebind does not
            // pile up signs. For example, "25" becomes "25 " followed by the localized payment
            // sign.
            holder.tv_watersports_price.setText(realmResultsWaterSportsPropertyMessage.get(position).getWeekday_average_price());
            holder.tv_watersports_price.append(" " + LanguageFetcher.getStringFromNetwork(context, "str_paymentsign"));
            // The view named for the review count shows the property's city here.
            holder.tvNoofreviews.setText(realmResultsWaterSportsPropertyMessage.get(position).getCity());
            // The favourite state is looked up for this property, the host's current category and
            // the stored user id, and activated drives the filled or empty icon.
            Boolean favouriteStatus = getPeldevanHostActivity().getRealmObject().getFavouriteStatus(realmResultsWaterSportsPropertyMessage.get(position).getProperty_id(), getPeldevanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", context));
            holder.imgFavorite.setActivated(favouriteStatus);
            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After adding or updating the favourite, the status is read back from Realm
                    // instead of being flipped locally, so the icon shows what the Realm call
                    // stored.
                    getPeldevanHostActivity().getRealmObject().addUpdateFaouritesData(PreferenceData.getStringPrefs("prefUserId", context), realmResultsWaterSportsPropertyMessage.get(position).getProperty_id(), getPeldevanHostActivity().category);
                    holder.imgFavorite.setActivated(getPeldevanHostActivity().getRealmObject().getFavouriteStatus(realmResultsWaterSportsPropertyMessage.get(position).getProperty_id(), getPeldevanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", context)));
                }
            });

        } catch (Exception e) {
            Debug.e(TAG, "onBindViewHolder Exception" + e.toString());
        }
    }

    public Bundle getBundleArguments() {
        return getPeldevanHostActivity().getBundle();
    }

    @Override
    public int getItemCount() {
        // The count is the current size of the Realm list, read on each call.
        return realmResultsWaterSportsPropertyMessage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_watersports_row;
        ImageView imgWatersports, imgFavorite;
        TextView tvDistance, tv_watersports_name, tv_watersports_price, tvNoofreviews;
        RatingBar rbWatersport;

        /**
         * Views are looked up once per inflated row and reused across binds, so each bind must
         * reset every view it changes.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ll_watersports_row = (LinearLayout) itemView.findViewById(R.id.ll_watersports_row);
            imgWatersports = (ImageView) itemView.findViewById(R.id.img_watersports);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_watersports_name = (TextView) itemView.findViewById(R.id.tv_watersports_name);
            tv_watersports_price = (TextView) itemView.findViewById(R.id.tv_watersports_price);
            imgFavorite = (ImageView) itemView.findViewById(R.id.img_favorite);
            tvNoofreviews = (TextView) itemView.findViewById(R.id.tv_noofreviews);
            rbWatersport = (RatingBar) itemView.findViewById(R.id.rb_watersport);

            //Set Type Face
            tvDistance.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Medium());
            tv_watersports_name.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Medium());
            tv_watersports_price.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Medium());
           // The city line uses the regular weight, while the distance, name and price use medium.
           tvNoofreviews.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());

        }
    }
}
