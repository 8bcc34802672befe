package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import it.bper.model.server.ShippingCosts;
import it.bper.model.server.VasImages;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.fragment.DialogShippingCosts;

import java.util.List;

/**
 * Builds one non-expandable info section. It is not a RecyclerView adapter: it inflates a single
 * view on demand.
 */
public class ProductInfoSectionAdapter {

    private static final String TAG = ProductInfoSectionAdapter.class.getSimpleName();

    private static final String SHIPPING = "SPEDIZIONE";

    /**
     * Title string
     */
    private final String titleText;

    /**
     * Content string
     */
    private final String contentText;

    /**
     * Instance of context
     */
    private final Context context;

    /**
     * List of VasImages Ids
     */
    private List<VasImages> vasImages;

    /**
     * Shipping costs to display inside dialog
     */
    private ShippingCosts shippingCosts;

    /**
     * View to return
     */
    private View view;

    /**
     * Instance of constructor
     *
     * @param context       instance of context
     * @param titleText     title string to display
     * @param contentText   content string to display
     * @param shippingCosts shipping costs to display
     * @param vasImages     list of images Ids defining Vas services
     */
    public ProductInfoSectionAdapter(Context context, String titleText, String contentText, ShippingCosts shippingCosts, List<VasImages> vasImages) {
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.shippingCosts = shippingCosts;
        this.vasImages = vasImages;
    }

    /**
     * Return the view filled with all section data
     *
     * @param parent viewgroup parent
     * @return not expandable section view
     */
    public View getView(ViewGroup parent) {

        // The view is built only once. Later calls return the same view and ignore the new parent.
        if (view != null) {
            return view;
        }

        view = LayoutInflater.from(context)
                .inflate(R.layout.not_expandable_section, parent, false);

        TextView txvName = view.findViewById(R.id.txv_name);
        TextView txvContent = view.findViewById(R.id.txv_content);
        LinearLayout llShipping = view.findViewById(R.id.llt_shipping);
        TextView txvShipping = view.findViewById(R.id.txv_shipping);

        txvName.setText(titleText);

        // Content is parsed as HTML. Null content leaves the layout's text unchanged.
        if (contentText != null) {
            txvContent.setText(HtmlCompat.fromHtml(contentText, 0));
        }

        // LinkMovementMethod makes links in the HTML content clickable. Any failure is logged and
        // the section is still returned.
        try {
            txvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }


        // The shipping row is shown only when the title equals SHIPPING exactly.
        if (txvName.getText().equals(SHIPPING)) {

            llShipping.setVisibility(View.VISIBLE);

            // With null or empty VAS images, the shipping text stays as set in the layout. VAS_8
            // selects the free shipping text; any other set selects the standard one.
            if (vasImages != null && !vasImages.isEmpty()) {
                if (vasImages.contains(VasImages.VAS_8)) {
                    txvShipping.setText(R.string.free_shipping_costs);
                } else {
                    txvShipping.setText(R.string.standard_shipping_costs);
                }
            }

            // Without shipping costs, the row is visible but not clickable. Each click builds a
            // new dialog, and its close icon dismisses it.
            if (shippingCosts != null) {
                llShipping.setOnClickListener(v -> {
                    DialogShippingCosts shippingCostsDialog = new DialogShippingCosts(context, shippingCosts);

                    final AlertDialog alert = shippingCostsDialog.create();

                    shippingCostsDialog.getImvClose().setOnClickListener(v1 -> alert.dismiss());

                    alert.show();
                });
            }
        }


        return view;
    }
}
