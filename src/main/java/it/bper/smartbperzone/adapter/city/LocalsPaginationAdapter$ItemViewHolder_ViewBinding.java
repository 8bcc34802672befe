/*
 * Looks up the four views of a local list row by id, checks each one's type, and stores them in
 * the fields of a LocalsPaginationAdapter item holder. unbind empties those fields again.
 */
package it.bper.smartbperzone.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class LocalsPaginationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LocalsPaginationAdapter.ItemViewHolder target;

  public LocalsPaginationAdapter$ItemViewHolder_ViewBinding(
      LocalsPaginationAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or the view has another type. The quoted
    // field name goes into that error message.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txv_subtitle, "field 'txvSubtitle'", TextView.class);
    target.imvLocal = Utils.findRequiredViewAsType(source, R.id.imv_local, "field 'imvLocal'", ImageView.class);
    target.txvVasDescription = Utils.findRequiredViewAsType(source, R.id.txv_vas_description, "field 'txvVasDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalsPaginationAdapter.ItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds and any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.imvLocal = null;
    target.txvVasDescription = null;
  }
}
