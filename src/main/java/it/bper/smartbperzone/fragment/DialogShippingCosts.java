/*
 * Builds a material alert dialog whose content is a list of shipping costs. The first constructor
 * inflates the content view, fills its RecyclerView from shippingCosts and sets it as the dialog
 * view. The close image is exposed for the caller to wire, because nothing here reacts to it.
 */
package it.bper.smartbperzone.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import it.bper.model.server.ShippingCosts;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shipping.ShippingCostsAdapter;

public class DialogShippingCosts extends MaterialAlertDialogBuilder {

    private View view;
    private RecyclerView rcvShippingCosts;
    private ImageView imvClose;

    private ShippingCostsAdapter shippingCostsAdapter;

    public DialogShippingCosts(Context context, ShippingCosts shippingCosts) {
        super(context);

        // Inflated without a parent, since setView attaches it to the dialog later.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_shipping_costs, null);

        rcvShippingCosts = view.findViewById(R.id.rcv_shipping_costs);
        imvClose = view.findViewById(R.id.imv_close);

        shippingCostsAdapter = new ShippingCostsAdapter(context, shippingCosts.getShippingCosts());
        rcvShippingCosts.setAdapter(shippingCostsAdapter);

        setView(view);
    }

    /**
     * Leaves the content view and fields unset, so getImvClose returns null for dialogs built this
     * way.
     */
    public DialogShippingCosts(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImageView getImvClose() {
        return imvClose;
    }
}
