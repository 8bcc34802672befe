/*
 * Renders an order's products in one of two modes, chosen by whether a TrackingListener is given.
 * With a listener it is the detail view: every product is listed with price, quantity, colour and
 * size, a tracking link and estimated delivery. Without a listener only the first three products
 * appear, showing just name, brand and image. Each row contains a coupon layout and a product
 * layout, and each bind shows exactly one of them. The context is taken in onCreateViewHolder and
 * then used by binding for strings and colours.
 */
package it.bper.smartbperzone.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

public class OrderDetailsProductAdapter extends RecyclerView.Adapter<OrderDetailsProductAdapter.ViewHolder> {

    /**
     * Not final because it is set from the parent in onCreateViewHolder, which RecyclerView runs
     * for a holder before binding it.
     */
    private Context context;
    private final TrackingListener listener;
    /**
     * Holds the list passed to the constructor; swap clears and refills this same list.
     */
    private final List<Order.Product> products;

    public OrderDetailsProductAdapter(List<Order.Product> values, TrackingListener listener) {
        this.products = values;
        this.listener = listener;
    }

    //No tracking
    public OrderDetailsProductAdapter(List<Order.Product> values) {
        this.products = values;
        this.listener = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order.Product item = products.get(position);

        // A non-null coupon order object marks a coupon item, so the coupon layout is shown and
        // the product layout hidden.
        if (item.getVentisCityOrder() != null) {

            holder.lltCityDeal.setVisibility(View.VISIBLE);
            holder.lltProduct.setVisibility(View.GONE);
            holder.txvCouponName.setText(item.getProductName());

            // Summary, description and terms are HTML and are rendered in FROM_HTML_MODE_LEGACY,
            // which puts blank lines between block elements.
            holder.txvCouponShortDesc.setText(HtmlCompat.fromHtml(item.getVentisCityOrder().getSummary(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            // Now is compared with the deal's valid-until instant; after() is strict, so at
            // exactly that instant the coupon still shows as valid.
            Calendar validUntil = new GregorianCalendar();
            validUntil.setTime(item.getVentisCityOrder().getDeal().getValidUntil());
            // Verifica la data di fine validità
            Calendar today = Calendar.getInstance();
            if (today.after(validUntil)) {// il coupon è scaduto!
                // An expired coupon shows the upper-cased expired string in red in place of a
                // date, and a valid one resets the colour because the holder may be recycled.
                holder.txvCouponValidUntil.setTextColor(context.getResources().getColor(R.color.red_400));
                holder.txvCouponValidUntil.setText(context.getString(R.string.expired).toUpperCase());
            } else {// il coupon è ancora valido
                holder.txvCouponValidUntil.setTextColor(context.getResources().getColor(R.color.md_text_darkest));
                // Same resource pattern and Italian locale as the order list, with the result
                // inserted into the valid-until string.
                SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.ITALY);
                holder.txvCouponValidUntil.setText(context.getString(R.string.valid_until, formatter.format(item.getVentisCityOrder().getDeal().getValidUntil())));
            }

            CustomViewUtils.loadProductImage(item.getImageUrl(), holder.imvCouponImage);
            holder.txvCouponDescription.setText(HtmlCompat.fromHtml(item.getVentisCityOrder().getDeal().getCompleteDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            holder.txvCouponTermsAndConditions.setText(HtmlCompat.fromHtml(item.getVentisCityOrder().getDeal().getTermsAndConditions(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            // Expands or collapses the section holding the full description and the terms.
            holder.btnCouponDetails.setOnClickListener(view -> holder.expandableLayout.toggle());
            // Passes the QR code URL and the code to the listener; in list mode there is no
            // listener, so the tap does nothing.
            holder.btnCouponCode.setOnClickListener(view -> {
                if (listener != null)
                    listener.onSeeQRCodeClick(item.getVentisCityOrder().getQrCodeUrl(), item.getVentisCityOrder().getCode());
            });

        } else {

            // Both layouts get their visibility on every bind, because the holder may have shown a
            // coupon before.
            holder.lltProduct.setVisibility(View.VISIBLE);
            holder.lltCityDeal.setVisibility(View.GONE);

            holder.txvName.setText(item.getProductName());
            holder.txvBrand.setText(item.getBrand());

            // Price, quantity, colour/size, tracking and delivery are filled only in detail mode;
            // in list mode the ViewHolder constructor already hid these views and nothing here
            // shows them again.
            if (listener != null) {//da fare solo nella schermata dei dettagli
                holder.txvTotalPrice.setText(context.getString(R.string.eur_value, item.getPrice()));
                holder.txvQuantity.setText(context.getString(R.string.quantity_formatted, item.getQuantity()));

                // Builds "color - size": Red and M give "Red - M", size alone gives " - M", and
                // with neither the builder stays empty, so a single space is set instead.
                StringBuilder colorSize = new StringBuilder();
                if (!TextUtils.isEmpty(item.getColor()))
                    colorSize.append(item.getColor());
                if (!TextUtils.isEmpty(item.getSize()))
                    colorSize.append(" - ").append(item.getSize());

                if (!TextUtils.isEmpty(colorSize.toString()))
                    holder.txvColorSize.setText(colorSize);
                else
                    holder.txvColorSize.setText(" ");

                // The tracking link shows only for a non-empty URL, and tapping it hands that URL
                // to the listener.
                if (item.getTracking() != null && item.getTracking().getUrl() != null && !item.getTracking().getUrl().isEmpty()) {
                    holder.txvTracking.setVisibility(View.VISIBLE);
                    holder.txvTracking.setOnClickListener(view -> listener.onTrackingClick(item.getTracking().getUrl()));
                } else {
                    holder.txvTracking.setVisibility(View.GONE);
                }
                // The delivery text and its title are shown or hidden together, and the short
                // message is trimmed before it is displayed.
                if (item.getEstimatedDelivery() != null) {
                    if (!Utils.isNullOrEmpty(item.getEstimatedDelivery().getShortMessage())) {
                        String deliveryDate = item.getEstimatedDelivery().getShortMessage().trim();
                        holder.txvEstimatedDelivery.setText(deliveryDate);
                        holder.txvEstimatedDelivery.setVisibility(View.VISIBLE);
                        holder.txvDeliveryTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.txvEstimatedDelivery.setVisibility(View.GONE);
                        holder.txvDeliveryTitle.setVisibility(View.GONE);
                    }

                } else {
                    holder.txvEstimatedDelivery.setVisibility(View.GONE);
                    holder.txvDeliveryTitle.setVisibility(View.GONE);
                }


            }

            CustomViewUtils.loadProductImage(item.getImageUrl(), holder.imvImage);
        }

    }

    /**
     * Clears the held list and then copies datas in, so datas must be a different list; passing
     * the held list itself would leave it empty. The held list must also allow changes.
     */
    public void swap(List<Order.Product> datas) {
        products.clear();
        products.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // List mode shows at most three rows, so five products give 3; detail mode shows every
        // product.
        if (listener == null) //da fare solo nella lista
            return products.size() <= 3 ? products.size() : 3;
        else
            return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //common
        private final LinearLayout lltCityDeal;
        private final LinearLayout lltProduct;

        //CityDeal
        private final TextView txvCouponName;
        private final TextView txvCouponShortDesc;
        private final ImageView imvCouponImage;
        private final TextView txvCouponValidUntil;
        private final Button btnCouponDetails;
        private final Button btnCouponCode;
        private final TextView txvCouponDescription;
        private final TextView txvCouponTermsAndConditions;
        private final ExpandableLayout expandableLayout;

        //Product
        private final TextView txvName;
        private final TextView txvBrand;
        private final ImageView imvImage;
        private final TextView txvTotalPrice;
        private final TextView txvQuantity;
        private final TextView txvColorSize;
        private final TextView txvTracking;
        private final TextView txvEstimatedDelivery;
        private final TextView txvDeliveryTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            //common
            lltCityDeal = itemView.findViewById(R.id.llt_order_city_deal);
            lltProduct = itemView.findViewById(R.id.llt_order_product);

            //CityDeal
            txvCouponName = itemView.findViewById(R.id.txv_coupon_name);
            txvCouponShortDesc = itemView.findViewById(R.id.txv_coupon_short_desc);
            imvCouponImage = itemView.findViewById(R.id.imv_coupon_image);
            txvCouponValidUntil = itemView.findViewById(R.id.txv_coupon_valid_until);
            btnCouponDetails = itemView.findViewById(R.id.btn_coupon_details);
            btnCouponCode = itemView.findViewById(R.id.btn_coupon_code);
            txvCouponDescription = itemView.findViewById(R.id.txv_descripion);
            txvCouponTermsAndConditions = itemView.findViewById(R.id.txv_terms_conditions);
            expandableLayout = itemView.findViewById(R.id.expandable);

            //Product
            txvName = itemView.findViewById(R.id.txv_name);
            txvBrand = itemView.findViewById(R.id.txv_brand);
            imvImage = itemView.findViewById(R.id.imv_image);
            txvTotalPrice = itemView.findViewById(R.id.txv_total_price);
            txvQuantity = itemView.findViewById(R.id.txv_qty);
            txvColorSize = itemView.findViewById(R.id.txv_color_size);
            txvTracking = itemView.findViewById(R.id.txv_tracking);
            txvEstimatedDelivery = itemView.findViewById(R.id.txv_estimated_delivery);
            txvDeliveryTitle = itemView.findViewById(R.id.txv_delivery_title);

            // The detail views are hidden once here, at creation, because list-mode binding skips
            // the block that would set them.
            if (listener == null) {
                txvTotalPrice.setVisibility(View.GONE);
                txvColorSize.setVisibility(View.GONE);
                txvQuantity.setVisibility(View.GONE);
                txvTracking.setVisibility(View.GONE);
                txvEstimatedDelivery.setVisibility(View.GONE);
                txvDeliveryTitle.setVisibility(View.GONE);
            }
        }
    }

    public interface TrackingListener {
        /**
         * Receives the tracking URL of the tapped product.
         */
        void onTrackingClick(String url);

        /**
         * Receives the coupon's QR code URL and its code.
         */
        void onSeeQRCodeClick(String url, String code);
    }
}
