/*
 * Shows ticket causal categories in a RecyclerView, one text row each, with the current search
 * text highlighted inside the motivation. swap replaces the category list together with the causal
 * they belong to, and a row click reports that causal and the row's category to the listener. The
 * search text is fixed at construction, so every row is highlighted against the same string for
 * the adapter's whole life.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.interfaces.NewTicketRequestListener;

import java.util.ArrayList;
import java.util.List;

public class TicketCausalCategoryAdapter extends RecyclerView.Adapter<TicketCausalCategoryAdapter.ViewHolder> {
    private List<CausalCategory> categories = new ArrayList<>();
    private NewTicketRequestListener listener;
    /**
     * Must not be null: onBindViewHolder reads its length on every bind.
     */
    private String searchString;
    private Context context;

    /**
     * Set only by swap; every row click sends this same value.
     */
    private Causal causal;

    public TicketCausalCategoryAdapter(Context context, NewTicketRequestListener listener, String search) {
        this.listener = listener;
        this.searchString = search;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_helpdesk_category, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CausalCategory category = categories.get(position);

        // An empty search string shows the plain motivation.
        if (searchString.length() > 0) {
            // Case-insensitive match of the first occurrence only; the result is -1 when the
            // search text is absent.
            int startPos = category.getMotivation().toLowerCase().indexOf(searchString.toLowerCase());
            if (startPos >= 0) {
                // Makes the match bold and keeps the original casing. For example, "Carta
                // bloccata" with search "carta" shows "Carta" in bold.
                SpannableString spannableString = new SpannableString(category.getMotivation());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPos, startPos + searchString.length(), 0);
                // The same range also gets the light accent background, so the match is both bold
                // and tinted.
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.light_accent)), startPos, startPos + searchString.length(), 0);
                holder.txvMotivation.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                holder.txvMotivation.setText(category.getMotivation());

            }
        } else {
            holder.txvMotivation.setText(category.getMotivation());
        }


        // The lambda captures this row's category but reads causal at click time, so a later swap
        // changes the causal that is sent.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.OnCausalCategorySelected(causal, category);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Clears and refills the list, then redraws every row; causalCategories must not be null, as
     * it goes straight to addAll.
     */
    public void swap(List<CausalCategory> causalCategories, Causal causal) {
        categories.clear();

        categories.addAll(causalCategories);

        this.causal = causal;

        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_motivation)
        TextView txvMotivation;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
