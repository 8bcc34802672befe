/*
 * Lists city filters with their counts, marks the one matching the preselected filter with a check
 * icon, and forwards taps to the listener. swap() rebuilds the list from new data, dropping
 * entries that are null or have an empty value or type. Unless showAll is set, it keeps only
 * entries of type "city".
 */
package it.bper.smartbperzone.adapter.city;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CityLocalList;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class CityFiltersAdapter extends RecyclerView.Adapter<CityFiltersAdapter.ViewHolder> {

    private final List<CityLocalList.CityFilter> filters;
    private final OnCityFilterInteractionListener listener;
    /**
     * Fixed at construction; null means no row is marked.
     */
    private final CityLocalList.CityFilter cityFilterSelected;

    public CityFiltersAdapter(OnCityFilterInteractionListener listener, CityLocalList.CityFilter cityFilterSelected) {
        filters = new ArrayList<>();
        this.listener = listener;
        this.cityFilterSelected = cityFilterSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_city_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CityLocalList.CityFilter item = filters.get(position);
        // The count is shown in parentheses, e.g. 7 becomes "(7)".
        holder.txvFilterCount.setText("(" + item.getCount() + ")");
        holder.txvFilterName.setText(item.getEntityValue());
        holder.itemView.setOnClickListener(view -> listener.onFilterClick(item));
        // Rows are matched by entity value only, not by type.
        if (cityFilterSelected != null && cityFilterSelected.getEntityValue().equals(item.getEntityValue())) {
            holder.imvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imvSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Clears and notifies first, then inserts the kept items as one range; a null list leaves the
     * adapter empty.
     */
    public void swap(List<CityLocalList.CityFilter> items, boolean showAll) {
        filters.clear();
        notifyDataSetChanged();
        if (items == null) {
            items = new ArrayList<>();
        }
        for (CityLocalList.CityFilter item : items) {
            // With showAll false, an item of type "city" is kept and an item of any other type is
            // skipped.
            if (item != null && !TextUtils.isEmpty(item.getEntityValue()) && !TextUtils.isEmpty(item.getEntityType())) {
                if (showAll) {
                    filters.add(item);
                } else if (item.getEntityType().equals("city")) {
                    filters.add(item);
                }
            }
        }
        notifyItemRangeInserted(0, filters.size());
    }

    public void clear() {
        filters.clear();
        notifyDataSetChanged();
    }

    public interface OnCityFilterInteractionListener {
        void onFilterClick(CityLocalList.CityFilter item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txvFilterName;
        private final TextView txvFilterCount;
        private final ImageView imvSelected;

        public ViewHolder(View view) {
            super(view);
            txvFilterName = view.findViewById(R.id.txv_filter_name);
            txvFilterCount = view.findViewById(R.id.txv_filter_count);
            imvSelected = view.findViewById(R.id.imv_selected);
        }
    }
}
