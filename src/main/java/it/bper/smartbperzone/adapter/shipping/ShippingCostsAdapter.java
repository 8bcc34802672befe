/*
 * Lists shipping cost brackets, one row per ShippingCostsDetail showing its from-weight, to-weight
 * and cost, with every second row shaded. The adapter keeps the very list given to its constructor
 * rather than a copy, and swap clears and refills that same list. The caller's list therefore
 * changes on each swap and must allow clear and addAll.
 */
package it.bper.smartbperzone.adapter.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.ShippingCostsDetail;
import it.bper.smartbperzone.R;

import java.util.List;

public class ShippingCostsAdapter extends RecyclerView.Adapter<ShippingCostsAdapter.ViewHolder> {

    private final List<ShippingCostsDetail> shippingCostsDetailList;
    private final Context context;

    public ShippingCostsAdapter(Context context, List<ShippingCostsDetail> shippingCostsDetailList) {
        this.shippingCostsDetailList = shippingCostsDetailList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shipping_costs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShippingCostsDetail shippingCostsDetail = this.shippingCostsDetailList.get(position);

        // toString is called directly on each of the three values, so each must be non-null.
        holder.txvFromWeight.setText(shippingCostsDetail.getDaPeso().toString());
        holder.txvToWeight.setText(shippingCostsDetail.getAPeso().toString());
        holder.txvPrice.setText(shippingCostsDetail.getCosto().toString());

        // Positions 1, 3, 5… are shaded. Other positions have their background cleared, since holders are reused.
        if(isOdd(position))
            holder.lltShippingCosts.setBackgroundColor(ContextCompat.getColor(context, R.color.pay_color_gray_search_bg));
        else
            holder.lltShippingCosts.setBackground(null);
    }

    @Override
    public int getItemCount() {
        return this.shippingCostsDetailList.size();
    }

    public void swap(final List<ShippingCostsDetail> list) {
        // Works on the list passed to the constructor, so its owner sees the new contents as well.
        this.shippingCostsDetailList.clear();
        this.shippingCostsDetailList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Tests the lowest bit, for example 5 is 101 in binary and gives true, 4 is 100 and gives
     * false.
     */
    boolean isOdd(int num) {
        return (num & 0x01) != 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lltShippingCosts;
        private final TextView txvFromWeight;
        private final TextView txvToWeight;
        private final TextView txvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.lltShippingCosts = itemView.findViewById(R.id.llt_shipping_costs);
            this.txvFromWeight = itemView.findViewById(R.id.txv_from_weight);
            this.txvToWeight = itemView.findViewById(R.id.txv_to_weight);
            this.txvPrice = itemView.findViewById(R.id.txv_price);
        }
    }
}
