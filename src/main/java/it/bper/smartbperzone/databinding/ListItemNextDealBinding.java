/*
 * Binds one list_item_next_deal row: two stacked image views, a ConstraintLayout info area and two
 * text views under a LinearLayout root. inflate creates the layout and passes it to bind. bind
 * resolves the five children in declaration order and stores them in final public fields. A child
 * that cannot be found ends bind with an exception naming its ID. Nothing else is set up, so
 * content and visibility are the caller's job.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemNextDealBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvDeal;

    @NonNull
    public final ImageView imvDealOverlay;

    /**
     * Typed ConstraintLayout. The view carrying llt_deal_info must be one, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout lltDealInfo;

    @NonNull
    public final TextView txvSubtitle;

    @NonNull
    public final TextView txvTitle;

    /**
     * Private. bind is the only path in, and it passes only non-null views.
     */
    private ListItemNextDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDeal,
            @NonNull ImageView imvDealOverlay, @NonNull ConstraintLayout lltDealInfo,
            @NonNull TextView txvSubtitle, @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.imvDeal = imvDeal;
        this.imvDealOverlay = imvDealOverlay;
        this.lltDealInfo = lltDealInfo;
        this.txvSubtitle = txvSubtitle;
        this.txvTitle = txvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNextDealBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNextDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not given to the inflater. The parent only sets up layout params, and
        // attaching is done by addView below, which needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.list_item_next_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNextDealBinding bind(@NonNull View rootView) {
        // id tracks the ID being searched, so a break leaves it on the first missing one. For
        // example, with imv_deal_overlay absent, imv_deal is found, id becomes
        // R.id.imv_deal_overlay, and the remaining three lookups are skipped.
        int id;
        missingId: {
            id = R.id.imv_deal;
            ImageView imvDeal = rootView.findViewById(R.id.imv_deal);
            if (imvDeal == null) {
                break missingId;
            }
            id = R.id.imv_deal_overlay;
            ImageView imvDealOverlay = rootView.findViewById(R.id.imv_deal_overlay);
            if (imvDealOverlay == null) {
                break missingId;
            }
            id = R.id.llt_deal_info;
            ConstraintLayout lltDealInfo = rootView.findViewById(R.id.llt_deal_info);
            if (lltDealInfo == null) {
                break missingId;
            }
            id = R.id.txv_subtitle;
            TextView txvSubtitle = rootView.findViewById(R.id.txv_subtitle);
            if (txvSubtitle == null) {
                break missingId;
            }
            id = R.id.txv_title;
            TextView txvTitle = rootView.findViewById(R.id.txv_title);
            if (txvTitle == null) {
                break missingId;
            }
            // Runs only after all five lookups succeed. The root must be a LinearLayout for the
            // cast.
            return new ListItemNextDealBinding((LinearLayout) rootView, imvDeal, imvDealOverlay,
                    lltDealInfo, txvSubtitle, txvTitle);
        }
        // Reached only via break. It converts id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
