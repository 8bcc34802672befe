/*
 * Shows a list of orders in a RecyclerView and passes clicks on each row to an OrderClickListener.
 * Each row shows the order's date and number. It also has a details button, and the row itself can
 * be clicked. The row whose orderId equals orderSelectedId gets a selected border. The adapter
 * keeps its own mutable list, and swap replaces that list's contents.
 */
package it.bper.smartbperzone.adapter.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import it.bper.model.server.Order
import it.bper.smartbperzone.R
import java.text.SimpleDateFormat
import java.util.Locale

class OrderInTicketAdapter(
    private val orderClickListener: OrderClickListener,
    private val orderSelectedId: Int?,
    private val orders: MutableList<Order> = mutableListOf(),
) : RecyclerView.Adapter<OrderInTicketAdapter.ViewHolder>() {

    interface OrderClickListener {
        fun onSeeDetailClick(order: Order)
        fun onOrderClick(order: Order)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.list_item_ticket_order,
                parent,
                false
            );
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position];
        // A new formatter is built on each bind, giving day/month/year with 24-hour time in the
        // Italian locale.
        holder.itemView.findViewById<TextView>(R.id.txv_order_date).text = SimpleDateFormat(
            "dd/MM/yyyy HH:mm",
            Locale.ITALY
        ).format(order.orderDate);
        holder.itemView.findViewById<TextView>(R.id.txv_order_number).text = order.orderNumber;

        // The button and the whole row call different listener methods with the same order.
        holder.itemView.findViewById<AppCompatButton>(R.id.btn_see_details)
            .setOnClickListener {
                orderClickListener.onSeeDetailClick(
                    order

                );
            }

        holder.itemView.setOnClickListener {
            orderClickListener.onOrderClick(
                order
            )
        }

        // Both branches set the background because recycled views would otherwise keep a selected
        // border. A null orderSelectedId highlights no row.
        if (orderSelectedId != null && orderSelectedId == order.orderId) {
            holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources,
                R.drawable.border_rounded_selected,
                null);
        } else {
            holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources,
                R.drawable.border_rounded,
                null);
        }
    }

    /**
     * Old size is read before clearing so removal covers every old row. Example: with 3 old and 5
     * new orders, rows 0 to 2 are removed and then rows 0 to 4 are inserted. A null list leaves
     * the adapter empty.
     */
    fun swap(orders: List<Order>?) {
        val curSize = this.orders.size
        this.orders.clear();
        notifyItemRangeRemoved(0, curSize);

        if (orders != null) {
            this.orders.addAll(orders);
            notifyItemRangeInserted(0, orders.size);
        }
    }
}
