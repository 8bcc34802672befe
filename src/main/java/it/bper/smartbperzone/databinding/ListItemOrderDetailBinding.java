/*
 * Binds one list_item_order_detail row whose LinearLayout root contains two included sub-layouts,
 * each wrapped by its own binding class. inflate builds the layout and calls bind. bind finds each
 * included view by ID and passes it to that class's bind, so the result holds nested bindings
 * rather than raw views. A missing include raises the missing-ID exception here. Failures inside
 * the nested binds surface from those calls instead.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemOrderDetailBinding implements ViewBinding {
    /**
     * Private root, exposed by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the included view, not a view itself. Its children are reached through
     * this object's own fields.
     */
    @NonNull
    public final ListItemOrderDetailCityDealBinding lltOrderCityDeal;

    @NonNull
    public final ListItemOrderDetailProductBinding lltOrderProduct;

    /**
     * Private. Only bind supplies the two nested bindings, both already built.
     */
    private ListItemOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ListItemOrderDetailCityDealBinding lltOrderCityDeal,
            @NonNull ListItemOrderDetailProductBinding lltOrderProduct) {
        this.rootView = rootView;
        this.lltOrderCityDeal = lltOrderCityDeal;
        this.lltOrderProduct = lltOrderProduct;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: null parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only affects layout params during inflation. Attaching happens through
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderDetailBinding bind(@NonNull View rootView) {
        // id names the include being searched. For example, if llt_order_product is absent, the
        // city-deal binding is already built, id becomes R.id.llt_order_product, and the break
        // reports that ID.
        int id;
        missingId: {
            id = R.id.llt_order_city_deal;
            View lltOrderCityDeal = rootView.findViewById(R.id.llt_order_city_deal);
            if (lltOrderCityDeal == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup. Any exception it throws leaves bind
            // directly, without passing through the missing-ID message below.
            ListItemOrderDetailCityDealBinding binding_lltOrderCityDeal = ListItemOrderDetailCityDealBinding.bind(lltOrderCityDeal);

            id = R.id.llt_order_product;
            View lltOrderProduct = rootView.findViewById(R.id.llt_order_product);
            if (lltOrderProduct == null) {
                break missingId;
            }
            ListItemOrderDetailProductBinding binding_lltOrderProduct = ListItemOrderDetailProductBinding.bind(lltOrderProduct);

            // Both includes were found and bound. The cast requires the root to be a LinearLayout.
            return new ListItemOrderDetailBinding((LinearLayout) rootView,
                    binding_lltOrderCityDeal, binding_lltOrderProduct);
        }
        // Reached only via break. It resolves id to a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
