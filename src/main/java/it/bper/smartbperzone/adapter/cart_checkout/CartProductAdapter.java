/*
 * Shows cart lines in a RecyclerView. Each row is a swipe layout: its surface shows name, brand,
 * quantity, total price, variant and image, and its pulled-out bottom area deletes the item.
 * Opening, increment, decrement and delete are passed to OnCartProductInteractionListener together
 * with the product. The adapter itself never changes its list. Holder fields are filled through
 * ButterKnife by CartProductAdapter$ViewHolder_ViewBinding.
 */
package it.bper.smartbperzone.adapter.cart_checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.List;

public class CartProductAdapter extends RecyclerView.Adapter<CartProductAdapter.ViewHolder> {

    private final List<CartProduct> products;
    private final Context context;
    private final OnCartProductInteractionListener listener;

    /**
     * The adapter only reports these requests. Changing quantities or removing items is up to the
     * implementer.
     */
    public interface OnCartProductInteractionListener {
        /**
         * For city products, id is the local id; for all other products it is the product id.
         * isCity tells the receiver which kind it got.
         */
        void onProductClick(int id, boolean isCity);
        void onRequestIncrement(CartProduct product);
        void onRequestDelete(CartProduct product);
        void onRequestDecrement(CartProduct product);
    }

    public CartProductAdapter(Context context, OnCartProductInteractionListener listener, List<CartProduct> products) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_cart_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row whose position is past the end of the list keeps its previous content and
        // listeners.
        if(products.size() > position) {
            final CartProduct product = products.get(position);

            holder.txvName.setText(product.getName());
            String brand = product.getBrand();
            // One specific brand string is shown under a different label. Every other brand is
            // shown as is.
            if(product.getBrand().equals("Ventis City")){
                brand = "Esperienze";
            }
            holder.txvDeal.setText(brand);

            holder.txvQuantity.setText(String.valueOf(product.getQuantity()));
            // Shows the product's total price through a format string, not a unit price.
            holder.txvEachPrice.setText(this.context.getString(R.string.format_price_value, product.getTotalPrice()));

            CustomViewUtils.loadCartProductImage(product.getImage(), holder.imvImage);

            // Builds "size, color". Size "M" and color "Red" give "M, Red"; size alone gives "M".
            // The comma is added only when both values are non-empty.
            String variantDesc = "";
            if(product.getSize() != null && !product.getSize().isEmpty()) {
                variantDesc += product.getSize();
                if(product.getColor() != null && !product.getColor().isEmpty()) {
                    variantDesc += ", ";
                }
            }
            // An empty color is appended too, which adds nothing. A color with no size gives just
            // "Red".
            if(product.getColor() != null) {
                variantDesc += product.getColor();
            }

            holder.txvVariantInfo.setText(variantDesc);

            holder.imvIncrement.setOnClickListener(view -> {
                if(this.listener != null) {
                    this.listener.onRequestIncrement(product);
                }
            });

            holder.imvDecrement.setOnClickListener(view -> {
                if(this.listener != null) {
                    this.listener.onRequestDecrement(product);
                }

            });

            // Closes the row's swipe layout, then reports the product. City products are reported
            // by local id, all others by product id.
            holder.ctlClickPreview.setOnClickListener(view -> {

                if (listener != null) {
                    holder.swl.close();
                }
                if (product.isCity()) {
                    listener.onProductClick(product.getIdLocal(), product.isCity());
                } else {
                    listener.onProductClick(product.getId(), product.isCity());
                }
            });

            holder.ctlClickPreview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.swl.open();

                    // Returning true consumes the long press, so only the swipe opens and no click
                    // follows.
                    return true;
                }
            });

            // The bottom wrapper is the area the swipe reveals. Tapping it requests deletion of
            // this row's product.
            holder.llBottomWrapper.setOnClickListener(view -> listener.onRequestDelete(product));

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ctl_clickable) ConstraintLayout ctlClickPreview;
        @BindView(R.id.txv_name) TextView txvName;
        @BindView(R.id.txv_deal) TextView txvDeal;
        @BindView(R.id.txv_each_price) TextView txvEachPrice;
        @BindView(R.id.txv_variant_info) TextView txvVariantInfo;
        @BindView(R.id.txv_quantity) TextView txvQuantity;
        @BindView(R.id.imv_image) ImageView imvImage;
        @BindView(R.id.imv_increment_quantity) ImageView imvIncrement;
        @BindView(R.id.imv_decrement_quantity) ImageView imvDecrement;
        @BindView(R.id.swl) SwipeLayout swl;
        @BindView(R.id.bottom_wrapper) LinearLayout llBottomWrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The reveal mode depends only on the layout, so it is set once per holder rather than
            // on every bind.
            swl.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }
}
