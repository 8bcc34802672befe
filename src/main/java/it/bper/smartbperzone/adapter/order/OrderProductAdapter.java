/*
 * Shows up to three products of one order as cells with a name and an image, and serves as the
 * nested grid inside each order row. The views are bound through ButterKnife in the ViewHolder
 * constructor. swap replaces the contents of the list the adapter was built with.
 */
package it.bper.smartbperzone.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> {

    /**
     * The same list object given to the constructor; swap changes it in place.
     */
    private final List<Order.Product> products;

    public OrderProductAdapter(List<Order.Product> values) {
        this.products = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order.Product item = products.get(position);
        holder.txvName.setText(item.getProductName());
        CustomViewUtils.loadProductImage(item.getImageUrl(), holder.imvImage);
    }

    public void swap(List<Order.Product> datas) {
        products.clear();
        products.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Stops at three, so an order with 7 products shows 3 cells, and the more-products label
        // in the order row counts the rest.
        return products.size() <= 3 ? products.size() : 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so the binding class in the same package can assign these fields.
         */
        @BindView(R.id.txv_name)
        TextView txvName;
        @BindView(R.id.imv_image)
        ImageView imvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
