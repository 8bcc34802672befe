/*
 * Assigns RefundSelectProductFragment's confirm button and list view from the inflated view and
 * clears them on unbind. Each lookup fails with a message naming the field if the view is missing
 * or of another type. unbind works once per binding and throws if called again.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class RefundSelectProductFragment_ViewBinding implements Unbinder {
  private RefundSelectProductFragment target;

  public RefundSelectProductFragment_ViewBinding(RefundSelectProductFragment target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundSelectProductFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.rcvList = null;
  }
}
