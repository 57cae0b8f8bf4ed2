/*
 * Shows a list of search results by name. On a tap, it records the chosen property as a recent
 * search and opens its info screen in the host activity. The host's category value picks the path:
 * 1 leads to the beach info screen, and any other value leads to the watersports screen. Each tap
 * fills one shared recent-search object and saves it through the host's realm helper. It then
 * writes the id and name into the host's bundle, and only after that asks the host to load the
 * fragment.
 */
package com.peldevan.sunbeds.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.RORecentSearch;
import com.peldevan.sunbeds.utility.FireBaseAnalyticsEvent;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;

/**
 * <h1>SearchResultsAdapter</h1>
 * <p>
 * The SearchResultsAdapter
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {
    public String TAG = SearchResultsAdapter.class.getSimpleName();
    private ArrayList<MessageArray> searchrArrayList;
    private Context context;
    /**
     * One instance serves every row: each tap overwrites its id, name and category type before it
     * is passed to addRecentSearchIntoRealm.
     */
    private RORecentSearch objRoRecentSearch = new RORecentSearch();

    /**
     * instantiates a new Searched results adapter.
     *
     * @param context            the context
     * @param searchrArrayList the searchr array list
     */
    public SearchResultsAdapter(Activity context, ArrayList<MessageArray> searchrArrayList) {
        // The context must be a PeldevanHostActivity, because every click handler reaches the host
        // through getPeldevanHostActivity().
        this.context = context;
        // The caller's list is kept, not copied, so item count and binding read the caller's
        // current list.
        this.searchrArrayList = searchrArrayList;
    }

    /**
     * method to get peldevan host activity
     *
     * @return peldevan host activity
     */
    public PeldevanHostActivity getPeldevanHostActivity() {
        // The cast throws ClassCastException on the first click if the context is any other
        // Activity.
        return (PeldevanHostActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_search_results, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bound position is captured by the click listener below, so a tap reads the item at
        // that index as it stood at binding time.
        holder.tv_search_text.setText(searchrArrayList.get(position).getName());
        /**
         * onclick listener for searched results list item
         */
        holder.ll_searched_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, before the recent search is recorded and before
                // navigation.
                getPeldevanHostActivity().hideKeyboard(getPeldevanHostActivity());
                objRoRecentSearch.setId(searchrArrayList.get(position).getProperty_id());
                objRoRecentSearch.setProperty_name(searchrArrayList.get(position).getName());
                // The analytics event logs the name with the raw category value before the branch,
                // so it is sent for either screen.
                new FireBaseAnalyticsEvent(context).eventSelectProperty(searchrArrayList.get(position).getName(),getPeldevanHostActivity().category);
                // Example: category 1 stores category type "0" and the beachId/beachName keys;
                // category 2, or any value other than 1, stores "1" and the watersports keys.
                if (getPeldevanHostActivity().category==1) {
                    objRoRecentSearch.setCategory_type("0");
                    // In both branches the recent search is saved first, then the bundle is
                    // filled, and the fragment is loaded last.
                    getPeldevanHostActivity().getRealmObject().addRecentSearchIntoRealm(objRoRecentSearch);
                    getPeldevanHostActivity().getBundle().putString("beachId", searchrArrayList.get(position).getProperty_id());
                    getPeldevanHostActivity().getBundle().putString("beachName", searchrArrayList.get(position).getName());
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);
                } else {
                    objRoRecentSearch.setCategory_type("1");
                    getPeldevanHostActivity().getRealmObject().addRecentSearchIntoRealm(objRoRecentSearch);
                    getPeldevanHostActivity().getBundle().putString("watersportsId", searchrArrayList.get(position).getProperty_id());
                    getPeldevanHostActivity().getBundle().putString("watersportsName", searchrArrayList.get(position).getName());
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchrArrayList.size();
    }


    /**
     * Custom viewholder class for initializing xml views
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_searched_results;
        /**
         * The Tv search text.
         */
        public TextView tv_search_text;
        /**
         * The Img separator bottom.
         */
        public ImageView img_separator_bottom,img_next;

        /**
         * Custom viewholder class for initializing xml views
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ll_searched_results = (LinearLayout) itemView.findViewById(R.id.ll_searched_results);
            tv_search_text = (TextView) itemView.findViewById(R.id.tv_search_text);
            img_separator_bottom = (ImageView) itemView.findViewById(R.id.img_separator_bottom);
            img_next = (ImageView) itemView.findViewById(R.id.img_next);
        }
    }
}
