/*
 * Shows products in a horizontal RecyclerView row. swap copies the given list into the adapter's
 * own list and announces a full removal followed by a full insertion. onBindViewHolder then fills
 * each ViewHolder from the product at its position: brand, discounted price, struck-through
 * original price and an image loaded from a completed URL. A tap reports the product id to the
 * listener when one was supplied.
 */
package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.database.entity.Product;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.interfaces.BaseInteractionListener;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ImageUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalProductAdapter extends RecyclerView.Adapter<HorizontalProductAdapter.ViewHolder> {

    /**
     * Products list.
     */
    private final List<Product> products = new ArrayList<>();

    /**
     * Instance of context
     */
    private final Context context;

    /**
     * Instance of listener
     */
    private final BaseInteractionListener listener;

    /**
     * Init a new instance of adapter passing context and listener
     *
     * @param context  instance of context
     * @param listener instance of listener
     */
    public HorizontalProductAdapter(Context context, BaseInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HorizontalProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_horizontal_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips positions beyond the current list; a holder bound at such a position keeps
        // whatever it showed before.
        if (products.size() > position) {
            Product prod = products.get(position);

            holder.txvBrandName.setText(prod.getBrand());
            holder.txvPrice.setText(Utils.getFormattedPrice(prod.getDiscountedPrice(), Utils.getCurrencySymbol()));
            holder.txvOriginalPrice.setText(Utils.getFormattedPrice(prod.getPrice(), Utils.getCurrencySymbol()));
            // Every row strikes through the original price, with no check on whether it differs
            // from the discounted price.
            CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice);
            CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName);

            CustomViewUtils.loadProductHorizontalImage(ImageUtils.getCompleteUrl(prod.getImageUrlNotCompleted()), holder.imvImage);

            // The lambda captures the product of this binding, so a recycled holder opens the
            // product it was bound to last; with a null listener the tap does nothing.
            holder.view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProductClick(prod.getId());
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Swap products list
     *
     * @param products list of products to fill adapter and display
     */
    public void swap(List<Product> products) {
        // A null list is treated as empty, which clears the adapter.
        if (products == null) {
            products = new ArrayList<>();
        }

        final int oldSize = this.products.size();

        this.products.clear();
        this.products.addAll(products);

        // Removal is announced for the old size before insertion for the new one; for example, 3
        // old and 5 new items announce a removal of 3 items from 0, then an insertion of 5 items
        // from 0.
        notifyItemRangeRemoved(0, oldSize);
        notifyItemRangeInserted(0, this.products.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final private View view;
        final private TextView txvBrandName;
        final private TextView txvPrice;
        final private TextView txvOriginalPrice;
        final private ImageView imvImage;


        public ViewHolder(View view) {
            super(view);
            this.view = view;
            txvBrandName = view.findViewById(R.id.txv_title);
            txvPrice = view.findViewById(R.id.txv_price);
            txvOriginalPrice = view.findViewById(R.id.txv_original_price);
            imvImage = view.findViewById(R.id.imv_image);
        }
    }
}
