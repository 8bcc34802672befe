/*
 * Lists the contacts of a split payment, with each row showing name, mobile number, circular
 * avatar and the contact's amount. Tapping a row's amount area reports the row's position through
 * OnSplitItemInteractionListener. It then shows that row's divider directly on the holder.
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
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;

import java.util.List;

public class PaySplitAmountAdapter extends RecyclerView.Adapter<PaySplitAmountAdapter.ViewHolder> {

    private List<PayContactAccount> splitList;
    private Context context;
    private OnSplitItemInteractionListener interactionListener;

    public PaySplitAmountAdapter(Context context, List<PayContactAccount> splitList, OnSplitItemInteractionListener interactionListener) {
        this.splitList = splitList;
        this.context = context;
        this.interactionListener = interactionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_split_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayContactAccount contact = splitList.get(position);

        holder.name.setText(contact.getName());
        holder.number.setText(contact.getMobile());
        // Picasso applies the circle transform to the loaded image and shows the placeholder until
        // the image is ready, regardless of the order these two calls are chained in.
        Picasso.get().load(contact.getImage()).placeholder(R.drawable.pay_user_placeholder).transform(new CircleTransform()).into(holder.icon);
        holder.amount.setText(contact.getAmount());

        View.OnClickListener listener = v -> {

        };

        holder.icon.setOnClickListener(listener);
        holder.name.setOnClickListener(listener);

        holder.amountMain.setOnClickListener(v -> {
            // The position is the one captured when the row was bound, so it refers to where the
            // item sat at that time.
            interactionListener.onChoose(position);
            // The divider is changed on this holder only; onBindViewHolder never sets its
            // visibility, so the visible state stays with the holder view when it is reused for
            // another contact.
            holder.amountDivider.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        return splitList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView number;
        private View amountMain;
        private TextView amount;
        private View amountDivider;

        public ViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);
            name = v.findViewById(R.id.name);
            number = v.findViewById(R.id.number);
            amountMain = v.findViewById(R.id.amount_main);
            amount = v.findViewById(R.id.amount);
            amountDivider = v.findViewById(R.id.amount_divider);
        }
    }

    /**
     * Receives only the tapped row's position, so the implementer has to look the contact up in
     * the same list this adapter shows.
     */
    public interface OnSplitItemInteractionListener {

        void onChoose(int position);
    }
}
