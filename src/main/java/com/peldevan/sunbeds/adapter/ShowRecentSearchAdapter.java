/*
 * Shows recent search records as tappable rows, each labelled with its property name. A tap
 * navigates through the host activity. It writes the record's id and name into the activity's
 * shared bundle, under keys chosen by the record's category type. It then loads the beach or
 * watersports info fragment and hides the keyboard. The adapter reads the Realm results by index
 * on every bind and tap, and the item count comes from the results' current size.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.RORecentSearch;

import io.realm.RealmResults;

public class ShowRecentSearchAdapter extends RecyclerView.Adapter<ShowRecentSearchAdapter.ViewHolder> {
    public String TAG = ShowRecentSearchAdapter.class.getSimpleName();
    private Context context;
    /**
     * Read by index on every bind and tap, so rows and taps follow whatever the results hold at
     * that moment.
     */
    private RealmResults<RORecentSearch> roRecentSearches;

    /**
     * Stored as a plain Context, but it must be a PeldevanHostActivity because row taps cast it
     * through getPeldevanHostActivity.
     */
    public ShowRecentSearchAdapter(Activity context, RealmResults<RORecentSearch> roRecentSearches) {
        this.context = context;
        this.roRecentSearches = roRecentSearches;
    }

    /**
     * The context passed to the constructor must be a PeldevanHostActivity, or this cast throws when
     * a row is tapped.
     */
    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) this.context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_search_results, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The row label is only the property name; the category does not change how the row looks.
        holder.tv_search_text.setText(roRecentSearches.get(position).getProperty_name());

        // The listener captures the bind-time position, so a tap reads the record at that index in
        // the results as they are at tap time.
        holder.ll_searched_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category "0" routes to the beach screen, and any other value routes to
                // watersports. For example, "1" fills watersportsId and watersportsName and loads
                // the watersports container.
                if (roRecentSearches.get(position).getCategory_type().equals("0")) {
                    // The bundle is filled before loadFragmentInContainer so the fragment it opens
                    // can find the id and name.
                    getPeldevanHostActivity().getBundle().putString("beachId", roRecentSearches.get(position).getId());
                    getPeldevanHostActivity().getBundle().putString("beachName", roRecentSearches.get(position).getProperty_name());
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);
                    getPeldevanHostActivity().hideKeyboard(getPeldevanHostActivity());
                } else {
                    getPeldevanHostActivity().getBundle().putString("watersportsId", roRecentSearches.get(position).getId());
                    getPeldevanHostActivity().getBundle().putString("watersportsName", roRecentSearches.get(position).getProperty_name());
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                    getPeldevanHostActivity().hideKeyboard(getPeldevanHostActivity());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return roRecentSearches.size();
    }

    /**
     * Caches the row's views once per inflated layout; the adapter sets text and a click listener
     * only on the title and the container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_separator_bottom, img_next;
        public TextView tv_search_text;
        public LinearLayout ll_searched_results;

        public ViewHolder(View view) {
            super(view);
            ll_searched_results = view.findViewById(R.id.ll_searched_results);
            tv_search_text = view.findViewById(R.id.tv_search_text);
            img_separator_bottom = view.findViewById(R.id.img_separator_bottom);
            img_next = view.findViewById(R.id.img_next);
        }
    }
}
