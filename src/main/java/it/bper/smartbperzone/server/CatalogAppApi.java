/*
 * Declares the catalog endpoints as a Retrofit interface, so Retrofit builds the implementation
 * and each method returns an unexecuted Call that the caller must execute or enqueue. Relative
 * paths resolve against the base URL of whichever Retrofit instance creates the interface, while
 * the alert and both size-chart methods carry absolute URLs that replace that base entirely. The
 * methods cover the home trend, menu, department deals, product search and details,
 * recommendations, size tables and the wishlist.
 */
package it.bper.smartbperzone.server;

import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.entity.Deal;
import it.bper.model.database.sub_entity.Trend;
import it.bper.model.server.Alert;
import it.bper.model.server.DealListResponse;
import it.bper.model.server.NewProductList;
import it.bper.model.server.Prod;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.RecommendedProduct;
import it.bper.model.server.product.SizeChart;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paged lists take offset and limit as query values; for example, offset 20 with limit 10 asks for
 * the third page of ten. Retrofit leaves out a String query value that is null, so
 * getNewProductListSearch can be called with no sort or refine value. The two GET dreambox methods
 * send the same parameters and differ only in the declared element type, so the JSON returned for
 * the lite value passed must parse as products for getWishlist and as integers for getWishlistIds.
 */
public interface CatalogAppApi {

    //Trend
    @GET("trend/home")
    Call<Trend> getTrend();

    //Alert
    @GET("https://app.api.example/api/PARTNER/alert")
    Call<List<Alert>> getAlerts();

    //Menu
    @GET("trend/menu?includeCategories=true")
    Call<List<CategoryMenu>> getCatalog();

    //Deal Menu
    @GET("department/{url}")
    Call<DealListResponse> getNewDealList(@Path("url") String id, @Query("offset") int offset, @Query("limit") int limit);

    //Deal Details
    @GET("deals/{id}")
    Call<Deal> getDealById(@Path("id") int id);

    //Prod List
    @GET("products/search")
    Call<NewProductList> getNewProductList(@Query("root") String root, @Query("refine") String refine,
                                           @Query("sort") String sort, @Query("offset") int offset,
                                           @Query("limit") int limit);

    //Prod List Search
    @GET("products/search")
    Call<NewProductList> getNewProductListSearch(@Query("refine") String refine,
                                                 @Query("sort") String sort, @Query("searchTerm") String searchTerm,
                                                 @Query("offset") int offset, @Query("limit") int limit);

    //Prod Details
    @GET("products/{id}")
    Call<ProductDetails> getProdById(@Path("id") String id);

    //RelatedProduct
    @GET("trend/recommended/{id}/{sub_dept}")
    Call<List<RecommendedProduct>> getRelatedProducts(@Path("id") int id, @Path("sub_dept") String sub_dept);

    //Size Chart
    @GET("https://catalog.api.example/api/PARTNER/item/sizetable/{prod_id}")
    Call<List<SizeChart>> getSizeChart(@Path("prod_id") int id);

    //Size Chart Kids
    @GET("https://catalog.api.example/api/PARTNER/item/sizetable/kids/{prod_id}")
    Call<List<SizeChart>> getSizeChartKids(@Path("prod_id") int id);

    //Get Wishlist products
    @GET("dreambox")
    Call<List<Prod>> getWishlist(@Query("appSessionId") String appSessionId, @Query("userToken") String userToken, @Query("lite") boolean lite);

    //Add product to Wishlist
    @POST("dreambox")
    Call<Void> addProdToWishlist(@Query("appSessionId") String appSessionId, @Query("userToken") String userToken, @Query("productId") int prodId);

    //Remove product from Wishlist
    @DELETE("dreambox")
    Call<Void> removeProdFromWishlist(@Query("appSessionId") String appSessionId, @Query("userToken") String userToken, @Query("productId") int prodId);

    //Get only ids of prod wishlist
    @GET("dreambox")
    Call<List<Integer>> getWishlistIds(@Query("appSessionId") String appSessionId, @Query("userToken") String userToken, @Query("lite") boolean lite);

}
