/*
 * Lists saved payment cards for top-up, showing the holder name, the brand as title, the card
 * number text and a round icon chosen by brand. Taps and long presses on a row are passed, with
 * that row's card, to the OnCardItemInteractionListener given at construction.
 */
package it.bper.smartbperzone.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;

import java.util.List;

public class PayTopupCardAdapter extends RecyclerView.Adapter<PayTopupCardAdapter.ViewHolder> {

    private Context context;
    private List<PayVentisCard> cardList;
    private OnCardItemInteractionListener cardItemInteractionListener;

    public PayTopupCardAdapter(Context context, List<PayVentisCard> cardList, OnCardItemInteractionListener cardItemInteractionListener) {
        this.context = context;
        this.cardList = cardList;
        this.cardItemInteractionListener = cardItemInteractionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_topup_card_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PayVentisCard card = cardList.get(position);

        holder.text.setText(card.getCardHolderName());

        holder.title.setText(card.getBrand());
        // The number is shown exactly as the model returns it; this adapter does no masking of its
        // own.
        holder.mask.setText(card.getCardNumber());

        holder.main.setOnClickListener(v -> cardItemInteractionListener.onClick(card));
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click to the same view.
        holder.main.setOnLongClickListener(v -> {
            cardItemInteractionListener.onLongPress(card);
            return true;
        });

        // A String switch compares with equals and is case-sensitive. Only the five exact
        // upper-case names get a brand icon, and any other value, such as a lower-case brand, gets
        // the generic card icon. The brand must not be null, because switching on a null String
        // throws NullPointerException.
        switch (card.getBrand()) {
            case "AMEX":
                holder.icon.setImageResource(R.drawable.pay_ic_amex_round);
                break;
            case "MASTERCARD":
                holder.icon.setImageResource(R.drawable.pay_ic_master_round);
                break;
            case "VISA":
                holder.icon.setImageResource(R.drawable.pay_ic_visa_round);
                break;
            case "DINERS":
                holder.icon.setImageResource(R.drawable.pay_ic_diners_round);
                break;
            case "MAESTRO":
                holder.icon.setImageResource(R.drawable.pay_ic_maestro_round);
                break;
            default:
                holder.icon.setImageResource(R.drawable.pay_ic_topup_card);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        View main;
        TextView title;
        TextView mask;
        ImageView icon;

        public ViewHolder(View v) {
            super(v);

            text = v.findViewById(R.id.text);
            main = v.findViewById(R.id.main);
            title = v.findViewById(R.id.title);
            mask = v.findViewById(R.id.mask);
            icon = v.findViewById(R.id.icon);
        }
    }

    /**
     * Both callbacks receive the card object of the bound row, not its position.
     */
    public interface OnCardItemInteractionListener {

        void onClick(PayVentisCard card);
        void onLongPress(PayVentisCard card);
    }
}
