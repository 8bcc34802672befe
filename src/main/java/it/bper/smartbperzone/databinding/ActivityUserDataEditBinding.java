/*
 * Gives typed access to the views of the activity_user_data_edit layout, which holds text inputs,
 * a gender radio group, two switches and a save button. inflate builds the tree and hands it to
 * bind, which searches the root for each id. A missing required view ends binding with a
 * NullPointerException that names it. Absent optional views, such as the coordinators, guidelines,
 * metEmail and txvEditEmail, are stored as null.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityUserDataEditBinding implements ViewBinding {
  /**
   * Kept as View and never cast in bind, so this layout's root may be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The coordinator and coordinatorLayout lookups are each optional, so either, both or neither
   * may be null.
   */
  @Nullable
  public final CoordinatorLayout coordinator;

  @Nullable
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DownloadOptionsLayout dol;

  @Nullable
  public final Guideline guideline13;

  @Nullable
  public final Guideline guideline14;

  @NonNull
  public final TextInputEditText metBirthday;

  /**
   * The only optional input field; read its text only after a null check.
   */
  @Nullable
  public final TextInputEditText metEmail;

  @NonNull
  public final TextInputEditText metName;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final TextInputEditText metSurname;

  @NonNull
  public final RadioButton radioFemale;

  /**
   * Found by its own id, separately from radioFemale and radioMale; bind does not check that the
   * two buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final SwitchMaterial swmNewsletter;

  @NonNull
  public final SwitchMaterial swmSms;

  /**
   * Nested binding for the toolbar subtree, built from the toolbar's root view in bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @Nullable
  public final TextView txvEditEmail;

  private ActivityUserDataEditBinding(@NonNull View rootView, @NonNull AppCompatButton btnSave,
      @Nullable CoordinatorLayout coordinator, @Nullable CoordinatorLayout coordinatorLayout,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline13,
      @Nullable Guideline guideline14, @NonNull TextInputEditText metBirthday,
      @Nullable TextInputEditText metEmail, @NonNull TextInputEditText metName,
      @NonNull TextInputEditText metPhone, @NonNull TextInputEditText metSurname,
      @NonNull RadioButton radioFemale, @NonNull RadioGroup radioGender,
      @NonNull RadioButton radioMale, @NonNull SwitchMaterial swmNewsletter,
      @NonNull SwitchMaterial swmSms, @NonNull ToolbarBinding toolbar,
      @Nullable TextView txvEditEmail) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.coordinatorLayout = coordinatorLayout;
    this.dol = dol;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.metBirthday = metBirthday;
    this.metEmail = metEmail;
    this.metName = metName;
    this.metPhone = metPhone;
    this.metSurname = metSurname;
    this.radioFemale = radioFemale;
    this.radioGender = radioGender;
    this.radioMale = radioMale;
    this.swmNewsletter = swmNewsletter;
    this.swmSms = swmSms;
    this.toolbar = toolbar;
    this.txvEditEmail = txvEditEmail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. Attachment happens by hand
    // afterward, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_user_data_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned only before required lookups, so the error path reports the first required
   * view missing in field order.
   */
  @NonNull
  public static ActivityUserDataEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);

      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      Guideline guideline13 = rootView.findViewById(R.id.guideline13);

      Guideline guideline14 = rootView.findViewById(R.id.guideline14);

      id = R.id.met_birthday;
      TextInputEditText metBirthday = rootView.findViewById(id);
      if (metBirthday == null) {
        break missingId;
      }

      TextInputEditText metEmail = rootView.findViewById(R.id.met_email);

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

      id = R.id.met_surname;
      TextInputEditText metSurname = rootView.findViewById(id);
      if (metSurname == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = rootView.findViewById(id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_gender;
      RadioGroup radioGender = rootView.findViewById(id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = rootView.findViewById(id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.swm_newsletter;
      SwitchMaterial swmNewsletter = rootView.findViewById(id);
      if (swmNewsletter == null) {
        break missingId;
      }

      id = R.id.swm_sms;
      SwitchMaterial swmSms = rootView.findViewById(id);
      if (swmSms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      TextView txvEditEmail = rootView.findViewById(R.id.txv_edit_email);

      // Unlike the RelativeLayout-rooted bindings, no cast is applied to rootView here.
      return new ActivityUserDataEditBinding(rootView, btnSave, coordinator, coordinatorLayout,
          dol, guideline13, guideline14, metBirthday, metEmail, metName, metPhone, metSurname,
          radioFemale, radioGender, radioMale, swmNewsletter, swmSms, binding_toolbar,
          txvEditEmail);
    }
    // getResourceName resolves the failing id to its resource name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
