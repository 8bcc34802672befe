/*
 * Fetches the app's static CMS pages (payment, returns, warranty, legal notices, about and how-to
 * pages) asynchronously as StaticWebContent. One Retrofit instance with a lenient Gson converter
 * is built once in the static initializer and shared by every method. Each public method creates a
 * CmsAppApi proxy from it, picks one endpoint and enqueues the call, so results and failures reach
 * only the supplied Callback. No instance state exists and no call order is needed.
 */
package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.server.StaticWebContent;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CmsApiCall {
    /**
     * Ends with a slash so the relative paths in CmsAppApi are appended under this path; without
     * it, Retrofit rejects a base URL that has path segments when the builder runs.
     */
    private static final String CMS_API = "https://app.api.shopbackend.example/api/TENANT/cms/";

    private static final Retrofit retrofit;

    static {
        // Lenient parsing lets the converter accept JSON that strict mode would reject, such as
        // unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(CMS_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static void getPaymentAndSecurity(Callback<StaticWebContent> callback) {
        // Returns at once: the request runs on Retrofit's executor and the callback receives
        // either the response or the failure.
        retrofit.create(CmsAppApi.class).getPaymentAndSecurity().enqueue(callback);
    }

    public static void getAfterSales(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getAfterSales().enqueue(callback);
    }

    public static void getReturnsAndRefunds(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getReturnsAndRefunds().enqueue(callback);
    }

    public static void getCouponsAndPromotions(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getCouponsAndPromotions().enqueue(callback);
    }

    public static void getBill(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getBill().enqueue(callback);
    }

    public static void getWarranty(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getWarranty().enqueue(callback);
    }

    public static void getTermsAndConditions(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getTermsAndConditions().enqueue(callback);
    }

    public static void getPrivacyPolicy(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getPrivacyPolicy().enqueue(callback);
    }

    public static void getInformativaBPer(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getInformativaBper().enqueue(callback);
    }

    public static void getInformativaBds(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getInformativaBds().enqueue(callback);
    }

    public static void getCookies(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getCookies().enqueue(callback);
    }

    public static void getAboutUs(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getAboutUs().enqueue(callback);
    }

    public static void getHowItWorks(Callback<StaticWebContent> callback) {
        // Served by the come-acquistare endpoint through CmsAppApi.getHowToBuy, so the public name
        // differs from the interface method.
        retrofit.create(CmsAppApi.class).getHowToBuy().enqueue(callback);
    }

    public static void getHowToSell(Callback<StaticWebContent> callback) {
        retrofit.create(CmsAppApi.class).getHowToSell().enqueue(callback);
    }
}
