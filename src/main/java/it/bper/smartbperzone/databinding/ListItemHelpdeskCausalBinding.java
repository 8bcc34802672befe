/*
 * Wraps one inflated list_item_helpdesk_causal row and holds direct references to its root
 * LinearLayout and four child views, so callers avoid repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by ID in a fixed order and builds
 * the immutable holder. If a child is absent it throws an exception that names the missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemHelpdeskCausalBinding implements ViewBinding {
    /**
     * Root of the row. It stays private and is exposed through getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final ImageView imvExpandableImage;

    @NonNull
    public final RecyclerView rcvCategories;

    @NonNull
    public final TextView txvText;

    /**
     * Called only from bind, after every reference has been checked non-null.
     */
    private ListItemHelpdeskCausalBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableLayout expandable, @NonNull ImageView imvExpandableImage,
            @NonNull RecyclerView rcvCategories, @NonNull TextView txvText) {
        this.rootView = rootView;
        this.expandable = expandable;
        this.imvExpandableImage = imvExpandableImage;
        this.rcvCategories = rcvCategories;
        this.txvText = txvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHelpdeskCausalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHelpdeskCausalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so the root's layout params are built for that
        // container. Attaching is deferred to addView below, so when attachToParent is true the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_helpdesk_causal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHelpdeskCausalBinding bind(@NonNull View rootView) {
        // id always holds the ID about to be looked up, so a break leaves it naming the first
        // missing view. If imv_expandable_image is absent, expandable is found, id becomes
        // R.id.imv_expandable_image, the break fires, and rcv_categories and txv_text are never
        // searched.
        int id;
        missingId: {
            id = R.id.expandable;
            ExpandableLayout expandable = rootView.findViewById(R.id.expandable);
            if (expandable == null) {
                break missingId;
            }
            id = R.id.imv_expandable_image;
            ImageView imvExpandableImage = rootView.findViewById(R.id.imv_expandable_image);
            if (imvExpandableImage == null) {
                break missingId;
            }
            id = R.id.rcv_categories;
            RecyclerView rcvCategories = rootView.findViewById(R.id.rcv_categories);
            if (rcvCategories == null) {
                break missingId;
            }
            id = R.id.txv_text;
            TextView txvText = rootView.findViewById(R.id.txv_text);
            if (txvText == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a LinearLayout. Any other root type
            // fails here with ClassCastException instead of the missing-ID error.
            return new ListItemHelpdeskCausalBinding((LinearLayout) rootView, expandable,
                    imvExpandableImage, rcvCategories, txvText);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
