/*
 * Lists orders that can be refunded, newest first, and lets the user pick one. The row whose id
 * equals selectedOrderId is highlighted and reports onAlreadySelectedOrderClick when tapped; any
 * other row reports onNewOrderClick with its order id. setSelectedOrder only stores the id, so the
 * highlight moves on screen only when rows are rebound, for example after swap.
 */
package it.bper.smartbperzone.adapter.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.RefundableOrder;
import it.bper.smartbperzone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RefundableOrderAdapter extends RecyclerView.Adapter<RefundableOrderAdapter.MyViewHolder> {

    private final OnOrderClickListener listener;
    private Context context;

    private List<RefundableOrder> orders;
    /**
     * Starts at -1, which no row matches unless an order has that id.
     */
    private int selectedOrderId;

    public RefundableOrderAdapter(Context context, OnOrderClickListener listener) {
        super();
        this.listener = listener;
        this.context = context;
        this.selectedOrderId = -1;
        this.orders = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_refund_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RefundableOrder order = orders.get(position);

        holder.txvOrderNumber.setText(order.getOrderNumber());
        // Takes the date pattern from a string resource and uses the Italian locale. An order
        // without a date shows empty text instead of failing in format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.ITALY);
        String date = order.getOrderDate() != null ? simpleDateFormat.format(order.getOrderDate()) : "";
        holder.txvDate.setText(date);

        // Each branch sets the background, the check icon and the click listener, so a recycled
        // row does not keep another order's selected look.
        if(order.getOrderId() == selectedOrderId) {
            holder.imvOrderSelected.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_50));
            holder.view.setOnClickListener(v -> listener.onAlreadySelectedOrderClick());
        } else {
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.imvOrderSelected.setVisibility(View.GONE);
            holder.view.setOnClickListener(v -> listener.onNewOrderClick(order.getOrderId()));
        }
    }

    public void swap(List<RefundableOrder> orderList){
        orders = new ArrayList<>(orderList);
        // Sorts by date, descending. Orders without a date go last.
        Collections.sort(orders, (o1, o2) -> {
            // When only o1 has no date, the comparator returns 1 and moves o1 after o2. For
            // example, a later date, a missing date and an earlier date end up in that order:
            // later, earlier, missing.
            if(o1.getOrderDate() != null && o2.getOrderDate() != null)
                return o2.getOrderDate().compareTo(o1.getOrderDate());
            else if(o1.getOrderDate() == null && o2.getOrderDate() == null) return 0;
            else return o1.getOrderDate() == null ? 1 : -1;
        });
        notifyDataSetChanged();
    }

    public void setSelectedOrder(int orderId) {
        this.selectedOrderId = orderId;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView txvOrderNumber;
        private final TextView txvDate;
        private final ImageView imvOrderSelected;

        MyViewHolder(View view)
        {
            super(view);
            this.view = view;
            txvOrderNumber = view.findViewById(R.id.txv_order_number);
            txvDate = view.findViewById(R.id.txv_date);
            // Hidden once per holder, and no bind shows it again.
            view.findViewById(R.id.imv_modify_order).setVisibility(View.GONE);
            imvOrderSelected = view.findViewById(R.id.imv_order_selected);
        }
    }

    /**
     * onNewOrderClick receives the model's order id; onAlreadySelectedOrderClick carries no
     * argument, because the caller already holds the selected id.
     */
    public interface OnOrderClickListener{
        void onNewOrderClick(int orderId);

        void onAlreadySelectedOrderClick();
    }
}
