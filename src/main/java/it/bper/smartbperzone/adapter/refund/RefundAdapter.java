/*
 * Lists refunds with their order number, refund number and a coloured state label, and passes the
 * refund id of a tapped row to an OnRefundClickListener. swap replaces the data with a copy and
 * redraws every row, and onBindViewHolder maps each numeric state id to a text and a colour.
 */
package it.bper.smartbperzone.adapter.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Refund;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.MyViewHolder> {

    private final OnRefundClickListener listener;
    private Context context;

    /**
     * Always a private copy made in the constructor or in swap, so the caller can change its own
     * list without affecting the rows shown.
     */
    private List<Refund> refunds;

    public RefundAdapter(Context context, OnRefundClickListener listener) {
        super();
        this.listener = listener;
        this.context = context;
        this.refunds = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_refund, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Refund refund = refunds.get(position);

        // Only ids 1 to 4 set a state label and colour. Any other id clears the state text, so
        // nothing from whatever refund this holder showed before is displayed.
        switch (refund.getStateId()) {
            case 1: {
                // PENDING
                holder.txvRefundState.setTextColor(ContextCompat.getColor(context, R.color.grey_500));
                holder.txvRefundState.setText(R.string.status_pending);
                break;
            }
            case 2: {
                // ACCEPTED
                holder.txvRefundState.setTextColor(ContextCompat.getColor(context, R.color.green_500));
                holder.txvRefundState.setText(R.string.status_accepted);
                break;
            }
            case 3: {
                // REFUSED
                holder.txvRefundState.setTextColor(ContextCompat.getColor(context, R.color.red_500));
                holder.txvRefundState.setText(R.string.status_refused);
                break;
            }
            case 4: {
                // COMMUNICATION
                holder.txvRefundState.setTextColor(ContextCompat.getColor(context, R.color.blue_400));
                holder.txvRefundState.setText(R.string.status_comunication);
                break;
            }
            default: {
                holder.txvRefundState.setText(null);
                break;
            }
        }

        holder.txvOrderId.setText(refund.getOrderNumber());
        holder.txvRefundId.setText(refund.getRefundNumber());
        // Each bind replaces the previous listener. The lambda captures this position's refund, so
        // a recycled row reports only the refund it shows now.
        holder.view.setOnClickListener(v -> listener.onRefundClick(refund.getRefundId()));

    }

    /**
     * notifyDataSetChanged rebinds every visible row because no per-item difference is computed.
     * Changes to refundList made after this call do not appear until swap is called again.
     */
    public void swap(List<Refund> refundList){
        refunds = new ArrayList<>(refundList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return refunds.size();
    }

    /**
     * Looks up the three text views and keeps the row root once per holder, so binding does not
     * search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView txvRefundId;
        private final TextView txvOrderId;
        private final TextView txvRefundState;

        MyViewHolder(View view)
        {
            super(view);
            this.view = view;
            txvRefundId = view.findViewById(R.id.txv_refund_id);
            txvOrderId = view.findViewById(R.id.txv_order_id);
            txvRefundState = view.findViewById(R.id.txv_refund_state);
        }
    }

    /**
     * Receives the refund id from the model, not the adapter position.
     */
    public interface OnRefundClickListener{
        void onRefundClick(int refundId);
    }
}
