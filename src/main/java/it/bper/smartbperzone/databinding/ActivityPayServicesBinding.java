/*
 * Holds typed references to the views of the pay services layout so callers can reach them without
 * their own lookups. A caller either gets an instance from one of the inflate methods, which build
 * the view tree and end in bind, or passes an already inflated root straight to bind. bind finds
 * each required view by id under that root, wraps the included toolbar in its own binding, and
 * hands everything to the private constructor. If any view is absent it throws instead of
 * returning a partly filled object. The instance only keeps references, so its fields stay tied to
 * that one view tree.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayServicesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot; bind casts the
   * given root to this type, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView phoneTopupChevron;

  @NonNull
  public final ImageView phoneTopupIcon;

  @NonNull
  public final ConstraintLayout phoneTopupMain;

  @NonNull
  public final TextView phoneTopupTitle;

  @NonNull
  public final ImageView postalBulletinChevron;

  @NonNull
  public final ImageView postalBulletinIcon;

  @NonNull
  public final ConstraintLayout postalBulletinMain;

  @NonNull
  public final TextView postalBulletinTitle;

  /**
   * Not a plain view but the binding of the included toolbar layout, so the toolbar's inner views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so the only way to get an instance is through bind after all nine lookups succeed,
   * which keeps every public field non-null.
   */
  private ActivityPayServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView phoneTopupChevron, @NonNull ImageView phoneTopupIcon,
      @NonNull ConstraintLayout phoneTopupMain, @NonNull TextView phoneTopupTitle,
      @NonNull ImageView postalBulletinChevron, @NonNull ImageView postalBulletinIcon,
      @NonNull ConstraintLayout postalBulletinMain, @NonNull TextView postalBulletinTitle,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.phoneTopupChevron = phoneTopupChevron;
    this.phoneTopupIcon = phoneTopupIcon;
    this.phoneTopupMain = phoneTopupMain;
    this.phoneTopupTitle = phoneTopupTitle;
    this.postalBulletinChevron = postalBulletinChevron;
    this.postalBulletinIcon = postalBulletinIcon;
    this.postalBulletinMain = postalBulletinMain;
    this.postalBulletinTitle = postalBulletinTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must attach it itself, for example by setting it as activity content.
   */
  @NonNull
  public static ActivityPayServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always done by hand below; with attachToParent true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pay_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayServicesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the id that was not found,
      // which the error message below relies on.
      id = R.id.phone_topup_chevron;
      ImageView phoneTopupChevron = rootView.findViewById(id);
      if (phoneTopupChevron == null) {
        break missingId;
      }

      id = R.id.phone_topup_icon;
      ImageView phoneTopupIcon = rootView.findViewById(id);
      if (phoneTopupIcon == null) {
        break missingId;
      }

      id = R.id.phone_topup_main;
      ConstraintLayout phoneTopupMain = rootView.findViewById(id);
      if (phoneTopupMain == null) {
        break missingId;
      }

      id = R.id.phone_topup_title;
      TextView phoneTopupTitle = rootView.findViewById(id);
      if (phoneTopupTitle == null) {
        break missingId;
      }

      id = R.id.postal_bulletin_chevron;
      ImageView postalBulletinChevron = rootView.findViewById(id);
      if (postalBulletinChevron == null) {
        break missingId;
      }

      id = R.id.postal_bulletin_icon;
      ImageView postalBulletinIcon = rootView.findViewById(id);
      if (postalBulletinIcon == null) {
        break missingId;
      }

      id = R.id.postal_bulletin_main;
      ConstraintLayout postalBulletinMain = rootView.findViewById(id);
      if (postalBulletinMain == null) {
        break missingId;
      }

      id = R.id.postal_bulletin_title;
      TextView postalBulletinTitle = rootView.findViewById(id);
      if (postalBulletinTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view goes to ToolbarBinding.bind for the included layout's own children; nothing
      // here catches what that call throws, so its errors pass straight out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityPayServicesBinding((ConstraintLayout) rootView, phoneTopupChevron,
          phoneTopupIcon, phoneTopupMain, phoneTopupTitle, postalBulletinChevron,
          postalBulletinIcon, postalBulletinMain, postalBulletinTitle, binding_toolbar);
    }
    // getResourceName returns the full package:type/entry name; for example, if only
    // postal_bulletin_icon were absent, the first five lookups pass, the sixth breaks out, and the
    // message ends in id/postal_bulletin_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
