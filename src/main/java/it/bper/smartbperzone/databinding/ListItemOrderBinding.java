/*
 * Binds one list_item_order card: a CardView root holding an overlay view, a nested RecyclerView
 * of order products and four text views. inflate builds the layout and hands it to bind. bind
 * checks six children in a fixed order and returns a holder of final references. Unlike the
 * LinearLayout-rooted rows, getRoot here is typed CardView. A missing child makes bind throw an
 * exception naming that ID.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemOrderBinding implements ViewBinding {
    /**
     * Root card. Private, and returned by getRoot typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed as plain View, so any view type carrying the overlay ID is accepted.
     */
    @NonNull
    public final View overlay;

    /**
     * No adapter or layout manager is attached here. The caller must provide both for the product
     * list to show.
     */
    @NonNull
    public final RecyclerView rcvOrderProducts;

    @NonNull
    public final TextView txvMoreProducts;

    @NonNull
    public final TextView txvOrderDate;

    @NonNull
    public final TextView txvOrderNumber;

    @NonNull
    public final TextView txvOrderStatus;

    /**
     * Only bind calls this, once all six references are known to be non-null.
     */
    private ListItemOrderBinding(@NonNull CardView rootView, @NonNull View overlay,
            @NonNull RecyclerView rcvOrderProducts, @NonNull TextView txvMoreProducts,
            @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber,
            @NonNull TextView txvOrderStatus) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.rcvOrderProducts = rcvOrderProducts;
        this.txvMoreProducts = txvMoreProducts;
        this.txvOrderDate = txvOrderDate;
        this.txvOrderNumber = txvOrderNumber;
        this.txvOrderStatus = txvOrderStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without parent or attaching, so the card gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params during inflation. The explicit addView attaches the
        // card, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderBinding bind(@NonNull View rootView) {
        // Lookups run overlay, rcv_order_products, txv_more_products, txv_order_date,
        // txv_order_number, txv_order_status. id is set before each, so a break reports the
        // failing one. If txv_order_date is missing, the first three succeed, id becomes
        // R.id.txv_order_date, and the last two are skipped.
        int id;
        missingId: {
            id = R.id.overlay;
            View overlay = rootView.findViewById(R.id.overlay);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.rcv_order_products;
            RecyclerView rcvOrderProducts = rootView.findViewById(R.id.rcv_order_products);
            if (rcvOrderProducts == null) {
                break missingId;
            }
            id = R.id.txv_more_products;
            TextView txvMoreProducts = rootView.findViewById(R.id.txv_more_products);
            if (txvMoreProducts == null) {
                break missingId;
            }
            id = R.id.txv_order_date;
            TextView txvOrderDate = rootView.findViewById(R.id.txv_order_date);
            if (txvOrderDate == null) {
                break missingId;
            }
            id = R.id.txv_order_number;
            TextView txvOrderNumber = rootView.findViewById(R.id.txv_order_number);
            if (txvOrderNumber == null) {
                break missingId;
            }
            id = R.id.txv_order_status;
            TextView txvOrderStatus = rootView.findViewById(R.id.txv_order_status);
            if (txvOrderStatus == null) {
                break missingId;
            }
            // All six children were found. The cast needs the root passed in to be a CardView, or
            // ClassCastException is thrown here.
            return new ListItemOrderBinding((CardView) rootView, overlay, rcvOrderProducts,
                    txvMoreProducts, txvOrderDate, txvOrderNumber, txvOrderStatus);
        }
        // Only reached through a break. It turns the numeric id into a resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
