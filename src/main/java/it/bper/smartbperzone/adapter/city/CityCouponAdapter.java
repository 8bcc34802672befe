/*
 * Shows city deals as list rows, each with new and old price, optional cashback, discount, sold
 * count, expiry date and an expandable HTML description, plus a radio button for choosing one
 * deal. Selection is shared across rows through checkedPosition and lastChecked, so checking one
 * row's button unchecks the previous one and reports the deal's SKU and discounted price to the
 * listener. Descriptions opened by a tap are remembered in expandedLayouts and collapsed together
 * when a deal is chosen. Only the first three deals are counted until seeAll() widens the list to
 * every deal.
 */
package it.bper.smartbperzone.adapter.city;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CityLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CityCouponAdapter extends RecyclerView.Adapter<CityCouponAdapter.ViewHolder> {
    private static final String TAG = "CityCouponAdapter";
    private final List<CityLocal.Deal> values;
    /**
     * True until the first bind; the row bound then gets its radio button checked automatically.
     */
    private boolean first = true;
    /**
     * Collapse handlers of rows opened by tapping the arrow; an entry is added on each expand and
     * none is removed in this class, so one row can appear more than once.
     */
    private final List<CollapseLayoutListener> expandedLayouts;
    /**
     * Radio button currently shown as checked, or null; it is unchecked when another button is
     * chosen.
     */
    private RadioButton lastChecked;
    /**
     * Adapter position of the chosen deal, -1 before any choice; bind restores the checked state
     * from it because holders are recycled.
     */
    private int checkedPosition = -1;
    private final OnCityCouponSelectListener listener;
    private final Context context;
    private boolean seeAll = false;

    public CityCouponAdapter(List<CityLocal.Deal> items, OnCityCouponSelectListener listener, Context context) {
        values = items;
        this.listener = listener;
        this.expandedLayouts = new ArrayList<>();
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_city_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CityLocal.Deal item = values.get(position);
        // A new handler on each bind, so expand and collapse act on this holder's views; the arrow
        // turns to 180 degrees when open and back to 0 when closed.
        holder.collapseLayoutListener = new CollapseLayoutListener() {
            @Override
            public void collapse() {
                holder.expandableDesc.collapse();
                holder.imvDesc.animate().rotation(0).start();
            }

            @Override
            public void expand() {
                holder.expandableDesc.expand();
                holder.imvDesc.animate().rotation(180).start();
            }
        };

        holder.txvNewPrice.setText(Utils.getFormattedPrice((float) item.getDiscountedPrice(), null));
        holder.txvOldPrice.setText(Utils.getFormattedPrice((float) item.getPriceValue(), null));
        CustomViewUtils.setTextStrikeThru(holder.txvOldPrice);
        // The cashback row appears only for a positive amount; zero or a negative amount hides it.
        if ((float) item.getCashback() > 0) {
            holder.txvCashback.setText(context.getString(R.string.product_cashback_formatted, (float) item.getCashback()));
            holder.rltCashback.setVisibility(View.VISIBLE);
        } else {
            holder.rltCashback.setVisibility(View.GONE);
        }
        // The discount is rounded to a whole number, e.g. 12.5 becomes 13.
        holder.txvDiscount.setText(context.getString(R.string.city_coupon_discount, Math.round((float) item.getDiscount())));

        // Stays empty when nothing has been purchased, so the label shows no count.
        String dealSoldCount = "";

        if (item.getPurchased() > 0) {
            dealSoldCount = context.getString(R.string.city_coupon_sold, item.getPurchased());
        }

        holder.txvDealSoldCount.setText(dealSoldCount);
        holder.txvDealName.setText(item.getShortTitle());

        // Expiry date formatted with the pattern from resources in the device locale.
        holder.txvUsableUpTo.setText(context.getString(R.string.valid_until, new SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.getDefault()).format(item.getUsableUpTo())));

        // Short description, an enlarged bold terms heading and the terms text are joined into one
        // HTML string before rendering.
        holder.txvDesc.setText(HtmlCompat.fromHtml(item.getShortDescription() + "<big><b><br><br><br>" + context.getString(R.string.acc_city_deal_terms) + "</b></big><br><br>" + item.getTermsAndConditions(), 0));

        // Makes links in the rendered HTML tappable; a failure is only logged and the row still
        // binds.
        try {
            holder.txvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Only the expand branch registers the handler, so only rows opened by a tap are collapsed
        // when a deal is chosen.
        holder.imvDesc.setOnClickListener(v -> {
            if (holder.expandableDesc.isExpanded()) {
                holder.collapseLayoutListener.collapse();
            } else {
                holder.collapseLayoutListener.expand();
                expandedLayouts.add(holder.collapseLayoutListener);
            }
        });
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire a selection.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == checkedPosition);
        // Keeps lastChecked on the visible checked button; if this recycled button was lastChecked
        // for another position, the reference is dropped.
        if (position == checkedPosition) {
            lastChecked = holder.radioButton;
        } else if (lastChecked == holder.radioButton) {
            lastChecked = null;
        }
        // On a check: uncheck the previous button, record this button and its position, collapse
        // every registered description, then report SKU and discounted price. An uncheck does
        // nothing beyond unchecking lastChecked.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (lastChecked != null) {
                lastChecked.setChecked(false);
            }
            if (isChecked) {
                lastChecked = holder.radioButton;
                checkedPosition = position;
                for (CollapseLayoutListener collapseLayoutListener : expandedLayouts) {
                    collapseLayoutListener.collapse();
                }
                listener.onCouponClick(item.getSku(), item.getDiscountedPrice());
            }
        });
        // A tap anywhere on the row selects it through the radio button's listener.
        holder.view.setOnClickListener(v -> holder.radioButton.setChecked(true));
        // Only the first bind after construction preselects its row, and because the listener is
        // already attached this also calls onCouponClick.
        if (first) {
            holder.radioButton.setChecked(true);
            first = false;
        }
    }

    @Override
    public int getItemCount() {
        // At most three deals are shown until seeAll() is called
        return seeAll || values.size() <= 3 ? values.size() : 3;
    }

    /**
     * Removes the three-item cap and rebinds the whole list.
     */
    public void seeAll() {
        seeAll = true;
        notifyDataSetChanged();
    }

    /**
     * Receives the chosen deal's SKU and discounted price.
     */
    public interface OnCityCouponSelectListener {
        void onCouponClick(String sku, double value);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ExpandableLayout expandableDesc;
        private final TextView txvDesc;
        private final ImageView imvDesc;
        private final RadioButton radioButton;
        private final TextView txvDealName;
        private final TextView txvDealSoldCount;
        private final TextView txvDiscount;
        private final TextView txvOldPrice;
        private final TextView txvCashback;
        private final TextView txvNewPrice;
        private final RelativeLayout rltCashback;
        private final TextView txvUsableUpTo;
        private final View view;
        /**
         * Replaced on every bind; null until the holder is first bound.
         */
        private CollapseLayoutListener collapseLayoutListener;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            txvDealName = view.findViewById(R.id.txv_name);
            txvDealSoldCount = view.findViewById(R.id.txv_total_sold);
            txvDiscount = view.findViewById(R.id.txv_discount);
            txvOldPrice = view.findViewById(R.id.txv_old_price);
            txvCashback = view.findViewById(R.id.txv_cashback);
            txvNewPrice = view.findViewById(R.id.txv_price);
            rltCashback = view.findViewById(R.id.rlt_cashback);
            txvUsableUpTo = view.findViewById(R.id.txv_usable_up_to);
            radioButton = view.findViewById(R.id.rbtn_city_local_deal);
            expandableDesc = view.findViewById(R.id.expandable);
            txvDesc = view.findViewById(R.id.txv_desc);
            imvDesc = view.findViewById(R.id.imv_desc);
        }
    }

    /**
     * Lets the adapter collapse or expand a row's description without holding the row's holder.
     */
    private interface CollapseLayoutListener {
        void collapse();

        void expand();
    }
}
