/*
 * Runs a 3-D Secure step in a WebView, using HTML passed in the launching intent, and reports the
 * outcome to the caller. onCreate reads the optional transaction id, then loads the page if the
 * device is online; otherwise it shows the error state and waits for a retry. load3dsPage puts
 * UserInfo and AppSettings cookies built by CheckoutUtils into the WebView's CookieManager before
 * it configures the WebView and loads the page. Navigation to a thank-you path finishes with
 * RESULT_OK. A cart-error URL or a load error goes through on3dsError, which reports the
 * transaction as failed when an id is known and then finishes.
 */
package it.bper.smartbperzone.pay.ui.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.pay.view_model.PayMobileTopupViewModel;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CheckoutUtils;
import it.bper.smartbperzone.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class Pay3dsProcessActivity extends BaseActivity {

    private static final String TAG = Pay3dsProcessActivity.class.getName();
    /**
     * Compared, lowercased, against the URL path only, so a path such as "/Cart/ThankYou" matches.
     */
    private static final String URL_THANK_YOU = "cart/thankyou";
    /**
     * Compared, lowercased, against the whole URL string, so it also matches in the host or query.
     */
    private static final String URL_CART_ERROR = "cart/errorcart";
    private static final String INTENT_CONTENT = "content";
    private static final String INTENT_TRANSACTION_ID = "transaction_id";


    /**
     * ButterKnife fills these fields through the generated binding during onCreate, so they cannot
     * be private.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PayMobileTopupViewModel mobileTopupViewModel;

    /**
     * -1 means no transaction id was supplied; on3dsError only calls tdsFailed when the id differs
     * from it.
     */
    private Long transactionID = -1L;

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * When transaction_id is null the extra is left out, so onCreate's getLongExtra falls back to
     * -1.
     */
    public static Intent getIntent(Context context, String content, Long transaction_id) {
        Intent intent = new Intent(context, Pay3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, content);
        if (transaction_id != null){
            intent.putExtra(INTENT_TRANSACTION_ID, transaction_id);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay3ds_process);
        ButterKnife.bind(this);
        defineToolbar(toolbar, true, true);

        mobileTopupViewModel = new ViewModelProvider(this).get(PayMobileTopupViewModel.class);
        transactionID = getIntent().getLongExtra(INTENT_TRANSACTION_ID, -1L);

        // Retry does nothing while offline. It reloads the WebView when one is bound and otherwise
        // repeats the full cookie and page load.
        dol.setOnRetryClickListener(v -> {
            if (Utils.isDeviceConnected(this)) {
                if (webView != null) {
                    webView.reload();
                } else {
                    load3dsPage();
                }
            }
        });
        // When offline, nothing is loaded until the retry listener succeeds.
        if (Utils.isDeviceConnected(this)) {
            load3dsPage();
        } else {
            dol.setError();
        }

        mobileTopupViewModel.getTdsFailedResponse().observe(this, response -> {

        });
    }

    /**
     * Order matters here: the cookies must be in the CookieManager and the settings and clients
     * attached before loadData, or the page's first requests and callbacks would miss them.
     */
    private void load3dsPage() {
        dol.setDownloading();

        UserKey user = Shared.getUserData(this);

        // The CookieManager must accept cookies before setCookie has any effect; third-party
        // acceptance for this WebView needs Lollipop or later.
        CookieManager.getInstance().setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true /* accept */);
        }

        // Each loadForRequest call builds two fresh cookies. If CheckoutUtils throws a
        // JSONException, the activity is finished through on3dsError and the list gathered so far
        // is still returned.
        CookieJar myCookieJar = new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = new ArrayList<>(1);
                try {
                    Cookie userInfoCookie = createNonPersistentCookie("UserInfo", CheckoutUtils.getUserInfoCookie(user));
                    cookies.add(userInfoCookie);

                    Cookie appInfoCookie = createNonPersistentCookie("AppSettings", CheckoutUtils.getAppInfoCookie());
                    cookies.add(appInfoCookie);
                } catch (JSONException e) {
                    on3dsError();
                }
                return cookies;
            }
        };

        // Load the cookies beforehand
        OkHttpClient cookieClient = new OkHttpClient().newBuilder().cookieJar(myCookieJar).build();
        cookieClient.cookieJar().loadForRequest(HttpUrl.parse("www.checkout-portal.example"));

        // Set the cookies to the webView
        CookieManager webClientCookieManager = CookieManager.getInstance();
        final List<Cookie> cookies = cookieClient.cookieJar().loadForRequest(HttpUrl.parse("www.checkout-portal.example"));
        // Only "name=value" is passed to the WebView, so the domain, secure, httpOnly and expiry
        // attributes of the OkHttp cookie are not carried over.
        for (Cookie cookie : cookies) {
            String value = cookie.value();
            String domain = cookie.domain();
            webClientCookieManager.setCookie(domain, cookie.name() + "=" + value);
        }
        // flush writes the cookies to storage so the WebView sees them before the page loads.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().flush();

        try {
            // The cookies are also set directly with path "/", so they apply to every path on that
            // domain.
            CookieManager.getInstance().setCookie("www.checkout-portal.example", "UserInfo=" + CheckoutUtils.getUserInfoCookie(user) + "; path=/");
            CookieManager.getInstance().setCookie("www.checkout-portal.example", "AppSettings=" + CheckoutUtils.getAppInfoCookie() + "; path=/");
        } catch (JSONException e) {
            on3dsError();
        }

        setUpWebViewSettings();

        // Sent as base64, as loadData would otherwise read '#' and '%' in the page as URL escapes.
        webView.loadData(Base64.encodeToString(getIntent().getStringExtra(INTENT_CONTENT).getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");

    }

    /**
     * Despite the name, the cookie gets an expiry one calendar month after the current time. It is
     * fixed to the checkout domain and path "/", and is marked secure and httpOnly.
     */
    public static Cookie createNonPersistentCookie(String key, String value) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);

        return new Cookie.Builder()
                .domain("www.checkout-portal.example")
                .path("/")
                .name(key)
                .value(value)
                .httpOnly()
                .secure()
                .expiresAt(calendar.getTimeInMillis())
                .build();
    }


    private void setUpWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Passing null restores the WebView's default user agent.
        webSettings.setUserAgentString(null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Lets page scripts open windows without a user gesture, which some 3-D Secure pages use.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                try {
                    showDialog(R.string.dialog_alert, message, R.string.dialog_ok, R.string.dialog_cancel,
                            (dialog, which) -> {
                                dialog.dismiss();
                                result.confirm();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                                result.cancel();
                            }, false
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("URL REQUEST: ", url);
                dol.setLoaded();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading state is shown again on every navigation and is cleared in
                // onPageFinished.
                dol.setDownloading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This callback is for the main page, and any error it reports ends the flow as a
                // failure.
                on3dsError();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The Lollipop-and-later overload passes the URL string to the older overload, so
                // both API levels share one decision.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // On success, false is still returned, so the WebView keeps navigating while the
                // activity finishes. A cart-error URL returns true, which stops that navigation.
                String path = Uri.parse(urlNewString).getPath();
                if (path != null && path.toLowerCase().contains(URL_THANK_YOU)) {
                    onSuccess();
                } else if(urlNewString.toLowerCase().contains(URL_CART_ERROR)) {
                    on3dsError();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * No result is set, so the caller receives the default RESULT_CANCELED.
     */
    private void on3dsError() {

        if (transactionID != -1L ) {

            mobileTopupViewModel.tdsFailed(transactionID);

        }
        finish();
    }

    private void onSuccess() {
        // RESULT_OK is the only result this activity sets; the caller treats it as a completed 3-D
        // Secure step.
        setResult(RESULT_OK);
        finish();
    }
}
