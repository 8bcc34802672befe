/*
 * Binds the change-password layout to typed references: a save button, a coordinator layout, a
 * DownloadOptionsLayout, two optional guidelines, three password text fields and a nested toolbar
 * binding. The inflate overloads inflate the layout and hand the root to bind, which can also be
 * called on a view inflated elsewhere. bind checks each required view in order and throws on the
 * first missing one. The two guidelines are stored as found, null or not.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSavePassword;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Nullable because bind stores whatever findViewById returns for it, so callers must null-check
   * before use; the same holds for guideline11.
   */
  @Nullable
  public final Guideline guideline10;

  @Nullable
  public final Guideline guideline11;

  @NonNull
  public final TextInputEditText metConfirmNewPassword;

  @NonNull
  public final TextInputEditText metCurrentPassword;

  @NonNull
  public final TextInputEditText metNewPassword;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; only bind constructs it, after every argument not marked nullable was checked.
   */
  private ActivityModifyPasswordBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnSavePassword, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline10,
      @Nullable Guideline guideline11, @NonNull TextInputEditText metConfirmNewPassword,
      @NonNull TextInputEditText metCurrentPassword, @NonNull TextInputEditText metNewPassword,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.metConfirmNewPassword = metConfirmNewPassword;
    this.metCurrentPassword = metCurrentPassword;
    this.metNewPassword = metNewPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params. With attachToParent true
    // the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each required lookup so the failure branch below can name the missing view.
    // The guideline lookups do not assign id, so they can never be reported.
    missingId: {
      id = R.id.btn_save_password;
      AppCompatButton btnSavePassword = rootView.findViewById(id);
      if (btnSavePassword == null) {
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

      // The guidelines are optional and may be absent in some layout variants.
      Guideline guideline10 = rootView.findViewById(R.id.guideline10);

      Guideline guideline11 = rootView.findViewById(R.id.guideline11);

      id = R.id.met_confirm_new_password;
      TextInputEditText metConfirmNewPassword = rootView.findViewById(id);
      if (metConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.met_current_password;
      TextInputEditText metCurrentPassword = rootView.findViewById(id);
      if (metCurrentPassword == null) {
        break missingId;
      }

      id = R.id.met_new_password;
      TextInputEditText metNewPassword = rootView.findViewById(id);
      if (metNewPassword == null) {
        break missingId;
      }

      // The toolbar is checked last here, so a layout missing both the toolbar and
      // met_new_password reports met_new_password.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is passed on uncast, so the root's type can never cause a ClassCastException
      // here.
      return new ActivityModifyPasswordBinding(rootView, btnSavePassword, coordinator, dol,
          guideline10, guideline11, metConfirmNewPassword, metCurrentPassword, metNewPassword,
          binding_toolbar);
    }
    // Reached only through break; id still holds the last required id assigned, which is the one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
