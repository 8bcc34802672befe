/*
 * Renders the wallet transaction history in a RecyclerView, one row per transaction, with amount,
 * relative date, icon, label and status. The constructor reads the current user's id once from
 * PayShared. Each bind uses it to tell received P2P transfers from sent ones, which decides the
 * row's sign, label and icon. onBindViewHolder first writes defaults and then lets a switch on the
 * type and a switch on the status override them. Tapping a row opens PayTransactionDetailsActivity
 * with the transaction as an extra.
 */
package it.bper.smartbperzone.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.ui.transfer.PayTransactionDetailsActivity;

import java.util.List;

public class PayTransactionsHistoryAdapter extends RecyclerView.Adapter<PayTransactionsHistoryAdapter.ViewHolder> {

    private List<PayWalletTransaction> transactionsList;
    private Context context;
    /**
     * This value is cached at construction, so a later change of the stored user id is not seen by
     * this adapter.
     */
    private Long myId;

    public PayTransactionsHistoryAdapter(List<PayWalletTransaction> transactionsList, Context context) {
        this.transactionsList = transactionsList;
        this.context = context;

        myId = PayShared.getUserId(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_transactions_history_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final PayWalletTransaction transaction = transactionsList.get(position);

        // The unsigned amount and green image are per-bind defaults; the type switch replaces them
        // for most types, and they also clear styling left on a recycled holder.
        holder.amount.setText(String.format("%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
        holder.date.setText(PayUtils.paymentHistoryElapsedDate(transaction.getDate()));
        holder.image.setImageResource(R.drawable.pay_bg_round_green);

        holder.main.setOnClickListener(v -> {
            Intent intent = new Intent(context, PayTransactionDetailsActivity.class);
            // Passing the model through this putExtra overload requires it to be Serializable or
            // Parcelable, and the receiving activity has to read it with this same key.
            intent.putExtra("pay_extra_transaction", transaction);
            context.startActivity(intent);
        });

        // Switching on an enum throws NullPointerException if the type is null. There is no
        // default branch, so a type without a case keeps the default amount and image, while name
        // and currency icon keep whatever the holder showed before.
        switch (transaction.getType()) {
            case UNDEFINED:
                holder.image.setImageResource(R.drawable.pay_bg_round_green);
                holder.name.setText("");
                holder.currencyIcon.setVisibility(View.GONE);
                break;
            case P2P:
                holder.currencyIcon.setVisibility(View.VISIBLE);
                if(transaction.getReceiver() != null) {
                    // Long.equals compares values, so ids held in different Long objects still
                    // match, which == would not guarantee; myId must be non-null here. For
                    // example, with a stored id of 42 and a receiver id of 42, the row reads as
                    // received with a plus sign; any other receiver id reads as sent with a minus
                    // sign.
                    if(myId.equals(transaction.getReceiver().getId())) {
                        holder.name.setText(R.string.pay_points_received);
                        holder.amount.setText(String.format("+%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
                        holder.image.setImageResource(R.drawable.pay_ic_history_p2p_received);
                    } else {
                        holder.name.setText(R.string.pay_points_sent);
                        holder.amount.setText(String.format("-%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
                        holder.image.setImageResource(R.drawable.pay_ic_history_p2p_sent);
                    }

                } else {
                    // Without a receiver the direction cannot be told, so amount and name are
                    // blanked while the default green image and the currency icon stay.
                    holder.amount.setText("");
                    holder.name.setText("");
                }
                break;
            case TOPUP:
                holder.image.setImageResource(R.drawable.pay_ic_history_topup);
                holder.currencyIcon.setVisibility(View.VISIBLE);
                holder.name.setText(R.string.pay_history_topup);
                holder.amount.setText(String.format("+%s", PayUtils.amountDecimalFormat(transaction.getAmount())));
                break;
            case PHONE_TOPUP:
                holder.image.setImageResource(R.drawable.pay_ic_history_mobile);
                holder.name.setText(R.string.pay_history_mobile_topup);
                holder.currencyIcon.setVisibility(View.GONE);
                // Phone, bill and car-tax payments are outgoing euro amounts, so they get a minus
                // sign, a euro suffix and no currency icon, unlike TOPUP and P2P rows.
                holder.amount.setText(String.format("-%s€", PayUtils.amountDecimalFormat(transaction.getAmount())));
                break;
            case BULLETIN_PAYMENT:
                holder.image.setImageResource(R.drawable.pay_ic_history_bills);
                holder.name.setText(R.string.pay_history_bill_payment);
                holder.currencyIcon.setVisibility(View.GONE);
                holder.amount.setText(String.format("-%s€", PayUtils.amountDecimalFormat(transaction.getAmount())));
                break;
            case CAR_TAX_PAYMENT:
                holder.image.setImageResource(R.drawable.pay_ic_history_car);
                holder.name.setText(R.string.pay_history_car_tax);
                holder.currencyIcon.setVisibility(View.GONE);
                holder.amount.setText(String.format("-%s€", PayUtils.amountDecimalFormat(transaction.getAmount())));
                break;
        }

        // A null status skips the switch and clears the label.
        if(transaction.getStatus() != null) {
            switch (transaction.getStatus()) {
                case UNDEFINED:
                    holder.status.setText("");
                    // The color is set in every case because a recycled holder may still carry the
                    // red used for failed rows.
                    holder.status.setTextColor(context.getResources().getColor(R.color.pay_color_steel));
                    break;
                case COMPLETED:
                    holder.status.setText(R.string.pay_transaction_status_completed);
                    holder.status.setTextColor(context.getResources().getColor(R.color.pay_color_steel));
                    break;
                case FAILED:
                case REJECTED:
                    holder.status.setText(R.string.pay_status_failed);
                    holder.status.setTextColor(context.getResources().getColor(R.color.pay_color_red));
                    break;
                case PENDING:
                case PROCESSING:
                    holder.status.setText(R.string.pay_status_pending);
                    holder.status.setTextColor(context.getResources().getColor(R.color.pay_color_steel));
                    break;
                // Any other status leaves the text and color from the holder's previous binding.
                default:
                    break;
            }
        } else {
            holder.status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return transactionsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View main;
        private ImageView image;
        private TextView name;
        private TextView date;
        private TextView amount;
        private TextView status;
        private View currencyIcon;

        public ViewHolder(@NonNull View v) {
            super(v);

            main = v.findViewById(R.id.main);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            date = v.findViewById(R.id.date);
            amount = v.findViewById(R.id.amount_history);
            status = v.findViewById(R.id.status);
            currencyIcon = v.findViewById(R.id.currency_icon);
        }
    }
}
