/*
 * Shows a list of Filter.Facet rows, each with its name and a check icon that is visible only
 * while the facet is selected. Tapping a row flips the selected flag on the shared model facet and
 * calls OnChangeListener.onChange. The icon itself is refreshed only when the row is bound again.
 * swap replaces the contents, and each ViewHolder gets its views through ButterKnife.
 */
package it.bper.smartbperzone.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.Filter;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class FacetsAdapter extends RecyclerView.Adapter<FacetsAdapter.ViewHolder> {

    /**
     * Rows shown by the adapter, refilled only by swap. Items are copied in from the caller's
     * list, not kept as that list.
     */
    private final List<Filter.Facet> facets = new ArrayList<>();
    private final Context context;

    private OnChangeListener listener;

    public FacetsAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_facet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Final so the click handler toggles the same facet object this row displays. The change
        // lands in the caller's model.
        final Filter.Facet actualFacet = facets.get(position);

        holder.txvFacetName.setText(actualFacet.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(actualFacet.isSelected())
                    actualFacet.setSelected(false);
                else
                    actualFacet.setSelected(true);

                listener.onChange();
            }
        });

        if(actualFacet.isSelected())
            holder.imvCheck.setVisibility(View.VISIBLE);
        else
            holder.imvCheck.setVisibility(View.GONE);
    }

    public void swap(List<Filter.Facet> newFacets) {
        facets.clear();
        notifyDataSetChanged();

        List<Filter.Facet> listFacets = new ArrayList<>();

        // Only lists with more than one facet are shown. For example, a list holding one facet
        // leaves the adapter with zero rows.
        if ((newFacets.size() > 1)) {
            listFacets.addAll(newFacets);
        }

        facets.addAll(listFacets);
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    public interface OnChangeListener {
        void onChange();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_facet)
        TextView txvFacetName;
        @BindView(R.id.imv_check)
        ImageView imvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
