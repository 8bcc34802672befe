/*
 * Binds the manage-address form layout. Its CoordinatorLayout root holds a save button, nine
 * TextInputEditText fields (name, surname, phone, address, civic number, cap, city, province,
 * where), a province RecyclerView, a SlidingUpPanelLayout, a CoordinatorLayout found by the id
 * coordinator, a DownloadOptionsLayout and an optional Guideline. bind resolves the fourteen
 * required views in a fixed order and throws a NullPointerException naming the first missing id.
 * guideline1 is looked up without a check and may stay null. inflate creates the tree and
 * delegates to bind.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentManageAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * The only nullable reference in this binding: callers must check it for null before use, unlike
   * every other view here.
   */
  @Nullable
  public final Guideline guideline1;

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
  public final TextInputEditText metWhere;

  @NonNull
  public final RecyclerView rcvProvinces;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Parameters follow field order; bind passes guideline1 through even when its lookup returned
   * null.
   */
  private FragmentManageAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1,
      @NonNull TextInputEditText metAddress, @NonNull TextInputEditText metCap,
      @NonNull TextInputEditText metCity, @NonNull TextInputEditText metCivicNumber,
      @NonNull TextInputEditText metName, @NonNull TextInputEditText metPhone,
      @NonNull TextInputEditText metProvince, @NonNull TextInputEditText metSurname,
      @NonNull TextInputEditText metWhere, @NonNull RecyclerView rcvProvinces,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.metAddress = metAddress;
    this.metCap = metCap;
    this.metCity = metCity;
    this.metCivicNumber = metCivicNumber;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metProvince = metProvince;
    this.metSurname = metSurname;
    this.metWhere = metWhere;
    this.rcvProvinces = rcvProvinces;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root for bind; a true attachToParent
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_manage_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so the code after this block can name it. Of the fourteen
    // required lookups, the first absent one in this order is reported: btn_save, coordinator,
    // dol, the met_ fields in alphabetical order, rcv_provinces, sliding_layout.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      // id still holds R.id.dol here because the guideline lookup never writes it, so a missing
      // guideline neither throws nor changes which id a later failure reports.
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

      id = R.id.met_where;
      TextInputEditText metWhere = rootView.findViewById(id);
      if (metWhere == null) {
        break missingId;
      }

      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = rootView.findViewById(id);
      if (rcvProvinces == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; guideline1 may be null here, while
      // every other argument has been checked non-null.
      return new FragmentManageAddressBinding((CoordinatorLayout) rootView, btnSave, coordinator,
          dol, guideline1, metAddress, metCap, metCity, metCivicNumber, metName, metPhone,
          metProvince, metSurname, metWhere, rcvProvinces, slidingLayout);
    }
    // Reached only through a break, so id is always one of the fourteen required ids and never the
    // guideline's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
