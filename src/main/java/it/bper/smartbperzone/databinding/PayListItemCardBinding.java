/*
 * Holds typed references to the views of the pay_list_item_card layout: three images, a text view,
 * a switch, a CardView and three ConstraintLayouts, all under a ConstraintLayout root. Both
 * inflate methods end in bind, which can also wrap a view inflated elsewhere. bind performs nine
 * id lookups in a fixed order and builds the object only if all succeed; the first missing id is
 * reported in a NullPointerException.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class PayListItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * A ConstraintLayout found by its own id, separate from cardMain and main.
   */
  @NonNull
  public final ConstraintLayout addMain;

  @NonNull
  public final ConstraintLayout cardMain;

  @NonNull
  public final TextView cardMask;

  @NonNull
  public final SwitchCompat cardSwitch;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final CardView imageMain;

  /**
   * Unlike some other bindings, main here is found by looking up R.id.main, not by casting the
   * root, so a layout without that id makes bind throw.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView primaryIcon;

  private PayListItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull ConstraintLayout addMain, @NonNull ConstraintLayout cardMain,
      @NonNull TextView cardMask, @NonNull SwitchCompat cardSwitch, @NonNull ImageView cardType,
      @NonNull CardView imageMain, @NonNull ConstraintLayout main,
      @NonNull ImageView primaryIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addMain = addMain;
    this.cardMain = cardMain;
    this.cardMask = cardMask;
    this.cardSwitch = cardSwitch;
    this.cardType = cardType;
    this.imageMain = imageMain;
    this.main = main;
    this.primaryIcon = primaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the view is added below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_list_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayListItemCardBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // With nine lookups, order decides what gets reported: if card_switch and primary_icon are
    // both absent, the first six steps pass up to card_switch, the break fires there, and the
    // message ends with id/card_switch.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_main;
      ConstraintLayout addMain = rootView.findViewById(id);
      if (addMain == null) {
        break missingId;
      }

      id = R.id.card_main;
      ConstraintLayout cardMain = rootView.findViewById(id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_mask;
      TextView cardMask = rootView.findViewById(id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.card_switch;
      // The lookup is typed as SwitchCompat, so a plain switch widget under this id would fail the
      // assignment with ClassCastException instead of the missing-view exception.
      SwitchCompat cardSwitch = rootView.findViewById(id);
      if (cardSwitch == null) {
        break missingId;
      }

      id = R.id.card_type;
      ImageView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.image_main;
      CardView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.main;
      // findViewById also checks the view it is called on, so this can resolve to the root itself
      // if the root carries this id.
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = rootView.findViewById(id);
      if (primaryIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even after all nine
      // lookups succeeded.
      return new PayListItemCardBinding((ConstraintLayout) rootView, addIcon, addMain, cardMain,
          cardMask, cardSwitch, cardType, imageMain, main, primaryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
