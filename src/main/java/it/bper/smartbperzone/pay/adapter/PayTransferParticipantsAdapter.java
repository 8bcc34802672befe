/*
 * Lists the transactions of one payment, one row each, showing a contact's name and round avatar,
 * the raw amount, and a status icon with a status label. setRequestMode picks which side of each
 * transaction is shown: the account in request mode, the receiver otherwise. The mode is read only
 * while binding, so it must be set before rows are bound, or the list refreshed afterwards.
 */
package it.bper.smartbperzone.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.enums.PayTransactionStatus;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayTransaction;

import java.util.List;

public class PayTransferParticipantsAdapter extends RecyclerView.Adapter<PayTransferParticipantsAdapter.ViewHolder> {

    private Context context;
    private List<PayTransaction> transactionList;
    private Long myId;
    /**
     * False by default, so rows show receivers unless setRequestMode(true) is called.
     */
    private boolean requestMode = false;

    public PayTransferParticipantsAdapter(Context context, List<PayTransaction> transactionList) {
        this.transactionList = transactionList;
        this.context = context;
        myId = PayShared.getUserId(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_transfer_particioants_list_item, parent, false);
        return new PayTransferParticipantsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PayTransaction transaction = transactionList.get(position);


        PayContactAccount user;

        // In request mode the row shows the transaction's account; otherwise it shows the
        // receiver.
        if ( requestMode )
            user = transaction.getAccount();
        else
            user = transaction.getReceiver();

        holder.name.setText(user.getName());

        Picasso.get().load(user.getImage())
                .transform(new CircleTransform())
                .placeholder(R.drawable.pay_user_placeholder)
                .into(holder.icon);

        // The amount is printed through "%s" with no decimal formatting, so a value of 12.5 shows
        // as 12.5.
        holder.amount.setText(String.format("%s", transaction.getAmount()));
        // Restores visibility because a recycled holder may have been hidden by an earlier
        // UNDEFINED status.
        holder.statusIcon.setVisibility(View.VISIBLE);
        // UNDEFINED hides the icon and blanks the label. PROCESSING and PENDING show the same icon
        // and label. REJECTED and FAILED share an icon but keep separate labels.
        switch (PayTransactionStatus.get(transaction.getStatus())) {
            case UNDEFINED:
                holder.statusIcon.setVisibility(View.GONE);
                holder.status.setText("");
                break;
            case PROCESSING:
                holder.statusIcon.setImageResource(R.drawable.pay_ic_status_pending);
                holder.status.setText(context.getResources().getString(R.string.pay_status_pending));
                break;
            case PENDING:
                holder.statusIcon.setImageResource(R.drawable.pay_ic_status_pending);
                holder.status.setText(context.getResources().getString(R.string.pay_status_pending));
                break;
            case COMPLETED:
                holder.statusIcon.setImageResource(R.drawable.pay_ic_status_done);
                holder.status.setText(context.getResources().getString(R.string.pay_status_paid));
                break;
            case REJECTED:
                holder.statusIcon.setImageResource(R.drawable.pay_ic_status_failed);
                holder.status.setText(context.getResources().getString(R.string.pay_status_rejected));
                break;
            case FAILED:
                holder.statusIcon.setImageResource(R.drawable.pay_ic_status_failed);
                holder.status.setText(context.getResources().getString(R.string.pay_status_failed));
                break;
        }

        holder.main.setOnClickListener(view->{

        });
    }

    /**
     * Sets the mode without notifying the adapter, so rows already on screen keep their old
     * contact until they are bound again.
     */
    public void setRequestMode(boolean isRequest) {
        requestMode = isRequest;
    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView amount;

        private TextView name;
        private TextView status;
        private ImageView statusIcon;

        private View main;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            amount = view.findViewById(R.id.amount);
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
            statusIcon = view.findViewById(R.id.status_icon);

            main = view.findViewById(R.id.main);
        }
    }
}
