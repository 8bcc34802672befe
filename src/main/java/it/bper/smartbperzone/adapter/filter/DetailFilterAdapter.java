/*
 * Shows at most one Filter as a row. The row holds the filter key's name, a nested RecyclerView of
 * the filter's facets driven by its own FacetsAdapter, and a text toggle that sets every facet's
 * selected flag. swap keeps the filter only if it has a key and more than one facet. Nested
 * changes and toggle clicks are forwarded to the single OnChangeListener, which is called without
 * a null check.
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

import it.bper.model.server.Filter;
import it.bper.model.server.Filter.Facet;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class DetailFilterAdapter extends RecyclerView.Adapter<DetailFilterAdapter.ViewHolder> {

    public interface OnChangeListener {
        void onChange();
    }

    /**
     * Reassigned on every bind, and the row keeps its own instance through setAdapter.
     */
    private FacetsAdapter facetsAdapter;
    private final Context context;
    /**
     * Holds zero or one filter, so getItemCount returns 0 or 1.
     */
    private final List<Filter> filters = new ArrayList<>();
    private OnChangeListener listener;

    public DetailFilterAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Filter actualFilter = filters.get(position);
        // The row title comes from the filter key, resolved with the context.
        holder.txvFacetName.setText(actualFilter.getFilterKey().getName(context));
        facetsAdapter = new FacetsAdapter(context, new FacetsAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                listener.onChange();
            }
        });
        facetsAdapter.swap(actualFilter.getFacets());
        holder.rcvFacets.setLayoutManager(new LinearLayoutManager(context));
        holder.rcvFacets.setNestedScrollingEnabled(false);
        holder.rcvFacets.setAdapter(facetsAdapter);
        // The label reads "clear" when the selected facet count equals the facet count, and "all"
        // otherwise.
        if (actualFilter.getFacetsSelected().size() == actualFilter.getFacets().size()) {
            holder.txvAllClear.setText(R.string.clear_filters);
        }
        else {
            holder.txvAllClear.setText(R.string.all);
        }
        holder.txvAllClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only each facet's selected flag is changed here. No selection counter is updated
                // in this handler.
                if (actualFilter.getFacetsSelected().size() == actualFilter.getFacets().size()) {
                    for (Facet f : actualFilter.getFacets()){
                        f.setSelected(false);
                    }
                }
                else {
                    for (Facet f : actualFilter.getFacets()){
                        f.setSelected(true);
                    }
                }
                listener.onChange();
            }
        });
    }

    /**
     * data must be non-null, because it is dereferenced right away. It is kept only with a
     * non-null key and more than one facet; the size check also covers the isEmpty check. For
     * example, a filter with 1 facet gives no rows, and one with 2 facets gives a single row.
     */
    public void swap(Filter data) {
        filters.clear();
        notifyDataSetChanged();

        List<Filter> newData = new ArrayList<>();

        // Check if new data is valid
        if (data.getFilterKey() != null && data.getFacets() != null && !data.getFacets().isEmpty() && data.getFacets().size() > 1) {
            newData.add(data);
        }

        filters.addAll(newData);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcv_facets) RecyclerView rcvFacets;
        @BindView(R.id.txv_facet_name) TextView txvFacetName;
        @BindView(R.id.txv_all_clear) TextView txvAllClear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
