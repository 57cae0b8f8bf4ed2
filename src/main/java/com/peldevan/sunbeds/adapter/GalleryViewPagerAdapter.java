/*
 * Pages through a list of images in a ViewPager, one zoomable TouchImageView per page. Which list
 * is used is fixed by the constructor: the two-argument form sets the water sports list and leaves
 * isbeachGallery false, while the three-argument form sets the property list and takes the flag
 * from its argument. getCount and instantiateItem both branch on that flag, so it must match the
 * list that was set. Each page object is the inflated view itself, added to the container in
 * instantiateItem and removed in destroyItem.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.customview.TouchImageView;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;

import java.util.List;

public class GalleryViewPagerAdapter extends PagerAdapter {

    Context context;
    List<ROPropertiesImages> realmResultsPropertyImages;

    List<ROWaterSportsImages> realmResultsWaterSportsImages;

    LayoutInflater inflater;
    /**
     * Public and read on every getCount and instantiateItem call, so changing it after
     * construction switches which list is read.
     */
    public boolean isbeachGallery = false;

    public GalleryViewPagerAdapter(Context context, List<ROWaterSportsImages> realmResultsWaterSportsImages) {
        this.context = context;
        this.realmResultsWaterSportsImages = realmResultsWaterSportsImages;
    }

    public GalleryViewPagerAdapter(Context context, List<ROPropertiesImages> realmResultsPropertyImages,boolean beachGallery ) {
        this.context = context;
        this.realmResultsPropertyImages = realmResultsPropertyImages;
        isbeachGallery = beachGallery;
    }

    @Override
    public int getCount() {
        if(isbeachGallery) {
            return realmResultsPropertyImages.size();
        }
        else{
            return realmResultsWaterSportsImages.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.row_beach_gallery, container, false);

        TouchImageView imgIcon = (TouchImageView) convertView.findViewById(R.id.img_gallery);
        // An exception while starting the load is printed, and the page is still added with
        // whatever the view shows.
        try {
            if (isbeachGallery) {
                Glide.with(context)
                        .load(realmResultsPropertyImages.get(position).getRemote())
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(imgIcon);
            } else {
                Glide.with(context)
                        .load(realmResultsWaterSportsImages.get(position).getRemote())
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(imgIcon);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Adding the view here is required by PagerAdapter; destroyItem removes the same view when
        // the page leaves the retained range.
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    public List<ROPropertiesImages> getPeldevanImageList(){
        return  realmResultsPropertyImages;
    }

    public List<ROWaterSportsImages> getWSImageList(){
        return  realmResultsWaterSportsImages;
    }

}
