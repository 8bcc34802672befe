/*
 * Connects ReplyAdapter.MyViewHolder's four view fields to the views of a row. The constructor
 * looks up each id in the row view and assigns it with the expected type, and unbind sets the
 * fields back to null. A binding can be cleared only once.
 */
package it.bper.smartbperzone.adapter.refund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class ReplyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.MyViewHolder target;

  public ReplyAdapter$MyViewHolder_ViewBinding(ReplyAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name identifies the field in the error raised when the id is missing or the
    // view has another type.
    target.txvUserName = Utils.findRequiredViewAsType(source, R.id.txv_user_name, "field 'txvUserName'", TextView.class);
    target.txvMessage = Utils.findRequiredViewAsType(source, R.id.txv_message, "field 'txvMessage'", TextView.class);
    target.btnSeeAttachment = Utils.findRequiredViewAsType(source, R.id.btn_see_attachments, "field 'btnSeeAttachment'", Button.class);
    target.txvDate = Utils.findRequiredViewAsType(source, R.id.txv_message_date, "field 'txvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvUserName = null;
    target.txvMessage = null;
    target.btnSeeAttachment = null;
    target.txvDate = null;
  }
}
