/*
 * Holds the fixed base URLs for the app's server groups: cart, user, catalog, app, CMS, help desk
 * and instant cashback, with v2 variants for catalog and app.
 */
package it.bper.model.utils;

public class ServerValues {

    // URLs
    public final static String CART_BASE_URL = "https://cart.api.shop.example";
    public final static String USER_BASE_URL = "https://user.api.shop.example";
    public final static String CAT_BASE_URL = "https://catalog.api.shop.example/api/STORE/";
    public final static String CAT_V2_BASE_URL = "https://catalog.api.shop.example/api/v2/STORE/";
    public final static String APP_BASE_URL = "https://app.api.shop.example/api/v1/STORE/";
    public final static String APP_V2_BASE_URL = "https://app.api.shop.example/api/v2/STORE/";
    public final static String CMS_BASE_URL = "https://app.api.shop.example/api/STORE/cms/";
    /**
     * Identical to CAT_BASE_URL, and INSTANT_CASHBACK_BASE_URL uses the cart host with an added
     * path, so changing a host means editing several entries.
     */
    public final static String CITY_BASE_URL = "https://catalog.api.shop.example/api/STORE/";
    public final static String HELP_DESK_BASE_URL = "https://helpdesk.api.shop.example/api/STORE/";
    public final static String INSTANT_CASHBACK_BASE_URL = "https://cart.api.shop.example/api/STORE/";
}
