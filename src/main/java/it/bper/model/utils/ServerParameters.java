/*
 * Collects the string names the app sends to its servers: query and form field names, request
 * header lines, URL path placeholders and date patterns. Everything is a public static final
 * String with no behaviour, so these are compile-time constants inlined into callers, and changing
 * one alters what is sent on the wire rather than any local logic. Several names differ only by
 * letter case, for example "claimid" and "claimId", or "userToken" and "UserToken", and are not
 * interchangeable.
 */
package it.bper.model.utils;

public class ServerParameters {

        public final static String CATEGORY = "category";
        public final static String SOCIAL_TOKEN = "SocialToken";
        public final static String USER_TOKEN = "UserToken";
        public final static String LITE = "lite";
        public final static String USER_ID = "userId";
        public final static String APP_SESSION_ID = "appSessionId";
        public final static String SEARCH_TERM = "searchTerm";
        public final static String COUNT = "count";
        /**
         * All-lowercase, unlike CLAIM_ID below; the two strings are not equal and cannot stand in
         * for each other.
         */
        public final static String QUERY_CLAIM_ID = "claimid";
        public final static String QUERY_PAYMENT_REQUEST_ID = "paymentrequestid";
        public final static String QUERY_USER_TOKEN = "userToken";
        /**
         * Braced entries are placeholder tokens inside a path template, while the unbraced names
         * such as ORDER hold the plain parameter name; PATH_ORDER is ORDER wrapped in braces.
         */
        public final static String PATH_ORDER = "{order}";
        public final static String PATH_SHOP_ID = "{shopId}";
        public final static String PATH_CREDIT_CARD_SESSION = "{creditCardSession}";
        public final static String CREDIT_CARD_SESSION = "creditCardSession";
        public final static String ORDER = "order";
        public final static String PATH_ORDER_ID = "{orderId}";
        public final static String ORDER_ID = "orderId";
        public final static String PATH_INSTANT_CASHBACK_ID ="{instantCashbackId}";
        public final static String INSTANT_CASHBACK_ID ="instantCashbackId";
        /**
         * Header constants carry a whole "Name: value" line, not just a name, so they are used as
         * complete header strings.
         */
        public final static String HEADER_APP_NAME = "App-Name: Android";
        public final static String HEADER_STORE = "Store: BPER";
        /**
         * NAME and SIGN_UP_NAME, SURNAME and SIGN_UP_SURNAME, and PHONE and SIGN_UP_PHONE hold
         * identical strings, so editing one of a pair leaves the other unchanged.
         */
        public final static String NAME = "Nome";
        public final static String SURNAME = "Cognome";
        public final static String CART_TOKEN = "CartToken";
        public final static String HEADER_CONTENT_TYPE_JSON = "Content-Type: application/json";
        public final static String HEADER_CONTENT_TYPE_URL_ENCODED = "Content-Type: application/x-www-form-urlencoded";
        public final static String SIGN_UP_NAME = "Nome";
        public final static String SIGN_UP_SURNAME = "Cognome";
        public final static String SIGN_UP_PASSWORD = "Passwd";
        public final static String TERMS = "Termini";
        public final static String PRIVACY = "Privacy";
        public final static String NEWSLETTER = "Newsletter";
        public final static String PHONE = "Telefono";
        public final static String SIGN_UP_ID = "PartitaIva";
        public final static String SIGN_UP_PHONE = "Telefono";
        /**
         * Holds a value, "IT", rather than a field name, unlike most entries here.
         */
        public final static String COUNTRY_IT = "IT";
        public final static String MALE_OR_FEMALE = "Uomo";
        public final static String MARKETING = "Marketing2";
        public final static String ADDRESS_ID ="addressId";
        public final static String SHOP_ID ="shopId";
         public final static String PAYMENT_REQUEST_ID ="paymentRequestId";
        public final static String PARENT_KEY ="parentKey";
        public final static String PARENT_ID ="parentId";
        public final static String REFINE ="refine";
        public final static String PRODUCT_ID ="productId";
        public final static String PRODUCTS_ID ="IDArticoli";
        public final static String SORT ="sort";
        public final static String SKU ="Sku";
        public final static String LIMIT ="limit";
        public final static String OFFSET ="offset";
        public final static String REMOVE_ALL ="removeall";
        public final static String ID ="id";
        public final static String LATITUDE ="lat";
        public final static String LONGITUDE ="lng";
        public final static String RADIUS ="radius";
        public final static String LOCAL_ID ="localId";
        public final static String CLAIM_ID = "claimId";
        public final static String CLAIM_PHONE_NUMBER = "UserContactPhoneNumber";
        public final static String CLAIM_EMAIL = "UserContactEmail";
        public final static String ATTACHMENTS = "Attachments";
        public final static String VALIDATE_TYPE = "ValidateType";
        public final static String EMAIL = "Email";
        public final static String SESSION_ID = "SessionId";
        public final static String PASSWORD = "Password";
        /**
         * A bare host name with no scheme or path, unlike the field names around it.
         */
        public final static String SINERGIA_DOMAIN = "payway.sinergia.bcc.it";
        public final static String SIGN_BIN = "BIN";
        public final static String REFUND_ID = "refundId";
        public final static String FIELD_REFUND_ID = "IDReso";
        public final static String REFUND_ORDER_ID = "IDOrdine";
        public final static String REFUND_CATEGORY_ID = "IDCategoria";
        public final static String REFUND_MOTIVATION = "Motivazione";
        public final static String REFUND_REPLY_TEXT = "TestoReplica";

        //region PATH KEYS

        public final static String PATH_USER_ID ="{userId}";
        public final static String PATH_ADDRESS_ID ="{addressId}";
        public final static String PATH_REFUND_ID ="{refundId}";
        /**
         * This placeholder keeps the capital S of SESSION_ID's "SessionId", while the other
         * placeholders start lowercase.
         */
        public final static String PATH_SESSION_ID ="{SessionId}";
        public final static String PATH_PAYMENT_REQUEST_ID ="{paymentRequestId}";
        public final static String PATH_CLAIM_ID ="{claimId}";
        public final static String PATH_LOCAL_ID ="{localId}";
        /**
         * Unlike the braced tokens above, these three are plain words without braces.
         */
        public final static String PATH_COUPON ="coupon";
        public final static String PATH_CART_ID ="cartId";
        public final static String PATH_SKU ="sku";
        //endregion

        public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
        /**
         * Both patterns are the same string: four-digit year, month and day, a literal T, then
         * 24-hour time to the second, with no fraction or time zone.
         */
        public static final String USER_API_SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
}
