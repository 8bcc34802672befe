/*
 * Binds the checkout billing form layout: eight text input fields, a save button, a province list,
 * a sliding-up panel and an included toolbar. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a layout edit that drops or renames an id shows up at
 * bind time rather than on first use. The root RelativeLayout is stored twice, as the private root
 * and as rltContainer.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCheckoutBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final TextInputEditText metAddress;

  @NonNull
  public final TextInputEditText metCap;

  @NonNull
  public final TextInputEditText metCity;

  @NonNull
  public final TextInputEditText metCivicNumber;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final TextInputEditText metProvince;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final RecyclerView rcvProvinces;

  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so only bind builds instances, and only after every lookup has succeeded; several
   * parameters share the TextInputEditText type, so their order is not checked by type and must
   * stay matched with the call in bind.
   */
  private ActivityCheckoutBillingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull DownloadOptionsLayout dol,
      @NonNull TextInputEditText metAddress, @NonNull TextInputEditText metCap,
      @NonNull TextInputEditText metCity, @NonNull TextInputEditText metCivicNumber,
      @NonNull TextInputEditText metName, @NonNull TextInputEditText metPhone,
      @NonNull TextInputEditText metProvince, @NonNull TextInputEditText metSurname,
      @NonNull RecyclerView rcvProvinces, @NonNull RelativeLayout rltContainer,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dol = dol;
    this.metAddress = metAddress;
    this.metCap = metCap;
    this.metCity = metCity;
    this.metCivicNumber = metCivicNumber;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metProvince = metProvince;
    this.metSurname = metSurname;
    this.rcvProvinces = rcvProvinces;
    this.rltContainer = rltContainer;
    this.slidingLayout = slidingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach left false and added by hand below; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_checkout_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBillingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_save;
      // The order of lookups decides which id is reported when several are absent: if both
      // btn_save and dol are missing, the message names btn_save.
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.met_address;
      TextInputEditText metAddress = rootView.findViewById(id);
      if (metAddress == null) {
        break missingId;
      }

      id = R.id.met_cap;
      TextInputEditText metCap = rootView.findViewById(id);
      if (metCap == null) {
        break missingId;
      }

      id = R.id.met_city;
      TextInputEditText metCity = rootView.findViewById(id);
      if (metCity == null) {
        break missingId;
      }

      id = R.id.met_civic_number;
      TextInputEditText metCivicNumber = rootView.findViewById(id);
      if (metCivicNumber == null) {
        break missingId;
      }

      id = R.id.met_name;
      TextInputEditText metName = rootView.findViewById(id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.met_phone;
      TextInputEditText metPhone = rootView.findViewById(id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.met_province;
      TextInputEditText metProvince = rootView.findViewById(id);
      if (metProvince == null) {
        break missingId;
      }

      id = R.id.met_surname;
      TextInputEditText metSurname = rootView.findViewById(id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = rootView.findViewById(id);
      if (rcvProvinces == null) {
        break missingId;
      }

      // rltContainer is the root cast, not a child found by id, so there is no null check and id
      // is left unchanged; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rltContainer = (RelativeLayout) rootView;

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is a plain View wrapped by ToolbarBinding.bind, which checks its own children
      // and may throw its own missing-view error.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order; swapping two text fields would still
      // compile but wire each field to the other view.
      return new ActivityCheckoutBillingBinding((RelativeLayout) rootView, btnSave, dol, metAddress,
          metCap, metCity, metCivicNumber, metName, metPhone, metProvince, metSurname, rcvProvinces,
          rltContainer, slidingLayout, binding_toolbar);
    }
    // Reached only by a break, when id holds the missing view's id; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
