/*
 * Lists FAQ section names, highlights the selected one and reports each selection to a
 * FaqSectionListener. Binds and click handlers share the selected position and the last
 * highlighted TextView. Binding the selected position simulates a click, so the section at
 * position 0 after swap is highlighted and reported as soon as it is shown.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.FaqSection;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class FaqSectionAdapter extends RecyclerView.Adapter<FaqSectionAdapter.ViewHolder> {

    private List<FaqSection> faqSections;
    private FaqSectionListener listener;
    /**
     * Kept so the next click can reset the previous highlight to white without looking up its row.
     */
    private TextView lastSelectedTextView;
    private int selectedItemPosition;

    public FaqSectionAdapter(FaqSectionListener listener) {

        this.faqSections = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_section_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FaqSection faqSection = faqSections.get(position);
        holder.txvSectionName.setText(faqSection.getSectionName());
        Context context = holder.itemView.getContext();
        // Every bind starts white because a recycled row may still carry the dark selection
        // colour.
        holder.txvSectionName.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        holder.itemView.setOnClickListener(v -> {

            if (lastSelectedTextView != null)
                lastSelectedTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.txvSectionName.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_background));
            selectedItemPosition = position;
            lastSelectedTextView = holder.txvSectionName;
            listener.onSectionClick(faqSection);
        });

        // This simulated click re-highlights the selected row and calls the listener again on each
        // bind of that position, not only on user taps.
        if (selectedItemPosition == position) holder.itemView.callOnClick();
    }

    @Override
    public int getItemCount() {
        return faqSections.size();
    }

    public void swap(List<FaqSection> sections) {

        this.faqSections.clear();
        this.faqSections.addAll(sections);
        notifyDataSetChanged();
        // Resetting after notifyDataSetChanged is still in time, because the rebind it schedules
        // runs later, in the layout pass.
        selectedItemPosition = 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_section_name)
        TextView txvSectionName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FaqSectionListener {
        void onSectionClick(FaqSection faqSection);
    }
}
