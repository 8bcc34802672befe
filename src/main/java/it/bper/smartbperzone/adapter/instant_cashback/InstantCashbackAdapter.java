/*
 * Renders one section's instant cashback entries as tiles. Each tile shows a local name, a
 * formatted cashback percentage and, for most states, an image loaded by Picasso. Taps report the
 * claim id and the instant cashback id, not the object, to InstantCashbackListener. The
 * package-private constructor copies the initial list; swap later replaces it and triggers a full
 * refresh.
 */
package it.bper.smartbperzone.adapter.instant_cashback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.model.server.instant_cashback.InstantCashback;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class InstantCashbackAdapter extends RecyclerView.Adapter<InstantCashbackAdapter.ViewHolder> {

    private final List<InstantCashback> instantCashbackList;
    private final InstantCashbackListener listener;

    /**
     * Called by the section adapter in this package; the initial list must not be null, whereas
     * swap accepts null.
     */
    InstantCashbackAdapter(InstantCashbackListener listener,
                           List<InstantCashback> instantCashbackList) {
        this.instantCashbackList        = new ArrayList<>();
        this.instantCashbackList.addAll(instantCashbackList);

        this.listener                   = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_instant_cashback, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final InstantCashback instantCashback = instantCashbackList.get(position);

        holder.txvLocalName.setText(instantCashback.getLocalName());
        // The percentage is passed as a format argument to a string resource, so its placement and
        // any percent sign come from that resource.
        holder.txvDiscountPercentage.setText(holder.itemView.getContext()
                .getString(R.string.percentage_discount_formatted_with_integer,
                        instantCashback.getCashbackPercentage()));

        // The local image is hidden for states 1 and 3
        if (instantCashback.getState().getKey() != 1 &&
                instantCashback.getState().getKey() != 3) {
            // Visibility is set in both branches because holders are recycled: a row that hid its
            // image must show it again when it is rebound to an entry in another state.
            holder.imvLocal.setVisibility(View.VISIBLE);

            Picasso.get().load(instantCashback.getImageUrl()).into(holder.imvLocal);
        } else {
            holder.imvLocal.setVisibility(View.GONE);
        }
        // The ids are read at tap time from the entry captured when the row was bound.
        holder.view.setOnClickListener(view -> listener.onInstantCashbackClick(instantCashback.getClaimId(),
                instantCashback.getInstantCashbackId()));

    }

    @Override
    public int getItemCount() {
        return instantCashbackList.size();
    }

    public void swap(List<InstantCashback> instantCashbacks) {

        // Null clears the list instead of failing.
        if (instantCashbacks == null) {
            instantCashbacks                    = new ArrayList<>();
        }

        this.instantCashbackList.clear();
        this.instantCashbackList.addAll(instantCashbacks);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView txvLocalName, txvDiscountPercentage;
        private final ImageView imvLocal;

        ViewHolder(View view) {
            super(view);
            this.view                       = view;
            this.txvLocalName               = view.findViewById(R.id.txv_local_name);
            this.txvDiscountPercentage      = view.findViewById(R.id.txv_discount_percentage);
            this.imvLocal                   = view.findViewById(R.id.imv_local);
        }

    }

    public interface InstantCashbackListener {
        void onInstantCashbackClick(int claimId, int instantCashbackId);
    }
}
