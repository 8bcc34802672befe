/*
 * Binds one list_item_horizontal_product row: a LinearLayout root holding an image and four text
 * views. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. bind looks up the five children in declaration order and returns a holder
 * whose final fields never change afterwards. The first child not found stops the lookup and
 * raises an exception that names its ID.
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

public final class ListItemHorizontalProductBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot typed as LinearLayout rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvImage;

    @NonNull
    public final TextView txvName;

    @NonNull
    public final TextView txvOriginalPrice;

    @NonNull
    public final TextView txvPrice;

    @NonNull
    public final TextView txvTitle;

    /**
     * Private, so bind is the only way to get an instance with all fields checked non-null.
     */
    private ListItemHorizontalProductBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imvImage, @NonNull TextView txvName,
            @NonNull TextView txvOriginalPrice, @NonNull TextView txvPrice,
            @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.imvImage = imvImage;
        this.txvName = txvName;
        this.txvOriginalPrice = txvOriginalPrice;
        this.txvPrice = txvPrice;
        this.txvTitle = txvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHorizontalProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for an unparented, unattached row, for example one placed by hand later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHorizontalProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The parent only shapes the root's
        // layout params, and the explicit addView below attaches it. That addView needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_horizontal_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHorizontalProductBinding bind(@NonNull View rootView) {
        // The label block lets each failed lookup jump straight to the error path with id already
        // set. For example, if txv_original_price is missing, imv_image and txv_name succeed, id
        // becomes R.id.txv_original_price, and txv_price and txv_title are skipped.
        int id;
        missingId: {
            id = R.id.imv_image;
            ImageView imvImage = rootView.findViewById(R.id.imv_image);
            if (imvImage == null) {
                break missingId;
            }
            id = R.id.txv_name;
            TextView txvName = rootView.findViewById(R.id.txv_name);
            if (txvName == null) {
                break missingId;
            }
            id = R.id.txv_original_price;
            TextView txvOriginalPrice = rootView.findViewById(R.id.txv_original_price);
            if (txvOriginalPrice == null) {
                break missingId;
            }
            id = R.id.txv_price;
            TextView txvPrice = rootView.findViewById(R.id.txv_price);
            if (txvPrice == null) {
                break missingId;
            }
            id = R.id.txv_title;
            TextView txvTitle = rootView.findViewById(R.id.txv_title);
            if (txvTitle == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null. The cast requires the passed
            // view to be a LinearLayout.
            return new ListItemHorizontalProductBinding((LinearLayout) rootView, imvImage, txvName,
                    txvOriginalPrice, txvPrice, txvTitle);
        }
        // Converts the stored numeric ID to its resource name so the thrown message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
