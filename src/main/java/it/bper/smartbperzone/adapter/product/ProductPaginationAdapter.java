/*
 * Binds pages of products, held in the base class's values list, into cards. Each card shows name,
 * brand, prices, stock availability, value-added service text and an optional countdown to the
 * product's expiry. bindItem is the per-row entry point: when the expiry timestamp is below a
 * fixed cutoff, it starts a CountDownTimer from setUpCountdown and keeps it on the ViewHolder, so
 * the next bind of that holder can cancel it. A tap reports the product id and expiry date to the
 * listener. Rows bound for the first time at a higher position than any before play a fall-down
 * animation.
 */
package it.bper.smartbperzone.adapter.product;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.database.entity.Product;
import it.bper.model.server.VasImages;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.adapter.shared.BasePaginationAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class ProductPaginationAdapter extends BasePaginationAdapter<Product> {

    public interface ProductInteractionListener {
        /**
         * Receives both the id and the expiry date of the tapped product.
         */
        void onProductClick(int prodId, Date expiryDate);
    }

    /**
     * Highest position already animated; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;

    /**
     * Instance of listener
     */
    private final ProductInteractionListener listener;

    /**
     * Instance of context
     */
    private final Context context;

    /**
     * Init a new instance of adapter passing context and listener
     *
     * @param context  instance of context
     * @param listener instance of listener
     */
    public ProductPaginationAdapter(Context context, ProductInteractionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        // Only this adapter's product holders are filled; any other holder type passed in is
        // ignored.
        if (viewHolder instanceof ViewHolder) {

            final ViewHolder vhProd = (ViewHolder) viewHolder;
            final Product prod = values.get(i);

            CustomViewUtils.setBoldCustomFont(context, vhProd.txvBrandName);

            vhProd.txvName.setText(prod.getName());
            vhProd.txvBrandName.setText(prod.getBrand());

            // The countdown container is shown only when the expiry timestamp is below the same
            // fixed cutoff that is tested again just below.
            vhProd.lltCountdown.setVisibility(prod.getExpiryDate().getTime() < 4102527600000L ? View.VISIBLE : View.GONE);

            // Holders are recycled, so a timer started for an earlier product must be cancelled
            // before a new one is set up. Otherwise it would keep writing its own countdown into
            // these views or hide the container later.
            if (vhProd.cdt != null) {
                vhProd.cdt.cancel();
            }

            if (prod.getExpiryDate().getTime() < 4102527600000L) {
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownDays);
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownHours);
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownMin);
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownG);
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownH);
                CustomViewUtils.setHeavyCustomFont(context, vhProd.txvCountdownM);

                vhProd.cdt = setUpCountdown(prod.getExpiryDate(), vhProd.txvCountdownDays, vhProd.txvCountdownHours, vhProd.txvCountdownMin, vhProd.lltCountdown);
                vhProd.cdt.start();
            }

            // The struck-through original price appears only when it differs from the discounted
            // price and is not zero; for example, 50 and 35 show both prices, while 50 and 50 show
            // only one.
            if (prod.getDiscountedPrice() != prod.getPrice() && prod.getPrice() != 0f) {
                vhProd.txvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                vhProd.txvOriginalPrice.setVisibility(View.GONE);
            }

            vhProd.txvPrice.setText(Utils.getFormattedPrice(prod.getDiscountedPrice(), Utils.getCurrencySymbol()));

            vhProd.txvOriginalPrice.setText(Utils.getFormattedPrice(prod.getPrice(), Utils.getCurrencySymbol()));
            CustomViewUtils.setTextStrikeThru(vhProd.txvOriginalPrice);

            CustomViewUtils.setupAvailabilityTextViewByStock(context, vhProd.txvAvailability, prod.getStock());

            // An unavailable stock level covers the card with an overlay, and further down it also
            // hides the service description.
            if (CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByStock(prod.getStock()) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE) {
                vhProd.overlay.setVisibility(View.VISIBLE);
            } else {
                vhProd.overlay.setVisibility(View.GONE);
            }

            vhProd.view.setOnClickListener(v -> listener.onProductClick(prod.getId(), prod.getExpiryDate()));


            CustomViewUtils.loadProductImage(prod.getImage(), vhProd.imvImage);

            final Calendar expiry = Calendar.getInstance();

            expiry.setTime(prod.getExpiryDate());

            // The temporary icon follows the expiry year: a date before 2100 shows it, and any
            // later one hides it.
            vhProd.icTemporary.setVisibility(expiry.get(Calendar.YEAR) < 2100 ? View.VISIBLE : View.GONE);

            // The description is built from all the product's service images and is shown only
            // when there is at least one and the product is not unavailable.
            if (prod.getVasImages() != null && prod.getVasImages().size() > 0 && CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByStock(prod.getStock()) != CustomViewUtils.AvailabilityEnum.UNAVAILABLE) {
                vhProd.txvVasDescription.setText(VasImages.getCompleteDescription(prod.getVasImages(), context));
                vhProd.txvVasDescription.setVisibility(View.VISIBLE);
            } else {
                vhProd.txvVasDescription.setVisibility(View.GONE);
            }

            // Because lastPosition only grows, scrolling back to rows already seen does not replay
            // the animation.
            if (i > lastPosition) {
                CustomViewUtils.setFallDownAnimation(context, vhProd.itemView);
                lastPosition = i;
            }
        }
    }

    @Override
    public Product getFooter() {
        // Supplies an empty Product as the footer item and null as the header item to the base
        // class.
        return new Product();
    }

    @Override
    public Product getHeader() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_prod, viewGroup, false));
    }

    @Override
    public boolean showAnimation() {
        return true;
    }

    /**
     * Set up countdown for products which will expire soon
     *
     * @param expiryDate   product expiry date
     * @param days         number of days remaining to expire
     * @param hours        number of hours remaining to expire
     * @param min          min remaining to expire
     * @param countdownLlt linearlayout container to set invisible after countdown expire
     * @return countdowntimer instance to ref in holder
     */
    private CountDownTimer setUpCountdown(Date expiryDate, TextView days, TextView hours, TextView min, LinearLayout countdownLlt) {

        Calendar now = Calendar.getInstance();
        Calendar expiry = Calendar.getInstance();

        expiry.setTime(expiryDate);

        // The timer duration is the distance from now to the expiry date in milliseconds, and it
        // ticks once per second.
        final long diff = expiry.getTimeInMillis() - now.getTimeInMillis();


        return new CountDownTimer(diff, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Worked example: 93,784,000 ms left gives 93,784 seconds. That is 1 day (93,784 /
                // 86,400), 2 hours (7,384 / 3,600) and 3 minutes (184 / 60).
                final long totalSecs = millisUntilFinished / 1000;

                // The division is done on longs before the float conversion, so dayF already holds
                // whole days and rounding does not change it.
                float dayF = totalSecs / (24 * 60 * 60);
                Log.d("MANUTAG", String.valueOf(Math.round(dayF)));
                // Each value is padded with spaces to at least two characters, so 3 shows as " 3".
                final String lastDays = String.format("%2d", Math.round(dayF));
                final String lastHours = String.format("%2d", (totalSecs % (24 * 60 * 60)) / 3600);
                final String lastMin = String.format("%2d", ((totalSecs % (24 * 60 * 60)) % 3600) / 60);


                days.setText(lastDays);
                hours.setText(lastHours);
                min.setText(lastMin);
            }

            @Override
            public void onFinish() {
                // Once the timer runs out, the whole countdown block is hidden rather than left
                // showing zero.
                countdownLlt.setVisibility(View.GONE);
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final private View view;
        final private TextView txvName;
        final private TextView txvBrandName;
        final private TextView txvPrice;
        final private TextView txvAvailability;
        final private TextView txvVasDescription;
        final private TextView txvOriginalPrice;
        final private View overlay;
        final private ImageView imvImage;
        final private ImageView icTemporary;
        final private ImageView icWishlist;
        final private LinearLayout lltCountdown;
        final private TextView txvCountdownDays;
        final private TextView txvCountdownHours;
        final private TextView txvCountdownMin;
        final private TextView txvCountdownG;
        final private TextView txvCountdownH;
        final private TextView txvCountdownM;
        /**
         * Timer of the product last bound to this holder, or null before any bind that needed one;
         * it is not final because each bind may replace it.
         */
        private CountDownTimer cdt;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            txvName = view.findViewById(R.id.txv_list_item_name);
            txvBrandName = view.findViewById(R.id.txv_list_item_brand);
            txvPrice = view.findViewById(R.id.txv_price);
            txvAvailability = view.findViewById(R.id.txv_availability);
            txvVasDescription = view.findViewById(R.id.txv_vas_description);
            txvOriginalPrice = view.findViewById(R.id.txv_original_price);
            imvImage = view.findViewById(R.id.imv_image);
            overlay = view.findViewById(R.id.overlay_prod_unavailable);
            icTemporary = view.findViewById(R.id.ic_temporary);
            icWishlist = view.findViewById(R.id.ic_wishlist);
            lltCountdown = view.findViewById(R.id.llt_countdown);
            txvCountdownDays = view.findViewById(R.id.txv_countdown_days);
            txvCountdownHours = view.findViewById(R.id.txv_countdown_hours);
            txvCountdownMin = view.findViewById(R.id.txv_countdown_min);
            txvCountdownG = view.findViewById(R.id.txv_countdown_g);
            txvCountdownH = view.findViewById(R.id.txv_countdown_h);
            txvCountdownM = view.findViewById(R.id.txv_countdown_m);

            // This adapter never shows the wishlist icon. The temporary icon starts hidden until
            // bindItem checks the expiry year.
            icWishlist.setVisibility(View.GONE);
            icTemporary.setVisibility(View.GONE);
        }
    }
}
