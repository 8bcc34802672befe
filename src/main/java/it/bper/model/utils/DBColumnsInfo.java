/*
 * Gathers shared string keys as constants, which lets code that writes and reads the same entries
 * use one spelling. Several constant names differ from their values: IMAGES maps to "image_list",
 * and the merchant keys drop the merchant prefix. Two constants share one value, so they address
 * the same key.
 */
package it.bper.model.utils;

/**
 * Has only static fields; it declares no constructor and is never meant to hold state.
 */
public class DBColumnsInfo {

    public final static String ID = "id";
    public final static String IMAGE = "image";
    public final static String STOCK = "stock";
    public final static String ENTITY_KEY = "entity_key";
    public final static String VAS = "vas";
    public final static String NAME = "name";
    public final static String PRICE = "price";
    public final static String DISPLAY_TEXT = "display_text";
    public final static String ACTION_KEY = "action_key";
    public static final String VAS_IMAGES = "vas_images";
    public final static String MERCHANT_SUB_TITLE = "sub_title";
    public static final String MERCHANT_SHORT_TITLE = "short_title";
    public final static String MERCHANT_IMAGE_URL = "image_url";
    public static final String BRAND = "brand";
    public static final String DESCRIPTION = "description";
    public static final String CATEGORIES = "categories";
    public static final String IMAGES = "image_list";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String EXPIRY_DATE_VISIBLE = "expiry_date_visible";
    /**
     * Same value as NEXT_DEAL_EXPIRY_DATE, so both refer to one "expiry_date" key.
     */
    public static final String EXPIRY_DATE = "expiry_date";
    public static final String DISCOUNTED_PRICE = "discounted_price";
    public static final String URL = "url";
    public static final String FREE_SHIPPING = "free_shipping";
    public static final String SHARE_URL = "share_url";
    public static final String DEPARTMENT_URL = "department_url";
    public static final String ENTITY_ID = "entity_id";
    /**
     * Maps to the unprefixed "start_date", so it matches any other use of that key.
     */
    public final static String NEXT_DEAL_START_DATE = "start_date";
    public final static String NEXT_DEAL_EXPIRY_DATE = "expiry_date";
    /**
     * Differs from EXPIRY_DATE_VISIBLE by its "is_" prefix, so the two flags stay separate keys.
     */
    public final static String NEXT_DEAL_IS_EXPIRY_DATE_VISIBLE = "is_expiry_date_visible";


}
