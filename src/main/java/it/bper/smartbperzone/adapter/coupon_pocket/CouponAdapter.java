/*
 * Shows a list of coupons in a RecyclerView, hiding invalid ones, formatting each discount as a
 * percentage or a currency amount, and covering expired ones with an overlay. The list is replaced
 * as a whole through swap, which redraws every row. Only an adapter built with a listener makes
 * rows tappable, and a tap on a valid, unexpired coupon passes its coupon code string to that
 * listener.
 */
package it.bper.smartbperzone.adapter.coupon_pocket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Callback for a tapped coupon; it receives the value of getCoupon, the same text the row
     * shows in its code field.
     */
    public interface onCouponSelectionListener {
        void onCouponSelected(String smartCode);
    }

    private onCouponSelectionListener listener;
    /**
     * The constructor chosen sets this: true for the no-argument form, which never attaches click
     * handlers.
     */
    private final boolean readOnly;
    private List<Coupon> coupons = new ArrayList<>();

    public CouponAdapter(onCouponSelectionListener listener) {
        this.readOnly = false;
        this.listener = listener;
    }

    public CouponAdapter() {
        this.readOnly = true;
    }

    public void swap(List<Coupon> coupons) {
        // Keeps the caller's list itself rather than a copy, then asks the RecyclerView to rebind
        // every row.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        // Cleared first because holders are reused: a row that once held a clickable coupon would
        // otherwise keep its old handler when rebound to an expired or invalid one.
        holder.view.setOnClickListener(null);

        if (!coupon.isValid()) {
            // Invalid coupons still count in getItemCount, so their row stays in the list but is
            // collapsed and takes no space.
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
            //Check value for discount
            if (coupon.getValue() > 0) {
                // A zero or negative value hides the value field. For a value of 20 with
                // isPercentage set, 20 goes into the percentage string resource; otherwise it goes
                // into the price string resource together with the currency symbol from Utils.
                holder.value.setVisibility(View.VISIBLE);
                if (coupon.isPercentage())
                    holder.value.setText(holder.view.getContext().getString(R.string.percentage_discount_formatted_with_integer, coupon.getValue()));
                else
                    holder.value.setText(holder.view.getContext().getString(R.string.price_formatted, coupon.getValue(), Utils.getCurrencySymbol()));
            } else
                holder.value.setVisibility(View.GONE);

            //Set other info
            holder.name.setText(coupon.getPromotionName());
            holder.code.setText(coupon.getCoupon());
            holder.description.setText(coupon.getDescription());

            // Expired coupons stay visible but get the overlay and no click handler, since the
            // handler was already cleared above.
            if (coupon.isExpired()) {
                holder.invalidOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.invalidOverlay.setVisibility(View.GONE);

                if (!readOnly) {
                    // The lambda captures this row's coupon, so a tap reports the coupon that was
                    // bound when this handler was set.
                    holder.view.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onCouponSelected(coupon.getCoupon());
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Finds the row's views once by id so that each bind does not have to search the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View view;
        public final TextView value;
        public final TextView name;
        public final TextView description;
        public final TextView code;
        final View invalidOverlay;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            value = view.findViewById(R.id.txv_coupon_value);
            name = view.findViewById(R.id.txv_coupon_name);
            description = view.findViewById(R.id.txv_coupon_description);
            code = view.findViewById(R.id.txv_coupon_code);
            invalidOverlay = view.findViewById(R.id.view_coupon_invalid);
        }
    }
}
