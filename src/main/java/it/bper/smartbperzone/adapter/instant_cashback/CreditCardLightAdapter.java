/*
 * Lists saved credit cards as compact rows that show the last four PAN characters, the holder, a
 * brand label and a brand icon, and reports taps through CreditCardListener. swap copies the new
 * list into the adapter's own list and refreshes every row with notifyDataSetChanged.
 */
package it.bper.smartbperzone.adapter.instant_cashback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CreditCard;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.CheckoutPaymentUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardLightAdapter extends RecyclerView.Adapter<CreditCardLightAdapter.ViewHolder> {
    private static final String TAG = "CreditCardLightAdapter";

    private final List<CreditCard> creditCards;
    private final CreditCardListener listener;
    private final Context context;

    /**
     * Looks up its four views once at creation, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView maskedPan, holder, brand;
        private final ImageView image;
        private final View view;

        public ViewHolder(View view) {
            super(view);

            this.view           = view;
            this.maskedPan      = view.findViewById(R.id.txv_masked_pan);
            this.holder         = view.findViewById(R.id.txv_holder);
            this.image          = view.findViewById(R.id.imv_card_type);
            this.brand          = view.findViewById(R.id.txv_brand);

        }
    }

    public interface CreditCardListener {
        void onCardClick(CreditCard creditCard);
    }

    public CreditCardLightAdapter(Context context,
                                  CreditCardListener listener) {

        this.creditCards            = new ArrayList<>();
        this.listener               = listener;
        this.context                = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_credit_card_light, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CreditCard creditCard = creditCards.get(position);

        holder.maskedPan.setText(getMaskedPan(creditCard.getMaskedPan()));
        holder.holder.setText(creditCard.getCardHolder());
        // A brand of "N/A" is shown as the generic card string instead; the icon lookup below
        // still receives the raw brand.
        if (!creditCard.getBrand().equals("N/A")) {
            holder.brand.setText(creditCard.getBrand());
        } else {
            holder.brand.setText(R.string.card);
        }
        // CheckoutPaymentUtils maps the brand to a drawable resource id, which is resolved against
        // the adapter's context.
        holder.image.setImageDrawable(ContextCompat.getDrawable(context,
                CheckoutPaymentUtils.getCardDrawableByBrand(creditCard.getBrand())));


        // Captures this position's card, so a recycled row reports the card it currently shows.
        holder.view.setOnClickListener(view -> listener.onCardClick(creditCard));
    }

    /**
     * Keeps only the last four characters behind a fixed four-star prefix, e.g. a value ending in
     * 5678 becomes ****5678; the input needs at least four characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private String getMaskedPan(String maskedPan) {

        return "****" + maskedPan.substring(maskedPan.length()-4);

    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the argument do not
     * reach the adapter until the next swap.
     */
    public void swap(List<CreditCard> creditCards) {

        this.creditCards.clear();
        this.creditCards.addAll(creditCards);
        notifyDataSetChanged();
    }
}
