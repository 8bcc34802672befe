/*
 * Lists the search page's filters, one row per Filter, and decides both which filters appear and
 * how each row behaves. swap keeps only filters with enough choices. onBindViewHolder then picks
 * the row behaviour from the filter key: price shows an inline RangeBar, and every other key shows
 * a title with its selected count and forwards taps to FilterAdapterListener. The range handler
 * writes the chosen bounds straight into the Facet model and calls onFilterSelected when the touch
 * ends. Rows keep no state of their own and re-read the Filter on every bind.
 */
package it.bper.smartbperzone.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;

import it.bper.model.server.Filter;
import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter per l'elenco dei filtri della pagina di ricerca.
 * I click sui filtri vengono inoltrati al FilterAdapterListener; il filtro prezzo
 * viene gestito direttamente con una RangeBar.
 */
public class OnePageFilterAdapter extends RecyclerView.Adapter<OnePageFilterAdapter.ViewHolder> {

    private final List<Filter> filters = new ArrayList<>();
    private final Context context;

    private FilterAdapterListener listener;

    private boolean isSearch;
    /**
     * When false, a GENDER filter stays in the list, but its row is collapsed at bind time.
     */
    private boolean showGenderFilter;

    public OnePageFilterAdapter(Context context, FilterAdapterListener listener, boolean isSearch, boolean showGenderFilter) {
        this.isSearch = isSearch;
        this.showGenderFilter = showGenderFilter;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_filter_one_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Filter filter = filters.get(position);
        holder.txvFilterName.setText(filter.getFilterKey().getName(context));
        // These are reset on every bind because a recycled holder may come from a hidden gender
        // row or from a price row that hid the arrow.
        holder.imvArrow.setVisibility(View.VISIBLE);
        holder.cnlFilterName.setVisibility(View.VISIBLE);
        holder.itemView.setVisibility(View.VISIBLE);

        switch (filter.getFilterKey()) {
            case CATEGORY:

                holder.rltPrice.setVisibility(View.GONE);

                holder.imvArrow.setRotation(270);

                // Category counts selected facets, while characteristic counts selected sub items.
                // With 3 selected, the title becomes the formatted string built from the key name
                // and 3; with 0, the plain name set above remains.
                int selectedCategories = filter.getFacetsSelectedCount();

                if(selectedCategories > 0)
                    holder.txvFilterName.setText(context.getString(R.string.filter_title_with_selected_filters, filter.getFilterKey().getName(context), selectedCategories));

                holder.itemView.setOnClickListener(view -> listener.onCategoryFilterClick());
                break;
            case CHARACTERISTIC:

                holder.rltPrice.setVisibility(View.GONE);

                holder.imvArrow.setRotation(270);

                int selectedCharacteristic = filter.getSubItemsSelectedCount();

                if(selectedCharacteristic > 0) {
                    holder.txvFilterName.setText(context.getString(R.string.filter_title_with_selected_filters, filter.getFilterKey().getName(context), selectedCharacteristic));
                }

                holder.itemView.setOnClickListener(view -> listener.onCharacteristicFilterClick());
                break;
            case PRICE:

                holder.imvArrow.setVisibility(View.GONE);
                holder.rltPrice.setVisibility(View.VISIBLE);
                // The price row is driven only by the RangeBar, so any click listener left on a
                // recycled holder is removed.
                holder.itemView.setOnClickListener(null);

                // get(0) relies on swap admitting only filters with a non-empty facet list. The
                // range is read from the first facet alone.
                if(filter.getFacets() != null)
                    handleRangeFilter(filter.getFacets().get(0), holder.txvRangeMin, holder.txvRangeMax, holder.rgbFacet);

                break;
            default:

                // The gender filter is hidden unless explicitly enabled
                if ((filter.getFilterKey() != Keys.FilterKey.GENDER) || showGenderFilter){
                    holder.rltPrice.setVisibility(View.GONE);
                    holder.imvArrow.setRotation(270);

                    holder.itemView.setOnClickListener(view -> listener.onDetailsFilterClick(filter.getFilterKey()));

                    int selectedFilter = filter.getFacetsSelectedCount();

                    if (selectedFilter > 0) {
                        holder.txvFilterName.setText(context.getString(R.string.filter_title_with_selected_filters, filter.getFilterKey().getName(context), selectedFilter));
                    } else {
                        holder.txvFilterName.setText(filter.getFilterKey().getName(context));
                    }
                }
                else {
                    // A hidden gender row still takes a position and counts in getItemCount; only
                    // its views are set to GONE.
                    holder.rltPrice.setVisibility(View.GONE);
                    holder.cnlFilterName.setVisibility(View.GONE);
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cnl_filter_name)
        ConstraintLayout cnlFilterName;
        @BindView(R.id.txv_filter_name)
        TextView txvFilterName;
        @BindView(R.id.imv_arrow)
        ImageView imvArrow;

        @BindView(R.id.txv_range_min)
        TextView txvRangeMin;
        @BindView(R.id.txv_range_max)
        TextView txvRangeMax;
        @BindView(R.id.rgb_facet)
        RangeBar rgbFacet;
        @BindView(R.id.rlt_price)
        ViewGroup rltPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets up the RangeBar for one price facet. The bar's bounds come from the facet's min and
     * max, the pins start at the saved selection, and a fresh listener writes drags back into the
     * facet.
     */
    private void handleRangeFilter(final Filter.Facet facet, final TextView txvMin, final TextView txvMax, RangeBar rgbFacet) {
        // Detaching first keeps pin updates made during this bind from reaching a listener tied to
        // a facet this recycled holder showed before. After the early returns below, the bar is
        // left with no listener.
        rgbFacet.setOnRangeBarChangeListener(null);

        if (facet == null)
            return;

        final int min = facet.getMin();
        final int max = facet.getMax();

        // A range with no span, for example min 50 and max 50, leaves the labels and bar as they
        // were.
        if (max <= min) {
            return;
        }

        // An unselected facet is reset to its full range, so with min 10 and max 200 the labels
        // show 10 and 200.
        if (!facet.isSelected()) {
            facet.setMinSelected(min);
            facet.setMaxSelected(max);
        }

        txvMin.setText(context.getString(R.string.price_formatted, facet.getMinSelected(), Utils.getCurrencySymbol()));
        txvMax.setText(context.getString(R.string.price_formatted, facet.getMaxSelected(), Utils.getCurrencySymbol()));

        rgbFacet.setTickEnd(max);
        rgbFacet.setTickStart(min);

        rgbFacet.setRangePinsByValue(facet.getMinSelected(), facet.getMaxSelected());

        rgbFacet.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar bar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                int selectedMin = Integer.parseInt(leftPinValue);
                int selectedMax = Integer.parseInt(rightPinValue);

                // The facet counts as selected only when a pin moves off an end, and this is
                // computed before clamping. With range 10 to 200, pins at 10 and 150 give true,
                // while pins at 10 and 200 give false.
                facet.setSelected(selectedMin > min || selectedMax < max);

                // Clamping keeps both the displayed and the stored selection inside min..max.
                if (selectedMin < min) {
                    selectedMin = min;
                }
                if (selectedMax > max) {
                    selectedMax = max;
                }

                txvMin.setText(context.getString(R.string.price_formatted, selectedMin, Utils.getCurrencySymbol()));
                txvMax.setText(context.getString(R.string.price_formatted, selectedMax, Utils.getCurrencySymbol()));

                facet.setMaxSelected(selectedMax);
                facet.setMinSelected(selectedMin);
            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {
                // The host is notified once per gesture, at release, not on every pin move.
                listener.onFilterSelected();
            }
        });
    }

