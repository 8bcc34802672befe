/*
 * Builds the transfer history list: position 0 is a header holding a horizontal row of suggested
 * contacts, and every later position shows one PayPayment from paymentList, shifted by one. The
 * header's row is driven by a nested PayFavoritesAdapter that shares the transferSuggestions list
 * with this adapter, and updateSuggestionsData refills that list in place. Each payment row totals
 * its transactions and takes contacts, status and date from the first one. Text and sign depend on
 * whether the current user, read once in the constructor, is the receiver. A tap opens the details
 * screen with the payment, and a long press hands the other party and the payment id to the
 * listener.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.enums.PayPaymentCategory;
import it.bper.smartbperzone.pay.enums.PayPaymentType;
import it.bper.smartbperzone.pay.enums.PayTransactionStatus;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayPayment;
import it.bper.smartbperzone.pay.server.model.PayTransaction;
import it.bper.smartbperzone.pay.ui.transfer.PayTransferDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class PayTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Payments in display order. Index i is shown at adapter position i + 1 because position 0 is
     * the header.
     */
    private List<PayPayment> paymentList;
    private Activity activity;
    private Long myId;
    private PaymentLongClickListener longClickListener;

    /**
     * Nested adapter for the header's horizontal row. It holds the same transferSuggestions
     * instance, so changes made here reach it.
     */
    private PayFavoritesAdapter favoritesAdapter;
    private List<PayContactAccount> transferSuggestions;

    public PayTransferAdapter(Activity activity, List<PayPayment> paymentList, PaymentLongClickListener longClickListener) {
        this.activity = activity;
        this.paymentList = paymentList;
        this.longClickListener = longClickListener;
        myId = PayShared.getUserId(activity);

        transferSuggestions = new ArrayList<>();
        // Seeds the list with one blank contact, so the header row has a single entry until
        // updateSuggestionsData replaces it.
        transferSuggestions.add(new PayContactAccount());
        favoritesAdapter = new PayFavoritesAdapter(transferSuggestions, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_transfer_list_item, parent, false);
            return new VHItem(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_transfer_suggestions, parent, false);
            return new VHHeader(view);
        }
        // Only TYPE_HEADER and TYPE_ITEM are produced by getItemViewType, so any other value ends
        // up here and throws.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof VHItem) {
            VHItem holder = (VHItem) viewHolder;

            // Subtracts one for the header: position 3 reads paymentList index 2.
            PayPayment payment = paymentList.get(position - 1);
            List<PayTransaction> transactions = payment.getTransactions();

            // Only the first payment row shows its header text. Every other row hides it,
            // including recycled holders that had it visible.
            if (position == 1)
                holder.header.setVisibility(View.VISIBLE);
            else
                holder.header.setVisibility(View.GONE);

            // The first transaction provides the contacts, status and date
            PayTransaction oneTransaction = transactions.get(0);
            // Assumes every payment has at least one transaction. An empty list makes
            // transactions.get(0) throw.
            PayContactAccount sender = oneTransaction.getAccount();
            PayContactAccount receiver = oneTransaction.getReceiver();

            // Calculate the amount total
            double amount = 0;
            // The row amount is the sum over all transactions: amounts 10.0 and 15.5 show as 25.5.
            for (PayTransaction transaction: transactions)
                amount += transaction.getAmount();

            // Type
            if (PayPaymentType.get(payment.getType()) == PayPaymentType.REQUEST) {
                // The sign follows who receives the money. When the current user is the receiver
                // the amount gets "+", otherwise "-", for requests and transfers alike.
                if (myId.equals(receiver.getId())) {
                    holder.type.setText(R.string.pay_you_requested);
                    holder.amount.setText(String.format("+%s", PayUtils.amountDecimalFormat(amount)));
                } else {
                    holder.type.setText(R.string.pay_requested);
                    holder.amount.setText(String.format("-%s", PayUtils.amountDecimalFormat(amount)));
                }
            } else {
                if (myId.equals(receiver.getId())) {
                    holder.type.setText(R.string.pay_sent);
                    holder.amount.setText(String.format("+%s", PayUtils.amountDecimalFormat(amount)));
                } else {
                    holder.type.setText(R.string.pay_you_sent);
                    holder.amount.setText(String.format("-%s", PayUtils.amountDecimalFormat(amount)));
                }
            }

            // Contact
            if (PayPaymentCategory.get(payment.getCategory()) == PayPaymentCategory.SINGLE) {
                // Single
                if (!sender.getId().equals(myId)) {
                    // For a single payment the row names whichever party is not the current user:
                    // the sender unless the user sent it, otherwise the receiver.
                    holder.name.setText(sender.getName());
                    Picasso.get().load(sender.getImage()).transform(new CircleTransform()).placeholder(R.drawable.pay_user_placeholder).into(holder.userImage);
                } else {
                    holder.name.setText(receiver.getName());
                    Picasso.get().load(receiver.getImage()).transform(new CircleTransform()).placeholder(R.drawable.pay_user_placeholder).into(holder.userImage);
                }
            } else {
                // Multiple
                holder.name.setText(activity.getResources().getString(R.string.pay_group_payment));
                // Group payments get a fixed label and the placeholder avatar, with no contact
                // picture.
                Picasso.get().load(R.drawable.pay_user_placeholder).transform(new CircleTransform()).placeholder(R.drawable.pay_user_placeholder).into(holder.userImage);
            }

            // Text
            holder.text.setText(payment.getMessage());

            // Time
            holder.time.setText(PayUtils.paymentsHeaderElapsedDate(oneTransaction.getUpdateDate()));

            // Restores visibility first, because a recycled holder may have been hidden by an
            // earlier UNDEFINED status.
            holder.status.setVisibility(View.VISIBLE);
            // Only the first transaction's status is shown. PROCESSING and PENDING share the
            // pending icon, and REJECTED and FAILED share the failure icon.
            switch(PayTransactionStatus.get(oneTransaction.getStatus())) {
                case UNDEFINED:
                    holder.status.setVisibility(View.GONE);
                    break;
                case PROCESSING:
                case PENDING:
                    holder.status.setImageResource(R.drawable.pay_ic_status_pending);
                    break;
                case COMPLETED:
                    holder.status.setImageResource(R.drawable.pay_ic_status_done);
                    break;
                case REJECTED:
                case FAILED:
                    holder.status.setImageResource(R.drawable.ic_thank_you_failure);
                    break;
            }

            holder.main.setOnClickListener(view -> {
                final Intent detailsPage = new Intent(activity, PayTransferDetailsActivity.class);
                // The whole PayPayment travels as the extra, so it must be Serializable or
                // Parcelable for putExtra to accept it.
                detailsPage.putExtra("pay_extra_payment", payment);
                activity.startActivity(detailsPage);
            });

            // The counterpart reported on long press: the sender when the current user received,
            // otherwise the receiver.
            PayContactAccount long_click_account = (myId.equals(receiver.getId() )) ? sender : receiver;

            holder.main.setOnLongClickListener(view -> {
                longClickListener.OnLongClick(long_click_account, payment.getId());
                // Returning true consumes the long press, so the click listener does not also open
                // the details screen.
                return true;
            });
        }
        else if(viewHolder instanceof VHHeader) {
            VHHeader holder= (VHHeader) viewHolder;

            // The header gets a new horizontal layout manager on each bind. A null item animator
            // disables change animations when the nested row is refreshed.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recycler.setLayoutManager(layoutManager);
            holder.recycler.setItemAnimator(null);
            holder.recycler.setAdapter(favoritesAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty paymentList still yields a count of 1 with
        // only the suggestions row.
        return paymentList.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Clears and refills the shared list rather than swapping it, so the nested adapter sees the
     * new contacts. Only the nested adapter is notified, not this one.
     */
    public void updateSuggestionsData(List<PayContactAccount> contactList) {

        transferSuggestions.clear();
        transferSuggestions.addAll(contactList);

        favoritesAdapter.notifyDataSetChanged();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the views of one payment row. The header TextView is the in-row heading that only
     * position 1 shows.
     */
    public class VHItem extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView amount, type, name, text, time;
        ImageView status;
        TextView header;
        View main;

        public VHItem(View itemView) {
            super(itemView);

            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            amount = (TextView) itemView.findViewById(R.id.amount);
            type = (TextView) itemView.findViewById(R.id.type);
            name = (TextView) itemView.findViewById(R.id.name);
            text = (TextView) itemView.findViewById(R.id.text);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (ImageView) itemView.findViewById(R.id.status_icon);
            header = (TextView) itemView.findViewById(R.id.header);
            main = itemView.findViewById(R.id.main);
        }
    }

    public class VHHeader extends RecyclerView.ViewHolder {

        RecyclerView recycler;

        public VHHeader(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }

    /**
     * Receives the other party and the payment id when a payment row is long-pressed.
     */
    public interface PaymentLongClickListener {
        void OnLongClick(PayContactAccount user, Long paymentId);
    }
}
