/*
 * Shows saved payment cards as a single-choice list. Each row has a radio button, masked number,
 * holder, brand label and icon, and an expandable area that opens for the checked card. Single
 * choice is kept by hand across rows through lastChecked. The checked card's session goes to
 * CreditCardListener.onCardSelect, whether the user checked it or a bind checked it. swap loads a
 * new list and resets the selection so the first card is checked again; remove taps report the
 * card's session but leave the list unchanged.
 */
package it.bper.smartbperzone.adapter.cart_checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CreditCard;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.CheckoutPaymentUtils;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ViewHolder> {

    private static final String TAG = "CreditCardAdapter";
    private final List<CreditCard> creditCards = new ArrayList<>();
    private final Context context;
    private final CreditCardListener listener;
    /**
     * The radio button currently checked in any row. Checking another button unchecks this one, so
     * only one stays checked.
     */
    private RadioButton lastChecked;
    /**
     * Position 0's radio button from its latest bind. It is used to open that row's area at once
     * on the first automatic check.
     */
    private RadioButton firstItem;
    /**
     * True until the first check change after construction or swap. While it is true, the first
     * card's area opens without animation.
     */
    private boolean isFirstTime = true;
    /**
     * Session of the card the user checked last. It stays null until a check after a swap.
     */
    private String selectedSession;



    public interface CreditCardListener {
        void onCardSelect(String session);
        void onRemoveClick(String session);
    }

    public CreditCardAdapter(Context context, CreditCardListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_credit_card, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CreditCard creditCard = creditCards.get(position);

        holder.maskedPan.setText(getMaskedPan(creditCard.getMaskedPan()));
        holder.holder.setText(creditCard.getCardHolder());

        // The listener is removed before the reset, so setChecked(false) on a reused holder fires
        // no collapse or selection callback for the card it showed before.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(false);
        // The reset unchecked this button with no listener attached, so lastChecked would
        // otherwise point at an unchecked button.
        if (holder.radioButton == lastChecked) lastChecked = null;
        // Collapses without animation. The area opens again below if this card ends up checked.
        holder.expandable.setExpanded(false, false);

        // A brand of "N/A" shows a generic card label. The icon is still chosen from the raw brand
        // value.
        if(!creditCard.getBrand().equals("N/A")) {
            holder.brand.setText(creditCard.getBrand());
        } else {
            holder.brand.setText(R.string.card);
        }


        holder.image.setImageDrawable(ContextCompat.getDrawable(context, CheckoutPaymentUtils.getCardDrawableByBrand(creditCard.getBrand())));

        holder.radioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked) {
                // Unchecking the previous button runs that button's listener, which collapses its
                // area.
                if(lastChecked != null) {
                    lastChecked.setChecked(false);
                }

                if(holder.radioButton.equals(firstItem) && isFirstTime) {
                    holder.expandable.setExpanded(true, false);
                } else {
                    holder.expandable.expand();
                }

                lastChecked = holder.radioButton;
                selectedSession = creditCard.getSession();

                // Reported on every check, including the ones a bind makes.
                listener.onCardSelect(creditCard.getSession());

            } else {
                holder.expandable.collapse();
            }

            // Any check change, in either direction, ends the first-time state.
            if(isFirstTime) {
                isFirstTime = false;
            }
        });

        // Tapping anywhere in the row checks its radio button, which runs the listener above.
        holder.view.setOnClickListener(view -> holder.radioButton.setChecked(true));
        holder.remove.setOnClickListener(view -> {
            if (listener != null)
                listener.onRemoveClick(creditCard.getSession());
        });

        // Until a card is checked, position 0 is checked on its bind. Afterwards a bind checks only
        // the checked card again. Either fires the listener above and reports that card as selected.
        if(position == 0) {
            firstItem = holder.radioButton;
        }
        if(selectedSession == null ? position == 0 : selectedSession.equals(creditCard.getSession())) {
            holder.radioButton.setChecked(true);
        }
    }

    /**
     * Keeps only the last four characters, so "1234567890123456" becomes "****3456". The value
     * needs at least four characters, or substring throws.
     */
    private String getMaskedPan(final String value) {
        return "****" + value.substring(value.length() - 4);
    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    /**
     * Clearing the selection state makes the next bind of position 0 check the first card and
     * report it again.
     */
    public void swap(List<CreditCard> list) {
        creditCards.clear();
        creditCards.addAll(list);
        isFirstTime = true;
        lastChecked = null;
        selectedSession = null;
        notifyDataSetChanged();
    }

    /**
     * Keeps isFirstTime, lastChecked and selectedSession as they are; only swap resets them.
     */
    public void clearAll() {
        creditCards.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;
        private final TextView maskedPan, holder, remove, brand;
        private final View view;
        private final ImageView image;
        private final ExpandableLayout expandable;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            radioButton = view.findViewById(R.id.rdb_shipping);
            maskedPan = view.findViewById(R.id.txv_masked_pan);
            holder = view.findViewById(R.id.txv_holder);
            remove = view.findViewById(R.id.txv_remove);
            image = view.findViewById(R.id.imv_card_type);
            radioButton = view.findViewById(R.id.rdb_card);
            expandable = view.findViewById(R.id.expandable);
            brand = view.findViewById(R.id.txv_brand);
        }
    }
}
