/*
 * Binds the views of a ticket request layout to a TicketRequestDetailFragment's fields and sends
 * two clicks to its handlers, using ButterKnife's Utils lookups. The constructor fills every field
 * from the source view and attaches debounced click listeners to the order selector and the send
 * button. unbind later clears the same fields and listeners, so it must follow the constructor and
 * may run only once per binding.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class TicketRequestDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private TicketRequestDetailFragment target;

  /**
   * Kept so unbind can detach the click listener from the order-selection text view.
   */
  private View view7f0904ed;

  /**
   * Kept so unbind can detach the click listener from the send-ticket button.
   */
  private View view7f0900a8;

  public TicketRequestDetailFragment_ViewBinding(final TicketRequestDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: it fails if the id is absent from source, and the quoted
    // description names the field or method in that failure message.
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    target.txvRecapCausalCategory = Utils.findRequiredViewAsType(source, R.id.txv_recap_causal_category, "field 'txvRecapCausalCategory'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", TextInputEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", TextInputEditText.class);
    target.btnAttachments = Utils.findRequiredViewAsType(source, R.id.btn_attachments, "field 'btnAttachments'", MaterialButton.class);
    target.btnDeleteAttachments = Utils.findRequiredViewAsType(source, R.id.btn_delete_attachments, "field 'btnDeleteAttachments'", MaterialButton.class);
    // One lookup serves two purposes: the view is cast into txvSelectOrder and also given the
    // click listener, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txv_select_order, "field 'txvSelectOrder' and method 'onSelectOrderClick'");
    target.txvSelectOrder = Utils.castView(view, R.id.txv_select_order, "field 'txvSelectOrder'", TextView.class);
    view7f0904ed = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a double tap calls onSelectOrderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOrderClick();
      }
    });
    target.txvSelectOrderSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_select_order_subtitle, "field 'txvSelectOrderSubtitle'", TextView.class);
    target.lltOrderSelection = Utils.findRequiredViewAsType(source, R.id.llt_order_selection, "field 'lltOrderSelection'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The send button has no field on the fragment; its view is kept only in view7f0900a8 so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_send_ticket, "method 'onCreateTicketClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTicketClick();
      }
    });
  }

  @Override
  public void unbind() {
    TicketRequestDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dol = null;
    target.txvRecapCausalCategory = null;
    target.etName = null;
    target.etSurname = null;
    target.etPhone = null;
    target.etMessage = null;
    target.btnAttachments = null;
    target.btnDeleteAttachments = null;
    target.txvSelectOrder = null;
    target.txvSelectOrderSubtitle = null;
    target.lltOrderSelection = null;
    target.coordinator = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
