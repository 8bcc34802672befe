/*
 * Runs an instant cashback booking or payment page inside a WebView and turns the page's outcome
 * into a thank-you or error screen. Callers build the launch intent with one of the two static
 * factories, which store the target URL and a Type value as extras. onCreate reads the type, sets
 * the toolbar, observes the view model and loads the URL when the device is online. When a
 * finished page URL matches the notify address for the current type, its shopid query parameter is
 * sent to viewModel.checkTransaction, and the observed response decides which screen opens next.
 * Load failures, certificate errors and navigation to an error address end the flow early.
 */
package it.bper.smartbperzone.activities.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.GenericResponse;
import it.bper.model.server.instant_cashback.InstantCashbackTransactionCheck;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackWebViewBinding;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.InstantCashbackWebViewViewModel;

public class InstantCashbackWebViewActivity extends BaseActivity {

    private static final String TAG = InstantCashbackWebViewActivity.class.getSimpleName();
    private static final String URL_EXTRA = "url";
    private static final String CLAIM_ID_EXTRA = "claim_id";
    /**
     * The type travels as the int from Type.getValue and is read back with a default of -1, which
     * maps to NULL.
     */
    private static final String WEB_VIEW_TYPE_EXTRA = "web_view";

    /**
     * Builds the launch intent for the booking flow, storing BOOKING's value 0 under the type
     * extra.
     */
    public static Intent getBookingIntent(Context context, String url, int claimId) {
        Intent intent = new Intent(context, InstantCashbackWebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(CLAIM_ID_EXTRA, claimId);
        intent.putExtra(WEB_VIEW_TYPE_EXTRA, Type.BOOKING.getValue());
        return intent;
    }

    public static Intent getPaymentIntent(Context context, String url, int claimId) {
        Intent intent = new Intent(context, InstantCashbackWebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(CLAIM_ID_EXTRA, claimId);
        intent.putExtra(WEB_VIEW_TYPE_EXTRA, Type.PAYMENT.getValue());
        return intent;
    }

    /**
     * Gives each flow a fixed int so it can round-trip through an Intent extra, with NULL as the
     * catch-all for unknown values.
     */
    public enum Type {
        BOOKING(0),
        PAYMENT(1),
        NULL(-1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than 0 or 1 returns NULL. For example, the -1 default used when the
         * extra is missing, or a stray 2, both give NULL.
         */
        public static Type getTypeByValue(int value) {
            switch (value) {
                case 0:
                    return BOOKING;
                case 1:
                    return PAYMENT;
                default:
                    return NULL;
            }
        }
    }

    /**
     * Set once in onCreate. The WebView callbacks, the response handler and the back handling all
     * read it to pick URLs, screens and dialog texts.
     */
    private Type type;
    private InstantCashbackWebViewViewModel viewModel;
    private ActivityInstantCashbackWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(InstantCashbackWebViewViewModel.class);
        binding.dol.setDownloading();

        // Installs the settings and both clients before loadUrl, so the callbacks are already in
        // place for the first page.
        setUpWebViewSettings();
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL_EXTRA);
        type = Type.getTypeByValue(intent.getIntExtra(WEB_VIEW_TYPE_EXTRA, -1));
        // Only BOOKING gets the booking label in the log. Every other type, NULL included, is
        // logged with the payment label.
        FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_webview_open,
                getString(type == Type.BOOKING ? R.string.instant_cashback_booking : R.string.payment)));
        switch (type) {
            case BOOKING:
                defineToolbar(findViewById(R.id.toolbar), true, true, R.string.new_credit_card);
                break;
            case PAYMENT:
                defineToolbar(findViewById(R.id.toolbar), true, true, R.string.confirm_payment);
                break;
            // finish() only schedules the close, so the rest of onCreate still runs afterwards.
            case NULL:
            default:
                finish();
                break;
        }
        // Each result of viewModel.checkTransaction, which is triggered from onPageFinished, is
        // delivered to handleCheckTransactionResponse while this activity's lifecycle is active.
        viewModel.getTransactionCheckObservable().observe(this, this::handleCheckTransactionResponse);
        // When offline the page is never loaded, so no WebView callback fires and the connection
        // error stays on screen.
        if (Utils.isDeviceConnected(this)) {
            binding.webView.loadUrl(url);
        } else
            binding.dol.setError(getString(R.string.error_connection));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebViewSettings() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Passing null makes the WebView use its default user agent string.
        webSettings.setUserAgentString(null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView the page's confirm() is handled here. The script
            // stays blocked until one of the dialog buttons calls result.confirm() or
            // result.cancel().
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                showDialog(R.string.dialog_alert,
                        message,
                        R.string.dialog_ok, R.string.dialog_cancel,
                        (materialDialog, dialogAction) -> result.confirm(),
                        (md, da) -> result.cancel(),
                        false);
                return true;
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            // One flag per client, set by every error callback and never cleared. Once any load
            // has failed, later finished pages no longer call setLoaded.
            boolean isError = false;

            // The notify check depends on the flow. For example, in BOOKING a finished URL like
            // .../savecard/notify?shopid=42 yields "42" and starts the transaction check. Any
            // other URL yields null and only marks the page loaded if no error has happened.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String transaction = null;
                switch (type) {
                    case BOOKING:
                        transaction = searchForSaveCardUrl(url);
                        break;
                    case PAYMENT:
                        transaction = searchForInitPaymentUrl(url);
                        break;
                }
                if (!TextUtils.isEmpty(transaction))
                    viewModel.checkTransaction(transaction);
                else if (!isError)
                    binding.dol.setLoaded();
            }

