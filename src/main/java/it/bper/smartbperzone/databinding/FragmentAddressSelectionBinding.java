/*
 * Binds the fragment_address_selection layout to typed fields: the confirm button, the shipping
 * address list with its swipe-to-refresh container and frame, the add-address and empty-list
 * texts, and a DownloadOptionsLayout. inflate builds the layout and passes its root to bind, and
 * bind can also be called on a root that is already inflated, which must be a CoordinatorLayout.
 * Seven views are looked up by id, and the first one missing ends binding with a
 * NullPointerException that names it.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentAddressSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmAddress;

  /**
   * This field refers to the same object as the root, so it and getRoot return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final FrameLayout fmlShippingAddresses;

  @NonNull
  public final RecyclerView rcvShippingAddresses;

  @NonNull
  public final SwipeRefreshLayout swipeAddresses;

  @NonNull
  public final TextView txvAddAddress;

  @NonNull
  public final TextView txvAddressEmptyList;

  private FragmentAddressSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnConfirmAddress, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull FrameLayout fmlShippingAddresses,
      @NonNull RecyclerView rcvShippingAddresses, @NonNull SwipeRefreshLayout swipeAddresses,
      @NonNull TextView txvAddAddress, @NonNull TextView txvAddressEmptyList) {
    this.rootView = rootView;
    this.btnConfirmAddress = btnConfirmAddress;
    this.coordinator = coordinator;
    this.dol = dol;
    this.fmlShippingAddresses = fmlShippingAddresses;
    this.rcvShippingAddresses = rcvShippingAddresses;
    this.swipeAddresses = swipeAddresses;
    this.txvAddAddress = txvAddAddress;
    this.txvAddressEmptyList = txvAddressEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; use the three-argument form to have them built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create the root's layout params, and false stops it
    // from attaching the root; the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.fragment_address_selection, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so when a check breaks out, id identifies the view that was
    // missing.
    missingId: {
      id = R.id.btn_confirm_address;
      AppCompatButton btnConfirmAddress = rootView.findViewById(id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as coordinator, so this step can
      // never break out; a root of another type makes this cast throw ClassCastException before
      // the remaining views are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.fml_shipping_addresses;
      FrameLayout fmlShippingAddresses = rootView.findViewById(id);
      if (fmlShippingAddresses == null) {
        break missingId;
      }

      id = R.id.rcv_shipping_addresses;
      RecyclerView rcvShippingAddresses = rootView.findViewById(id);
      if (rcvShippingAddresses == null) {
        break missingId;
      }

      id = R.id.swipe_addresses;
      SwipeRefreshLayout swipeAddresses = rootView.findViewById(id);
      if (swipeAddresses == null) {
        break missingId;
      }

      id = R.id.txv_add_address;
      TextView txvAddAddress = rootView.findViewById(id);
      if (txvAddAddress == null) {
        break missingId;
      }

      id = R.id.txv_address_empty_list;
      TextView txvAddressEmptyList = rootView.findViewById(id);
      if (txvAddressEmptyList == null) {
        break missingId;
      }

      return new FragmentAddressSelectionBinding((CoordinatorLayout) rootView, btnConfirmAddress,
          coordinator, dol, fmlShippingAddresses, rcvShippingAddresses, swipeAddresses,
          txvAddAddress, txvAddressEmptyList);
    }
    // Example: if only txv_address_empty_list is absent, the six earlier checks pass, id still
    // holds that id, and the message ends with its resource name, id/txv_address_empty_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
