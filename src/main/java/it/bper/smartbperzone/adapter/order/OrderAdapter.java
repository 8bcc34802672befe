/*
 * Binds a paginated list of orders into RecyclerView rows, each showing status, date, order number
 * and a nested three-column grid of product thumbnails. BasePaginationAdapter holds the values
 * list and calls getItemViewHolder and bindItem, and this class supplies the order layout, an
 * empty Order as footer item and null as header. Taps on the row or on its overlay pass the order
 * id to the OrderClickListener.
 */
package it.bper.smartbperzone.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shared.BasePaginationAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderAdapter extends BasePaginationAdapter<Order> {

    private final OrderClickListener listener;
    /**
     * Used to inflate rows and to read the label and date-pattern string resources.
     */
    private final Context context;

    public OrderAdapter(Context context, OrderClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        // Only holders created by getItemViewHolder are filled; any other holder type the base
        // class passes in is left untouched.
        if (holder instanceof ViewHolder) {

            ViewHolder vh = (ViewHolder) holder;
            Order order = values.get(position);

            // The grid shows at most three products, so the label counts the rest: with
            // productCount 5 it is formatted with 2. The test uses the size of the products list,
            // while the number comes from getProductCount.
            if (order.getProducts().size() > 3) {
                vh.txvMoreProducts.setText(context.getString(R.string.order_list_more_products_formatted, (order.getProductCount() - 3)));
                vh.txvMoreProducts.setVisibility(View.VISIBLE);
            } else
                vh.txvMoreProducts.setVisibility(View.GONE);

            // Listeners are set again on every bind, so a recycled holder reports the order it now
            // shows and not the one it showed before.
            vh.overlay.setOnClickListener(view -> listener.onClick(order.getOrderId()));

            vh.txvOrderStatus.setText(order.getOrderStatus());
            // The pattern comes from a resource and is applied with the Italian locale, so month
            // and day names do not follow the device language.
            SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.ITALY);
            vh.txvOrderDate.setText(formatter.format(order.getOrderDate()));
            vh.txvOrderNumber.setText(order.getOrderNumber());

            // A new grid and product adapter are set on each bind so the inner list matches this
            // order after recycling, and nested scrolling is off so the inner grid does not take
            // scroll gestures from the outer list.
            vh.rcvOrderProducts.setLayoutManager(new GridLayoutManager(null, 3, RecyclerView.VERTICAL, false));
            vh.rcvOrderProducts.setAdapter(new OrderProductAdapter(order.getProducts()));
            vh.rcvOrderProducts.setNestedScrollingEnabled(false);
            vh.rcvOrderProducts.setHasFixedSize(true);

            vh.view.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClick(order.getOrderId());
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false));
    }

    @Override
    public Order getFooter() {
        // The footer item carries no order data; bindItem fills only ViewHolder rows.
        return new Order();
    }

    @Override
    public Order getHeader() {
        return null;
    }

    @Override
    public boolean showAnimation() {
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView rcvOrderProducts;
        private final TextView txvOrderStatus;
        private final TextView txvOrderDate;
        private final TextView txvOrderNumber;
        private final TextView txvMoreProducts;
        private final View overlay;
        private final View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rcvOrderProducts = itemView.findViewById(R.id.rcv_order_products);
            txvOrderStatus = itemView.findViewById(R.id.txv_order_status);
            txvOrderDate = itemView.findViewById(R.id.txv_order_date);
            txvOrderNumber = itemView.findViewById(R.id.txv_order_number);
            txvMoreProducts = itemView.findViewById(R.id.txv_more_products);
            overlay = itemView.findViewById(R.id.overlay);
        }
    }

    public interface OrderClickListener {

        /**
         * Receives the numeric id of the tapped order.
         */
        void onClick(int orderId);

    }

}
