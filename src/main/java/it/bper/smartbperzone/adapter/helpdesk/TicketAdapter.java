/*
 * Shows helpdesk tickets as rows with a ticket number, request date, optional order number, type
 * label and unread-messages marker, and passes a tapped ticket to a TicketListener. swap replaces
 * the whole list and redraws it. onBindViewHolder derives each row's visibility and text from the
 * Ticket at that position.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Ticket;
import it.bper.smartbperzone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    private TicketListener listener;
    private List<Ticket> tickets;
    private Context context;

    public TicketAdapter(TicketListener listener, Context context) {
        this.listener = listener;
        tickets = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the Context given to the constructor, while the string formatting
        // below uses the row's own Context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Ticket ticket = tickets.get(position);

        // The lambda captures the Ticket bound here, so a tap reports that object without looking
        // up the position again.
        holder.itemView.setOnClickListener(v -> listener.onTicketClick(ticket));

        holder.imvUnreadMessages.setVisibility(ticket.hasUnreadMessages() ? View.VISIBLE: View.GONE);
        // The type label appears only for COMMUNICATION tickets; every other type hides it with
        // GONE, so it takes no space.
        holder.txvType.setVisibility((ticket.getType() == Ticket.TypeEnum.COMMUNICATION) ? View.VISIBLE: View.GONE);

        // TextUtils.isEmpty is true for both null and empty, so either one hides the order line.
        // Because rows are recycled, the else branch must make the line visible again.
        if (TextUtils.isEmpty(ticket.getOrderNumber())) holder.txvOrderNumber.setVisibility(View.GONE);
        else {

            holder.txvOrderNumber.setVisibility(View.VISIBLE);
            holder.txvOrderNumber.setText(holder.itemView.getContext().getString(R.string.order_number_formatted, ticket.getOrderNumber()));
        }

        holder.txvTicketNumber.setText(ticket.getTicketNumber());
        // The request date is formatted with the Italian locale as day and month in two digits and
        // then the year, separated by slashes, and placed in request_date_formatted.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyy", Locale.ITALY);
        holder.txvRequestDate.setText(holder.itemView.getContext().getString(R.string.request_date_formatted, dateFormat.format(ticket.getRequestDate())));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public void swap(List<Ticket> tickets) {

        this.tickets.clear();
        this.tickets.addAll(tickets);

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_type)
        TextView txvType;
        @BindView(R.id.txv_request_date)
        TextView txvRequestDate;
        @BindView(R.id.txv_order_number)
        TextView txvOrderNumber;
        @BindView(R.id.txv_ticket_number)
        TextView txvTicketNumber;
        @BindView(R.id.imv_unread_messages)
        ImageView imvUnreadMessages;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TicketListener {
        void onTicketClick(Ticket ticket);
    }
}
