/*
 * Binds the footer holder's dol field to the DownloadOptionsLayout found under R.id.dol in the
 * source view, and clears it again on unbind; the holder reference is kept only until unbind.
 */
package it.bper.smartbperzone.adapter.shared;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class BasePaginationAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private BasePaginationAdapter.FooterViewHolder target;

    public BasePaginationAdapter$FooterViewHolder_ViewBinding(BasePaginationAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    }

    @Override
    public void unbind() {
        BasePaginationAdapter.FooterViewHolder target = this.target;
        // A second unbind finds the target already nulled and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dol = null;
    }
}
