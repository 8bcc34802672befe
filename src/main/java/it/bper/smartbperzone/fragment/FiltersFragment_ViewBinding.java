/*
 * Connects a FiltersFragment to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's fields. It also hooks the clear-filters button to
 * onClearFiltersClick through a debouncing click listener. unbind later nulls those fields and
 * detaches the listener. The constructor must run on the UI thread before the fragment uses its
 * views, and unbind may run only once per binding.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  /**
   * Kept only so unbind can remove the click listener; the button is not exposed as a fragment
   * field.
   */
  private View btnClearFilters;

  @UiThread
  public FiltersFragment_ViewBinding(final FiltersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, so a layout mismatch fails here instead of as a later
    // null.
    target.rcvFilters = Utils.findRequiredViewAsType(source, R.id.rcv_filters, "field 'rcvFilters'", RecyclerView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.radioGroupSort = Utils.findRequiredViewAsType(source, R.id.radio_group_sort, "field 'radioGroupSort'", RadioGroup.class);
    target.txvFilterTitle = Utils.findRequiredViewAsType(source, R.id.txv_filter_title, "field 'txvFilterTitle'", TextView.class);
    target.txvFiltersSelected = Utils.findRequiredViewAsType(source, R.id.txv_filters_selected, "field 'txvFiltersSelected'", TextView.class);
    target.txvSortTitle = Utils.findRequiredViewAsType(source, R.id.txv_sort_title, "field 'txvSortTitle'", TextView.class);
    target.btnCheckProducts = Utils.findRequiredViewAsType(source, R.id.btn_check_products, "field 'btnCheckProducts'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_filters, "method 'onClearFiltersClick'");
    btnClearFilters = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClearFiltersClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearFiltersClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.rcvFilters = null;
    target.dol = null;
    target.coordinatorLayout = null;
    target.radioGroupSort = null;
    target.txvFilterTitle = null;
    target.txvFiltersSelected = null;
    target.txvSortTitle = null;
    target.btnCheckProducts = null;
    target.imvBack = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    btnClearFilters.setOnClickListener(null);
    btnClearFilters = null;
  }
}
