/*
 * Binds the activity_qr_code_detail layout to typed fields for an image view, two text views and a
 * nested toolbar binding. inflate creates the layout and passes its root to bind. bind casts the
 * root to CoordinatorLayout, checks four required ids in a fixed order and builds one immutable
 * instance. The first absent id is reported through a NullPointerException carrying its resource
 * name.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityQrCodeDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind fills it with a cast rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imvQr;

  /**
   * A nested binding made from the toolbar view, so toolbar children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCode;

  @NonNull
  public final TextView txvCopy;

  /**
   * Only bind calls this, after all four checks pass, so every field is non-null.
   */
  private ActivityQrCodeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView imvQr,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvCode, @NonNull TextView txvCopy) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.imvQr = imvQr;
    this.toolbar = toolbar;
    this.txvCode = txvCode;
    this.txvCopy = txvCopy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value passed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_qr_code_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast assigns no id, so a ClassCastException is thrown, rather than the missing-view
      // message, when the root is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imv_qr;
      ImageView imvQr = rootView.findViewById(id);
      if (imvQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar lookup is known to be non-null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_code;
      TextView txvCode = rootView.findViewById(id);
      if (txvCode == null) {
        break missingId;
      }

      id = R.id.txv_copy;
      TextView txvCopy = rootView.findViewById(id);
      if (txvCopy == null) {
        break missingId;
      }

      return new ActivityQrCodeDetailBinding((CoordinatorLayout) rootView, coordinator, imvQr,
          binding_toolbar, txvCode, txvCopy);
    }
    // id holds the first failed lookup in the order imv_qr, toolbar, txv_code, txv_copy. If both
    // txv_code and txv_copy are absent, the message names txv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
