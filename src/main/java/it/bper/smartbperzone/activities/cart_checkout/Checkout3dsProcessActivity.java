/*
 * Runs the card 3-D Secure step of checkout in a WebView. Before loading, it seeds the WebView
 * cookie store with user, cart and app cookies, then loads either a URL or an HTML string taken
 * from the launching intent. Page events move the DownloadOptionsLayout between loading, loaded
 * and error. Each navigated URL is checked: an order-number URL leads to the success screen, and a
 * cart-error URL or a WebView error leads to the failure screen. Every exit goes through
 * startActivityForward, which passes the result on, destroys the WebView and finishes.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.CartIdAndToken;
import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CheckoutUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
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

public class Checkout3dsProcessActivity extends BaseActivity {

    private static final String TAG = Checkout3dsProcessActivity.class.getCanonicalName();

    // Intent param
    private static final String INTENT_CONTENT = "content";
    /**
     * Extra keys shared by the intent builders and load3dsPage. INTENT_IS_URI selects whether
     * INTENT_URI or INTENT_CONTENT is loaded, and the builders set the other one to an empty
     * string.
     */
    private static final String INTENT_CART_ID = "cart_id";
    private static final String INTENT_CART_TOKEN = "cart_token";
    private static final String INTENT_URI = "uri";
    private static final String INTENT_IS_URI = "is_uri";

    /**
     * These substrings are matched against a lower-cased copy of each navigated URL, so they only
     * match while they stay in lower case.
     */
    private static final String URL_THANK_YOU = "cart/thankyou";
    private static final String URL_THANK_YOU_ORDERNUMBER = "ordernumber";
    private static final String URL_CART_ERROR = "cart/errorcart";

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.dol)
    DownloadOptionsLayout dol;

    /**
     * Set from the intent in load3dsPage and read later by the cookie jar, the error reports and
     * the failure intent. They are still unset if load3dsPage bails out before reading them.
     */
    private String cartId;
    private String cartToken;

    /**
     * Builds an intent that renders the given HTML directly, while getIntentUri builds one that
     * loads a URL instead.
     */
    public static Intent getIntent(final Context context, final String content,
            final String cartToken, final String cartId) {
        Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, content);
        intent.putExtra(INTENT_URI, "");
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, false);
        return intent;
    }

    public static Intent getIntentUri(final Context context, final String uri,
            final String cartToken, final String cartId) {
        Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, "");
        intent.putExtra(INTENT_URI, uri);
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, true);
        return intent;
    }

    /**
     * General form of the two public builders, taking both payloads and the URI flag explicitly.
     */
    private static Intent getIntent(final Context context, final String content,
                                   final String uri, final String cartToken, final String cartId,
                                   final boolean isUri) {
        Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, content);
        intent.putExtra(INTENT_URI, uri);
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, isUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_3ds_process);
        ButterKnife.bind(this);
        // Retry reloads the current page when the WebView already has one; otherwise it reruns the
        // whole setup, cookies included. While offline it does nothing, so the error state stays.
        dol.setOnRetryClickListener(view -> {
            if(Utils.isDeviceConnected(this)) {
                if(webView != null && webView.getUrl() != null) {
                    webView.reload();
                } else {
                    load3dsPage();
                }
            }
        });
        // Offline at start shows the error state and waits for the retry button instead of
        // loading.
        if(Utils.isDeviceConnected(this)) {
         load3dsPage();
        } else {
            dol.setError();
        }
    }

    private void load3dsPage() {
        dol.setDownloading();

        final UserKey userKey = Shared.getUserData(this);
        final Intent intent = getIntent();
        // All three extras must be present. A missing one is handled like a failed 3DS and leaves
        // the screen at once, with cartId and cartToken not yet read.
        if(!intent.hasExtra(INTENT_CART_ID) || !intent.hasExtra(INTENT_CART_TOKEN) || !intent.hasExtra(INTENT_IS_URI)) {
            on3dsWebViewError("params error");
            return;
        }
        cartId = intent.getStringExtra(INTENT_CART_ID);
        cartToken = intent.getStringExtra(INTENT_CART_TOKEN);

        // Accept cookies
        CookieManager.getInstance().setAcceptCookie(true);

        // setAcceptThirdPartyCookies exists only from Lollipop, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // The cookie jar ignores both the request URL and response cookies. Each call builds the
        // same three cookies afresh from the user key and the cart fields. If building a JSON
        // value fails, it opens the failure screen and returns the cookies built so far.
        final OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {

                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        ArrayList<Cookie> cookieList = new ArrayList<>(1);
                        try {
                            cookieList.add(createNonPersistentCookie("UserInfo", CheckoutUtils.getUserInfoCookie(userKey)));
                            cookieList.add(createNonPersistentCookie("CartInfo", CheckoutUtils.getCartInfoCookie(cartId, cartToken)));
                            cookieList.add(createNonPersistentCookie("AppSettings", CheckoutUtils.getAppInfoCookie()));
                        } catch (JSONException e) {
                            on3dsWebViewError("Json exception in cookies");
                            return cookieList;
                        }
                        return cookieList;
                    }
                })
                .build();

        okHttpClient.cookieJar().loadForRequest(HttpUrl.parse("www.webshop.example"));
        CookieManager cookieManager = CookieManager.getInstance();
        // Copies each jar cookie into the WebView store as a bare name=value pair under its
        // domain. Expiry, secure and httpOnly are not carried over.
        for(final Cookie cookie : okHttpClient.cookieJar().loadForRequest(HttpUrl.parse("www.webshop.example"))) {
            String key = cookie.name();
            String value = cookie.value();
            String domain = cookie.domain();
            cookieManager.setCookie(domain, key + "=" + value);
        }
        // flush writes the in-memory cookie store to persistent storage; the call exists only from
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        }

        // Sets the same three cookies again, this time with path=/. A JSON failure here also opens
        // the failure screen, but the method still goes on to load the page.
        try {
            CookieManager.getInstance().setCookie("www.webshop.example", "UserInfo=" + CheckoutUtils.getUserInfoCookie(userKey) + "; path=/");
            CookieManager.getInstance().setCookie("www.webshop.example", "CartInfo=" + CheckoutUtils.getCartInfoCookie(cartId, cartToken) + "; path=/");
            CookieManager.getInstance().setCookie("www.webshop.example", "AppSettings=" + CheckoutUtils.getAppInfoCookie() + "; path=/");
        } catch (JSONException e) {
            on3dsWebViewError("Json exception in cookies");
        }

        // Settings and clients are installed before loadUrl or loadData, so the first page already
        // has JavaScript and the URL checks.
        setUpWebViewSettings();

        // The false default only matters if the extra were absent, and the check above already
        // requires it.
        if(intent.getBooleanExtra(INTENT_IS_URI, false)) {
            webView.loadUrl(intent.getStringExtra(INTENT_URI));
        } else {
            // Sent as base64, as loadData would otherwise read '#' and '%' in the page as URL escapes.
            webView.loadData(Base64.encodeToString(intent.getStringExtra(INTENT_CONTENT).getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }

    /**
     * Builds a host cookie for the fixed shop domain with path /, marked httpOnly and secure,
     * expiring one month from now. Calendar.add clamps the day, so adding a month to the 31st
     * lands on the last day of a shorter month.
     */
    public static Cookie createNonPersistentCookie( String mCookieName, String mCookieValue) {

        /*
         * Get 1 month in future, this will be the expiration date
         */
        Calendar mCal = Calendar.getInstance();
        mCal.add(Calendar.MONTH, 1);


        String domain = "www.webshop.example";
        Cookie.Builder mCookie = new Cookie.Builder();
        mCookie.domain(domain)
                .path("/")
                .name(mCookieName)
                .value(mCookieValue)
                .httpOnly()
                .secure()
                .expiresAt( mCal.getTimeInMillis() );
        return mCookie.build();
    }

    // Setup webview
    private void setUpWebViewSettings() {
        // Zoom works by gesture only, because built-in zoom is on while its on-screen controls are
        // hidden. A null user agent string makes the WebView use its default one.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUserAgentString(null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView the app handles the confirm itself. The page script
            // waits until one of the dialog buttons calls confirm or cancel on result.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                try {
                    showDialog(R.string.dialog_alert, message, R.string.dialog_ok,
                            R.string.dialog_cancel, (dialog, which) -> {
                                dialog.dismiss();
                                result.confirm();

                            }, (dialog, which) -> {
                                dialog.dismiss();
                                result.cancel();
                            }, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Each finished page clears the loading state, and each started page sets it again.
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                Log.d("URL REQUEST: ", url);
                dol.setLoaded();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dol.setDownloading();
                super.onPageStarted(view, url, favicon);
            }

            // Any error reported through this callback ends the flow on the failure screen, with
            // the code, description and failing URL in the report.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                on3dsWebViewError("WebView received error. Error code: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
            }

            // The request-based overload delegates to the string version, so both callback forms
            // apply the same URL rules.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // The order of checks matters. A URL containing ordernumber counts as success even if
            // it also has the thank-you path. A plain thank-you URL only shows loading and is let
            // through by returning false. A cart-error URL is consumed and sent to failure, and
            // any other URL is loaded by the WebView itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.toLowerCase().contains(URL_THANK_YOU_ORDERNUMBER)) {
                    // The order number is everything from the first SBZ- onward; for example, a
                    // URL ending in ?ordernumber=SBZ-42 gives SBZ-42. Unlike the checks above,
                    // this search is case-sensitive.
                    onSuccess( url.substring(url.indexOf("SBZ-") ));
                    return true;
                }
                if(url.toLowerCase().contains(URL_THANK_YOU)) {
                    dol.setDownloading();
                }
                else if(url.toLowerCase().contains(URL_CART_ERROR)) {
                    on3dsError();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both failure handlers report a 3DS card payment error with the cart id and token, then open
     * the failure screen; they differ only in the message.
     */
    private void on3dsError() {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(new CartIdAndToken(cartId, cartToken), PaymentType.CARDS_WITH_3DS, "3DS UrlCartError received");
        startActivityForward(CheckoutThankYouActivity.get3dsFailureIntent(this, cartId, cartToken));
    }

    private void on3dsWebViewError(final String errorMessage) {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(new CartIdAndToken(cartId, cartToken), PaymentType.CARDS_WITH_3DS, errorMessage);
        startActivityForward(CheckoutThankYouActivity.get3dsFailureIntent(this, cartId, cartToken));
    }

    private void onSuccess(final String orderNumber) {
        startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, orderNumber, PaymentType.CARDS_WITH_3DS ));
    }

    private void startActivityForward(final Intent intent) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the thank-you
        // screen, so a caller that started the 3DS step for a result gets it from there. setFlags
        // replaces any flags the intent already had. The WebView is then destroyed and the
        // activity finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        webView.destroy();
        finish();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
