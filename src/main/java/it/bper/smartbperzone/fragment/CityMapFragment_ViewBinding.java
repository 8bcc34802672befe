/*
 * Connects CityMapFragment's view fields and two click handlers to the views of an inflated
 * layout, and later undoes that link. The constructor finds each view by id in source, casts it to
 * the field's type and writes it straight into the fragment's fields, so the fragment must not
 * read those fields before this runs. Two views also get debounced click listeners that forward to
 * the fragment's onSearchAreaRequest and hideFilters. unbind may be called once, after which the
 * fragment's view fields are null again.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CityMapFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; it is null afterwards, and that is how a second unbind is detected.
     */
    private CityMapFragment target;

    /**
     * Kept because the binding owns the listeners set on these two views and must remove them in
     * unbind.
     */
    private View searchAreaView;
    private View crossView;

    public CityMapFragment_ViewBinding(final CityMapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent from source, so a layout without the view fails here rather than with a later
        // null pointer.
        view = Utils.findRequiredView(source, R.id.txv_search_area, "field 'txvSearchArea' and method 'onSearchAreaRequest'");
        target.txvSearchArea = Utils.castView(view, R.id.txv_search_area, "field 'txvSearchArea'", TextView.class);
        searchAreaView = view;
        // The ButterKnife debouncing listener ignores repeat clicks until the main thread has run
        // a reset it posts, so a fast double tap calls onSearchAreaRequest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchAreaRequest();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.prb_loading, "field 'progressBar'", MaterialProgressBar.class);
        target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);

        // These two are bound as plain View, so no type cast is checked for them.
        target.bottomSheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetView'");
        target.bottomSheetFiltersView = Utils.findRequiredView(source, R.id.bottom_sheet_filters, "field 'bottomSheetFiltersView'");
        target.txvShortTitle = Utils.findRequiredViewAsType(source, R.id.txv_short_title, "field 'txvShortTitle'", TextView.class);
        target.imvLocal = Utils.findRequiredViewAsType(source, R.id.imv_local, "field 'imvLocal'", ImageView.class);
        target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
        target.txvOfferType = Utils.findRequiredViewAsType(source, R.id.txv_offer_type, "field 'txvOfferType'", TextView.class);
        target.txvOfferValue = Utils.findRequiredViewAsType(source, R.id.txv_offer_value, "field 'txvOfferValue'", TextView.class);
        target.rcvLocals = Utils.findRequiredViewAsType(source, R.id.rcv_locals, "field 'rcvLocals'", RecyclerView.class);
        target.rcvFilters = Utils.findRequiredViewAsType(source, R.id.rcv_map_filters, "field 'rcvFilters'", RecyclerView.class);
        target.btnClearFilters = Utils.findRequiredViewAsType(source, R.id.btn_clear_map_filters, "field 'btnClearFilters'", Button.class);

        view = Utils.findRequiredView(source, R.id.imv_cross, "method 'hideFilters'");
        crossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideFilters();
            }
        });
    }

    @Override
    public void unbind() {
        CityMapFragment target = this.target;
        // A second unbind throws here instead of clearing a target that is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        target.txvSearchArea = null;
        target.progressBar = null;
        target.dol = null;
        target.coordinator = null;
        target.mapView = null;
        target.bottomSheetView = null;
        target.bottomSheetFiltersView = null;
        target.txvShortTitle = null;
        target.imvLocal = null;
        target.txvAddress = null;
        target.txvOfferType = null;
        target.txvOfferValue = null;
        target.rcvLocals = null;
        target.rcvFilters = null;
        target.btnClearFilters = null;

        // Removing the listeners drops the anonymous classes, which hold the fragment through the
        // captured target.
        searchAreaView.setOnClickListener(null);
        searchAreaView = null;

        crossView.setOnClickListener(null);
        crossView = null;
    }
}
