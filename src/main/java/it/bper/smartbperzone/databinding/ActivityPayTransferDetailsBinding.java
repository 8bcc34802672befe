/*
 * Looks up every view of the pay transfer details screen once and keeps the references in public
 * final fields, so callers reach widgets without searching again. Either inflate overload ends in
 * bind, which resolves each id under the root, wraps the progress bar and toolbar views in their
 * own bindings, and then either returns a filled instance or throws on the first absent view. The
 * instance keeps no state beyond these references, and getRoot hands back the view that bind
 * received.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayTransferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView coinsIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView participantsTile;

  @NonNull
  public final AppCompatButton pay;

  /**
   * A nested binding over the included progress bar view rather than the view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusMain;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CardView transferMain;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView userImage;

  /**
   * A Guideline only positions other children of the ConstraintLayout; bind still treats it as
   * required like every other view here.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so bind is the only way to create an instance, and all lookups have succeeded before
   * any field is set.
   */
  private ActivityPayTransferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView coinsIcon, @NonNull TextView name,
      @NonNull TextView participantsTile, @NonNull AppCompatButton pay,
      @NonNull PayProgressBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull AppCompatButton reject, @NonNull ImageView statusIcon,
      @NonNull LinearLayout statusMain, @NonNull TextView text, @NonNull TextView time,
      @NonNull ToolbarBinding toolbar, @NonNull CardView transferMain, @NonNull TextView type,
      @NonNull ImageView userImage, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.amount = amount;
    this.coinsIcon = coinsIcon;
    this.name = name;
    this.participantsTile = participantsTile;
    this.pay = pay;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.reject = reject;
    this.statusIcon = statusIcon;
    this.statusMain = statusMain;
    this.text = text;
    this.time = time;
    this.toolbar = toolbar;
    this.transferMain = transferMain;
    this.type = type;
    this.userImage = userImage;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the ConstraintLayout that bind received, already narrowed from View by the cast made
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and it stays
   * detached.
   */
  @NonNull
  public static ActivityPayTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params suited to
    // that container, leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.activity_pay_transfer_details, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; bind then runs on the attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order, from amount to
   * verticalGuideline; only the first missing id is reported, even if several are absent.
   */
  @NonNull
  public static ActivityPayTransferDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.coins_icon;
      ImageView coinsIcon = rootView.findViewById(id);
      if (coinsIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.participants_tile;
      TextView participantsTile = rootView.findViewById(id);
      if (participantsTile == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatButton pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress bar is bound as soon as it is found, so its nested bind runs before the
      // remaining ids are checked; if a later view is missing, this nested binding is discarded.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reject;
      AppCompatButton reject = rootView.findViewById(id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_main;
      LinearLayout statusMain = rootView.findViewById(id);
      if (statusMain == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transfer_main;
      CardView transferMain = rootView.findViewById(id);
      if (transferMain == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other view type, even when
      // every id was found.
      return new ActivityPayTransferDetailsBinding((ConstraintLayout) rootView, amount, coinsIcon,
          name, participantsTile, pay, binding_progressBar, recycler, reject, statusIcon,
          statusMain, text, time, binding_toolbar, transferMain, type, userImage, verticalGuideline);
    }
    // Only reached through a break, so id still holds the failing lookup; a missing R.id.pay, for
    // example, yields a resource name ending in id/pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
