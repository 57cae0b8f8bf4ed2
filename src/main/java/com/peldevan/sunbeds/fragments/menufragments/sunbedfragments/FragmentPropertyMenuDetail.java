/*
 * Shows a property's menu entries one per page in a ViewPager2 and opens on the entry whose id was
 * passed to newInstance. It makes no network call. It reads the ROPropertyMenu rows stored in
 * Realm for the property named by the bundle's "beachId", the same rows FragmentPropertyMenu's
 * response handler writes.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.PropertyMenuAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROPropertyMenu;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Menu Tab for property details page
 */
public class FragmentPropertyMenuDetail extends BaseFragment {

    /**
     * Argument key under which newInstance stores the menu id and onCreate reads it back.
     */
    public static final String SelectedMenuId = "selectedMenuId";
    private ViewPager2 rv_property_menu;
    private ROGetPropertyMessage property;
    private PropertyMenuAdapter propertyMenuAdapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int selectedMenuId = 0;

    public static FragmentPropertyMenuDetail newInstance(int selectedMenuId) {
        FragmentPropertyMenuDetail fragment = new FragmentPropertyMenuDetail();
        Bundle args = new Bundle();
        args.putInt(SelectedMenuId, selectedMenuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedMenuId = getArguments().getInt(SelectedMenuId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_property_menu_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rv_property_menu = (ViewPager2) view.findViewById(R.id.rv_property_menu);
        // The property must be loaded before setUpData, which filters menu rows by its id.
        property = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
        setUpData();
    }

    public void setUpData() {
        Realm realm = (getPeldeVanHostActivity().getRealmObject()).realm;
        realm.beginTransaction();
        // property_id is matched as an Integer parsed from the stored String id; a non-numeric id
        // throws NumberFormatException.
        RealmResults<ROPropertyMenu> results = realm.where(ROPropertyMenu.class).equalTo("property_id", Integer.valueOf(property.getProperty_id())).findAll();
        realm.commitTransaction();
        List<ROPropertyMenu> list = results.subList(0, results.size());

        // The adapter is built once with true as its third argument. Later calls only trigger a
        // redraw and keep the first list.
        if (propertyMenuAdapter == null) {
            propertyMenuAdapter = new PropertyMenuAdapter(getActivity(), list, true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_property_menu.setAdapter(propertyMenuAdapter);
            propertyMenuAdapter.notifyDataSetChanged();
        } else {
            propertyMenuAdapter.notifyDataSetChanged();
        }
        // Finds the first entry whose id equals selectedMenuId. For ids [4, 7, 9] and
        // selectedMenuId 7 the pager opens on index 1. When nothing matches, including the default
        // 0, it opens on index 0.
        int selectedIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == selectedMenuId) {
                selectedIndex = i;
                break;
            }
        }
        rv_property_menu.setCurrentItem(selectedIndex);
    }

}
