/*
 * Lists the services on offer, each with a name, a unit price and a checkbox for choosing it. Paid
 * services also get a count stepper with a running total. A previous choice is taken from the
 * arrListServices list of the fragment tagged "fragmentWatersportsinfoContainer" and matched to
 * rows by name. Counts are written back into the service items with setNoOfServices. The chosen
 * services are gathered in selectedServicesList, which is filled during binding and changed by the
 * stepper and checkbox handlers. A service counts as free when its price is null or the text
 * "0.00"; free rows show a free label instead of the stepper.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWaterSportsInfoContainer;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {
    /**
     * Built up as rows bind and as users tap. For a row matched by name it holds the item from
     * userSelectedServicesList; otherwise it holds the row's own service item.
     */
    public ArrayList<MessageArray> selectedServicesList = new ArrayList<>();
    /**
     * After the constructor this is the fragment's own list when that fragment is found, so the
     * adapter reads that list directly rather than a copy.
     */
    public ArrayList<MessageArray> userSelectedServicesList = new ArrayList<>();
    /**
     * Shared by every row: each bind and each stepper tap overwrite it, so the click handlers
     * parse the row's price again before using it.
     */
    Double price = 0.0;
    public String TAG = ServicesAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<MessageArray> servicesArrayList;
    private final boolean mIsDefaultOneSelected;

    public ServicesAdapter(Context context, ArrayList<MessageArray> servicesArrayList,
                           boolean isDefaultOneSelected) {
        this.mContext = context;
        this.servicesArrayList = servicesArrayList;
        mIsDefaultOneSelected = isDefaultOneSelected;

        // This casts mContext to PeldevanHostActivity inside the constructor. If no fragment has the
        // tag "fragmentWatersportsinfoContainer", userSelectedServicesList stays empty and no row
        // starts out chosen.
        FragmentWaterSportsInfoContainer fragmentWaterSportsInfoContainer
                = (FragmentWaterSportsInfoContainer) getHostActivity().getFragmentManager()
                .findFragmentByTag("fragmentWatersportsinfoContainer");

        if (null != fragmentWaterSportsInfoContainer) {
            userSelectedServicesList = fragmentWaterSportsInfoContainer.arrListServices;
        }
    }

    @NonNull
    @Override
    public ServicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_services_new, parent, false);
        return new ServicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServicesAdapter.ViewHolder holder, int position) {


        holder.tvServiceName.setText(servicesArrayList.get(position).getName());

        // Index of the first earlier choice with the same name, or -1; it drives both the checkbox
        // and the count below.
        int index = isServiceAdded(servicesArrayList.get(position));

        // When the price is null, the per-item label is left as the recycled holder had it and
        // price keeps the previous row's value. Non-numeric price text makes parseDouble throw
        // NumberFormatException, which is not caught here.
        if (servicesArrayList.get(position).getPrice() != null) {
            price = Double.parseDouble(servicesArrayList.get(position).getPrice());
            holder.tvServicePricePerItem.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_price_colon")
                    + " " + Utility.formatPrice(price) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
        }
        // A row matched by name starts checked, and its earlier choice is added to the chosen
        // list; the contains check keeps a rebind from adding it twice.
        if (index >= 0) {
            holder.cbIsSelected.setChecked(true);
            if (!selectedServicesList.contains(userSelectedServicesList.get(index)))
                selectedServicesList.add(userSelectedServicesList.get(index));
        } else if (servicesArrayList.get(position).getNoOfServices() > 0) {
            holder.tvServiceCount.setText(String.valueOf(servicesArrayList.get(position)
                    .getNoOfServices()));
            holder.cbIsSelected.setChecked(false);
        } else {
            servicesArrayList.get(position).setNoOfServices(0);
            holder.cbIsSelected.setChecked(false);
        }


        // The test compares text, so only the exact string "0.00" counts as free; "0" or "0.0"
        // would show the stepper.
        if (servicesArrayList.get(position).getPrice() != null && !servicesArrayList.get(position).getPrice().equalsIgnoreCase("0.00")) {
            holder.llService.setVisibility(View.VISIBLE);
            holder.tvServicePrice.setVisibility(View.VISIBLE);
            holder.tvServiceType.setVisibility(View.GONE);

            // Example: a price of "2.50" with an earlier count of 3 shows 3 and a total of 7.50,
            // formatted by Utility.formatPrice. The count 3 is also written back into the row's
            // service item.
            if (index >= 0) {
                holder.tvServiceCount.setText(String.valueOf(userSelectedServicesList.get(index)
                        .getNoOfServices()));
                Double servicePrice = (price
                        * (userSelectedServicesList.get(index)
                        .getNoOfServices()));
                holder.tvServicePrice.setText(Utility.formatPrice(servicePrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                servicesArrayList.get(position)
                        .setNoOfServices(userSelectedServicesList.get(index).getNoOfServices());

            } else if (servicesArrayList.get(position).getNoOfServices() > 0) {
                holder.tvServiceCount.setText(String.valueOf(servicesArrayList.get(position)
                        .getNoOfServices()));
                // Without an earlier choice, the checkbox follows whether this service item is
                // already in the chosen list.
                holder.cbIsSelected.setChecked(selectedServicesList.contains(servicesArrayList.get(position)));
                Double servicePrice = (price
                        * (servicesArrayList.get(position)
                        .getNoOfServices()));
                holder.tvServicePrice.setText(Utility.formatPrice(servicePrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));

            } else {
                // A row with no count is reset to 0 with an unchecked box, so a recycled holder
                // shows no old values.
                servicesArrayList.get(position).setNoOfServices(0);
                holder.cbIsSelected.setChecked(false);
                holder.tvServiceCount.setText("0");
                holder.tvServicePrice.setText("0.00" + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
            }

            // The count is read back from the text view, not from the service item, and capped at
            // 100: a tap at 99 gives 100, and a tap at 100 does nothing.
            holder.imgServiceIncrease.setOnClickListener(view -> {
                if (Integer.parseInt(holder.tvServiceCount.getText().toString()) < 100) {
                    int value = Integer.parseInt(holder.tvServiceCount.getText().toString()) + 1;
                    holder.tvServiceCount.setText(String.valueOf(value));
                    price = Double.parseDouble(servicesArrayList.get(position).getPrice());
                    Double servicePrice = (price * value);
                    holder.tvServicePrice.setText(Utility.formatPrice(servicePrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                    servicesArrayList.get(position)
                            .setNoOfServices(Integer.valueOf(holder.tvServiceCount.getText().toString()));
                    if (value >= 1) {
                        holder.cbIsSelected.setChecked(true);
                        // The service is added only on the step from 0 to 1, so later taps raise
                        // the count without adding it again.
                        if (value == 1)
                            selectedServicesList.add(servicesArrayList.get(position));
                    }
                }
            });

            // Decrease works only while the box is checked and stops at 0. Reaching 0 unchecks the
            // box and removes the service item from the chosen list.
            holder.imgServiceDecrease.setOnClickListener(view -> {
                if (holder.cbIsSelected.isChecked()) {
                    if (Integer.parseInt(holder.tvServiceCount.getText().toString()) >= 1) {
                        int value = Integer.parseInt(holder.tvServiceCount.getText().toString()) - 1;
                        holder.tvServiceCount.setText(String.valueOf(value));
                        price = Double.parseDouble(servicesArrayList.get(position).getPrice());
                        Double servicePrice = (price * value);
                        holder.tvServicePrice.setText(Utility.formatPrice(servicePrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                        servicesArrayList.get(position)
                                .setNoOfServices(Integer.valueOf(holder.tvServiceCount.getText().toString()));
                        if (value == 0) {
                            holder.cbIsSelected.setChecked(false);
                            selectedServicesList.remove(servicesArrayList.get(position));
                        }
                    }
                }
            });
        } else {
            // Free rows hide the stepper and total and show the free label set in the ViewHolder.
            holder.llService.setVisibility(View.GONE);
            holder.tvServiceType.setVisibility(View.VISIBLE);
            holder.tvServicePrice.setVisibility(View.GONE);
        }


        // isChecked already holds the new state here. For a paid row, the service item is added or
        // removed only when the count is above 0. So checking a paid row at count 0 leaves the box
        // checked without adding the item. A free row is always added or removed.
        holder.cbIsSelected.setOnClickListener(view -> {
            if (holder.cbIsSelected.isChecked()) {
                if (servicesArrayList.get(position).getPrice() != null && !servicesArrayList.get(position).getPrice().equalsIgnoreCase("0.00")) {
                    if (Integer.parseInt(holder.tvServiceCount.getText().toString()) > 0) {
                        selectedServicesList.add(servicesArrayList.get(position));
                    }
                } else {
                    selectedServicesList.add(servicesArrayList.get(position));
                }
            } else {
                if (servicesArrayList.get(position).getPrice() != null && !servicesArrayList.get(position).getPrice().equalsIgnoreCase("0.00")) {
                    if (Integer.parseInt(holder.tvServiceCount.getText().toString()) > 0) {
                        selectedServicesList.remove(servicesArrayList.get(position));
                    }
                } else {
                    selectedServicesList.remove(servicesArrayList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return servicesArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvServiceName;
        private TextView tvServiceCount;
        private TextView tvServiceType;
        private TextView tvServicePrice;
        private ImageView imgServiceDecrease;
        private ImageView imgServiceIncrease;
        private CheckBox cbIsSelected;
        private TextView tvServicePricePerItem;
        private LinearLayout llService;

        public ViewHolder(View view) {
            super(view);
            tvServiceName = view.findViewById(R.id.tvServiceName);
            tvServiceCount = view.findViewById(R.id.tvServiceCount);
            tvServiceType = view.findViewById(R.id.tvServiceType);
            tvServicePrice = view.findViewById(R.id.tvServicePrice);
            imgServiceDecrease = view.findViewById(R.id.imgServiceDecrease);
            imgServiceIncrease = view.findViewById(R.id.imgServiceIncrease);
            cbIsSelected = view.findViewById(R.id.cbIsSelected);
            tvServicePricePerItem = view.findViewById(R.id.tvServicePricePerItem);
            // The free label text is set once per holder, since it does not change between rows.
            tvServiceType.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_free"));
            tvServiceName.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvServiceCount.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvServiceType.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvServicePrice.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvServicePricePerItem.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            llService = view.findViewById(R.id.llService);
        }
    }

    /**
     * Called from the constructor and from each ViewHolder, so a context of any other type throws
     * ClassCastException as soon as the adapter is built.
     */
    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }

    /**
     * Linear search by exact, case-sensitive name equality. It returns the first match, and -1
     * both for an empty list and for no match.
     */
    private int isServiceAdded(MessageArray service) {
        if (userSelectedServicesList.size() > 0) {
            for (int i = 0; i < userSelectedServicesList.size(); i++) {
                if (userSelectedServicesList.get(i).getName().equals(service.getName())) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
}
