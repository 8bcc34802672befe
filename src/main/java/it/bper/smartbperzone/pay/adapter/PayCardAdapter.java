/*
 * Binds payment cards to RecyclerView rows. The last row is always an add-card tile that opens
 * PayAddCardActivity for a result; every other row shows the card number text, a brand logo and a
 * background. Tapping a card row hands that card to the OnCardItemInteractionListener given at
 * construction. The last list element is still read for its brand and card type, even though its
 * card face is hidden.
 */
package it.bper.smartbperzone.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.ui.card.PayAddCardActivity;

import java.util.ArrayList;
import java.util.List;

public class PayCardAdapter extends RecyclerView.Adapter<PayCardAdapter.ViewHolder> {

    private List<PayVentisCard> cardList;
    private Activity activity;
    private OnCardItemInteractionListener cardItemInteractionListener;

    private List<Integer> colorList;
    /**
     * Four row backgrounds, chosen by position % 4 for cards that are not of type VentisCard.
     */
    private List<Integer> drawableList;

    public PayCardAdapter(final List<PayVentisCard> cardList, final Activity activity, OnCardItemInteractionListener cardItemInteractionListener) {
        this.cardList = cardList;
        this.activity = activity;
        this.cardItemInteractionListener = cardItemInteractionListener;
        this.colorList = new ArrayList<>();
        colorList.add(R.color.green_blue);
        colorList.add(R.color.viridian);
        colorList.add(R.color.spruce);
        colorList.add(R.color.accent);

        drawableList = new ArrayList<>();
        drawableList.add(R.drawable.card_bg_0);
        drawableList.add(R.drawable.card_bg_2);
        drawableList.add(R.drawable.card_bg_3);
        drawableList.add(R.drawable.bg_card_3);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_list_item_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PayVentisCard card = cardList.get(position);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the last row gets a right margin. The first row gets the wider left margin and all
        // later rows the narrow one. Example with 3 items: row 0 gets left md_distance_12, row 1
        // gets left md_distance_4, row 2 gets left md_distance_4 and right md_distance_12. A
        // single item gets md_distance_12 on both sides.
        int right = position == cardList.size() - 1 ?
                activity.getResources().getDimensionPixelSize(R.dimen.md_distance_12) :
                0;
        int left = position == 0 ?
                activity.getResources().getDimensionPixelSize(R.dimen.md_distance_12) :
                activity.getResources().getDimensionPixelSize(R.dimen.md_distance_4);
        layoutParams.setMargins(left, 0, right, 0);
        holder.main.setLayoutParams(layoutParams);

        // Each branch sets both visibilities, so a recycled holder cannot show the tile and the
        // card face together.
        if (position == cardList.size() - 1) {
            holder.cardMain.setVisibility(View.GONE);
            holder.addMain.setVisibility(View.VISIBLE);
        } else {
            holder.cardMain.setVisibility(View.VISIBLE);
            holder.addMain.setVisibility(View.GONE);

            holder.cardMask.setText(card.getCardNumber());
        }

        holder.addMain.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PayAddCardActivity.class);
            // The host activity receives the add-card result with request code 5.
            activity.startActivityForResult(intent, 5);
        });

        holder.cardMain.setOnClickListener(v -> cardItemInteractionListener.onClick(card));

        if (card.getBrand() != null) {
            holder.cardType.setVisibility(View.VISIBLE);
        } else {
            holder.cardType.setVisibility(View.INVISIBLE);
        }

        // The VentisCard type overrides the brand: the logo is removed and a fixed background is
        // used. Otherwise the logo is shown only when a brand exists (INVISIBLE keeps its space)
        // and the background cycles; for example, position 5 gives index 1, card_bg_2.
        if (card.getCardType() != null && card.getCardType().equals("VentisCard")) {
            holder.cardType.setVisibility(View.GONE);
            holder.cardMain.setBackgroundResource(R.drawable.pay_ventis_card);
        } else {
            holder.cardType.setVisibility(card.getBrand() != null ? View.VISIBLE : View.INVISIBLE);
            holder.cardMain.setBackgroundResource(drawableList.get(position % 4));
        }

        if (card.getBrand() != null) {
            // Unknown brands clear the logo so a recycled holder does not keep the previous card's
            // image. The null check is needed because a switch on a null String throws.
            switch (card.getBrand()) {
                case "MASTERCARD":
                    holder.cardType.setImageResource(R.drawable.pay_ic_mastercard_white);
                    break;
                case "AMEX":
                    holder.cardType.setImageResource(R.drawable.pay_ic_american_ex_white);
                    break;
                case "VISA":
                    holder.cardType.setImageResource(R.drawable.pay_ic_visa_white);
                    break;
                case "MAESTRO":
                    holder.cardType.setImageResource(R.drawable.pay_ic_maestro_white);
                    break;
                case "DINERS":
                    holder.cardType.setImageResource(R.drawable.pay_ic_diners_white);
                    break;
                default:
                    holder.cardType.setImageDrawable(null);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Looks up the row's subviews once per inflated view, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View main;
        private ImageView primaryIcon;

        private View cardMain;
        private View addMain;
        private ImageView cardType;
        private TextView cardMask;
        private View cardBackground;

        public ViewHolder(final View itemView) {
            super(itemView);

            main = itemView.findViewById(R.id.main);
            primaryIcon = itemView.findViewById(R.id.primary_icon);

            cardMain = itemView.findViewById(R.id.card_main);
            addMain = itemView.findViewById(R.id.add_main);
            cardType = itemView.findViewById(R.id.card_type);
            cardMask = itemView.findViewById(R.id.card_mask);
            cardBackground = itemView.findViewById(R.id.image_main);
        }
    }


    public interface OnCardItemInteractionListener {
        void onClick(PayVentisCard card);
    }
}