    /**
     * Rebuilds the list from newFilters, keeping input order. A filter is kept only if it has a
     * key, has a non-empty facet list and passes its key's rule below.
     */
    public void swap(List<Filter> newFilters) {
        filters.clear();
        notifyDataSetChanged();

        List<Filter> listFilters = new ArrayList<>();

        for (Filter filter : newFilters) {
            if (filter.getFilterKey() != null && filter.getFacets() != null && !filter.getFacets().isEmpty()) {
                switch (filter.getFilterKey()) {
                    case CATEGORY:

                        List<Filter.SubFacet> subFacets = filter.getFacets().get(0).getSubFacets();

                        // A category is kept when it has more than one facet, or when its first
                        // facet has more than one sub facet. For example, one facet with two sub
                        // facets is kept.
                        if ((filter.getFacets().size() > 1) || (subFacets != null && subFacets.size() > 1)) {
                            listFilters.add(filter);
                        }

                        break;
                    case CHARACTERISTIC:

                        List<Filter.SubFacet> subItems = filter.getFacets().get(0).getSubItems();

                        if ((filter.getFacets().size() > 1) || (subItems != null && subItems.size() > 1)) {
                            listFilters.add(filter);
                        }

                        break;
                    case PRICE:
                        Filter.Facet facet = filter.getFacets().get(0);
                        // Price needs a span wider than 10. Min 5 and max 15 (span 10) is dropped
                        // and its facet's selected flag cleared, while min 5 and max 16 is kept.
                        if (facet != null && (facet.getMax() - facet.getMin()) > 10) {
                            listFilters.add(filter);
                        } else if (facet != null) {
                            facet.setSelected(false);
                        }
                        break;
                    default:

                        // Any other key, GENDER included, needs at least two facets to be listed.
                        if (filter.getFacets().size() > 1)
                            listFilters.add(filter);
                        break;
                }

            }
        }

        filters.addAll(listFilters);
    }

    /**
     * Implemented by the host. Category, characteristic and all other keys each have their own tap
     * callback, and onFilterSelected follows the end of a price drag.
     */
    public interface FilterAdapterListener {

        void onDetailsFilterClick(Keys.FilterKey filterKey);
        void onFilterSelected();
        void onCategoryFilterClick();
        void onCharacteristicFilterClick();
    }
}
