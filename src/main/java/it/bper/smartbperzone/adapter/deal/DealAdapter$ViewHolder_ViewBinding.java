/*
 * Fills the four view fields of DealAdapter.ViewHolder from a row view by id and clears them again
 * on unbind. ButterKnife.bind in that holder's constructor is what pairs the holder with this
 * class.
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

public class DealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealAdapter.ViewHolder target;

  @UiThread
  public DealAdapter$ViewHolder_ViewBinding(DealAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_subtitle, "field 'txvSubtitle'", TextView.class);
    target.txvVasDescription = Utils.findRequiredViewAsType(source, R.id.txv_vas_description, "field 'txvVasDescription'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_deal, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.txvVasDescription = null;
    target.imageView = null;
  }
}
