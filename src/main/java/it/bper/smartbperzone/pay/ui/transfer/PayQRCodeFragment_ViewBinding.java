/*
 * ButterKnife binder for PayQRCodeFragment. The constructor finds the three views in the inflated
 * layout and assigns them to the fragment's package-visible fields; unbind nulls them again.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class PayQRCodeFragment_ViewBinding implements Unbinder {
  private PayQRCodeFragment target;

  public PayQRCodeFragment_ViewBinding(PayQRCodeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PayQRCodeFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.qrCode = null;
    target.name = null;
  }
}
