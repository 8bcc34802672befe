/*
 * Fills OrderProductAdapter.ViewHolder's name and image fields with the views found by id in the
 * row, failing if a required view is missing or has the wrong type, and unbind nulls them again.
 * ButterKnife.bind in that holder's constructor finds this class by its name.
 */
package it.bper.smartbperzone.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class OrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {

    private OrderProductAdapter.ViewHolder target;

    public OrderProductAdapter$ViewHolder_ViewBinding(OrderProductAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderProductAdapter.ViewHolder target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvName = null;
        target.imvImage = null;
    }
}
