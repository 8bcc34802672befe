/*
 * Shows categories as clickable text rows in a RecyclerView and passes the tapped Category to a
 * CategoryClickListener. The adapter starts empty. swap replaces its contents, drops entries that
 * lack a display text or url, and reports a removal of every old row followed by an insertion of
 * every kept row. Each ViewHolder binds its TextView through ButterKnife when it is created.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.database.sub_entity.Category;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter
        extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final List<Category> values;
    private final CategoryClickListener listener;

    public CategoryAdapter(CategoryClickListener listener) {
        this.values                 = new ArrayList<>();
        this.listener               = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final Category item = values.get(position);

        // The lambda captures the item for this bind, so a recycled holder gets a new listener
        // that points at its current item.
        holder.view.setOnClickListener(view -> listener.onCategoryClick(item));

        holder.txvSubCategory.setText(item.getDisplayText());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder created
     * for one position is reused only at that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final View view;

        @BindView(R.id.txv_sub_category)
        TextView txvSubCategory;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            ButterKnife.bind(this, view);
        }
    }

    public interface CategoryClickListener {
        void onCategoryClick(Category category);
    }

    public void swap(List<Category> categories) {
        // A null list is treated as empty, so swap(null) clears the adapter.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        int previousSize = values.size();
        values.clear();

        // Uses the size captured before clearing, e.g. 5 old rows report removal of positions 0 to
        // 4.
        notifyItemRangeRemoved(0, previousSize);

        // Only categories with both a display text and a url are shown
        List<Category> newCategories = new ArrayList<>();
        for (Category cat: categories) {
            if (!Utils.isNullOrEmpty(cat.getDisplayText()) && !Utils.isNullOrEmpty(cat.getUrl())) {
                newCategories.add(cat);
            }
        }

        values.addAll(newCategories);
        // The insertion count is the filtered size, not the input size; e.g. 4 inputs where one
        // has a blank url insert 3 rows.
        notifyItemRangeInserted(0, newCategories.size());
    }
}
