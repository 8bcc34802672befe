/*
 * Holds the views of one list_item_instant_cashback row: a CardView, an image and two text views
 * under a LinearLayout root. inflate builds the layout and delegates to bind. bind resolves the
 * four children by ID, one after another, and either returns a filled holder or throws for the
 * first ID it cannot find. No state is kept beyond these final references.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemInstantCashbackBinding implements ViewBinding {
    /**
     * Root of the row. The CardView below is a child inside it, not the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imvLocal;

    @NonNull
    public final TextView txvDiscountPercentage;

    @NonNull
    public final TextView txvLocalName;

    /**
     * Only bind calls this, and only once every argument has been found.
     */
    private ListItemInstantCashbackBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull ImageView imvLocal,
            @NonNull TextView txvDiscountPercentage, @NonNull TextView txvLocalName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imvLocal = imvLocal;
        this.txvDiscountPercentage = txvDiscountPercentage;
        this.txvLocalName = txvLocalName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInstantCashbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInstantCashbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps control of attaching here. The root is added to
        // the parent only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_instant_cashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemInstantCashbackBinding bind(@NonNull View rootView) {
        // id is updated before each findViewById, so after a break it names the view whose lookup
        // failed. With card_view missing, the very first check breaks, and the message names
        // card_view while the other three are never looked up.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = rootView.findViewById(R.id.card_view);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.imv_local;
            ImageView imvLocal = rootView.findViewById(R.id.imv_local);
            if (imvLocal == null) {
                break missingId;
            }
            id = R.id.txv_discount_percentage;
            TextView txvDiscountPercentage = rootView.findViewById(R.id.txv_discount_percentage);
            if (txvDiscountPercentage == null) {
                break missingId;
            }
            id = R.id.txv_local_name;
            TextView txvLocalName = rootView.findViewById(R.id.txv_local_name);
            if (txvLocalName == null) {
                break missingId;
            }
            // Casting assumes the bound layout's root is a LinearLayout. A different root type
            // raises ClassCastException here.
            return new ListItemInstantCashbackBinding((LinearLayout) rootView, cardView, imvLocal,
                    txvDiscountPercentage, txvLocalName);
        }
        // Only a break reaches this point. The resource name makes the NullPointerException
        // message point to the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
