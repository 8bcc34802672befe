/*
 * Shows the sub-categories of one catalog department as title rows in a RecyclerView and reports a
 * tap on a row to an OnCategoryClickListener. swap loads the data and drops any sub-category that
 * lacks a display text or a url, so only complete entries become rows.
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

public class CatalogSubCategoryAdapter extends RecyclerView.Adapter<CatalogSubCategoryAdapter.ViewHolder> {
    /**
     * Holds only filtered entries, so positions refer to the filtered list, not to the list given
     * to swap.
     */
    private final List<Category> values = new ArrayList<>();
    private final OnCategoryClickListener listener;

    public CatalogSubCategoryAdapter(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_catalog_sub_categories, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Category category = values.get(position);

        // The listener is called without a null check, so it must be set whenever rows can be
        // tapped.
        holder.view.setOnClickListener(v -> listener.onSubCategoryClick(category));

        holder.txvTitle.setText(category.getDisplayText());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Metodo utilizzato per effettuare lo swap dei dati all'interno dell'adapter
     *
     * @param data nuovi dati da mostrare
     */
    public void swap(List<Category> data) {
        List<Category> freshData = data;
        if (freshData == null)
            freshData = new ArrayList<>();

        // The old size is captured before clearing, for the removal notification.
        int old = values.size();
        values.clear();
        notifyItemRangeRemoved(0, old);

        List<Category> realData = new ArrayList<>();

        for (Category category : freshData) {
            // Example: from three categories where one has an empty url, two rows are inserted.
            if (!Utils.isNullOrEmpty(category.getDisplayText()) && !Utils.isNullOrEmpty(category.getUrl())) {
                realData.add(category);
            }
        }

        values.addAll(realData);
        notifyItemRangeInserted(0, values.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the per-position view types below.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // made for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final View view;

        /**
         * Titolo della sottocategoria
         */
        @BindView(R.id.txv_title)
        TextView txvTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by CatalogDepartmentAdapter, which adds the department's title, url and id
     * before passing the tap on.
     */
    public interface OnCategoryClickListener {
        /**
         * Metodo utilizzato per notificare il click su una sottocategoria
         *
         * @param category sottocategoria cliccata
         */
        void onSubCategoryClick(Category category);
    }
}
