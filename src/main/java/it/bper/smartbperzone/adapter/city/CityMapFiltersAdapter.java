/*
 * Lists map categories with their business counts and toggles a check icon on tap. Each choice is
 * stored in the category's own selected flag, and the whole current list is passed to the listener
 * after every toggle. swap() replaces the list, carries over selections by name from the previous
 * list, and also selects categories whose names appear in the comma-separated query.
 */
package it.bper.smartbperzone.adapter.city;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.CityMapCategory;
import it.bper.smartbperzone.R;

import java.util.ArrayList;
import java.util.List;

public class CityMapFiltersAdapter extends RecyclerView.Adapter<CityMapFiltersAdapter.ViewHolder> {

    private final List<CityMapCategory> filters;
    private final OnCityFilterInteractionListener listener;
    private final List<CityMapCategory> selectedCategories;

    public CityMapFiltersAdapter(OnCityFilterInteractionListener listener, List<CityMapCategory> selectedCategories) {
        filters = new ArrayList<>();
        this.listener = listener;
        this.selectedCategories = selectedCategories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_city_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CityMapCategory item = filters.get(position);
        holder.txvFilterCount.setText("(" + item.getLocalBusinessNumber() + ")");
        holder.txvFilterName.setText(item.getName());
        // The flag is flipped first, so the listener sees the updated selection; the icon then
        // follows its own current visibility.
        holder.itemView.setOnClickListener(view -> {
            item.setSelected(!item.isSelected());
            if (holder.imvSelected.getVisibility() == View.VISIBLE) {
                holder.imvSelected.setVisibility(View.GONE);
                listener.onFilterClick(filters);
            } else {
                holder.imvSelected.setVisibility(View.VISIBLE);
                listener.onFilterClick(filters);
            }
        });
        // The icon is set from the flag on every bind, so recycled rows show the right state.
        if (item.isSelected()) {
            holder.imvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imvSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public void swap(List<CityMapCategory> items, String query, boolean isFromMain) {
        // Keep the selection of categories that were already selected
        for (CityMapCategory p : filters) {
            if (items != null && p.isSelected()) {
                for (CityMapCategory s : items) {
                    if (s != null && p.getName().equals(s.getName())) {
                        s.setSelected(true);
                    }
                }
            }
        }

        filters.clear();
        notifyDataSetChanged();

            // Names must match exactly and are not trimmed: "Food,Shops" selects Food and Shops,
            // while "Food, Shops" matches only a name with a leading space.
            String types[] = query.split(",");
        if (items == null) {
            items = new ArrayList<>();
        }
        for (CityMapCategory item : items) {
            if (types != null) {
                for (String type : types) {
                    if (item != null && type.equals(item.getName())) {
                        item.setSelected(true);
                    }
                }
            }
            // Items with an empty name are dropped, even if they were marked selected above.
            if (item != null && !TextUtils.isEmpty(item.getName())) {
                filters.add(item);
            }
        }
        // The new list is announced as one inserted range after the earlier full refresh.
        notifyItemRangeInserted(0, filters.size());
    }

    /**
     * Empties the list without changing any category's selected flag.
     */
    public void clear() {
        filters.clear();
        notifyDataSetChanged();
    }

    public interface OnCityFilterInteractionListener {
        void onFilterClick(List<CityMapCategory> items);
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
