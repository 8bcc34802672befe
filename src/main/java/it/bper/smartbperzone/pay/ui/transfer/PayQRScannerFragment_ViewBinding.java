/*
 * ButterKnife binder for PayQRScannerFragment: it assigns the flash button and the progress view,
 * and unbind clears both.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class PayQRScannerFragment_ViewBinding implements Unbinder {
  private PayQRScannerFragment target;

  public PayQRScannerFragment_ViewBinding(PayQRScannerFragment target, View source) {
    this.target = target;

    target.flash = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'flash'", ImageView.class);
    // The untyped lookup is used because progress is declared as a plain View.
    target.progress = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress'");
  }

  @Override
  public void unbind() {
    PayQRScannerFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flash = null;
    target.progress = null;
  }
}
