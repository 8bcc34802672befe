/*
 * Shows recommended products in a RecyclerView, one row each with name, bold brand, current price,
 * struck-through original price and image. The adapter draws from the same list object it was
 * given at construction. swap empties and refills that list in place, so the caller's list changes
 * as well. Tapping a row passes the product id to the optional listener.
 */
package it.bper.smartbperzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.RecommendedProduct;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.interfaces.BaseInteractionListener;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ImageUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedProductAdapter extends RecyclerView.Adapter<RecommendedProductAdapter.ViewHolder> {

    /**
     * This is the caller's list object, not a copy; swap clears and refills it and never replaces
     * the reference.
     */
    private final List<RecommendedProduct> products;
    private final Context context;
    private final BaseInteractionListener listener;

    public RecommendedProductAdapter(Context context, BaseInteractionListener listener, List<RecommendedProduct> products) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecommendedProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_best_seller, parent, false);
        return new RecommendedProductAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A row whose position is past the end of the list keeps whatever it last showed.
        if(products.size() > position) {
            final RecommendedProduct product = products.get(position);
            holder.txvName.setText(product.getName());
            holder.txvBrandName.setText(product.getBrandName());

            CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName);

            // Both prices use the same currency symbol, so the struck-through price below reads as
            // the earlier value of the same amount.
            holder.txvPrice.setText(Utils.getFormattedPrice(product.getPrice(), Utils.getCurrencySymbol()));
            holder.txvOriginalPrice.setText(Utils.getFormattedPrice(product.getOriginalPrice(), Utils.getCurrencySymbol()));

            CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice);
            CustomViewUtils.loadProductHorizontalImage(ImageUtils.getCompleteUrl(product.getImageUrl()), holder.imvImage);

            // The lambda captures this bind's product, so rebinding the holder replaces it with
            // the new row's id. With a null listener, taps do nothing.
            holder.view.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onProductClick(product.getId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * A null list becomes empty, so swap(null) clears the rows. The old size is read before
     * clearing so that the removal notice covers the old rows. Going from 3 to 5 items announces
     * positions 0-2 removed, then 0-4 inserted.
     */
    public void swap(List<RecommendedProduct> list) {
        if(list == null) {
            list = new ArrayList<>();
        }

        int size = products.size();
        products.clear();
        products.addAll(list);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, products.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is reused only
        // for that same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView txvName, txvBrandName, txvPrice, txvOriginalPrice;
        private final ImageView imvImage;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            txvName = view.findViewById(R.id.txv_name);
            txvBrandName = view.findViewById(R.id.txv_title);
            txvPrice = view.findViewById(R.id.txv_price);
            txvOriginalPrice = view.findViewById(R.id.txv_original_price);
            imvImage = view.findViewById(R.id.imv_image);

            // The name view is made visible in every holder, whatever visibility the inflated
            // layout gives it.
            txvName.setVisibility(View.VISIBLE);
        }
    }
}
