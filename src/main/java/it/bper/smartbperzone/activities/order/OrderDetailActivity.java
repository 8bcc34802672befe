/*
 * Displays one order fetched by id through OrdersViewModel, and offers links to request a refund
 * or open a support ticket for it. onCreate reads the order id and support flag from the intent
 * that the getIntent variants build. It then registers an observer that maps each response status
 * onto the loading view (dol), the swipe spinner and showOrder, and sends the first request.
 * showOrder fills the header, the cost recap, the date, the refund link and the product list on
 * every successful load. Results from the refund and ticket screens return through
 * onActivityResult and are told apart by the request codes.
 */
package it.bper.smartbperzone.activities.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bper.model.server.Order;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.QRCodeDetailActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.helpdesk.TicketRequestActivity;
import it.bper.smartbperzone.activities.refund.RefundRequestActivity;
import it.bper.smartbperzone.adapter.order.OrderDetailsProductAdapter;
import it.bper.smartbperzone.databinding.ActivityOrderDetailBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other.
     */
    private static final int REFUND_FROM_ORDER = 0x6e;
    private static final int TICKETING_FROM_ORDER = 0x6f;
    /**
     * Extra keys written by the private getIntent and read back in onCreate.
     */
    private static final String INTENT_ORDER_ID = "order_id";
    private static final String INTENT_SHOW_SUPPORT = "show_support";

    private ActivityOrderDetailBinding binding;

    /**
     * Built on the first successful load and reused after that, so later refreshes call swap
     * instead of attaching a new adapter.
     */
    private OrderDetailsProductAdapter adapter;

    /**
     * Default entry point, which passes true so the support row and its click listener are shown.
     */
    public static Intent getIntent(Context context, int orderId) {
        return getIntent(context, orderId, true);
    }

    /**
     * Passes false, so onCreate hides the support row and clears its click listener.
     */
    public static Intent getIntentFromSupport(Context context, int orderId) {
        return getIntent(context, orderId, false);
    }

    private static Intent getIntent(Context context, int orderId, boolean showSupport) {
        Intent intent = new Intent(context, OrderDetailActivity.class);

        intent.putExtra(INTENT_ORDER_ID, orderId);
        intent.putExtra(INTENT_SHOW_SUPPORT, showSupport);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        OrdersViewModel ordersViewModel = new ViewModelProvider(this).get(OrdersViewModel.class);

        // This observer drives the whole screen state, and null responses are ignored.
        ordersViewModel.getOrderDetailResponse().observe(this, response -> {

            if(response!=null) {

                switch (response.getStatus()) {

                    case SUCCESS:
                        // On success both progress indicators are stopped before the content is
                        // drawn, and nothing is drawn when the data is null.
                        binding.dol.setLoaded();
                        binding.swipeRefreshLayout.setRefreshing(false);

                        if(response.getData()!=null) {
                            showOrder(response.getData());
                        }
                        break;

                    case LOADING:
                        // During a pull-to-refresh the swipe spinner already shows progress, so
                        // the full-screen loading state appears only on the first load or on
                        // retry.
                        if (!binding.swipeRefreshLayout.isRefreshing()) {
                            binding.dol.setDownloading();
                        }
                        break;

                    case ERROR:

                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.dol.setLoaded();

                        // An ERROR without a server error only stops the indicators and shows no
                        // error message.
                        if(response.getServerError()!=null) {

                            switch (response.getServerError().getServerErrorType()) {
                                case GENERIC:
                                    binding.dol.setError();
                                    break;
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case SESSION_FAULT:
                                    // After the dialog is confirmed, RESULT_SESSION_FAULT is
                                    // returned to the caller and the screen closes.
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        }

                        break;
                }
            }
        });

        defineToolbar(binding.toolbar.toolbar, true, true);
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);

        Intent extras = getIntent();
        // Falls back to -1 when the extra is missing, and that value is still passed to every
        // getOrderDetail call below.
        int orderId = extras.getIntExtra(INTENT_ORDER_ID, -1);

        // Defaults to true, so an intent without the flag shows the support row.
        if (extras.getBooleanExtra(INTENT_SHOW_SUPPORT, true)) {

            // The ticket screen receives the same order id, and a RESULT_OK back here shows the
            // ticket success snackbar.
            binding.txvRequestSupport.setOnClickListener(v ->
                    startActivityForResult(TicketRequestActivity.getIntent(this, orderId), TICKETING_FROM_ORDER));
            binding.txvRequestSupport.setVisibility(View.VISIBLE);
            binding.lltSupport.setVisibility(View.VISIBLE);
        }
        else {
            binding.txvRequestSupport.setVisibility(View.GONE);
            binding.txvRequestSupport.setOnClickListener(null);
            binding.lltSupport.setVisibility(View.GONE);
        }

        binding.swipeRefreshLayout.setOnRefreshListener(() -> ordersViewModel.getOrderDetail(orderId));

        binding.dol.setOnRetryClickListener(v -> ordersViewModel.getOrderDetail(orderId));

        // The is_landscape resource picks a horizontal or vertical product list, each with its
        // matching divider.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            binding.rcvOrderProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.rcvOrderProducts.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(this));
        }
        else {
            binding.rcvOrderProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.rcvOrderProducts.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));
        }

        // First request; refresh and retry repeat it with the same order id.
        ordersViewModel.getOrderDetail(orderId);
    }

    /**
     * Runs on every successful load, refreshes included, and sets the toolbar title to the order
     * number.
     */
    private void showOrder(Order.Detail detail) {

        defineBaseToolbar(binding.toolbar.toolbar, detail.getOrderNumber());

        binding.txvOrderStatus.setText(detail.getOrderStatus());
        binding.txvOrderAddress.setText(detail.getShippingAddress());

        binding.txvOrderProductsLabel.setText(getString(R.string.order_product_label_formatted, detail.getProducts().size()));

        // Show/hide cashback label
        if (detail.getCreditsCashback() > 0)
        {
            binding.checkoutRecap.txvRecapPromotions.setVisibility(View.VISIBLE);
            binding.checkoutRecap.txvRecapPromotions.setText("Crediti guadagnati: " +
                    getString(R.string.product_cashback_formatted, detail.getCreditsCashback()));
        }
        else {
            binding.checkoutRecap.txvRecapPromotions.setVisibility(View.GONE);
        }

        binding.checkoutRecap.txvRecapProducts.setText(Utils.getInverseFormattedPrice(detail.getOrderTotalCost(), null));
        binding.checkoutRecap.txvRecapShipping.setText(Utils.getInverseFormattedPrice(detail.getShippingCost(), null));

        // The pocket and coupon rows are hidden when their amount is zero or less, and they are
        // filled only when it is positive.
        if (detail.getPocketCredit() > 0) {
            binding.checkoutRecap.txvRecapSelectedPocket.setText(Utils.getInverseFormattedDiscountPrice(detail.getPocketCredit(), null));
        }
        else {
            binding.checkoutRecap.lltRecapPocket.setVisibility(View.GONE);
        }

        if (detail.getCouponDiscount() > 0) {
            binding.checkoutRecap.txvRecapDiscount.setText(Utils.getInverseFormattedDiscountPrice(detail.getCouponDiscount(), null));
        }
        else {
            binding.checkoutRecap.lltRecapDiscount.setVisibility(View.GONE);
        }

        // Products plus shipping, minus pocket credit and coupon; for example 20 + 5 - 10 - 30 =
        // -15, which the next line turns into 0 so the total never shows a negative amount.
        float total = detail.getOrderTotalCost() +
                detail.getShippingCost() -
                detail.getPocketCredit() -
                detail.getCouponDiscount();

        total = total > 0 ? total : 0;

        binding.checkoutRecap.txvRecapTotal.setText(Utils.getInverseFormattedPrice(total, null));

        // The date pattern comes from resources and is formatted with the Italian locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.default_date_pattern), Locale.ITALY);
        binding.txvOrderDate.setText(dateFormat.format(detail.getOrderDate()));

        // When the order is not refundable the listener is cleared as well as hidden, so a refresh
        // cannot leave an earlier listener active.
        if ( isOrderRefundable(detail)) {
            binding.txvRequestRefund.setOnClickListener(v -> startActivityForResult(
                    RefundRequestActivity.getIntent(this, detail.getOrderId()), REFUND_FROM_ORDER));
            binding.txvRequestRefund.setVisibility(View.VISIBLE);
        }
        else {
            binding.txvRequestRefund.setVisibility(View.GONE);
            binding.txvRequestRefund.setOnClickListener(null);
        }

        List<Order.Product> products = detail.getProducts();

        if (adapter == null) {

            // Tracking links are opened with ACTION_VIEW on the parsed URL, and QR codes open
            // QRCodeDetailActivity with the product name.
            adapter = new OrderDetailsProductAdapter(products, new OrderDetailsProductAdapter.TrackingListener() {

                @Override
                public void onTrackingClick(String trackingUrl) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
                }

                @Override
                public void onSeeQRCodeClick(String qrCodeUrl, String productName) {
                    startActivity(new Intent(QRCodeDetailActivity.getIntent(OrderDetailActivity.this, qrCodeUrl, productName)));
                }
            });

            binding.rcvOrderProducts.setAdapter(adapter);
        }
        else {
            // Later loads replace the adapter's list in place.
            adapter.swap(products);
        }
        // The products section is shown only when the list is non-null and non-empty.
        if (products != null && !products.isEmpty()) {
            binding.lltProducts.setVisibility(View.VISIBLE);
        }
        else {
            binding.lltProducts.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two checks are independent, and the superclass is still called afterwards for every
        // result.
        if(resultCode == Activity.RESULT_OK && requestCode == REFUND_FROM_ORDER) {
            showSnackBar("Richiesta di reso inviata con successo", binding.coordinator);
        }

        if(resultCode == Activity.RESULT_OK && requestCode == TICKETING_FROM_ORDER) {
            showSnackBar(R.string.add_ticket_success_message, binding.coordinator);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refundable means the status is not "annullato" (case-insensitive) and the order date is not
     * earlier than 60 days before now. An order placed 61 days ago fails the test and one placed
     * today passes; because before() is strict, a date exactly at the cutoff still passes.
     */
    private boolean isOrderRefundable(Order order)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -60);

        return !order.getOrderStatus().equalsIgnoreCase("annullato") &&
                !order.getOrderDate().before(calendar.getTime());
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
