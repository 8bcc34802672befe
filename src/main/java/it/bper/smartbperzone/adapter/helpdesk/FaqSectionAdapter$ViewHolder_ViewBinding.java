/*
 * Resolves the section-name TextView of one FAQ section row into FaqSectionAdapter.ViewHolder and
 * clears it on unbind. The constructor throws if the id is missing from the row, and a second
 * unbind also throws.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class FaqSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqSectionAdapter.ViewHolder target;

  public FaqSectionAdapter$ViewHolder_ViewBinding(FaqSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvSectionName = Utils.findRequiredViewAsType(source, R.id.txv_section_name, "field 'txvSectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqSectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSectionName = null;
  }
}
