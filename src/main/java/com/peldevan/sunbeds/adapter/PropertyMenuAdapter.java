/*
 * Shows a property's menus as rows, using a web view for entries whose file type is "PDF", an
 * image view for "IMAGE", and an empty-message row for anything else. An empty list still yields
 * one row, since getItemCount reports 1 and getItemViewType then returns Item_EMPTY, which binds
 * the "No menu available" text. The isFromDetailScreen flag decides image behaviour: on the detail
 * screen the image view is enabled, while elsewhere it is disabled and a tap opens the detail
 * fragment for that menu through the host activity.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.customview.TouchImageView;
import com.peldevan.sunbeds.realm.model.ROPropertyMenu;
import com.peldevan.sunbeds.utility.Utility;

import java.util.List;

public class PropertyMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String TAG = PropertyMenuAdapter.class.getSimpleName();
    private Context mContext;
    private List<ROPropertyMenu> menuArrayList;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; Item_EMPTY
     * also covers unknown file types.
     */
    private int Item_PDF = 1;
    private int Item_IMAGE = 2;
    private int Item_EMPTY = 0;
    private boolean isFromDetailScreen;
    private int deviceWidth = -1, deviceHeight = -1;
    int widthPercentageDetail = 95;
    int widthPercentage = 90;
    int heightPercentageDetail = 90;
    int heightPercentage = 80;
    public PropertyMenuAdapter(Context mContext, List<ROPropertyMenu> menuArrayList, boolean isFromDetailScreen) {
        this.mContext = mContext;
        this.menuArrayList = menuArrayList;
        this.isFromDetailScreen = isFromDetailScreen;
        deviceWidth = Utility.getDeviceWidth(mContext);
        deviceHeight = Utility.getDeviceHeight(mContext);

    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the placeholder row that getItemCount reports for an empty list never
        // indexes into the list.
        if (menuArrayList.size() > 0) {
            Log.d("alex", "menuArrayList.get(position).getFile_type()::" + menuArrayList.get(position).getFile_type());
            // File types compare case-sensitively, so "pdf" or "Image" fall through to the empty
            // row.
            if (menuArrayList.get(position).getFile_type().equals("PDF"))
                return Item_PDF;
            else if (menuArrayList.get(position).getFile_type().equals("IMAGE"))
                return Item_IMAGE;
            else
                return Item_EMPTY;
        } else {
            return Item_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the empty-message row has a slot to occupy.
        if (menuArrayList.size() == 0) {
            return 1;
        } else {
            return menuArrayList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;
        Log.d("alex", "viewType::" + viewType);
        View view;
        if (viewType == Item_PDF) {
            Log.d("alex", "in pdf");
            view = inflater.inflate(R.layout.row_property_menu_pdf, parent, false);
            holder = new ViewHolderPDF(view);
        } else if (viewType == Item_IMAGE) {
            Log.d("alex", "in image");
            view = inflater.inflate(R.layout.row_property_menu_image, parent, false);
            holder = new ViewHolderImage(view);
        } else {
            Log.d("alex", "in empty");
            view = inflater.inflate(R.layout.row_empty, parent, false);
            holder = new ViewHolderEmpty(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The holder class, fixed in onCreateViewHolder by the view type, picks the branch, so
        // only real entries index the list.
        if (holder instanceof ViewHolderImage) {
            Log.d("alex", "ViewHolderImage::");
            ROPropertyMenu propertyMenu = menuArrayList.get(position);
            Log.d("alex", "propertyMenu.getMenu_url()::" + propertyMenu.getMenu_url());
            final ViewHolderImage viewHolderImage = (ViewHolderImage) holder;

            // The placeholder shows while loading and again if the load fails.
            Glide.with(mContext)
                    .load(propertyMenu.getMenu_url())
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(viewHolderImage.img_menu);

            // Outside the detail screen the separate view_click view takes taps; the listener
            // reads getAdapterPosition at click time, so it uses the row's current position rather
            // than the one it was bound at.
            viewHolderImage.img_menu.setEnabled(isFromDetailScreen);
            if (!isFromDetailScreen)
                viewHolderImage.view_click.setOnClickListener(v -> openMenuDetailScreen(holder.getAdapterPosition()));
        } else if (holder instanceof ViewHolderPDF) {
            ViewHolderPDF viewHolderPDF = (ViewHolderPDF) holder;
            ROPropertyMenu propertyMenu = menuArrayList.get(position);
            Log.d("alex", "propertyMenu.getMenu_url()::" + propertyMenu.getMenu_url());
            viewHolderPDF.webview_pdf.getSettings().setJavaScriptEnabled(true);
            // The menu file URL is appended to Google Drive's embedded viewer address, which
            // renders the PDF as a web page using the JavaScript enabled above.
            String pdf = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + propertyMenu.getMenu_url();
            viewHolderPDF.webview_pdf.loadUrl(pdf);

        } else if (holder instanceof ViewHolderEmpty) {
            ViewHolderEmpty viewHolderEmpty = (ViewHolderEmpty) holder;
            viewHolderEmpty.txt_empty.setText("No menu available");
        }

    }

    private void openMenuDetailScreen(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedMenuId", menuArrayList.get(position).getId());
        getHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PROPERTY_MENU_DETAIL, bundle);
    }


    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }


    public class ViewHolderPDF extends RecyclerView.ViewHolder {

        public WebView webview_pdf;
        private ConstraintLayout cl_item_parent;

        private View view_click;

        public ViewHolderPDF(View view) {
            super(view);
            Log.d("alex", "ViewHolderPDF:");
            webview_pdf = (WebView) view.findViewById(R.id.webview_pdf);
            webview_pdf.setWebViewClient(new MyBrowser());
        }
    }

    public class ViewHolderImage extends RecyclerView.ViewHolder {

        public TouchImageView img_menu;
        private ConstraintLayout cl_item_parent;
        private View view_click;

        public ViewHolderImage(View view) {
            super(view);
            Log.d("alex", "ViewHolderImage::");
            img_menu = (TouchImageView) view.findViewById(R.id.img_menu);
            cl_item_parent = (ConstraintLayout) view.findViewById(R.id.cl_item_parent);
            view_click = view.findViewById(R.id.view_click);
        }
    }

    public class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public TextView txt_empty;
        private ConstraintLayout cl_item_parent;


        public ViewHolderEmpty(View view) {
            super(view);
            txt_empty = (TextView) view.findViewById(R.id.txt_empty);
            cl_item_parent = (ConstraintLayout) view.findViewById(R.id.cl_item_parent);
        }
    }

    /**
     * Returning true after loading the URL itself keeps each followed link inside the row's
     * WebView instead of handing it to another app.
     */
    private static class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            Log.d("alex", "url::" + urlNewString);
            view.loadUrl(urlNewString);
            return true;
        }
    }
}
