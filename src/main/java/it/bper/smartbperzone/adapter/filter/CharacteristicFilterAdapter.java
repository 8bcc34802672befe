/*
 * Lists characteristic Facets as rows. Each row shows the name, a nested RecyclerView of the
 * facet's sub-items driven by its own SubFacetsAdapter, and a text toggle that selects or clears
 * every sub-item. Nested changes and toggle clicks both go to the single OnChangeListener, which
 * is called without a null check. On swap, each incoming facet's selected state is rebuilt from
 * its sub-items' own flags before the facets are shown.
 */
package it.bper.smartbperzone.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Filter.Facet;
import it.bper.model.server.Filter.SubFacet;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicFilterAdapter extends RecyclerView.Adapter<CharacteristicFilterAdapter.ViewHolder> {

    public interface OnChangeListener {
        void onChange();
    }

    /**
     * Overwritten on every bind, so it refers only to the last bound row's adapter. Each row keeps
     * its own adapter through setAdapter.
     */
    private SubFacetsAdapter subFacetsAdapter;
    private final List<Facet> facets = new ArrayList<>();
    private final Context context;
    private OnChangeListener listener;

    public CharacteristicFilterAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_characteristic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Facet actualFacet = facets.get(position);
        holder.txvCharacteristicName.setText(actualFacet.getName());
        // A new adapter is made per bind. swapCharacteristic loads it from this facet, and its
        // change events are relayed upward.
        subFacetsAdapter = new SubFacetsAdapter(context, new SubFacetsAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                listener.onChange();
            }
        });
        subFacetsAdapter.swapCharacteristic(actualFacet);
        holder.rcvSubFacets.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvSubFacets.setNestedScrollingEnabled(false);
        // Added only once per RecyclerView, because recycled holders are bound again.
        if (holder.rcvSubFacets.getItemDecorationCount() == 0) {
            holder.rcvSubFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
        }
        holder.rcvSubFacets.setAdapter(subFacetsAdapter);
        // "clear" is shown when every sub-item is selected, and "all" otherwise. For example, 4 of
        // 4 selected gives "clear" and 1 of 4 gives "all". A facet with no sub-items shows
        // "clear".
        if (actualFacet.getSubItemsSelected().size() == actualFacet.getSubItems().size()) {
            holder.txvAllClear.setText(R.string.clear_filters);
        }
        else {
            holder.txvAllClear.setText(R.string.all);
        }
        holder.txvAllClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When all are selected, each sub-item is deselected with one
                // removeSubItemSelected call apiece, and the facet is unselected once its selected
                // count is below 1. Otherwise each sub-item is selected with one
                // addSubItemSelected call apiece, and the facet is marked selected.
                if (actualFacet.getSubItemsSelected().size() == actualFacet.getSubItems().size()) {
                    for (SubFacet s : actualFacet.getSubItems()){
                        s.setSelected(false);
                        actualFacet.removeSubItemSelected();
                        if (actualFacet.getSubItemsSelected().size() < 1) {
                            actualFacet.setSelected(false);
                        }
                    }
                }
                else {
                    for (SubFacet s : actualFacet.getSubItems()){
                        s.setSelected(true);
                        actualFacet.addSubItemSelected();
                        actualFacet.setSelected(true);
                    }
                }
                listener.onChange();
            }
        });
    }

    /**
     * The facets passed in are the caller's own objects, and their flags are changed in place.
     * getSubItems must return a non-null list for each facet, since it is iterated directly.
     */
    public void swap(List<Facet> data) {
        notifyDataSetChanged();

        List<Facet> newData = new ArrayList<>();

        // Check if new data is valid
        if (data != null && !data.isEmpty()) {
            newData.addAll(data);
            // Each facet starts unselected. Then every sub-item already flagged selected calls
            // addSubItemSelected once and marks the facet selected. For example, sub-items A
            // (selected) and B (not) give one addSubItemSelected call and a selected facet. A
            // facet with no selected sub-items ends up unselected.
            for (Facet f : data) {
                f.setSelected(false);
                for (SubFacet sF : f.getSubItems()) {
                    if (sF.isSelected()) {
                        sF.setSelected(true);
                        f.addSubItemSelected();
                        f.setSelected(true);
                    }
                }
            }
        }

        // The list is refilled and the whole range is reported as inserted; for example, 4 facets
        // give notifyItemRangeInserted(0, 4).
        facets.clear();
        facets.addAll(newData);
        notifyItemRangeInserted(0, facets.size());
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcv_sub_facets) RecyclerView rcvSubFacets;
        @BindView(R.id.txv_characteristic_name) TextView txvCharacteristicName;
        @BindView(R.id.txv_all_clear) TextView txvAllClear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
