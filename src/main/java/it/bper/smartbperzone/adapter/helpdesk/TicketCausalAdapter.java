/*
 * Shows ticket causals as expandable rows, each holding a nested list of its categories built with
 * TicketCausalCategoryAdapter, and can filter them by a search text. swap stores the search state,
 * undoes the category removals made by the previous filter, then copies the new causals and
 * filters them. onBindViewHolder builds each nested list from the possibly trimmed categories and
 * opens every row while a search is active.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.ArrayUtils;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.interfaces.NewTicketRequestListener;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TicketCausalAdapter extends RecyclerView.Adapter<TicketCausalAdapter.ViewHolder> {

    private NewTicketRequestListener listener;
    private List<Causal> causals;
    private Context context;
    private boolean isFromOrder;
    private String searchString;
    private boolean isDigit;
    /**
     * Identity keys match the exact Causal instances that were trimmed, whatever Causal's equals
     * does; each value is a copy of that causal's full category list.
     */
    private final Map<Causal, List<CausalCategory>> originalCategories = new IdentityHashMap<>();

    public TicketCausalAdapter(NewTicketRequestListener listener, boolean isFromOrder, Context context) {

        this.causals = new ArrayList<>();
        this.listener = listener;
        this.context = context;
        this.isFromOrder = isFromOrder;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_helpdesk_causal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Causal causal = causals.get(position);
        // When a causal has a single category with an empty motivation, the causal's own text is
        // copied into that category, changing the model object.
        if (causal.getCategories().size() == 1 && causal.getCategories().get(0).getMotivation().isEmpty()) {

            causal.getCategories().get(0).setMotivation(causal.getText());
        }
        holder.txvText.setText(causal.getText());
        holder.rcvCategories.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvCategories.setNestedScrollingEnabled(false);
        holder.rcvCategories.setHasFixedSize(true);
        // A new category adapter is built on every bind with the current search text, so the
        // nested rows always follow the latest swap.
        TicketCausalCategoryAdapter adapter = new TicketCausalCategoryAdapter(context, listener, searchString);
        // Order flows show only getOrderRequiredCategories; other flows show getCategories, which
        // is the list swap may have filtered.
        if (isFromOrder) adapter.swap(causal.getOrderRequiredCategories(), causal);
        else adapter.swap(causal.getCategories(), causal);
        holder.rcvCategories.setAdapter(adapter);
        // Recycled holders keep their decorations, so the divider is added only once per holder
        // instead of stacking up on each bind.
        if (holder.rcvCategories.getItemDecorationCount() == 0) {

            holder.rcvCategories.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
        }

        holder.itemView.setOnClickListener(v -> {

            if (holder.expandable.isExpanded()) {

                holder.expandable.collapse();
                holder.imvArrow.animate().rotation(0).start();
            } else {

                holder.expandable.expand();
                holder.imvArrow.animate().rotation(180).start();
            }
        });
        // During a search every row is forced open with the arrow at 180 degrees. Otherwise every
        // row is collapsed, so rows reused from a search do not stay open.
        if (isDigit && !holder.expandable.isExpanded()) {

            holder.expandable.expand();
            holder.imvArrow.animate().rotation(180).start();
        } else if (!isDigit) {

            holder.expandable.collapse();
            holder.imvArrow.animate().rotation(0).start();
        }
    }

    @Override
    public int getItemCount() {
        return causals.size();
    }

    public void swap(List<Causal> causals, boolean isDigit, String searchString) {

        this.isDigit = isDigit;
        this.searchString = searchString;
        // Restoring first means each filter runs against complete category lists. Without it, a
        // second search would only see what the first search left.
        for (Map.Entry<Causal, List<CausalCategory>> entry : originalCategories.entrySet()) {

            entry.getKey().getCategories().clear();
            entry.getKey().getCategories().addAll(entry.getValue());
        }
        originalCategories.clear();
        this.causals.clear();
        this.causals.addAll(causals);
        // Filtering runs only when isDigit is set and the text is non-empty. searchString must
        // then be non-null, because its length is read. Matching is a case-insensitive substring
        // test on each category's motivation.
        if (isDigit && searchString.length() > 0) {

            List<Causal> causalsToRemove = ArrayUtils.newArrayList();
            for (Causal causal : causals) {

                List<CausalCategory> categoriesToRemove = ArrayUtils.newArrayList();
                for (CausalCategory category : causal.getCategories()) {

                    // Example: with search "Pin", the categories "Reset PIN" and "Card blocked"
                    // give one match. Only "Card blocked" is removed, and the causal stays.
                    if (!category.getMotivation().toLowerCase().contains(searchString.toLowerCase())) {
                        categoriesToRemove.add(category);
                    }
                }
                // A causal with no matching category is dropped, and so is one with no categories.
                // Otherwise its non-matching categories are removed from the Causal object itself,
                // which the caller's list also holds, and restored at the start of the next swap.
                if (causal.getCategories().size() == categoriesToRemove.size()) causalsToRemove.add(causal);
                else {

                    // The entry is found in the adapter's own list through indexOf, which uses
                    // equals. That instance's category list is copied before it is trimmed.
                    Causal target = this.causals.get(this.causals.indexOf(causal));
                    originalCategories.put(target, new ArrayList<>(target.getCategories()));
                    target.getCategories().removeAll(categoriesToRemove);
                }
            }
            this.causals.removeAll(causalsToRemove);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_text)
        TextView txvText;
        @BindView(R.id.rcv_categories)
        RecyclerView rcvCategories;
        @BindView(R.id.expandable)
        ExpandableLayout expandable;
        @BindView(R.id.imv_expandable_image)
        ImageView imvArrow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
