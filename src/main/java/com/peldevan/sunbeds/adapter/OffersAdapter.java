/*
 * Lists offers with a running number, name, optional description and a checkbox, where checking
 * one offer makes it the only selected offer. The selection lives in each MessageArray's own flag.
 * A checkbox click copies the new checked state into that flag, then either stores the offer in
 * the host activity's bundle under "offer" and passes it to FragmentOffers, or removes it and
 * passes null. Finally it clears every other offer's flag and rebinds all rows. The context must
 * be a PeldevanHostActivity because both the bundle and the typefaces come from it.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentOffers;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {
    public String TAG = OffersAdapter.class.getSimpleName();
    private Context mContext = null;
    private ArrayList<MessageArray> offersArrayList = null;
    private FragmentOffers fragmentOffers = null;

    public OffersAdapter(Context applicationContext, ArrayList<MessageArray> offers, FragmentOffers fragment) {
        mContext = applicationContext;
        offersArrayList = offers;
        fragmentOffers = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_offers, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Numbering is one-based, so position 0 shows "1".
        holder.tvOfferNo.setText(String.valueOf(position + 1));
        holder.tvOfferName.setText(offersArrayList.get(position).getName());

        // Shown only when the description has text after trimming; null, empty or a lone space
        // hides the view.
        if (offersArrayList.get(position).getOfferDescription() != null && offersArrayList.get(position).getOfferDescription().trim().length() > 0) {
            holder.tvOfferDiscription.setText(offersArrayList.get(position).getOfferDescription());

            holder.tvOfferDiscription.setVisibility(View.VISIBLE);
        } else {
            holder.tvOfferDiscription.setVisibility(View.GONE);
        }

        // Set from the model on every bind so a recycled row does not keep another offer's checked
        // state.
        holder.cbIsSelected.setChecked(offersArrayList.get(position).getOfferSelected());


        holder.cbIsSelected.setOnClickListener(v -> {
            // By the time a click listener runs, the CheckBox has already toggled itself, so
            // isChecked is the state the user just chose.
            offersArrayList.get(position).setOfferSelected(holder.cbIsSelected.isChecked());
            if (offersArrayList.get(position).getOfferSelected()) {
                getHostActivity().getBundle().putParcelable("offer", offersArrayList.get(position));
                fragmentOffers.setOffer(offersArrayList.get(position));

                MessageArray at = offersArrayList.get(position);

            } else {
                getHostActivity().getBundle().remove("offer");
                fragmentOffers.setOffer(null);
            }

        // Only one offer can be selected at a time
        setUnchecked(position);
        // Rebinds every row so the checkboxes match the cleared flags; setUnchecked has already
        // requested the same full rebind.
        notifyDataSetChanged();
        });
    }

    /**
     * Clears the flag on every offer except selectedPosition, whose flag is left as the click set
     * it. With three offers and position 1 clicked, offers 0 and 2 become false, and unchecking
     * position 1 leaves all three false.
     */
    private void setUnchecked(int selectedPosition) {
        for(int position = 0;position<offersArrayList.size();position++){
            if(position != selectedPosition){
                offersArrayList.get(position).setOfferSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return offersArrayList.size();
    }


    /**
     * Requires mContext to be a PeldevanHostActivity despite the constructor's parameter name. An
     * application context would throw ClassCastException.
     */
    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOfferNo;
        public TextView tvOfferName;

        public TextView tvOfferDiscription;
        public CheckBox cbIsSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOfferNo = (TextView) itemView.findViewById(R.id.tvOfferNo);
            tvOfferName = (TextView) itemView.findViewById(R.id.tvOfferName);
            tvOfferDiscription = (TextView) itemView.findViewById(R.id.tvOfferDiscription);
            cbIsSelected = (CheckBox) itemView.findViewById(R.id.cbIsSelected);
            tvOfferNo.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvOfferName.setTypeface(getHostActivity().myTypeFace.getSFUIText_Light());
            tvOfferDiscription.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        }
    }
}
