/*
 * Lists checkout products read-only, with no click handlers. Each row shows name, total price, a
 * quantity line with whichever of size and color are present, an optional estimated-delivery
 * message, and an image. swap replaces the list's contents in place and redraws every row.
 */
package it.bper.smartbperzone.adapter.cart_checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.List;

public class CheckoutProductAdapter extends RecyclerView.Adapter<CheckoutProductAdapter.ViewHolder> {

    private final List<CartProduct> products;
    private final Context context;

    public CheckoutProductAdapter(Context context, List<CartProduct> products) {
        this.products = products;
        this.context = context;
    }

    @NonNull
    @Override
    public CheckoutProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_checkout_product, parent, false);
        return new CheckoutProductAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A row whose position is past the end of the list keeps what it last showed.
        if(products.size() > position) {
            final CartProduct product = products.get(position);

            holder.txvName.setText(product.getName());

            holder.txvTotalPrice.setText(context.getString(R.string.eur_value, product.getTotalPrice()));

            // Four cases, chosen by which of color and size are non-empty; TextUtils.isEmpty
            // treats null and "" alike. Neither gives quantity only, one gives quantity plus that
            // value, and both give quantity, size, then color. For example, quantity 2 with size
            // "" and color "Red" uses the two-value format with 2 and "Red".
            if(TextUtils.isEmpty(product.getColor()) || TextUtils.isEmpty(product.getSize())) {
                if (TextUtils.isEmpty(product.getColor()) && TextUtils.isEmpty(product.getSize())) {
                    holder.txvQtyColorSize.setText(context.getString(R.string.quantity_formatted, product.getQuantity()));
                } else {
                    if(!TextUtils.isEmpty(product.getColor())) {
                        holder.txvQtyColorSize.setText(context.getString(R.string.quantity_formatted_two_values, product.getQuantity(), product.getColor()));
                    } else if(!TextUtils.isEmpty(product.getSize())) {
                        holder.txvQtyColorSize.setText(context.getString(R.string.quantity_formatted_two_values, product.getQuantity(), product.getSize()));
                    }
                }
            } else {
                holder.txvQtyColorSize.setText(context.getString(R.string.quantity_formatted_three_values, product.getQuantity(), product.getSize(), product.getColor()));
            }

            // The delivery section is shown only for a non-empty short message, which gets a
            // trailing newline. Visibility is set in both branches so a rebound row never keeps
            // the previous product's section.
            if(product.getEstimatedDelivery() != null && !Utils.isNullOrEmpty(product.getEstimatedDelivery().getShortMessage())) {
                holder.txvEstimatedDevliery.setText(product.getEstimatedDelivery().getShortMessage() + "\n");
                holder.lltEstimatedDelivery.setVisibility(View.VISIBLE);
            } else {
                holder.lltEstimatedDelivery.setVisibility(View.GONE);
            }

            CustomViewUtils.loadProductImage(product.getImage(), holder.imvImage);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The list must be non-null, or addAll throws. No per-item notices are sent, so every row is
     * redrawn.
     */
    public void swap(List<CartProduct> list) {
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // built for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txvName, txvTotalPrice, txvQtyColorSize, txvEstimatedDevliery;
        private final ImageView imvImage;
        private final LinearLayout lltEstimatedDelivery;

        public ViewHolder(View view) {
            super(view);

            txvName = view.findViewById(R.id.txv_name);
            txvTotalPrice = view.findViewById(R.id.txv_total_price);
            imvImage = view.findViewById(R.id.imv_image);
            txvEstimatedDevliery = view.findViewById(R.id.txv_estimated_delivery);
            txvQtyColorSize = view.findViewById(R.id.txv_color_size_qty);
            lltEstimatedDelivery = view.findViewById(R.id.llt_estimated_delivery);
        }
    }
}
