/*
 * Shows instant cashback grouped into titled sections, each holding a nested grid of
 * InstantCashbackAdapter tiles whose taps go straight to the listener passed in here. Sections
 * with id 1, 2 or 3 show an arrow and can be expanded or collapsed by tapping the title, with the
 * arrow turned to 180 degrees when open. All other sections are always expanded and hide the
 * arrow. Binding reuses a holder's nested adapter when one exists; the grid layout and the adapter
 * are created only on a holder's first bind.
 */
package it.bper.smartbperzone.adapter.instant_cashback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class InstantCashbackSectionListAdapter
        extends RecyclerView.Adapter<InstantCashbackSectionListAdapter.ViewHolder> {

    private final List<InstantCashbackSection> instantCashbackList;
    private final InstantCashbackAdapter.InstantCashbackListener listener;
    /**
     * Used to inflate section rows; the nested grids take their context from the row view instead.
     */
    private final Context context;

    public InstantCashbackSectionListAdapter(Context context,
                                             InstantCashbackAdapter.InstantCashbackListener listener) {
        this.instantCashbackList = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_instant_cashback_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final InstantCashbackSection instantCashbackSection = instantCashbackList.get(position);

        holder.txvSectionName.setText(instantCashbackSection.getSectionName());

        // A recycled holder already has a nested adapter, so only its data is swapped; the new
        // adapter and layout manager are installed once per holder.
        if (holder.rcvInstantCashback.getAdapter() instanceof InstantCashbackAdapter) {
            InstantCashbackAdapter adapter = (InstantCashbackAdapter) holder.rcvInstantCashback.getAdapter();
            adapter.swap(instantCashbackSection.getInstantCashbackList());
        } else {
            // The column count comes from an integer resource, so it can differ between
            // configurations.
            holder.rcvInstantCashback.setLayoutManager(new GridLayoutManager(holder.view.getContext()
                    , holder.view.getContext().getResources().getInteger(R.integer.list_item_order_column_number)));
            holder.rcvInstantCashback.setAdapter(new InstantCashbackAdapter(listener,
                    instantCashbackSection.getInstantCashbackList()));
        }

        // Sections 1, 2 and 3 are collapsible
        holder.rltSectionTitle.setOnClickListener(v -> {
            // The section id is checked at tap time, so taps on the titles of sections that cannot
            // collapse do nothing.
            if ((instantCashbackSection.getSectionId() == 3) ||
                    (instantCashbackSection.getSectionId() == 1) ||
                    (instantCashbackSection.getSectionId() == 2)) {
                // The arrow animates together with the layout: 0 degrees when collapsed, 180 when
                // expanded.
                if (holder.expandable.isExpanded()) {
                    holder.expandable.collapse();
                    holder.imvArrow.animate().rotation(0).start();
                } else {
                    holder.expandable.expand();
                    holder.imvArrow.animate().rotation(180).start();
                }
            }
        });
        holder.rcvInstantCashback.setFocusable(false);
        // Rotation and expanded state are reset on every bind because a recycled holder may carry
        // them over from another section; e.g. a row left open at 180 and then rebound to section
        // 1 goes back to 0 and collapsed.
        if ((instantCashbackSection.getSectionId() == 3) ||
                (instantCashbackSection.getSectionId() == 1) ||
                (instantCashbackSection.getSectionId() == 2)) {
            // Section 2 starts expanded, the other collapsible ones collapsed
            if (instantCashbackSection.getSectionId() == 2) {
                if (holder.imvArrow.getRotation() == 0) {
                    holder.imvArrow.setRotation(180);
                }
                // Passing false for animation sets the state at once, so rebinding does not play a
                // transition.
                holder.expandable.setExpanded(true, false);
            } else {
                if (holder.imvArrow.getRotation() > 0) {
                    holder.imvArrow.setRotation(0);
                }
                holder.expandable.setExpanded(false, false);
            }
            holder.imvArrow.setVisibility(View.VISIBLE);
        } else {
            // Sections without a toggle are forced open, since a recycled holder may have been
            // collapsed while it showed section 1 or 3.
            holder.expandable.setExpanded(true, false);
            holder.imvArrow.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return instantCashbackList.size();
    }

    /**
     * The list is added as given, so null is not accepted here, unlike the nested adapter's swap;
     * the full refresh rebinds every section, which puts each one back in its default expanded
     * state.
     */
    public void swap(List<InstantCashbackSection> instantCashbackList) {

        this.instantCashbackList.clear();
        this.instantCashbackList.addAll(instantCashbackList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView txvSectionName;
        private final RecyclerView rcvInstantCashback;
        private final RelativeLayout rltSectionTitle;
        private final ExpandableLayout expandable;
        private final ImageView imvArrow;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            this.txvSectionName = view.findViewById(R.id.txv_section_name);
            this.rcvInstantCashback = view.findViewById(R.id.rcv_instant_cashback);
            this.rltSectionTitle = view.findViewById(R.id.rlt_section_title);
            this.expandable = view.findViewById(R.id.expandable);
            this.imvArrow = view.findViewById(R.id.imv_arrow);
        }

    }
}
