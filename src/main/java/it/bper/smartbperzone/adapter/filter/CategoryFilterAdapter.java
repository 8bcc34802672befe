/*
 * Lists filter Facets as category rows. Each row shows the facet name, a nested RecyclerView of
 * its sub-facets driven by its own SubFacetsAdapter, and a text toggle that selects or clears
 * every sub-facet. Changes from the nested list and from the toggle are both forwarded to the
 * single OnChangeListener, which is called without a null check, so it must be non-null. swap
 * loads the facet list.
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

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder> {

    public interface OnChangeListener {
        void onChange();
    }

    /**
     * Reassigned on every bind, so this field holds only the adapter of the most recently bound
     * row. Each row keeps its own instance through setAdapter.
     */
    private SubFacetsAdapter subFacetsAdapter;
    private final List<Facet> facets = new ArrayList<>();
    private final Context context;
    private OnChangeListener listener;

    public CategoryFilterAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Facet actualFacet = facets.get(position);
        // A fresh adapter is made per bind, and its change events are relayed to this adapter's
        // listener.
        subFacetsAdapter = new SubFacetsAdapter(context, new SubFacetsAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                listener.onChange();
            }
        });
        subFacetsAdapter.swapCategory(actualFacet);
        holder.txvCategoryName.setText(actualFacet.getName());
        holder.rcvSubFacets.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvSubFacets.setNestedScrollingEnabled(false);
        // Holders are recycled and bound again, so the divider is added only to a RecyclerView
        // that has none. Without this check, each bind would stack another divider.
        if (holder.rcvSubFacets.getItemDecorationCount() == 0) {
            holder.rcvSubFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context));
        }
        holder.rcvSubFacets.setAdapter(subFacetsAdapter);
        // The label reads "clear" when the selected count equals the sub-facet count, and "all"
        // otherwise. For example, 3 of 3 selected gives "clear", while 2 of 3 gives "all". A facet
        // with no sub-facets also gives "clear", because 0 equals 0.
        if (actualFacet.getSubFacetsSelected().size() == actualFacet.getSubFacets().size()) {
            holder.txvAllClear.setText(R.string.clear_filters);
        }
        else {
            holder.txvAllClear.setText(R.string.all);
        }
        holder.txvAllClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When all sub-facets are selected, each is deselected and removeSubFacetSelected
                // is called once per sub-facet. The facet itself is unselected once its selected
                // count drops below 1. Otherwise each sub-facet is selected, addSubFacetSelected
                // is called once for each, and the facet is marked selected.
                if (actualFacet.getSubFacetsSelected().size() == actualFacet.getSubFacets().size()) {
                    for (SubFacet s : actualFacet.getSubFacets()){
                        s.setSelected(false);
                        actualFacet.removeSubFacetSelected();
                        if (actualFacet.getSubFacetsSelected().size() < 1) {
                            actualFacet.setSelected(false);
                        }
                    }
                }
                else {
                    for (SubFacet s : actualFacet.getSubFacets()){
                        s.setSelected(true);
                        actualFacet.addSubFacetSelected();
                        actualFacet.setSelected(true);
                    }
                }
                // This handler does not refresh the row or its label itself; it only notifies the
                // listener.
                listener.onChange();
            }
        });
    }

    /**
     * Null or empty input leaves the adapter with no rows. Otherwise the facet references are
     * copied into the adapter's own list.
     */
    public void swap(List<Facet> data) {
        facets.clear();
        notifyDataSetChanged();

        List<Facet> newData = new ArrayList<>();

        // Check if new data is valid
        if (data != null && !data.isEmpty()) {
            newData.addAll(data);
        }

        facets.addAll(newData);
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcv_sub_facets) RecyclerView rcvSubFacets;
        @BindView(R.id.txv_category_name) TextView txvCategoryName;
        @BindView(R.id.txv_all_clear) TextView txvAllClear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
