/*
 * Fills a RecyclerView with one row per property from a Realm list, showing its image, sunbed
 * count, name, price, distance, city, rating and favourite state. onCreateViewHolder inflates the
 * row, and ViewHolder looks up its views and sets typefaces once. onBindViewHolder then reads the
 * item at the position and writes each field, with labels fetched through LanguageFetcher. Tapping
 * the details area writes the property's id, name, package and ban flag into the host activity's
 * shared bundle before asking it to load the beach info fragment. The favourite icon toggles
 * through the host activity's Realm helper and then shows the stored status.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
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
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;

import io.realm.RealmList;

/**
 * Binds each ROGetPropertyMessage to a row_beach_list row. The context must be a
 * PeldevanHostActivity, because images, typefaces, favourites and navigation all go through that
 * cast.
 */
public class BeachListAdapter extends RecyclerView.Adapter<BeachListAdapter.ViewHolder> {
    public String TAG = BeachListAdapter.class.getSimpleName();
    /**
     * Held as passed in, not copied; getItemCount and every bind read it directly, so later
     * changes to the list appear only after a notify call.
     */
    private RealmList<ROGetPropertyMessage> realmResultsPropertyMessage = null;
    private Context context = null;

    public BeachListAdapter(Context context, RealmList<ROGetPropertyMessage> data) {
        this.context = context;                
        this.realmResultsPropertyMessage = data;
    }

    public PeldevanHostActivity getPeldeVanHostActivity() {
        return (PeldevanHostActivity) context;
    }

    @Override
    public BeachListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.row_beach_list, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is logged and the rest of this row's binding is skipped.
        // Examples are a non-numeric price or a null field; a bad distance or rating is handled
        // where it is read.
        try{
            // With at least one property image, the first image's URL is loaded, and the logo URL
            // looked up by property id is used only if that URL is null. With an empty image list,
            // only the placeholder drawables apply.
            if(realmResultsPropertyMessage.get(position).getProperties_images().size() > 0){
                // Looked up on every bind, even when the first image has a URL and this value goes
                // unused.
                String imageurl = getPeldeVanHostActivity().getRealmObject().getPeldeVanLogoImage(realmResultsPropertyMessage.get(position).getProperty_id());
                Log.d("tushar", "imageurl::" + imageurl);
                ROPropertiesImages propertiesImages = realmResultsPropertyMessage.get(position).getProperties_images().get(0);
                String iageNewUrl = propertiesImages.getImage();
                Log.d("tushar", "iageNewUrl::" + iageNewUrl);
                // Fall back to the logo image when the first property image has no URL
                if (iageNewUrl == null) {
                    Glide.with(getPeldeVanHostActivity())
                            .load(imageurl)
                            .centerCrop()
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(holder.imgBeach);
                } else {
                    Glide.with(getPeldeVanHostActivity())
                            .load(iageNewUrl)
                            .centerCrop()
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(holder.imgBeach);
                }
            }else{
                Log.d("tushar", "in else of size 0");
                // A load is still issued into the view so any earlier request on this recycled row
                // is replaced rather than left to finish with another beach's image.
                Glide.with(getPeldeVanHostActivity())
                        .load("")
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(holder.imgBeach);
            }
        //set "Sunbeds:"
        if (realmResultsPropertyMessage.get(position).getSunbedsCount() != null && !realmResultsPropertyMessage.get(position).getSunbedsCount().equals("")) {
            holder.tvTotalSunbeds.setText(LanguageFetcher.getStringFromNetwork(context, "str_sunbeds_count") + realmResultsPropertyMessage.get(position).getSunbedsCount());
        }
        //set "beach NAme"
        holder.tvBeachName.setText(realmResultsPropertyMessage.get(position).getName());

        // The lambda captures the position from this bind and reads the item at that position when
        // tapped; the beach info fragment is expected to read these bundle keys after
        // loadFragmentInContainer.
        holder.llBeachDetails.setOnClickListener(v2 -> {
            getPeldeVanHostActivity().getBundle().putString("beachId", realmResultsPropertyMessage.get(position).getProperty_id());
            getPeldeVanHostActivity().getBundle().putString("beachName", realmResultsPropertyMessage.get(position).getName());
            getPeldeVanHostActivity().getBundle().putString("package_id", realmResultsPropertyMessage.get(position).getPackage_id());
            getPeldeVanHostActivity().getBundle().putString("is_ban", realmResultsPropertyMessage.get(position).getIs_ban());
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);
        });

