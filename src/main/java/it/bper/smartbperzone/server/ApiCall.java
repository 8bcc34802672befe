/*
 * Sends the app's catalog, product, deal, wishlist, alert, size-chart and shipping-cost requests
 * asynchronously and hands each outcome to the caller's Callback. A static initializer builds
 * three Retrofit clients once, each on a different base URL, and all three share one lenient Gson
 * converter. Every public method builds a CatalogAppApi or CartApi proxy from one of those clients
 * and enqueues the call. Nothing is returned or cached here, so results arrive only through the
 * callback. Wishlist calls take credentials either unpacked from a UserKey or passed as separate
 * strings.
 */
package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.entity.Deal;
import it.bper.model.database.sub_entity.Trend;
import it.bper.model.server.Alert;
import it.bper.model.server.DealListResponse;
import it.bper.model.server.NewProductList;
import it.bper.model.server.Prod;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.RecommendedProduct;
import it.bper.model.server.ShippingCosts;
import it.bper.model.server.UserKey;
import it.bper.model.server.product.SizeChart;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCall {
    /**
     * Client for the v1 app API; the product-detail, deal, wishlist, alert and size-chart calls go
     * through it.
     */
    private static final Retrofit retrofit;
    /**
     * Client for the v2 catalog API, used for trend, catalog menu, related products and the paged
     * product and deal lists.
     */
    private static final Retrofit retrofitCatalog;
    /**
     * Client whose base URL has no path; getShippingCosts is the only method here that uses it.
     */
    private static final Retrofit retrofitCart;

    static {
        // One Gson instance feeds all three converters, so leniency and date parsing are identical
        // for every response here.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss").create();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.vendor.example/api/v1/BPER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        retrofitCatalog = new Retrofit.Builder()
                .baseUrl("https://catalog.api.vendor.example/api/v2/BPER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        retrofitCart = new Retrofit.Builder()
                .baseUrl("https://cart.api.vendor.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * @param callback It gives a {@link Trend} object
     */
    public static void getTrend(Callback<Trend> callback) {
        // A new proxy is created on every call; enqueue returns at once and the callback later
        // receives either the parsed Trend or the failure.
        retrofitCatalog.create(CatalogAppApi.class).getTrend().enqueue(callback);
    }

    public static void getCatalog(Callback<List<CategoryMenu>> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getCatalog().enqueue(callback);
    }

    public static void getProdById(int id, Callback<ProductDetails> callback){
        // The id is converted to a String for this endpoint, whereas getDealById passes its int
        // unchanged; this call also uses the app client rather than the catalog client.
        retrofit.create(CatalogAppApi.class).getProdById(String.valueOf(id)).enqueue(callback);
    }

    public static void getRelatedProducts(int id, String sku, Callback<List<RecommendedProduct>> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getRelatedProducts(id, sku).enqueue(callback);
    }

    public static void getDealById(int id, Callback<Deal> callback) {
        retrofit.create(CatalogAppApi.class).getDealById(id).enqueue(callback);
    }

    public static void getNewProductList(String categoryId, String gender, String latest, int pageNum, int pageSize, Callback<NewProductList> callback){
        // The arguments are passed as latest, gender, categoryId, not in this method's parameter
        // order; all three are Strings, so a reorder here would compile and silently swap query
        // values.
        retrofitCatalog.create(CatalogAppApi.class)
                .getNewProductList(latest, gender, categoryId, pageNum, pageSize).enqueue(callback);
    }
    public static void getNewProductListSearch(String text, String gender, String latest, int pageNum, int pageSize, Callback<NewProductList> callback){
        // Here the order is gender, latest, text, which differs from both this method's parameters
        // and getNewProductList's call.
        retrofitCatalog.create(CatalogAppApi.class)
                .getNewProductListSearch(gender, latest, text, pageNum, pageSize).enqueue(callback);
    }

    public static void getNewDealList(String id, int page, int size, Callback<DealListResponse> callback){
        retrofitCatalog.create(CatalogAppApi.class)
                .getNewDealList(id, page, size).enqueue(callback);
    }

    public static void removeProdFromWishlist(int prodId, UserKey userKey, Callback<Void> callback){
        // userKey must not be null, because both of its credentials are read before the request is
        // built; the product id goes last.
        retrofit.create(CatalogAppApi.class).removeProdFromWishlist(userKey.getSessionId(), userKey.getUserToken(), prodId).enqueue(callback);
    }

    public static void addProductToWishlist(int prodId, UserKey userKey, Callback<Void> callback) {
        retrofit.create(CatalogAppApi.class).addProdToWishlist(userKey.getSessionId(), userKey.getUserToken(), prodId).enqueue(callback);
    }

    public static void requestAlerts(Callback<List<Alert>> callback) {
        retrofit.create(CatalogAppApi.class).getAlerts().enqueue(callback);
    }

    public static void getSizeChart(int productId, boolean isKid, Callback<List<SizeChart>> callback) {
        // The flag only picks the endpoint; both branches deliver the same List<SizeChart> type to
        // the callback.
        if(isKid)
            getSizeChartKids(productId, callback);
        else
            getSizeChart(productId, callback);
    }
    /**
     * This private two-argument overload is chosen by arity, so the public three-argument method
     * delegates to it rather than calling itself.
     */
    private static void getSizeChart(int productId, Callback<List<SizeChart>> callback) {
        retrofit.create(CatalogAppApi.class).getSizeChart(productId).enqueue(callback);
    }
    private static void getSizeChartKids(int productId, Callback<List<SizeChart>> callback) {
        retrofit.create(CatalogAppApi.class).getSizeChartKids(productId).enqueue(callback);
    }

    public static void getWishlist(Callback<List<Prod>> callback, String sessionId, String userToken){
        // Passes false as the third argument, whereas getWishlistIds passes true and expects a
        // List<Integer> instead of a List<Prod>.
        retrofit.create(CatalogAppApi.class).getWishlist(sessionId, userToken, false).enqueue(callback);
    }

    public static void getWishlistIds(Callback<List<Integer>> callback, String sessionId, String userToken) {
        retrofit.create(CatalogAppApi.class).getWishlistIds(sessionId, userToken, true).enqueue(callback);
    }

    public static void getShippingCosts(Callback<ShippingCosts> callback) {
        // CartApi's shipping-cost path begins with "/", so it resolves against the root of the
        // cart host.
        retrofitCart.create(CartApi.class).getShippingCost().enqueue(callback);
    }

}
