/*
 * Binds the disable-app layout. An update button and a description text are required, while two
 * Guideline references are optional. bind reports the first missing required view by resource
 * name. The guidelines are fetched without updating id, so their absence is never an error and
 * leaves those fields null.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityDisableAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Null when the tree has no R.id.guideline18.
   */
  @Nullable
  public final Guideline guideline18;

  /**
   * Null when the tree has no R.id.guideline19.
   */
  @Nullable
  public final Guideline guideline19;

  @NonNull
  public final TextView txvDescription;

  private ActivityDisableAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnUpdate, @Nullable Guideline guideline18,
      @Nullable Guideline guideline19, @NonNull TextView txvDescription) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.txvDescription = txvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent only by addView below.
    View root = inflater.inflate(R.layout.activity_disable_app, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update;
      AppCompatButton btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Optional: id keeps R.id.btn_update, so a null result is stored rather than reported.
      Guideline guideline18 = rootView.findViewById(R.id.guideline18);

      Guideline guideline19 = rootView.findViewById(R.id.guideline19);

      // id moves from btn_update straight to txv_description; the guideline lookups in between
      // leave it unchanged.
      id = R.id.txv_description;
      TextView txvDescription = rootView.findViewById(id);
      if (txvDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; the guidelines may be null
      // here.
      return new ActivityDisableAppBinding((RelativeLayout) rootView, btnUpdate, guideline18,
          guideline19, txvDescription);
    }
    // Only btn_update or txv_description can be named here, since no other lookup sets id or
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
