/*
 * Shows a grid or strip of water sports images from a live Realm result set, one image per row
 * loaded through Glide with a shared placeholder for loading and for errors. Clicking an image
 * writes that image's property id into the host activity's shared Bundle under "watersportsId" and
 * then asks the host to show its gallery fragment, so the put must happen before the fragment
 * switch. The adapter keeps no copy of the data: every bind and click reads the result set
 * directly by position.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.utility.Debug;

import io.realm.RealmResults;

public class WaterSportsInfoAdapter extends RecyclerView.Adapter<WaterSportsInfoAdapter.ViewHolder> {
    public String TAG = WaterSportsInfoAdapter.class.getSimpleName();
    private Context context;
    private RealmResults<ROWaterSportsImages> realmListWaterSportsImages = null;
    public String imageurl = null;
    public int width = 0;

    public WaterSportsInfoAdapter(Context context, RealmResults<ROWaterSportsImages> realmListWaterSportsImages) {
        this.context = context;
        this.realmListWaterSportsImages = realmListWaterSportsImages;
        // Screen width in pixels is read once here, so a later rotation or display change does not
        // update it.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        Debug.e(TAG,"size in water sports info adap="+realmListWaterSportsImages.size());
    }

    public PeldevanHostActivity getHostActivity() {
        // The context passed to the constructor must be a PeldevanHostActivity. Any other context
        // throws ClassCastException on the first bind.
        return (PeldevanHostActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_watersports_gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any failure in the Realm read or the Glide setup is only printed, and the holder keeps
        // whatever image it showed before.
        if (realmListWaterSportsImages.size() > 0) {
            try {
                // This field is overwritten on every bind, so it holds the URL of the most
                // recently bound row, not of any row in particular.
                imageurl = realmListWaterSportsImages.get(position).getRemote();
                Glide.with(getHostActivity()).load(imageurl).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(holder.img_gallery);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener uses the position captured at bind time; if the results change without a
        // rebind, a click reads whichever image now sits at that index.
        holder.img_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBundleArguments().putString("watersportsId", realmListWaterSportsImages.get(position).getProperty_id());
                Debug.e(TAG,"watersports_id from gallery sent="+realmListWaterSportsImages.get(position).getProperty_id());
                getHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_DISPLAY_GALLERY);
            }
        });


    }

    public Bundle getBundleArguments() {
        return getHostActivity().getBundle();
    }

    @Override
    public int getItemCount() {
        // The count follows the live result set, so it changes as soon as the underlying Realm
        // query does.
        return realmListWaterSportsImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_gallery;
        RelativeLayout relativeParent;

        public ViewHolder(View itemView) {
            super(itemView);
            img_gallery = (ImageView) itemView.findViewById(R.id.img_gallery);
            relativeParent = (RelativeLayout) itemView.findViewById(R.id.relativeParent);
      }
    }
}
