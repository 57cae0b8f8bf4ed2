/*
 * Shows a restaurant's menu images taken from the fragment arguments under the key "menu_array".
 * onCreateView reads that list and binds the views, and onActivityCreated then shows either an
 * empty-state text or a vertical list backed by MenusListAdapter. The adapter calls back into
 * alertShowImage when an image is tapped. alertShowImage opens a full-screen dialog that plays a
 * scale animation and loads the tapped URL with Picasso. Arguments must be set before the fragment
 * is shown, because onCreateView reads them directly.
 */
package com.peldevan.mvvm.restaurant.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.sunbeds.customview.TouchImageView;
import com.peldevan.mvvm.restaurant.menu.adapter.MenusListAdapter;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class MenuFragment extends Fragment {

    //region ====================Variable Declaration==========================================
    @BindView(R.id.txtViewNoMenuFound)
    TextView txtViewNoMenuFound;
    @BindView(R.id.recyclerViewMenu)
    RecyclerView recyclerViewMenu;


    /**
     * Menu entries to display; null when the arguments hold nothing under "menu_array", which
     * onActivityCreated treats the same as an empty list.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu> arrMenus;

    //endregion


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        arrMenus = new ArrayList<>();
        // The serializable from the arguments replaces the list created just above, so arrMenus
        // ends up as whatever the caller stored under "menu_array", or null if that key is absent.
        arrMenus = (ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu>) getArguments().getSerializable("menu_array");
        // Binding runs after inflation so the @BindView fields point into this view before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a null or empty list shows txtViewNoMenuFound and hides the RecyclerView, while
        // a list with one or more entries does the reverse and builds the adapter.
        if (arrMenus != null && arrMenus.size() > 0) {
            txtViewNoMenuFound.setVisibility(View.GONE);
            recyclerViewMenu.setVisibility(View.VISIBLE);
            manageMenusRecyclerView();
        } else {
            txtViewNoMenuFound.setVisibility(View.VISIBLE);
            recyclerViewMenu.setVisibility(View.GONE);
        }
    }

    private void manageMenusRecyclerView() {
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        // The fragment is passed in so that a tapped row can call alertShowImage with that entry's
        // URL.
        MenusListAdapter menusListAdapter = new MenusListAdapter(requireContext(), arrMenus, this);
        recyclerViewMenu.setAdapter(menusListAdapter);
    }


    //Method for show large image
    public void alertShowImage(String url) {
        // All dialog setup sits in one try block, so a RuntimeException thrown while building the
        // dialog is printed to the stack trace and the dialog is never shown.
        try {

            //Initialize full screen dialog
            final Dialog customDialog = new Dialog(requireActivity(), R.style.CustomDialog);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.setContentView(R.layout.custom_dialog_to_show_large_image);
            // The full-screen layout is applied to the window after setContentView, and the
            // transparent drawable replaces the window's default background behind the custom
            // layout.
            customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);

            //Declare view for alert dialog
            TouchImageView imageView = customDialog.findViewById(R.id.imageView);
            ImageView imgViewClose = customDialog.findViewById(R.id.imgViewClose);


            // The animation targets the first child of the window's content frame, which is the
            // root inflated by setContentView above; this step must come after that call or the
            // child would not exist yet.
            ViewGroup decorView = (ViewGroup) customDialog.getWindow().getDecorView();
            ViewGroup dialogView = (ViewGroup) decorView.findViewById(android.R.id.content);
            View animatedView = dialogView.getChildAt(0);
            Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.dialog_scale_animation);
            animatedView.startAnimation(animation);

            // With a null or empty URL no load starts and the image view keeps what the layout
            // gives it; otherwise the launcher icon shows while loading and again if the load
            // fails.
            if (url != null && url.length() > 0)
                Picasso.get().load(url)
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher).into(imageView);

            // customDialog is final so this listener can capture it; because setCancelable(true)
            // is set, the back button also closes the dialog.
            imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }


}
