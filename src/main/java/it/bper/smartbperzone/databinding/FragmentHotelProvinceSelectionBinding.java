/*
 * Binds the province-selection layout, whose RelativeLayout root holds a DownloadOptionsLayout and
 * a RecyclerView of provinces. Both inflate overloads hand the inflated root to bind. bind looks
 * up the two children by id and throws a NullPointerException naming the missing id when either is
 * absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentHotelProvinceSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvProvinces;

  private FragmentHotelProvinceSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvProvinces) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvProvinces = rcvProvinces;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelProvinceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelProvinceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned View is its root. It is added to parent
    // only afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hotel_province_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelProvinceSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing dol is reported before a missing rcv_provinces, because id is overwritten only as
    // each lookup starts.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_provinces;
      RecyclerView rcvProvinces = rootView.findViewById(id);
      if (rcvProvinces == null) {
        break missingId;
      }

      return new FragmentHotelProvinceSelectionBinding((RelativeLayout) rootView, dol,
          rcvProvinces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
