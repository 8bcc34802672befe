/*
 * Binds the views of a cart product row holder. The constructor looks up each view by id in the
 * row and stores it in the matching holder field, and unbind clears those fields again.
 * ButterKnife.bind finds this class by its name when a CartProductAdapter.ViewHolder is bound, so
 * the constructor runs first and unbind can succeed only once after it.
 */
package it.bper.smartbperzone.adapter.cart_checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import it.bper.smartbperzone.R;

public class CartProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is nulled by unbind, and that null marks the binding
     * as cleared.
     */
    private CartProductAdapter.ViewHolder target;

    @UiThread
    public CartProductAdapter$ViewHolder_ViewBinding(CartProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the view to exist with the given type. Otherwise it fails with an
        // exception whose message includes the quoted field description, so a layout missing any
        // of these ids fails when the holder is created, not on first use.
        target.ctlClickPreview = Utils.findRequiredViewAsType(source, R.id.ctl_clickable, "field 'ctlClickPreview'", ConstraintLayout.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.txvDeal = Utils.findRequiredViewAsType(source, R.id.txv_deal, "field 'txvDeal'", TextView.class);
        target.txvEachPrice = Utils.findRequiredViewAsType(source, R.id.txv_each_price, "field 'txvEachPrice'", TextView.class);
        target.txvVariantInfo = Utils.findRequiredViewAsType(source, R.id.txv_variant_info, "field 'txvVariantInfo'", TextView.class);
        target.txvQuantity = Utils.findRequiredViewAsType(source, R.id.txv_quantity, "field 'txvQuantity'", TextView.class);
        target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
        target.imvIncrement = Utils.findRequiredViewAsType(source, R.id.imv_increment_quantity, "field 'imvIncrement'", ImageView.class);
        target.imvDecrement = Utils.findRequiredViewAsType(source, R.id.imv_decrement_quantity, "field 'imvDecrement'", ImageView.class);
        target.swl = Utils.findRequiredViewAsType(source, R.id.swl, "field 'swl'", SwipeLayout.class);
        target.llBottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'llBottomWrapper'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartProductAdapter.ViewHolder target = this.target;
        // A second call throws instead of doing nothing, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.ctlClickPreview = null;
        target.txvName = null;
        target.txvDeal = null;
        target.txvEachPrice = null;
        target.txvVariantInfo = null;
        target.txvQuantity = null;
        target.imvImage = null;
        target.imvIncrement = null;
        target.imvDecrement = null;
        target.swl = null;
        target.llBottomWrapper = null;
    }
}
