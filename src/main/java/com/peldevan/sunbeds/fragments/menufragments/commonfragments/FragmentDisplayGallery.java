/*
 * Shows the current peldevan or water sports property's images in a swipeable pager, keeps the
 * host's title at "n of total", and offers a share action. setUpData runs once the view exists. It
 * picks the image set by the host activity's category and the id read from getBundle(), copies it
 * out of Realm and moves the first logo image to the front. Sharing downloads the image of the
 * page on screen on a background task, saves it as a PNG in the cache's images folder and offers
 * its FileProvider URI through a chooser.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.adapter.GalleryViewPagerAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.utility.Debug;

import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class FragmentDisplayGallery extends BaseFragment {
    public final String TAG = FragmentDisplayGallery.class.getSimpleName();

    private ViewPager viewPager;

    /**
     * Live Realm results for each category; the pager is given detached copies of them, not these.
     */
    private RealmResults<ROPropertiesImages> realmResultsPropertyImages;
    private RealmResults<ROWaterSportsImages> realmResultsWaterSportsImages;

    private GalleryViewPagerAdapter galleryViewPagerAdapter;

    public static FragmentDisplayGallery newInstance() {
        FragmentDisplayGallery fragmentBeachGallery = new FragmentDisplayGallery();
        return fragmentBeachGallery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beach_gallery, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpData();
    }

    private void setUpData() {
        try {
            switch (getPeldeVanHostActivity().category) {
                case 1: // peldevan
                    String imageString = getBundle().getString("beachId");
                    Debug.e(TAG, "beachid received in display gallery=" + getBundle().getString("beachId"));
                    realmResultsPropertyImages = getRealmHelper().getPropertyImagesOnId(imageString);

                    // copyFromRealm returns a standalone, modifiable list, so the reordering below
                    // leaves the stored data untouched.
                    List<ROPropertiesImages> listOfImages = getRealmHelper().realm.copyFromRealm(realmResultsPropertyImages);
                    //move logo to 0 location
                    for (int i = 0; i < listOfImages.size(); i++) {
                        // Only the first logo found moves: [a, b, logo, c] becomes [logo, a, b, c]
                        // at i = 2, and the break stops the loop from scanning the shifted list.
                        if (listOfImages.get(i).is_logo()) {
                            ROPropertiesImages logoImage = listOfImages.get(i);
                            listOfImages.remove(i);
                            listOfImages.add(0, logoImage);
                            break;
                        }
                    }
                    // Peldevan images use the three-argument constructor. The share handler reads
                    // them back through getPeldevanImageList.
                    galleryViewPagerAdapter = new GalleryViewPagerAdapter(getActivity(), listOfImages,true);
                    viewPager.setAdapter(galleryViewPagerAdapter);
                    break;
                case 2: // water sports
                    Debug.e(TAG, "watersports _id received in display gallery=" + getBundle().getString("watersportsId"));
                    realmResultsWaterSportsImages = getRealmHelper().getWaterSportsImagesOnId(getBundle().getString("watersportsId"));

                    // Same logo reordering as the peldevan case. Water sports images are read back
                    // through getWSImageList.
                    List<ROWaterSportsImages> listOfWaterSportsImage = getRealmHelper().realm.copyFromRealm(realmResultsWaterSportsImages);
                    Debug.e(TAG, "for watersports size propertyimages" + realmResultsWaterSportsImages.size());

                    //move logo to 0 location
                    for (int j = 0; j < listOfWaterSportsImage.size(); j++) {
                        if (listOfWaterSportsImage.get(j).is_logo()) {
                            ROWaterSportsImages logoImage = listOfWaterSportsImage.get(j);
                            listOfWaterSportsImage.remove(j);
                            listOfWaterSportsImage.add(0, logoImage);
                            break;
                        }
                    }
                    galleryViewPagerAdapter = new GalleryViewPagerAdapter(getActivity(), listOfWaterSportsImage);
                    viewPager.setAdapter(galleryViewPagerAdapter);
                    break;
            }

            // The pager opens on page 0, hence "1". If the category was neither 1 nor 2, the
            // adapter is null here, and the exception ends setup before the listener and share
            // action are set.
            getPeldeVanHostActivity().setScreenTitle("1" + " of " + galleryViewPagerAdapter.getCount());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the second page reads "2 of N".
                    getPeldeVanHostActivity().setScreenTitle((position + 1) + " of " + galleryViewPagerAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            getPeldeVanHostActivity()
                   .setShareVisible(0, listener -> {
                        try {
                            String remoteImageUrl = "";
                            switch (getPeldeVanHostActivity().category) {
                                case 1:
                                    // The current item is read at tap time, so the share always
                                    // follows the page on screen; the list getter matches the
                                    // constructor used for that category.
                                    remoteImageUrl = galleryViewPagerAdapter.getPeldevanImageList().get(viewPager.getCurrentItem()).getRemote();
                                    break;
                                case 2:
                                    remoteImageUrl = galleryViewPagerAdapter.getWSImageList().get(viewPager.getCurrentItem()).getRemote();
                                    break;
                            }
                            shareImage(remoteImageUrl);
                        }catch (Exception ex){
                            // Any failure here, such as an index past the list, is printed and
                            // nothing is shared.
                            ex.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());

        }
    }

    private void shareImage(String remoteImageUrl) {
        // The download runs on AsyncTask's background thread because Android forbids network
        // access on the main thread.
        new MyTask(getPeldeVanHostActivity()).execute(remoteImageUrl);
    }

    public class MyTask extends AsyncTask<String, Void, Uri> {

       /**
        * The host activity supplies the cache folder, the FileProvider context and the content
        * resolver used to type the URI.
        */
       private final PeldevanHostActivity mContext;

        public MyTask(PeldevanHostActivity context) {
            this.mContext = context;
        }

        @Override
        protected Uri doInBackground(String... strings) {
            Log.e(TAG, "doInBackground: Task started");
            Bitmap bitmap = null;
            Uri uri = null;
            try {
                URL urls = new URL(strings[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) urls.openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                // decodeStream returns null for data it cannot decode; compress then throws, the
                // outer catch prints it and null is returned, so nothing is shared.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                httpURLConnection.disconnect();

                // File names use the time in seconds, so two shares in the same second write the
                // same name and the later one overwrites the earlier.
                long unixTime = System.currentTimeMillis() / 1000L;
                String fname = "image_" + unixTime + ".png";

                try {
                    File cachePath = new File(mContext.getCacheDir(), "images");
                    cachePath.mkdirs(); // don't forget to make the directory
                    try (FileOutputStream stream = new FileOutputStream(cachePath + "/" + fname)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write returns null, which onPostExecute treats as nothing to share.
                    return null;
                }

                File imagePath = new File(getPeldeVanHostActivity().getCacheDir(), "images");
                File newFile = new File(imagePath, fname);

                // getUriForFile turns the file into a content URI under this authority; it throws
                // IllegalArgumentException, caught below, if no provider with that authority
                // covers the folder.
                uri = FileProvider.getUriForFile(mContext, "gr.differend.summerize.customer.provider", newFile);



            } catch (Exception e) {
                e.printStackTrace();
            }

            return uri;
        }

        @Override
        protected void onPostExecute(Uri uri) {
            super.onPostExecute(uri);

            // A null URI means the download, write or URI step failed, and no chooser opens.
            if (uri != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The read grant lets the chosen app open the content URI it receives.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setDataAndType(uri, mContext.getContentResolver().getType(uri));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // setType clears the data set just above, so the receiving app finds the image
                // only in EXTRA_STREAM, typed image/png.
                share.setType("image/png");
                startActivity(Intent.createChooser(share, "Choose an app"));
            }
        }
    }
}
