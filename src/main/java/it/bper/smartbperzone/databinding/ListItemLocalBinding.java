/*
 * Holds one list_item_local row: an image and three text views inside a LinearLayout root.
 * Inflating through either inflate method ends in bind, which can also wrap an already inflated
 * view. bind looks up the four children in order, returns a holder of final references, or throws
 * for the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemLocalBinding implements ViewBinding {
    /**
     * Root view, private and exposed through getRoot with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvLocal;

    @NonNull
    public final TextView txvSubtitle;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final TextView txvVasDescription;

    /**
     * Only invoked by bind, after each reference has passed its null check.
     */
    private ListItemLocalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvLocal,
            @NonNull TextView txvSubtitle, @NonNull TextView txvTitle,
            @NonNull TextView txvVasDescription) {
        this.rootView = rootView;
        this.imvLocal = imvLocal;
        this.txvSubtitle = txvSubtitle;
        this.txvTitle = txvTitle;
        this.txvVasDescription = txvVasDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unparented and unattached. The root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only influences layout params during inflation. Actual attaching is the
        // addView below, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLocalBinding bind(@NonNull View rootView) {
        // Before each lookup id takes that view's ID, so the break path reports the first failure.
        // If txv_title is missing, imv_local and txv_subtitle are found, id becomes
        // R.id.txv_title, and txv_vas_description is never looked up.
        int id;
        missingId: {
            id = R.id.imv_local;
            ImageView imvLocal = rootView.findViewById(R.id.imv_local);
            if (imvLocal == null) {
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
            id = R.id.txv_vas_description;
            TextView txvVasDescription = rootView.findViewById(R.id.txv_vas_description);
            if (txvVasDescription == null) {
                break missingId;
            }
            // All four children were found. The cast requires the root passed in to be a
            // LinearLayout.
            return new ListItemLocalBinding((LinearLayout) rootView, imvLocal, txvSubtitle,
                    txvTitle, txvVasDescription);
        }
        // Only a break lands here. The resource name gives a readable ID in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
