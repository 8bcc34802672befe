/*
 * Shows the expiry breakdown of a pocket balance as a RecyclerView list, with one row per balance
 * detail giving its expiration as elapsed-date text and its amount in decimal format. Rows are
 * created from a fixed layout and bound by position from the list passed to the constructor.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayPocketBalanceDetail;

import java.util.List;

public class PayPocketBalanceAdapter extends RecyclerView.Adapter<PayPocketBalanceAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<PayPocketBalanceDetail> balanceDetails;
    private Activity activity;

    public PayPocketBalanceAdapter(List<PayPocketBalanceDetail> balanceDetails, Activity activity) {
        this.balanceDetails = balanceDetails;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each call and stored, so the field is
        // null until the first row is created.
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pay_balance_detail_item_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayPocketBalanceDetail balanceDetail = balanceDetails.get(position);

        // Both texts come from PayUtils formatters, so changing how expiry or amount look means
        // changing those helpers rather than this adapter.
        holder.expirationDate.setText(PayUtils.coinsDetailsElapsedDate(balanceDetail.getExpiration()));
        holder.amount.setText(PayUtils.amountDecimalFormat(balanceDetail.getAmount()));

        holder.main.setOnClickListener(v -> {

        });
    }

    @Override
    public int getItemCount() {
        return balanceDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View main;
        private TextView expirationDate;
        private TextView amount;

        public ViewHolder(View v) {
            super(v);
            main = v.findViewById(R.id.main);
            expirationDate = v.findViewById(R.id.expiration_date);
            amount = v.findViewById(R.id.amount);
        }
    }
}
