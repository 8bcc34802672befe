/*
 * Connects a TopDealAdapter.ViewHolder to the title, subtitle, image and VAS views of its row, and
 * releases them later. The constructor finds each view in source by id and casts it to the
 * expected widget type; the quoted text names the field in the error if a view is missing or has
 * the wrong type. unbind nulls the same four fields.
 */
package it.bper.smartbperzone.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class TopDealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopDealAdapter.ViewHolder target;

  public TopDealAdapter$ViewHolder_ViewBinding(TopDealAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_subtitle, "field 'txvSubtitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_deal, "field 'imageView'", ImageView.class);
    target.txvVas = Utils.findRequiredViewAsType(source, R.id.txv_vas, "field 'txvVas'", TextView.class);
  }

  @Override
  public void unbind() {
    TopDealAdapter.ViewHolder target = this.target;
    // target is cleared on the next line, so a second unbind call fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.imageView = null;
    target.txvVas = null;
  }
}
