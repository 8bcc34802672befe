/*
 * Looks up the title, subtitle, image and label views of a top merchant card by id and type,
 * stores them in a TopMerchantAdapter holder, and clears them on unbind.
 */
package it.bper.smartbperzone.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class TopMerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopMerchantAdapter.ViewHolder target;

  public TopMerchantAdapter$ViewHolder_ViewBinding(TopMerchantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view has another type, using the quoted field
    // name in the message.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_subtitle, "field 'txvSubtitle'", TextView.class);
    // The image field is bound from the imv_deal id.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_deal, "field 'imageView'", ImageView.class);
    target.txvVas = Utils.findRequiredViewAsType(source, R.id.txv_vas, "field 'txvVas'", TextView.class);
  }

  @Override
  public void unbind() {
    TopMerchantAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, any unbind after the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.imageView = null;
    target.txvVas = null;
  }
}