        // An empty price gives a blank view. Otherwise the string is parsed, and zero or negative
        // gives a blank view; a positive value shows the price label, a space, the currency sign
        // and the raw string, so "12.5" appears unformatted as 12.5.
        if (!realmResultsPropertyMessage.get(position).getAverage_price().equals("")) {
            if (Double.parseDouble(realmResultsPropertyMessage.get(position).getAverage_price()) == 0 || Double.parseDouble(realmResultsPropertyMessage.get(position).getAverage_price()) < 0) {
                holder.tvPricePeldevan.setText("");
            } else {
                holder.tvPricePeldevan.setText(LanguageFetcher.getStringFromNetwork(context, "str_price_colon") + " " + LanguageFetcher.getStringFromNetwork(context, "str_paymentsign") + realmResultsPropertyMessage.get(position).getAverage_price());
            }
        } else {
            holder.tvPricePeldevan.setText("");
        }
        // A null or non-numeric distance hides the view.
        try {
            if (!realmResultsPropertyMessage.get(position).getUser_distance().equals("")) {
                holder.tvDistance.setVisibility(View.VISIBLE);
                // Formatted to two decimals with the default locale, so "3.14159" becomes "3.14"
                // (or "3,14" where the locale uses a comma), followed by a space and the km label.
                holder.tvDistance.setText(String.format("%.2f", Double.parseDouble(realmResultsPropertyMessage.get(position).getUser_distance())) + " "
                        + LanguageFetcher.getStringFromNetwork(context, "str_km"));

            } else
                holder.tvDistance.setVisibility(View.GONE);
        } catch (Exception e) {
            holder.tvDistance.setVisibility(View.GONE);
        }

        // The view named tvNoofreviews receives the city string.
        holder.tvNoofreviews.setText(realmResultsPropertyMessage.get(position).getCity());
        // A null or non-numeric rating shows as zero.
        try {
            // For example "4.5" sets four and a half stars; how many stars show depends on the
            // RatingBar's own settings.
            holder.rbPeldeVan.setRating(Float.parseFloat(realmResultsPropertyMessage.get(position).getAverage_rating()));
        } catch (Exception e) {
            holder.rbPeldeVan.setRating(0);
        }
        // Status is keyed by property id, the host activity's current category and the stored
        // "prefUserId" preference; a null result leaves the icon's activated state as it was.
        Boolean favStatus = getPeldeVanHostActivity().getRealmObject().getFavouriteStatus(realmResultsPropertyMessage.get(position).getProperty_id(), getPeldeVanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", context));
        if(favStatus != null){
            holder.imgFavorite.setActivated(favStatus);
        }
            
        holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the helper updates the stored favourite, the status is read back from
                // Realm, so the icon shows what was saved rather than a local flip.
                getPeldeVanHostActivity().getRealmObject().addUpdateFaouritesData(
                        PreferenceData.getStringPrefs("prefUserId", context),
                        realmResultsPropertyMessage.get(position).getProperty_id(),
                        getPeldeVanHostActivity().category);
                holder.imgFavorite.setActivated(getPeldeVanHostActivity().getRealmObject().getFavouriteStatus(realmResultsPropertyMessage.get(position).getProperty_id(), getPeldeVanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", context)));
            }
        });
        }catch(Exception ex){
            // Reached for any exception in the binding above; the row keeps whatever the earlier
            // steps had already set.
            Debug.e(TAG, "onBindViewHolder Exception" + ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        return realmResultsPropertyMessage.size();
    }
    /**
     * Ids equal positions, so an item's id changes whenever items shift.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses a holder only for the same
     * view type, so each position inflates its own row instead of reusing another position's.
     */
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Inner, not static, so the constructor can reach getPeldeVanHostActivity for the typefaces,
     * which are set once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBeachDetails;
        ImageView imgBeach;
        TextView tvDistance, tvPricePeldevan, tvTotalSunbeds, tvBeachName, tvNoofreviews;
        RatingBar rbPeldeVan;
        ImageView imgFavorite;

        public ViewHolder(View itemView) {
            super(itemView);
            llBeachDetails = (LinearLayout) itemView.findViewById(R.id.ll_beach_details);
            imgBeach = (ImageView) itemView.findViewById(R.id.img_beach);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            tvPricePeldevan = (TextView) itemView.findViewById(R.id.tv_price_peldevan);
            tvTotalSunbeds = (TextView) itemView.findViewById(R.id.tv_total_sunbeds);
            tvBeachName = (TextView) itemView.findViewById(R.id.tv_beach_name);
            tvNoofreviews = (TextView) itemView.findViewById(R.id.tv_noofreviews);
            rbPeldeVan = (RatingBar) itemView.findViewById(R.id.rb_peldevan);
            imgFavorite = (ImageView) itemView.findViewById(R.id.img_favorite);

            tvDistance.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Bold());
            tvPricePeldevan.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Bold());
            tvTotalSunbeds.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Bold());
            tvBeachName.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
            tvNoofreviews.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());

        }
    }
}
