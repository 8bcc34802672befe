/*
 * Shows the sub facets or sub items of one parent Filter.Facet as a name-sorted, checkable list.
 * swapCategory or swapCharacteristic loads a parent and records it together with a FilterType, and
 * onBindViewHolder reads both to decide which parent counters a tap updates. A tap flips the
 * child's flag, adjusts the parent's selected-child bookkeeping and selected flag, and then calls
 * OnChangeListener.onChange. The check icon is set only at bind time.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubFacetsAdapter extends RecyclerView.Adapter<SubFacetsAdapter.ViewHolder> {

    private final List<Filter.SubFacet> subFacets = new ArrayList<>();
    private final Context context;
    /**
     * Parent of the listed children, set by the swap methods. The click handlers change its
     * selection state through this reference.
     */
    private Filter.Facet facet;
    /**
     * While this is null, rows show a name but get no click handler and no icon update.
     */
    private FilterType filterType;

    private OnChangeListener listener;

    public SubFacetsAdapter(Context context, OnChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_sub_facet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Filter.SubFacet actualSubFacet = subFacets.get(position);

        holder.txvSubFacetName.setText(actualSubFacet.getName());

        if (filterType == FilterType.CATEGORY) {

            holder.itemView.setOnClickListener(view -> {

                // Deselecting calls removeSubFacetSelected on the parent and clears the parent's
                // flag once getSubFacetsSelected is empty. With two children ticked, unticking one
                // keeps the parent selected, and unticking the second clears it.
                if (actualSubFacet.isSelected()) {
                    actualSubFacet.setSelected(false);
                    facet.removeSubFacetSelected();

                    if (facet.getSubFacetsSelected().size() < 1)
                        facet.setSelected(false);

                } else {
                    // Selecting any child marks the parent selected as well.
                    actualSubFacet.setSelected(true);
                    facet.addSubFacetSelected();
                    facet.setSelected(true);
                }

                listener.onChange();
            });

            if (actualSubFacet.isSelected())
                holder.imvCheck.setVisibility(View.VISIBLE);
            else
                holder.imvCheck.setVisibility(View.GONE);

        } else if (filterType == FilterType.CHARACTERISTIC) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (actualSubFacet.isSelected()) {
                        actualSubFacet.setSelected(false);
                        // Same toggle as the category branch, but it works on the parent's sub
                        // item counters.
                        facet.removeSubItemSelected();

                        if (facet.getSubItemsSelected().size() < 1)
                            facet.setSelected(false);
                    } else {
                        actualSubFacet.setSelected(true);
                        facet.addSubItemSelected();
                        facet.setSelected(true);
                    }

                    listener.onChange();
                }
            });

            if (actualSubFacet.isSelected())
                holder.imvCheck.setVisibility(View.VISIBLE);
            else
                holder.imvCheck.setVisibility(View.GONE);
        }

    }

    public void swapCategory(Filter.Facet actualFacet) {
        subFacets.clear();
        notifyDataSetChanged();

        List<Filter.SubFacet> listSubFacets = new ArrayList<>();

        // A null or empty sub facet list leaves the adapter empty, though the parent and type are
        // still recorded.
        if ((actualFacet.getSubFacets() != null) && (actualFacet.getSubFacets().size() > 0)) {
            // sortList sorts the facet's own list in place, so the model's order changes too.
            listSubFacets.addAll(sortList(actualFacet.getSubFacets()));
        }

        this.facet = actualFacet;
        this.filterType = FilterType.CATEGORY;

        subFacets.addAll(listSubFacets);
    }

    public void swapCharacteristic(Filter.Facet actualFacet) {
        subFacets.clear();
        notifyDataSetChanged();

        List<Filter.SubFacet> listSubItemsFacets = new ArrayList<>();

        if ((actualFacet.getSubItems() != null) && (actualFacet.getSubItems().size() > 0)) {
            listSubItemsFacets.addAll(sortList(actualFacet.getSubItems()));
        }

        this.facet = actualFacet;
        this.filterType = FilterType.CHARACTERISTIC;

        subFacets.addAll(listSubItemsFacets);
    }

    @Override
    public int getItemCount() {
        return subFacets.size();
    }

    public interface OnChangeListener {
        void onChange();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_sub_facet)
        TextView txvSubFacetName;
        @BindView(R.id.imv_check)
        ImageView imvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sorts by name with String.compareTo, which is case-sensitive, and returns the same list
     * object it was given. A pair in which either name is null compares as equal.
     */
    List<Filter.SubFacet> sortList(List<Filter.SubFacet> oldList){

        Collections.sort(oldList, new Comparator<Filter.SubFacet>() {
            @Override
            public int compare(Filter.SubFacet leftSubFacet, Filter.SubFacet rightSubFacet) {
                if (leftSubFacet.getName() != null && rightSubFacet.getName() != null) {
                    return leftSubFacet.getName().compareTo(rightSubFacet.getName());
                }
                return 0;
            }
        });

        return oldList;
    }

    /**
     * Selects between the category and characteristic toggle paths in onBindViewHolder.
     */
    public enum FilterType {
        CHARACTERISTIC,
        CATEGORY,
    }
}
