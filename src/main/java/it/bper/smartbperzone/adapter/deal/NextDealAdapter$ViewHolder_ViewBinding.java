/*
 * Fills the title, subtitle and image fields of NextDealAdapter.ViewHolder from a row view by id,
 * and sets them back to null on unbind.
 */
package it.bper.smartbperzone.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class NextDealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NextDealAdapter.ViewHolder target;

  @UiThread
  public NextDealAdapter$ViewHolder_ViewBinding(NextDealAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // type, naming the field in the message.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_subtitle, "field 'txvSubtitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_deal, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextDealAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw.
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.imageView = null;
  }
}
