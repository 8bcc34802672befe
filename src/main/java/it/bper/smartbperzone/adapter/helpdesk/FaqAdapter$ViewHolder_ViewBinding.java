/*
 * Wires the views of one FAQ list row into the FaqAdapter.ViewHolder fields and clears them again.
 * The constructor resolves each required view by id inside the row and casts it to the declared
 * type. unbind drops its own holder reference first, so a second call throws instead of clearing
 * nothing.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.ViewHolder target;

  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view there
    // is of another type.
    target.txvQuestion = Utils.findRequiredViewAsType(source, R.id.txv_question, "field 'txvQuestion'", TextView.class);
    target.txvResponse = Utils.findRequiredViewAsType(source, R.id.txv_response, "field 'txvResponse'", TextView.class);
    target.expandableResponse = Utils.findRequiredViewAsType(source, R.id.expandable_faq_response, "field 'expandableResponse'", ExpandableLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_expandable_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvQuestion = null;
    target.txvResponse = null;
    target.expandableResponse = null;
    target.imageView = null;
  }
}
