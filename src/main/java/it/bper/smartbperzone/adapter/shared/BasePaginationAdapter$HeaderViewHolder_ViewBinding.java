/*
 * Binds the header holder's imvHeader field to the ImageView found under R.id.imv_header in the
 * source view, and clears it again on unbind; the holder reference is kept only until unbind.
 */
package it.bper.smartbperzone.adapter.shared;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class BasePaginationAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private BasePaginationAdapter.HeaderViewHolder target;

    public BasePaginationAdapter$HeaderViewHolder_ViewBinding(BasePaginationAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.imvHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        BasePaginationAdapter.HeaderViewHolder target = this.target;
        // A second unbind finds the target already nulled and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvHeader = null;
    }
}
