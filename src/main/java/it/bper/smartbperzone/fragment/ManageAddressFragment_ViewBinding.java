/*
 * Connects ManageAddressFragment to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the matching target field, and wires clicks on the province field and
 * the save button to onSelectProvinceClick and onSaveClick. Each lookup is required and throws if
 * the view is missing or has the wrong type. unbind may be called only once; it clears every bound
 * field and detaches both click listeners.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class ManageAddressFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ManageAddressFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View metProvinceView;

  private View btnSaveView;

  public ManageAddressFragment_ViewBinding(final ManageAddressFragment target, View source) {
    this.target = target;

    View view;
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", TextInputEditText.class);
    target.metSurname = Utils.findRequiredViewAsType(source, R.id.met_surname, "field 'metSurname'", TextInputEditText.class);
    target.metAddress = Utils.findRequiredViewAsType(source, R.id.met_address, "field 'metAddress'", TextInputEditText.class);
    target.metCivicNumber = Utils.findRequiredViewAsType(source, R.id.met_civic_number, "field 'metCivicNumber'", TextInputEditText.class);
    target.metCap = Utils.findRequiredViewAsType(source, R.id.met_cap, "field 'metCap'", TextInputEditText.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.met_phone, "field 'metPhone'", TextInputEditText.class);
    target.metCity = Utils.findRequiredViewAsType(source, R.id.met_city, "field 'metCity'", TextInputEditText.class);
    target.metWhere = Utils.findRequiredViewAsType(source, R.id.met_where, "field 'metWhere'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.met_province, "field 'metProvince' and method 'onSelectProvinceClick'");
    target.metProvince = Utils.castView(view, R.id.met_province, "field 'metProvince'", TextInputEditText.class);
    metProvinceView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProvinceClick();
      }
    });
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.rcvProvinces = Utils.findRequiredViewAsType(source, R.id.rcv_provinces, "field 'rcvProvinces'", RecyclerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
  }

  @Override
  public void unbind() {
    ManageAddressFragment target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metName = null;
    target.metSurname = null;
    target.metAddress = null;
    target.metCivicNumber = null;
    target.metCap = null;
    target.metPhone = null;
    target.metCity = null;
    target.metWhere = null;
    target.metProvince = null;
    target.slidingLayout = null;
    target.rcvProvinces = null;
    target.coordinator = null;
    target.btnSave = null;
    target.dol = null;

    // Removing the listeners drops the references to the fragment that the views were holding.
    metProvinceView.setOnClickListener(null);
    metProvinceView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
