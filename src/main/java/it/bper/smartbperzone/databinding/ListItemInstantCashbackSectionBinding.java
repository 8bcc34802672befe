/*
 * Binds one list_item_instant_cashback_section row: a clickable-looking title area with an arrow
 * image and a name, plus an ExpandableLayout holding a RecyclerView. inflate builds the layout and
 * hands it to bind. bind checks the five children in a set order and returns a holder with final
 * references to them. Expanding, collapsing and filling the list are left to callers through these
 * fields. If any child is missing, bind throws an exception naming the first absent ID.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemInstantCashbackSectionBinding implements ViewBinding {
    /**
     * Private root. getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final ImageView imvArrow;

    /**
     * The inner RecyclerView gets no adapter or layout manager here. The caller must supply both
     * before it shows anything.
     */
    @NonNull
    public final RecyclerView rcvInstantCashback;

    @NonNull
    public final RelativeLayout rltSectionTitle;

    @NonNull
    public final TextView txvSectionName;

    /**
     * Private, so every instance comes from bind with all five views confirmed non-null.
     */
    private ListItemInstantCashbackSectionBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableLayout expandable, @NonNull ImageView imvArrow,
            @NonNull RecyclerView rcvInstantCashback, @NonNull RelativeLayout rltSectionTitle,
            @NonNull TextView txvSectionName) {
        this.rootView = rootView;
        this.expandable = expandable;
        this.imvArrow = imvArrow;
        this.rcvInstantCashback = rcvInstantCashback;
        this.rltSectionTitle = rltSectionTitle;
        this.txvSectionName = txvSectionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInstantCashbackSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, so no container layout params and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInstantCashbackSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching happens
        // through the explicit addView, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.list_item_instant_cashback_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemInstantCashbackSectionBinding bind(@NonNull View rootView) {
        // Lookup order is expandable, imv_arrow, rcv_instant_cashback, rlt_section_title,
        // txv_section_name. id is set before each one, so a break leaves it on the failing ID. For
        // example, a missing rlt_section_title leaves id at R.id.rlt_section_title, and
        // txv_section_name is not searched.
        int id;
        missingId: {
            id = R.id.expandable;
            ExpandableLayout expandable = rootView.findViewById(R.id.expandable);
            if (expandable == null) {
                break missingId;
            }
            id = R.id.imv_arrow;
            ImageView imvArrow = rootView.findViewById(R.id.imv_arrow);
            if (imvArrow == null) {
                break missingId;
            }
            id = R.id.rcv_instant_cashback;
            RecyclerView rcvInstantCashback = rootView.findViewById(R.id.rcv_instant_cashback);
            if (rcvInstantCashback == null) {
                break missingId;
            }
            id = R.id.rlt_section_title;
            // Assigning to RelativeLayout means the view with this ID must be a RelativeLayout.
            // Otherwise a ClassCastException is thrown, not the missing-ID error.
            RelativeLayout rltSectionTitle = rootView.findViewById(R.id.rlt_section_title);
            if (rltSectionTitle == null) {
                break missingId;
            }
            id = R.id.txv_section_name;
            TextView txvSectionName = rootView.findViewById(R.id.txv_section_name);
            if (txvSectionName == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. The root must itself be a LinearLayout
            // for this cast to pass.
            return new ListItemInstantCashbackSectionBinding((LinearLayout) rootView, expandable,
                    imvArrow, rcvInstantCashback, rltSectionTitle, txvSectionName);
        }
        // Only reached via break. It resolves id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
