/*
 * Holds the Intent extra keys, deep-link query parameter names and a few numeric constants used
 * across the app. It also provides getUrlImages, which rewrites image URLs onto the image host
 * base. Several extra keys, and all the id query parameters, share the value "id". They are
 * interchangeable when reading, and they overwrite one another when written to the same Intent or
 * link.
 */
package it.bper.smartbperzone.utils;

public class ServerUtils {

    //INTENT EXTRA
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_SUBTITLE = "subtitle";
    public static final String INTENT_SHARE_URL = "share_text";
    public static final String INTENT_DEPARTMENT_ID = "department_id";
    public static final String INTENT_DEPARTMENT = "department";
    public static final String INTENT_IMAGES_LIST = "images";
    public static final String INTENT_IMAGES_ID_LIST = "images_id";
    public static final String INTENT_IMAGES_LIST_URI = "images_uri";
    public static final String INTENT_CODE = "code";
    public static final String INTENT_PRODUCT_ID = "id";
    public static final String INTENT_LOCAL_ID = "id";
    public static final String INTENT_FROM_CART = "from_cart";
    public static final String INTENT_PAYMENT_REQUEST_ID = "id";
    public static final String INTENT_EXPIRY_DATE = "expiry_date";
    public static final String INTENT_COUPON_CODE = "coupon_code";
    public static final String INTENT_ENTITY = "entity_key";
    public static final String INTENT_ENTITY_URL = "entity_id";
    public static final String INTENT_DEAL_ID = "dealId";
    public static final String INTENT_CURRENT_PAGER_INDEX = "current_pager_index";
    public static final String INTENT_FILTERS_KEY = "filters_key";
    public static final String INTENT_READ_ONLY = "read_only";
    public static final String INTENT_SHOW_LOGIN_TOAST = "show_login_toast";
    public static final String INTENT_OPEN_WITHOUT_DOWNLOAD = "oen_without_download";
    public static final String INTENT_IMAGE_URI = "image_uri";
    public static final String INTENT_WEB_CONTENT_TYPE = "web_content_type";
    public static final String INTENT_SEARCH_STRING = "search_key";

    //URL QUERY PARAMETERS
    public static final String QUERY_PARAMETER_TITLE = "title";
    public static final String QUERY_PARAMETER_DEAL_ID = "id";
    public static final String QUERY_PARAMETER_DEPARTMENT = "department";
    public static final String QUERY_PARAMETER_ENTITY_URL = "entityUrl";
    public static final String QUERY_PARAMETER_PAYMENT_REQUEST_ID = "id";
    public static final String QUERY_PARAMETER_PRODUCT_ID = "id";
    public static final String QUERY_PARAMETER_LOCAL_ID = "id";

    public static final String PAGE_TO_OPEN = "page_to_open";

    //Numbers
    public static final int PROD_LIST_LIMIT = 20;

    public static final int FASHION_DEPARTMENT_ID = 47;

    /**
     * The argument must not be null. Four cases are tried in order. A URL already on the image
     * host is returned as is. A path starting with /content gets the base plus a transform prefix.
     * A URL containing the shop host keeps only the text after the first occurrence of that host,
     * appended to the prefix; when nothing follows the host, the whole input is placed under
     * /content/. Anything else is returned unchanged. Example: a shop URL ending in /content/a.jpg
     * becomes the prefix followed by /content/a.jpg.
     */
    public static String getUrlImages(String cdnUrl) {
        String externalUrl = cdnUrl;

        String urlImages;

        if (externalUrl.startsWith("https://ik.imagekit.io/")) {
            urlImages = externalUrl;
        } else if (externalUrl.startsWith("/content")) {
            urlImages = "https://ik.imagekit.io/sampleshop/prod/tr:q-70" + externalUrl;
        } else if (externalUrl.contains("sampleshop.example")) {
            String imgUri[] = externalUrl.split("sampleshop.example");
            urlImages = imgUri.length > 1 ? "https://ik.imagekit.io/sampleshop/prod/tr:q-70" + imgUri[1] : "https://ik.imagekit.io/sampleshop/prod/tr:q-70/content/" + externalUrl;
        } else {
            urlImages = externalUrl;
        }

        return urlImages;
    }
}
