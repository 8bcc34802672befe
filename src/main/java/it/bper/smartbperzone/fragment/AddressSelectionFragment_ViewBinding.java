/*
 * Connects AddressSelectionFragment's view fields and its two click handlers to the views of an
 * inflated layout, and undoes all of it in unbind. The constructor looks each view up by id and
 * fails if one is missing. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind can succeed only once per binding.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class AddressSelectionFragment_ViewBinding implements Unbinder {
  private AddressSelectionFragment target;

  private View btnConfirmAddressView;

  private View txvAddAddressView;

  public AddressSelectionFragment_ViewBinding(final AddressSelectionFragment target,
      View source) {
    this.target = target;

    target.rcvShippingAddresses = Utils.findRequiredViewAsType(source, R.id.rcv_shipping_addresses, "field 'rcvShippingAddresses'", RecyclerView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_addresses, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    View view;
    // btn_confirm_address serves both a field and onAddressConfirm, so it is looked up once and
    // reused for the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_address, "field 'btnConfirmAddress' and method 'onAddressConfirm'");
    target.btnConfirmAddress = Utils.castView(view, R.id.btn_confirm_address, "field 'btnConfirmAddress'", Button.class);
    btnConfirmAddressView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not call onAddressConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressConfirm();
      }
    });
    target.txvAddressEmptyList = Utils.findRequiredViewAsType(source, R.id.txv_address_empty_list, "field 'txvAddressEmptyList'", TextView.class);
    // txv_add_address has a click handler but no field in the fragment, so only the listener is
    // set.
    view = Utils.findRequiredView(source, R.id.txv_add_address, "method 'onAddAddressClick'");
    txvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectionFragment target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvShippingAddresses = null;
    target.dol = null;
    target.swipeRefreshLayout = null;
    target.coordinator = null;
    target.btnConfirmAddress = null;
    target.txvAddressEmptyList = null;

    // The listeners are removed so these views no longer reach the fragment through them.
    btnConfirmAddressView.setOnClickListener(null);
    btnConfirmAddressView = null;
    txvAddAddressView.setOnClickListener(null);
    txvAddAddressView = null;
  }
}
