package it.bper.smartbperzone.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import it.bper.model.server.StaticWebContent;
import it.bper.model.utils.CmsType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityWebContentBinding;
import it.bper.smartbperzone.server.CmsApiCall;
import it.bper.smartbperzone.utils.ServerUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one CMS page (terms, privacy, about us...) in a WebView. The page is fetched through
 * CmsApiCall each time the screen is created; links inside it open in the browser.
 */
public class WebContentActivity extends BaseActivity {

    private ActivityWebContentBinding binding;

    /**
     * The type comes first, e.g. getIntent(CmsType.CMS_ABOUT_US, this).
     */
    public static Intent getIntent(CmsType type, Context context) {
        Intent intent = new Intent(context, WebContentActivity.class);
        intent.putExtra(ServerUtils.INTENT_WEB_CONTENT_TYPE, type);
        return intent;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        CmsType type = (CmsType) getIntent().getSerializableExtra(ServerUtils.INTENT_WEB_CONTENT_TYPE);
        if (type == null) {
            finish();
            return;
        }
        defineBaseToolbar(binding.toolbar.toolbar, type.getTitle(this));

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openExternally(request.getUrl());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openExternally(Uri.parse(url));
            }
        });

        binding.webView.setVisibility(View.GONE);
        binding.txvWebContent.setVisibility(View.VISIBLE);
        binding.txvWebContent.setText(R.string.loading);

        Callback<StaticWebContent> callback = new Callback<StaticWebContent>() {
            @Override
            public void onResponse(@NonNull Call<StaticWebContent> call, @NonNull Response<StaticWebContent> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                StaticWebContent content = response.body();
                if (response.isSuccessful() && content != null && !TextUtils.isEmpty(content.getBody())) {
                    showContent(content);
                } else {
                    showError(R.string.error_page_loading);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StaticWebContent> call, @NonNull Throwable t) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showError(R.string.error_connection);
            }
        };

        // One CmsApiCall request per page; pages without a request show the loading error.
        switch (type) {
            case CMS_PAYMENT_AND_SECURITY:
                CmsApiCall.getPaymentAndSecurity(callback);
                break;
            case CMS_AFTER_SALE:
                CmsApiCall.getAfterSales(callback);
                break;
            case CMS_RETURNS_AND_REFUNDS:
                CmsApiCall.getReturnsAndRefunds(callback);
                break;
            case CMS_COUPONS_AND_PROMOTIONS:
                CmsApiCall.getCouponsAndPromotions(callback);
                break;
            case CMS_BILL:
                CmsApiCall.getBill(callback);
                break;
            case CMS_WARRANTY:
                CmsApiCall.getWarranty(callback);
                break;
            case CMS_TERMS_AND_CONDITIONS:
                CmsApiCall.getTermsAndConditions(callback);
                break;
            case CMS_PRIVACY_POLICY:
                CmsApiCall.getPrivacyPolicy(callback);
                break;
            case CMS_INFORMATIVA_BPER:
                CmsApiCall.getInformativaBPer(callback);
                break;
            case CMS_INFORMATIVA_BDS:
                CmsApiCall.getInformativaBds(callback);
                break;
            case CMS_COOKIES:
                CmsApiCall.getCookies(callback);
                break;
            case CMS_ABOUT_US:
                CmsApiCall.getAboutUs(callback);
                break;
            case CMS_HOW_IT_WORKS:
                CmsApiCall.getHowItWorks(callback);
                break;
            case CMS_HOW_TO_SELL:
                CmsApiCall.getHowToSell(callback);
                break;
            default:
                showError(R.string.error_page_loading);
                break;
        }
    }

    private void showContent(StaticWebContent content) {
        binding.txvWebContent.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.loadDataWithBaseURL(null, content.getBody(), "text/html", "UTF-8", null);
    }

    private void showError(int message) {
        binding.webView.setVisibility(View.GONE);
        binding.txvWebContent.setVisibility(View.VISIBLE);
        binding.txvWebContent.setText(message);
    }

    /**
     * Web links leave the app; anything else (e.g. an anchor inside the page) stays in the view.
     */
    private boolean openExternally(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.startsWith("http") || scheme.equals("mailto") || scheme.equals("tel"))) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
