/*
 * Shows address suggestions from the Google Places autocomplete service in a RecyclerView and
 * passes taps to the search fragment. The Filter returned by getFilter runs performFiltering on
 * the filter's worker thread, where getAutocomplete sends a request and blocks until the Places
 * task finishes. publishResults then stores the predictions in mResultList on the main thread and
 * refreshes the list. Binding and the item count both read mResultList, which is null when nothing
 * matched or the request failed, and that shows as an empty list.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.peldevan.R;
import com.peldevan.sunbeds.PlaceAutoCompleteInterface;
import com.peldevan.sunbeds.fragments.menufragments.FragmentSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.PlaceViewHolder> implements Filterable {

    Context mContext;
    PlaceAutoCompleteInterface mListener;
    private int layout;
    private PlacesClient placesClient;
    private List<AutocompletePrediction> mResultList;

    /**
     * The fragment is stored as the click listener, so it must implement
     * PlaceAutoCompleteInterface. The resource layout must contain the predictedRow, address0 and
     * address1 views.
     */
    public AutoCompleteAdapter(Context context, int resource, PlacesClient placesClient, FragmentSearch fragmentSearch) {
        this.placesClient = placesClient;
        mContext = context;
        layout = resource;
        this.mListener = fragmentSearch;


    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                List<AutocompletePrediction> filterData = new ArrayList<>();
                // A null constraint skips the request and yields an empty list with a count of 0.
                if (constraint != null) {
                    filterData = getAutocomplete(constraint);
                }

                results.values = filterData;
                // getAutocomplete returns null on failure, so the count falls back to 0 here.
                if (filterData != null) {
                    results.count = filterData.size();
                } else {
                    results.count = 0;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // A count of zero sets mResultList to null, which getItemCount reports as 0
                    // rows.
                    if (results != null && results.count > 0) {
                        mResultList = (List<AutocompletePrediction>) results.values;
                        notifyDataSetChanged();
                    } else {
                        mResultList = null;
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // A null style argument returns the full prediction text with no highlighting
                    // spans.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };

        return filter;
    }

    private List<AutocompletePrediction> getAutocomplete(CharSequence constraint) {

        // Create a new token for the autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // A fresh session token is created for every query, and the type filter limits predictions
        // to addresses.
        FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString())
                .setCountry("")
                .setSessionToken(token)
                .setTypeFilter(TypeFilter.ADDRESS);

        //Builds a request using the current configuration.
        FindAutocompletePredictionsRequest request = builder.build();

        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);


        try {
            // Tasks.await blocks this thread and cannot be used on the main thread; it works here
            // because performFiltering runs on the filter's worker thread. After a timeout, an
            // interruption or a failed task, isSuccessful is false and the method returns null.
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse response = task.getResult();

            if (response != null) {

                return response.getAutocompletePredictions();
            } else {
                return null;
            }


        } else {
            return null;
        }


    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, parent, false);
        PlaceViewHolder mPredictionHolder = new PlaceViewHolder(view);
        return mPredictionHolder;
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder mPredictionHolder, final int position) {

        try {
            mPredictionHolder.mAddress.setText(mResultList.get(position).getPrimaryText(null));
            mPredictionHolder.mAddress1.setText(mResultList.get(position).getSecondaryText(null));

            mPredictionHolder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener receives the whole current list plus the tapped index, so it
                    // reads the prediction itself.
                    mListener.onPlaceClick(mResultList, position);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Empties the current list in place without notifying the adapter, so the rows on screen
     * change only at the next refresh. Any listener still holding this same list object sees it
     * emptied too.
     */
    public void clearList() {
        if (mResultList != null && mResultList.size() > 0) {
            mResultList.clear();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, after an empty or failed lookup or before any filtering, counts as zero
        // rows.
        if (mResultList != null)
            return mResultList.size();
        else
            return 0;
    }


    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private final TextView mAddress1;
        public TextView mAddress;
        public LinearLayout mParentLayout;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            mParentLayout = itemView.findViewById(R.id.predictedRow);
            mAddress = itemView.findViewById(R.id.address0);
            mAddress1 = itemView.findViewById(R.id.address1);
        }
    }

}