            // The older and the newer error callbacks are both overridden, and each routes to the
            // same handling.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isError = true;
                onWebViewError();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                isError = true;
                onWebViewError();
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors are never accepted; the load is cancelled
                handler.cancel();
                // Marking the error also keeps onPageFinished from calling setLoaded for the
                // cancelled load.
                isError = true;
                onWebViewError();
            }

            // Runs for every navigation, redirects included, so the downloading state is shown
            // again for each page.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.dol.setDownloading();
                super.onPageStarted(view, url, favicon);
            }

            // Passes the request's URL on to the string overload, so both callback versions apply
            // the same error-URL rule.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // Returning false lets the WebView load the URL itself. On an error address it returns
            // true, so that page is never loaded; the error screen opens and this activity closes
            // instead.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.dol.setDownloading();
                if (isErrorUrl(url)) {
                    startActivity(InstantCashbackThankYouActivity.getErrorIntent(InstantCashbackWebViewActivity.this, type, getString(R.string.error_instant_cashback_payment_generic)));
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns the shopid query parameter only for the save-card notify address. It returns null
     * for any other URL, or when the parameter is absent.
     */
    private String searchForSaveCardUrl(String url) {
        if (!url.startsWith("https://cart.api.shop.example/api/partner/instantdiscount/savecard/notify"))
            return null;
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("shopid");
    }

    /**
     * Same as the save-card check, but for the payment notify address. A matching URL without
     * shopid also gives null, so no check is started.
     */
    private String searchForInitPaymentUrl(String url) {
        if (!url.startsWith("https://cart.api.shop.example/api/partner/instantdiscount/pay/notify"))
            return null;
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("shopid");
    }

    /**
     * The contains test also matches what the prefix test matches, so any URL holding the error
     * host path counts, whatever its scheme or position.
     */
    private boolean isErrorUrl(String url) {
        return url.startsWith("https://cart.api.shop.example/error") || url.contains("cart.api.shop.example/error");
    }

    /**
     * A null response is ignored.
     */
    private void handleCheckTransactionResponse(GenericResponse<InstantCashbackTransactionCheck> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case LOADING:
                    binding.dol.setDownloading();
                    break;
                // A successful check whose data is missing or not paid has no break, so it
                // continues into the ERROR branch. With no server error attached, that opens the
                // generic error screen.
                case SUCCESS:
                    if (response.getData() != null && response.getData().isPaid()) {
                        startActivity(InstantCashbackThankYouActivity.getSuccessIntent(this, type, response.getData().getClaimId()));
                        finish();
                        return;
                    }
                case ERROR:
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case GENERIC:
                                startActivity(InstantCashbackThankYouActivity.getErrorIntent(this, type, getString(R.string.error_instant_cashback_payment_generic)));
                                finish();
                                break;
                            case SPECIFIC_ERROR:
                                startActivity(InstantCashbackThankYouActivity.getErrorIntent(this, type, response.getServerError().getErrorMessage()));
                                finish();
                                break;
                            // Unlike the other cases, this does not close the activity at once. It
                            // sets RESULT_SESSION_FAULT for the caller and finishes only when the
                            // dialog is answered.
                            case SESSION_FAULT:
                                showSessionFaultDialog((d, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                });
                                break;
                            case CONNECTION:
                                startActivity(InstantCashbackThankYouActivity.getErrorIntent(this, type, getString(R.string.error_connection)));
                                finish();
                                break;
                        }
                    } else {
                        startActivity(InstantCashbackThankYouActivity.getErrorIntent(this, type, getString(R.string.error_instant_cashback_payment_generic)));
                        finish();
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Clears the loading state and shows an alert whose OK button closes the activity.
     */
    private void onWebViewError() {
        binding.dol.setEmpty();
        showOkDialog(R.string.dialog_alert, R.string.error_page_loading, (dialog, which) -> finish(), false);
    }

    /**
     * Back first walks the WebView history. On the first page it asks for confirmation with a
     * booking or payment text, and only a confirm runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            showDialog(R.string.dialog_alert,
                    type == Type.BOOKING ? R.string.instant_cashback_dialog_cancel_booking : R.string.instant_cashback_dialog_cancel_payment,
                    R.string.confirm, R.string.dialog_cancel,
                    (dialog, which) -> super.onBackPressed(),
                    true);
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
