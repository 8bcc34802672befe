/*
 * Lists catalog departments in a RecyclerView and routes taps to an OnCategoryClickListener. Rows
 * whose url or title marks experiences or hotels act on a single tap. Any other row selects the
 * department in landscape, highlighting it through a TransitionDrawable background; in portrait it
 * expands an accordion that shows its sub-categories through a nested CatalogSubCategoryAdapter.
 * Selection state is shared across rows: the last expanded section and its arrow, the last
 * highlighted row and the url of the selected department. In landscape, binding position 0 selects
 * that department automatically while nothing is selected yet.
 */
package it.bper.smartbperzone.adapter.home;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.sub_entity.Category;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CatalogDepartmentAdapter extends RecyclerView.Adapter<CatalogDepartmentAdapter.ViewHolder> {
    /**
     * Only swap replaces these; positions index this list both in bind and in the nested click
     * handler.
     */
    private final List<CategoryMenu> values = new ArrayList<>();
    private final OnCategoryClickListener listener;

    /**
     * Portrait only: the one section left open, so opening another can collapse it.
     */
    private ExpandableLayout lastExpanded;
    private ImageView lastImvArrow;

    /**
     * Landscape only: the highlighted row, whose transition is reversed when another department is
     * chosen.
     */
    private View lastSelectedView;

    private Context context;
    /**
     * Url of the selected department; it stays null until the first selection, which lets position
     * 0 be selected automatically.
     */
    private String actualSelectedDepartment;

    public CatalogDepartmentAdapter(OnCategoryClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.actualSelectedDepartment = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_catalog_category, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryMenu category = values.get(position);

        // Example: in landscape with nothing selected, binding row 0 highlights it at once and
        // reports it as the chosen department.
        if (TextUtils.isEmpty(actualSelectedDepartment) && position == 0 && context.getResources().getBoolean(R.bool.is_landscape)) {
            // The container background must be a TransitionDrawable, or this cast throws.
            TransitionDrawable transition = (TransitionDrawable) holder.itemView.findViewById(R.id.llt_container).getBackground();
            transition.startTransition(0);
            listener.onDepartmentClick(category.getDisplayText(), category.getUrl(), category.getCategories(), String.valueOf(category.getEntityId()));
            actualSelectedDepartment = category.getUrl();
            lastSelectedView = holder.itemView;
        }else{
            // Every other bind gives the container a fresh transition drawable, so a recycled row
            // starts unhighlighted.
            holder.itemView.findViewById(R.id.llt_container).setBackground(context.getResources().getDrawable(R.drawable.category_ripple_transition_drawable));
        }

        holder.txvTitle.setText(category.getDisplayText());

        // A url of "esperienze", or a title equal to it ignoring case, opens the city screen with
        // the row's entity id.
        if (category.getUrl().equals("esperienze") || category.getDisplayText().toLowerCase().equals("esperienze")) {
            holder.imvArrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                TransitionDrawable transition = (TransitionDrawable) holder.itemView.findViewById(R.id.llt_container).getBackground();
                // Starting and at once reversing the transition gives a short highlight flash
                // rather than a lasting selection.
                transition.startTransition(500);
                transition.reverseTransition(500);
                listener.onCityClick(category.getEntityId());
                AnalyticsUtils.logSubHomeClickEvent(context, category.getUrl());
            });
        } else if (category.getUrl().equals("ventiscity/hotels") || category.getUrl().equals("ventishotel") || category.getDisplayText().toLowerCase().equals("hotel") || category.getDisplayText().toLowerCase().equals("hotels")) {
            holder.imvArrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                TransitionDrawable transition = (TransitionDrawable) holder.itemView.findViewById(R.id.llt_container).getBackground();
                transition.startTransition(500);
                transition.reverseTransition(500);
                listener.onHotelClick(category.getEntityId());
                AnalyticsUtils.logSubHomeClickEvent(context, category.getUrl());
            });
        } else {
            // Landscape: the header selects the department, and no arrow or expansion is used.
            if (context.getResources().getBoolean(R.bool.is_landscape)) {
                holder.imvArrow.setVisibility(View.GONE);
                holder.rltHeader.setOnClickListener(v -> {
                    // Unhighlights the previous row unless it is this same row.
                    if (lastSelectedView != null && !holder.itemView.equals(lastSelectedView)) {
                        TransitionDrawable lastTransition = (TransitionDrawable) lastSelectedView.findViewById(R.id.llt_container).getBackground();
                        lastTransition.reverseTransition(200);
                    }
                    // Tapping the department that is already selected does nothing, so its
                    // highlight is not started twice.
                    if (TextUtils.isEmpty(actualSelectedDepartment) || !actualSelectedDepartment.equals(category.getUrl())) {
                        TransitionDrawable transition = (TransitionDrawable) holder.itemView.findViewById(R.id.llt_container).getBackground();
                        transition.startTransition(200);
                        listener.onDepartmentClick(category.getDisplayText(), category.getUrl(), category.getCategories(), String.valueOf(category.getEntityId()));
                        // The url and row stored here are what the next tap compares against and
                        // unhighlights.
                        actualSelectedDepartment = category.getUrl();
                        lastSelectedView = holder.itemView;

                    }
                });
            } else {
                // Portrait: the header toggles the expandable section and rotates the arrow, to
                // 180 degrees when open and 0 when closed.
                holder.imvArrow.setVisibility(View.VISIBLE);
                holder.rltHeader.setOnClickListener(v -> {
                    if (holder.expandable.isExpanded()) {
                        holder.expandable.collapse();
                        holder.imvArrow.animate().rotation(0.0f).start();
                    } else {
                        holder.expandable.expand();
                        holder.imvArrow.animate().rotation(180.0f).start();
                        // Keeps one section open: the one opened before, if still open and
                        // different, is collapsed and its arrow reset.
                        if (lastExpanded != null && lastExpanded.isExpanded() && lastExpanded != holder.expandable) {
                            lastExpanded.collapse();
                            lastImvArrow.animate().rotation(0.0f).start();
                        }

                        // Recorded only when opening, so collapsing leaves lastExpanded pointing
                        // at a closed section, which the isExpanded check above skips.
                        lastExpanded = holder.expandable;
                        lastImvArrow = holder.imvArrow;
                    }
                });
            }

            // Only ordinary departments reach this nested list; experience and hotel rows never
            // fill it.
            holder.rcvSubCategories.setLayoutManager(new LinearLayoutManager(context));
            CatalogSubCategoryAdapter adapter;
            // A recycled row keeps its nested adapter, so only the data is swapped instead of a
            // new adapter being created on each bind.
            if (holder.rcvSubCategories.getAdapter() instanceof CatalogSubCategoryAdapter) {
                adapter = (CatalogSubCategoryAdapter) holder.rcvSubCategories.getAdapter();
            } else {
                adapter = new CatalogSubCategoryAdapter(subCategory -> {
                    // The row's department is read at click time, as a recycled row shows another.
                    CategoryMenu shown = values.get(holder.getAdapterPosition());
                    if (listener != null)
                        listener.onCategoryClick(shown.getDisplayText(), shown.getUrl(), subCategory, String.valueOf(shown.getEntityId()));
                });

                holder.rcvSubCategories.setAdapter(adapter);
            }

            // Filled in both orientations, though in landscape this adapter never expands the
            // section.
            adapter.swap(category.getCategories());
        }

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
    public void swap(List<CategoryMenu> data) {
        List<CategoryMenu> freshData = data;
        if (freshData == null)
            freshData = new ArrayList<>();

        int old = values.size();
        values.clear();
        // Old rows are reported as removed before the new range is inserted at position 0.
        notifyItemRangeRemoved(0, old);
        values.addAll(freshData);
        // Inserted from position 0 using the new size; with no data this inserts zero rows.
        notifyItemRangeInserted(0, values.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the row index rather than the department.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Titolo della categoria
         */
        @BindView(R.id.txv_category_title)
        TextView txvTitle;

        /**
         * RecyclerView con le sottocategorie
         */
        @BindView(R.id.rcv_sub_categories)
        RecyclerView rcvSubCategories;

        @BindView(R.id.expandable)
        ExpandableLayout expandable;

        @BindView(R.id.rlt_header)
        RelativeLayout rltHeader;

        @BindView(R.id.ic_arrow)
        ImageView imvArrow;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives every tap that this adapter and its nested sub-category lists produce.
     */
    public interface OnCategoryClickListener {
        /**
         * Metodo utilizzato per notificare il click su una città
         *
         * @param entityId ID della città cliccata
         */
        void onCityClick(int entityId);

        /**
         * Metodo utilizzato per notificare il click su un hotel
         *
         * @param entityId ID dell'hotel cliccato
         */
        void onHotelClick(int entityId);

        /**
         * Metodo utilizzato per notificare il click sulla categoria top
         *
         * @param title    categoria top cliccata
         * @param link     {@link String}
         * @param values   {@link List} di {@link Category} relative al reparto scelto
         * @param entityId identificativo della categoria
         */
        void onDepartmentClick(String title, String link, List<Category> values, String entityId);

        /**
         * Metodo utilizzato per notificare il click su una categoria
         *
         * @param title    categoria padre
         * @param link     {@link String}
         * @param category categoria cliccata
         * @param entityId identificativo della categoria
         */
        void onCategoryClick(String title, String link, Category category, String entityId);
    }
}
