/*
 * Holds typed references to the views of the new-ticket request detail layout, so callers can use
 * them without repeated lookups. Instances come only from the static factories. inflate builds the
 * view tree from the layout resource and hands the root to bind. bind finds each required view by
 * id and passes them all to the private constructor. Every field is final and set exactly once,
 * and if a required view is absent, construction stops with an exception naming that view's id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentNewTicketRequestDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the very same
   * object as the public coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAttachments;

  @NonNull
  public final MaterialButton btnDeleteAttachments;

  @NonNull
  public final AppCompatButton btnSendTicket;

  /**
   * Never looked up by id: bind casts the root view itself, so this field and getRoot return one
   * and the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final LinearLayout lltOrderSelection;

  @NonNull
  public final TextView txvRecapCausalCategory;

  @NonNull
  public final TextView txvSelectOrder;

  @NonNull
  public final TextView txvSelectOrderSubtitle;

  private FragmentNewTicketRequestDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAttachments, @NonNull MaterialButton btnDeleteAttachments,
      @NonNull AppCompatButton btnSendTicket, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull TextInputEditText etMessage,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etSurname, @NonNull LinearLayout lltOrderSelection,
      @NonNull TextView txvRecapCausalCategory, @NonNull TextView txvSelectOrder,
      @NonNull TextView txvSelectOrderSubtitle) {
    this.rootView = rootView;
    this.btnAttachments = btnAttachments;
    this.btnDeleteAttachments = btnDeleteAttachments;
    this.btnSendTicket = btnSendTicket;
    this.coordinator = coordinator;
    this.dol = dol;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSurname = etSurname;
    this.lltOrderSelection = lltOrderSelection;
    this.txvRecapCausalCategory = txvRecapCausalCategory;
    this.txvSelectOrder = txvSelectOrder;
    this.txvSelectOrderSubtitle = txvSelectOrderSubtitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container-derived layout params are applied to the root and nothing is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params can be resolved against it.
    // Attachment is always deferred to the explicit addView below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_new_ticket_request_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketRequestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id holding the
    // first view that was not found. Lookups run in a fixed order and stop at the first miss, so
    // only one missing id is ever reported.
    missingId: {
      id = R.id.btn_attachments;
      MaterialButton btnAttachments = rootView.findViewById(id);
      if (btnAttachments == null) {
        break missingId;
      }

      id = R.id.btn_delete_attachments;
      MaterialButton btnDeleteAttachments = rootView.findViewById(id);
      if (btnDeleteAttachments == null) {
        break missingId;
      }

      id = R.id.btn_send_ticket;
      AppCompatButton btnSendTicket = rootView.findViewById(id);
      if (btnSendTicket == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, before any of
      // the later ids are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.et_message;
      TextInputEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_surname;
      TextInputEditText etSurname = rootView.findViewById(id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.llt_order_selection;
      LinearLayout lltOrderSelection = rootView.findViewById(id);
      if (lltOrderSelection == null) {
        break missingId;
      }

      id = R.id.txv_recap_causal_category;
      TextView txvRecapCausalCategory = rootView.findViewById(id);
      if (txvRecapCausalCategory == null) {
        break missingId;
      }

      id = R.id.txv_select_order;
      TextView txvSelectOrder = rootView.findViewById(id);
      if (txvSelectOrder == null) {
        break missingId;
      }

      id = R.id.txv_select_order_subtitle;
      TextView txvSelectOrderSubtitle = rootView.findViewById(id);
      if (txvSelectOrderSubtitle == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and coordinator fields end up referring to
      // the same object.
      return new FragmentNewTicketRequestDetailBinding((CoordinatorLayout) rootView,
          btnAttachments, btnDeleteAttachments, btnSendTicket, coordinator, dol, etMessage, etName,
          etPhone, etSurname, lltOrderSelection, txvRecapCausalCategory, txvSelectOrder,
          txvSelectOrderSubtitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if et_name is absent, the earlier lookups succeed, id equals R.id.et_name, and the
    // message ends with id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
