/*
 * Shows top-up amounts as a single-choice list. chosenAmount holds the selected position. A tap
 * stores that position, rebinds every row so only that row is highlighted, and then hands the
 * amount to the AmountClickListener. Callers can read or preset the selection through the getter
 * and setter.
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
import it.bper.smartbperzone.pay.server.model.PayReloadAmount;

import java.util.List;

public class PayReloadAmountAdapter extends RecyclerView.Adapter<PayReloadAmountAdapter.ViewHolder> {

    /**
     * -1 means nothing is chosen, since it matches no adapter position.
     */
    private int chosenAmount = -1;
    private LayoutInflater layoutInflater;
    private List<PayReloadAmount> reloadAmountList;
    private Activity activity;
    private AmountClickListener amountClickListener;

    public PayReloadAmountAdapter(List<PayReloadAmount> reloadAmountList, Activity activity, AmountClickListener amountClickListener) {
        this.reloadAmountList = reloadAmountList;
        this.activity = activity;
        this.amountClickListener = amountClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pay_reload_amount_item_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayReloadAmount reloadAmount = reloadAmountList.get(position);

        // Both branches set color and background so that recycled holders drop old styling; for
        // example, after tapping the third row chosenAmount is 2, and only row 2 is drawn white on
        // the active background.
        if(position == chosenAmount){
            holder.amount.setTextColor(activity.getResources().getColor(R.color.white));
            holder.amount.setBackgroundResource(R.drawable.pay_topup_amount_active);
        } else {
            holder.amount.setTextColor(activity.getResources().getColor(R.color.black));
            holder.amount.setBackgroundResource(R.drawable.pay_topup_amount_inactive);
        }

        holder.amount.setText(String.format("€%s", PayUtils.amountFormat(reloadAmount.getAmount())));

        holder.amount.setOnClickListener(v -> {
            chosenAmount = position;
            // A full refresh is needed because the previously highlighted row must also be rebound
            // to its inactive style.
            notifyDataSetChanged();
            amountClickListener.onClick(reloadAmount);
        });
    }

    @Override
    public int getItemCount() {
        return reloadAmountList.size();
    }

    public int getChosenAmount() {
        return chosenAmount;
    }

    /**
     * This only stores the position; rows already on screen change only after the caller refreshes
     * the adapter.
     */
    public void setChosenAmount(int chosenAmount) {
        this.chosenAmount = chosenAmount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView amount;

        public ViewHolder(View v) {
            super(v);
            amount = v.findViewById(R.id.amount);
        }
    }

    public interface AmountClickListener {

        void onClick(PayReloadAmount reloadAmount);
    }
}
