/*
 * Shows wishlist products in a RecyclerView, one row per Prod, and reports taps on a row or on its
 * wishlist icon to a ProductListener by product id. replaceData swaps the whole list, and
 * onBindViewHolder fills each reused row from the product at its position. getItemCount reads the
 * same list, so the list should change only through replaceData and its notifications. Unavailable
 * products get an overlay and no row click, while the wishlist icon stays clickable for every
 * product.
 */
package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Prod;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WishlistProductAdapter extends RecyclerView.Adapter<WishlistProductAdapter.ViewHolder> {

    /**
     * The adapter owns this list; replaceData copies the entries in, so later changes to the
     * caller's list do not reach the displayed rows.
     */
    private List<Prod> products = new ArrayList<>();
    private Context context;

    private ProductListener listener;

    public WishlistProductAdapter(Context context, ProductListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears and refills in two notified steps. With 3 old items and 5 new ones, RecyclerView is
     * first told that 3 rows were removed from position 0, then that 5 were inserted at 0. Each
     * notification matches getItemCount at the moment it is sent. A null argument throws at
     * addAll, after the old rows are already gone.
     */
    public void replaceData(List<Prod> products){
        int oldProdsSize = this.products.size();
        this.products.clear();
        notifyItemRangeRemoved(0, oldProdsSize);
        this.products.addAll(products);
        notifyItemRangeInserted(0, products.size());
    }

    /**
     * Both callbacks receive the Prod id from the model, not the adapter position.
     */
    public interface ProductListener {
        void onProdClick(int prodId);
        void onClickWishlist(int prodId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_prod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Prod prod = products.get(position);

        holder.txvName.setText(prod.getName());
        holder.txvBrandName.setText(prod.getBrandName());
        String finalPrice = Utils.getFormattedPrice(prod.getPrice(), prod.getCurrency());
        holder.txvPrice.setText(finalPrice);
        String originalPrice = Utils.getFormattedPrice(prod.getOriginalPrice(), prod.getCurrency());
        holder.txvOriginalPrice.setText(originalPrice);

        CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName);
        CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice);

        CustomViewUtils.setupAvailabilityTextView(context, holder.txvAvailability, prod.getAvailabilityEnum());

        // Both branches set the overlay visibility and the click listener, because a recycled
        // holder keeps the state of the product it showed before. Without the null listener, an
        // unavailable product could open the product that was earlier shown in that row.
        if(CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByValue(prod.getAvailabilityEnum()) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE) {
            holder.overlay.setVisibility(View.VISIBLE);
            holder.view.setOnClickListener(null);
        } else {
            holder.overlay.setVisibility(View.GONE);
            holder.view.setOnClickListener(v -> {
                listener.onProdClick(prod.getId());
            });
        }

        CustomViewUtils.loadProductImage(prod.getImageUrl(), holder.imvImage);

        // Visibility and listener are set again on every bind, and the listener captures this
        // row's product, so the id reported is always the one bound last to the holder.
        holder.icWishlist.setVisibility(View.VISIBLE);
        holder.icWishlist.setOnClickListener(v -> {
            listener.onClickWishlist(prod.getId());
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView txvName;
        private final TextView txvBrandName;
        private final TextView txvPrice;
        private final TextView txvAvailability;
        private final TextView txvOriginalPrice;
        private final ImageView imvImage;
        private final View overlay;
        private final ImageView icWishlist;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            txvName = view.findViewById(R.id.txv_list_item_name);
            txvBrandName = view.findViewById(R.id.txv_list_item_brand);
            txvPrice = view.findViewById(R.id.txv_price);
            txvAvailability = view.findViewById(R.id.txv_availability);
            txvOriginalPrice = view.findViewById(R.id.txv_original_price);
            imvImage = view.findViewById(R.id.imv_image);
            overlay = view.findViewById(R.id.overlay_prod_unavailable);
            icWishlist = view.findViewById(R.id.ic_wishlist);
            // ic_temporary is hidden once, when the holder is created, and no bind step shows it
            // again.
            view.findViewById(R.id.ic_temporary).setVisibility(View.GONE);
        }
    }
}
