/*
 * Binds the five views of the order-selection bottom sheet, looked up by id in the given root
 * view, into its package-visible fields. It also clears those fields again. The constructor
 * performs the binding; unbind releases it once.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class TicketRequestDetailFragment$BottomSheetFragment_ViewBinding implements Unbinder {
  private TicketRequestDetailFragment.BottomSheetFragment target;

  /**
   * Each lookup fails at once if the layout lacks that id or the view is not of the expected type,
   * so the layout and these field types must stay in step.
   */
  public TicketRequestDetailFragment$BottomSheetFragment_ViewBinding(
      TicketRequestDetailFragment.BottomSheetFragment target, View source) {
    this.target = target;

    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.txvSectionTitle = Utils.findRequiredViewAsType(source, R.id.txv_section_title, "field 'txvSectionTitle'", TextView.class);
    target.imvCross = Utils.findRequiredViewAsType(source, R.id.imv_cross, "field 'imvCross'", ImageView.class);
  }

  /**
   * Works only once. It nulls the stored target first, so a second call finds null and throws
   * instead of clearing the fields again.
   */
  @Override
  public void unbind() {
    TicketRequestDetailFragment.BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dol = null;
    target.rcvItems = null;
    target.btnClear = null;
    target.txvSectionTitle = null;
    target.imvCross = null;
  }
}
