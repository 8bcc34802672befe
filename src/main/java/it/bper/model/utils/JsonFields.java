/*
 * Holds, as public static final String constants, the exact key spellings that other code uses to
 * look up fields in JSON objects. The constants are grouped by area: envelope, shipping, product,
 * user, deal, card, cart, coupon, pocket, payment, refund, instant cashback, city and push. There
 * is no state and no call order. Callers only reference the constants statically. Many constants
 * share one string under different names, and some differ only in letter case, so check every
 * sibling before changing a value.
 */
package it.bper.model.utils;

/**
 * List of fields of JSON objects returned by the server
 * and used by the application
 */

public class JsonFields {

    /**
     * Each field is a constant variable in the Java sense, because it is static, final and set
     * from a literal. The compiler copies the literal into every class that references it, so
     * editing a value here takes effect in those classes only after they are recompiled too.
     */
    public static final String ACTION_KEY = "ActionKey";
    public static final String HAS_ERRORS = "HasErrors";
    public static final String ERRORS = "Errors";
    public static final String RESULT = "Result";
    /**
     * "ID" and ID's "Id" differ only in case, and CART_PROD_ID is a different key again. Under
     * exact string comparison these never match each other, so pick the constant whose spelling
     * the object actually carries.
     */
    public static final String SHIPPING_ID = "ID";
    /**
     * "Nome" is also the value of USER_NAME, CART_BILLING_NAME and REFUND_NAME, and "Cognome" is
     * shared the same way by the three matching surname constants. Editing one literal splits that
     * group, while the others keep the old spelling.
     */
    public static final String SHIPPING_NAME = "Nome";
    public static final String SHIPPING_SURNAME = "Cognome";
    public static final String SHIPPING_CO = "Presso";
    public static final String SHIPPING_ADDRESS = "Indirizzo";
    public static final String SHIPPING_HOUSE_NUMBER = "Civico";
    public static final String SHIPPING_CITY = "Citta";
    /**
     * Shipping entries use "SiglaProv", whereas CART_SHIPPING_PROVINCE and CART_BILLING_PROVINCE
     * both use "SiglaProvincia". The two are not interchangeable, even though both name a province
     * field.
     */
    public static final String SHIPPING_PROVINCE = "SiglaProv";
    public static final String SHIPPING_CAP = "Cap";
    public static final String SHIPPING_COUNTRY = "SiglaPaese";
    public static final String SHIPPING_TELEPHONE = "Telefono";
    public static final String SHIPPING_ORDER = "Ordinamento";
    public static final String COUNT = "Count";
    public static final String ID = "Id";
    public static final String NAME = "Name";
    public static final String BRAND = "Brand";
    public static final String FINALIZE_ERROR_DESCRIPTION = "ErrorDesc";
    /**
     * "Category" is also CAUSAL_CATEGORIES. Because the two share one value, they cannot both
     * appear as case labels in the same string switch: Java rejects the duplicate label at compile
     * time.
     */
    public static final String CATEGORY = "Category";
    public static final String CATEGORY_ID = "CategoryId";
    public static final String DESCRIPTION = "Description";
    /**
     * "Categories" is also the value of CITY_MAP_CATEGORIES. It is distinct from
     * CAUSAL_CATEGORIES_ALTERNATE and CITY_CATEGORIES, which both hold "Categorie".
     */
    public static final String CATEGORIES = "Categories";
    public static final String ENTITY_KEY = "EntityKey";
    public static final String PROD_LIST = "Prods";
    public static final String TITLE = "Title";
    public static final String SUBTITLE = "Subtitle";
    public static final String BODY = "Body";
    public static final String IMAGE = "Image";
    /**
     * "Images" is repeated as PROD_IMAGES further down. Either name resolves to the same key.
     */
    public static final String IMAGES = "Images";

    public static final String PRICE = "Price";
    public static final String DISCOUNTED_PRICE = "DiscountedPrice";
    public static final String PROD_STATUS = "Status";
    /**
     * DEAL_VAS_IMAGES and NEXT_DEAL_VAS_IMAGES carry this same "VasImages" string. Any of the
     * three finds the same field.
     */
    public static final String PROD_VAS_IMAGES = "VasImages";
    /**
     * "ExpiryDate" is shared with DEAL_EXPIRY_DATE and NEXT_DEAL_EXPIRY_DATE. COUPON_EXPIRE_DATE
     * uses the different spelling "ExpireDate", so the two date keys cannot substitute for each
     * other.
     */
    public static final String PROD_EXPIRY_DATE = "ExpiryDate";
    /**
     * PROD_VARIANT_ORIGINAL_PRICE holds the same "OriginalPrice". Product-level and variant-level
     * lookups therefore use one spelling.
     */
    public static final String PROD_ORIGINAL_PRICE = "OriginalPrice";
    public static final String PROD_IS_EXPANDABLE = "IsExpandable";
    public static final String PROD_GENDER = "Gender";
    public static final String PROD_CURRENCY = "Currency";
    public static final String PROD_ID_DEAL = "IdDeal";
    public static final String PROD_FILTERS = "FiltersMap";
    public static final String PROD_INFO_SECTION = "InfoSection";
    /**
     * CART_IS_SALABLE carries this same "IsSellable" string, despite the different spelling of its
     * constant name.
     */
    public static final String PROD_IS_SELLABLE = "IsSellable";
    public static final String PROD_AVAILABILITY_LABEL = "AvailabilityLabel";
    /**
     * PROD_VARIANT_AVAILABILITY_ENUM is equal to this value. Both resolve to "AvailabilityEnum".
     */
    public static final String PROD_AVAILABILITY_ENUM = "AvailabilityEnum";
    public static final String PROD_BRAND_NAME = "BrandName";
    /**
     * "ProdsCount" differs by one letter from DEAL_PROD_COUNT's "ProdCount". The two strings are
     * distinct keys, and a lookup using the wrong one finds nothing.
     */
    public static final String PROD_COUNT = "ProdsCount";
    public static final String PROD_IS_EXPANDED = "IxExpanded";
    public static final String PROD_VARIANTS = "Variants";
    public static final String PROD_VARIANT_AVAILABILITY_ENUM = "AvailabilityEnum";
    /**
     * "Sku" differs only in case from "SKU", which is held by CART_PROD_SKU and
     * CITY_LOCAL_DEAL_SKU.
     */
    public static final String PROD_VARIANT_SKU = "Sku";
    public static final String PROD_VARIANT_COLOR_ID = "ColorId";
    public static final String PROD_VARIANT_COLOR_NAME = "ColorName";
    public static final String PROD_VARIANT_SIZE = "Size";
    public static final String PROD_VARIANT_ORIGINAL_PRICE = "OriginalPrice";
    public static final String PROD_VARIANT_QUANTITY = "Qty";
    public static final String IMAGE_URL = "ImageUrl";
    /**
     * "SessionId" and CART_ID's "SessionID" differ only in the final letter's case. Under exact
     * comparison they are separate keys.
     */
    public static final String SESSION_ID = "SessionId";
    public static final String CODE = "Code";
    /**
     * The three causal ID constants hold "IDCausale", "IDcausale" and "Idcausale", which differ
     * only in case. Code that should accept any of them has to try each constant in turn, because
     * one exact lookup matches a single spelling.
     */
    public static final String CAUSAL_ID = "IDCausale";
    public static final String CAUSAL_ID_ALTERNATE = "IDcausale";
    public static final String CAUSAL_ID_ALTERNATE_2 = "Idcausale";
    public static final String CAUSAL_TEXT = "Causale";
    public static final String CAUSAL_CATEGORIES = "Category";
    /**
     * "Categorie" here equals CITY_CATEGORIES and differs from CAUSAL_CATEGORIES ("Category"). The
     * two causal category constants therefore name two separate keys.
     */
    public static final String CAUSAL_CATEGORIES_ALTERNATE = "Categorie";
    /**
     * As with the causal ID, three case variants exist: "IDCategoria", "IDcategoria" and
     * "Idcategoria". Each one needs its own lookup.
     */
    public static final String CAUSAL_CATEGORY_ID = "IDCategoria";
    public static final String CAUSAL_CATEGORY_ID_ALTERNATE = "IDcategoria";
    public static final String CAUSAL_CATEGORY_ID_ALTERNATE_2 = "Idcategoria";
    public static final String CAUSAL_CATEGORY_MOTIVATION = "Motivo";
    public static final String EMAIL = "Email";
    /**
     * "userId" starts lowercase, unlike POCKET_USER_ID's "UserID". Neither spelling matches the
     * other, so the constant must match the object being read.
     */
    public static final String USER_ID = "userId";
    public static final String USER_NEWSLETTER = "Newsletter";
    public static final String USER_SMS = "NewsletterSms";
    public static final String USER_PHONE = "cellulare";
    public static final String USER_KEY = "UserKey";
    public static final String USER_TOKEN = "UserToken";
    /**
     * USER_NAME and USER_SURNAME repeat the shipping "Nome" and "Cognome" values. User, shipping,
     * billing and refund objects are read with identical keys for these two fields.
     */
    public static final String USER_NAME = "Nome";
    public static final String USER_SURNAME = "Cognome";
    public static final String USER_IDENTIFIER = "PartitaIva";
    public static final String USER_BIRTHDATE = "DataNascita";
    public static final String USER_GENDER = "Sesso";
    public static final String USER_IS_MALE = "Uomo";
    public static final String ALERT_VALID = "ValidaDal";
    public static final String ALERT_IS_ACTIVE = "IsActive";

    public static final String DEALS = "Deals";
    public static final String DEAL_IS_PERMANENT = "IsPermanent";
    public static final String DEAL_ID = "DealId";
    public static final String DEAL_TYPE = "DealType";
    /**
     * "StartDate" is also NEXT_DEAL_START_DATE. "IsExpiryDateVisible" is likewise shared between
     * DEAL_EXPIRY_DATE_VISIBLE and NEXT_DEAL_IS_EXPIRY_DATE_VISIBLE.
     */
    public static final String DEAL_START_DATE = "StartDate";
    public static final String DEAL_END_DATE = "EndDate";
    public static final String DEAL_VAS_IMAGES = "VasImages";
    public static final String DEAL_EXPIRY_DATE = "ExpiryDate";
    public static final String DEAL_EXPIRY_DATE_VISIBLE = "IsExpiryDateVisible";
    public static final String DEAL_DISCOUNT_LABEL = "DiscountLabel";
    public static final String DEAL_PROD_COUNT = "ProdCount";
    public static final String DEAL_TOP_SALE = "VenditaTop";

    /**
     * Every NEXT_DEAL constant equals its DEAL or PROD counterpart in value. They are separate
     * names only, so changing one without the other makes the two objects' keys diverge.
     */
    public static final String NEXT_DEAL_START_DATE = "StartDate";
    public static final String NEXT_DEAL_VAS_IMAGES = "VasImages";
    public static final String NEXT_DEAL_EXPIRY_DATE = "ExpiryDate";
    public static final String NEXT_DEAL_IS_EXPIRY_DATE_VISIBLE = "IsExpiryDateVisible";

    public static final String CREDIT_CARD_MASKED_PAN = "MaskedPan";
    public static final String CREDIT_CARD_HOLDER = "CardHolder";
    public static final String CREDIT_CARD_EXPIRATION_MONTH = "Month";
    public static final String CREDIT_CARD_EXPIRATION_YEAR = "Year";
    public static final String CREDIT_CARD_NUMBER = "CardNumber";
    public static final String CREDIT_CARD_TYPE = "CardType";

    public static final String CASHBACK = "Cashback";
    public static final String FREE_SHIPPING = "FreeShipping";

    public static final String CART_PRODUCTS = "Item";
    /**
     * "Mac" is shared with CART_PROD_MAC, so both resolve to the same key spelling.
     */
    public static final String CART_TOKEN = "Mac";
    public static final String CART_SHIPPING_DATA = "Destinatario";
    /**
     * CART_BILLING_PROVINCE holds the same "SiglaProvincia". The cart shipping and billing blocks
     * agree on this key.
     */
    public static final String CART_SHIPPING_PROVINCE = "SiglaProvincia";
    public static final String CART_BILLING_DATA = "Mittente";
    public static final String CART_SHIPPING_COST = "Spedizione";
    public static final String CART_POCKET_CREDIT = "PocketCredit";
    /**
     * COUPON_COUPON is also "Coupon". CART_COUPON_VALUE ("Importo") is a separate key.
     */
    public static final String CART_COUPON = "Coupon";
    /**
     * "Sconto" is also CART_PROD_DISCOUNT. The cart-level and product-level discount fields
     * therefore share one spelling.
     */
    public static final String CART_DISCOUNT = "Sconto";
    public static final String CART_TOTAL = "Totale";
    public static final String CART_ID = "SessionID";
    public static final String CART_ALL_TOTAL = "AllTotale";
    public static final String CART_IS_SALABLE = "IsSellable";
    public static final String CART_MOTIVATION_NOT_SALABLE = "MotivationNotSellable";

    public static final String CART_COUPON_VALUE = "Importo";

    public static final String COUPON_IS_VALID = "IsValid";
    public static final String COUPON_IS_APPLIED = "Is";
    public static final String COUPON_PROMOTION_NAME = "PromotionName";
    public static final String COUPON_PROMOTION_TYPE = "PromotionType";
    public static final String COUPON_DESCRIPTION = "UsageInfo";
    public static final String COUPON_IS_EXPIRED = "IsExpired";

    public static final String COUPON_COUPON = "Coupon";
    public static final String COUPON_MOTIVATION = "Motivation";
    public static final String COUPON_EXPIRE_DATE = "ExpireDate";
    public static final String COUPON_VALUE = "Value";
    public static final String COUPON_IS_PERCENTAGE = "IsPercentuale";


    public static final String CART_PROD_ID = "IDProdotto";
    public static final String CART_PROD_SIZE = "Taglia";
    public static final String CART_PROD_COLOR = "Colore";
    public static final String CART_PROD_DISCOUNT = "Sconto";
    /**
     * "Stock" here equals the standalone STOCK constant.
     */
    public static final String CART_PROD_STOCK = "Stock";
    public static final String CART_PROD_SKU = "SKU";
    /**
     * CART_PROD_NAME matches REFUND_PRODUCT_NAME, and CART_PROD_IMAGE matches
     * REFUND_PRODUCT_IMAGE. Cart and refund product entries use the same keys for name and image.
     */
    public static final String CART_PROD_NAME = "NomeProdotto";
    public static final String CART_PROD_QUANTITY = "QtaOrdinata";
    public static final String CART_PROD_PRICE = "PrezzoUnitario";
    public static final String CART_PROD_TOTAL_PRICE = "TotaleProdotto";
    public static final String CART_PROD_MAC = "Mac";
    public static final String CART_PROD_IMAGE = "Immagine";
    public static final String CART_PROD_IS_CITY = "IsVentisCity";

    public static final String CART_PROMOTIONS = "Promotions";
    /**
     * "Descrizione" is also REFUND_STATE_DESCRIPTION. It differs from the English DESCRIPTION
     * ("Description").
     */
    public static final String CART_PROMO_DESC = "Descrizione";
    public static final String CART_PROMO_TYPE = "Tipo";

    /**
     * Billing constants reuse the shipping strings for surname, name, address, house number, city,
     * CAP and telephone. The province is the one exception, since billing uses "SiglaProvincia"
     * rather than "SiglaProv".
     */
    public static final String CART_BILLING_SURNAME = "Cognome";
    public static final String CART_BILLING_NAME = "Nome";
    public static final String CART_BILLING_ADDRESS = "Indirizzo";
    public static final String CART_BILLING_HOUSE_NUMBER = "Civico";
    public static final String CART_BILLING_CITY = "Citta";
    public static final String CART_BILLING_CAP = "Cap";
    public static final String CART_BILLING_PROVINCE = "SiglaProvincia";
    public static final String CART_BILLING_TELEPHONE = "Telefono";

    public static final String CART_PAYMENT_TYPE = "TipoPagamentoId";
    public static final String CART_PAYMENT_DATA_CC = "PaymentDataCC";
    public static final String CART_PAYMENT_DATA_SATISPAY = "PaymentDataSatispay";
    /**
     * PAYMENT_ORDER_NUMBER holds the same "OrderNumber", so both names find one field.
     */
    public static final String CART_ORDER_NUMBER = "OrderNumber";
    public static final String CART_NEED_AGE_VALIDATION = "NeedAgeValidation";

    public static final String CART_IS_CARD_BCC = "IsCardBcc";

    public static final String POCKET_STORE = "Store";
    /**
     * SUB_POCKET_BALANCE is also "Balance". Pocket and sub-pocket objects share this key.
     */
    public static final String POCKET_BALANCE = "Balance";
    public static final String POCKET_ID = "PocketId";
    public static final String POCKET_IS_DISABLED = "IsDisabled";

    /**
     * "PocketID" differs only in case from POCKET_ID's "PocketId". Reading a sub-pocket with
     * POCKET_ID, or the reverse, misses the field under exact comparison.
     */
    public static final String SUB_POCKET_ID = "PocketID";
    public static final String SUB_POCKET_BALANCE = "Balance";
    public static final String SUB_POCKET_EXPIRATION_DATE = "ExpirationDate";

    public static final String POCKET_RESPONSE_STATUS = "ResponseStatus";
    public static final String POCKET_AMOUNT = "Amount";
    public static final String POCKET_RESPONSE_HTTP_STATUS_CODE = "HttpStatusCode";
    public static final String POCKET_RESPONSE_ERROR_DESCRIPTION = "ErrorDescription";
    public static final String POCKET_ACTIVE_SUB_POCKETS = "ActiveSubpockets";
    public static final String POCKET_USER_ID = "UserID";

    public static final String CREDIT_CARD_SESSION = "CreditCardSession";
    /**
     * "Key" is also INSTANT_CASHBACK_STATE_KEY.
     */
    public static final String CREDIT_CARD_KEY = "Key";

    /**
     * "RedirectURL" differs in case from INSTANT_CASHBACK_REDIRECT_URL's "RedirectUrl". Payment
     * and instant cashback objects each need their own constant.
     */
    public static final String PAYMENT_REDIRECT_URL = "RedirectURL";
    public static final String PAYMENT_ACS_PAGE = "AcsPage";
    public static final String PAYMENT_CREDIT_CARD_INFO_REQUEST = "CreditCardInfoRequest";
    public static final String PAYMENT_CREDIT_CARD_WALLET_REQUEST = "CreditCardWalletRequest";
    public static final String PAYMENT_CREDIT_CARD_SESSION_ID = "CreditCardSessionId";
    public static final String PAYMENT_CREDIT_CARD_ENABLE_3DS = "Enable3ds";
    public static final String PAYMENT_PAYPAL_NONCE = "Nonce";
    public static final String PAYMENT_ORDER_NUMBER = "OrderNumber";
    public static final String PAYMENT_SATISPAY_PHONE_NUMBER = "PhoneNumber";

    public static final String REFUND_ID = "IDReso";
    public static final String REFUND_ORDER_ID = "IDOrdine";
    public static final String REFUND_ORDER_NUMBER = "NumOrdine";
    public static final String REFUND_ORDER_DATE = "DataOrdine";
    public static final String REFUND_REQUEST_DATE = "DataRichiesta";
    /**
     * Refund name, surname and phone reuse "Nome", "Cognome" and "Telefono", the same strings as
     * the shipping constants.
     */
    public static final String REFUND_NAME = "Nome";
    public static final String REFUND_SURNAME = "Cognome";
    public static final String REFUND_PHONE = "Telefono";
    public static final String REFUND_MOTIVATION = "Motivazione";
    /**
     * PROD_ATTACHMENTS holds this same "Attachments".
     */
    public static final String REFUND_ATTACHMENTS = "Attachments";
    public static final String REFUND_PRODUCTS = "Articoli";
    public static final String REFUND_PRODUCT_ID = "IDArticoliOrdine";
    public static final String REFUND_PRODUCT_NAME = "NomeProdotto";
    public static final String REFUND_PRODUCT_QUANTITY = "Qta";
    public static final String REFUND_PRODUCT_PRICE = "Prezzo";
    public static final String REFUND_PRODUCT_IMAGE = "Immagine";
    public static final String REFUND_CATEGORY = "Categoria";
    public static final String REFUND_CATEGORY_IS_PHOTO_OBLIGATORY = "FotoObbligatoria";
    public static final String REFUND_CATEGORY_IS_ORDER_REQUIRED = "OrderRequired";
    public static final String REFUND_STATE = "Stato";
    public static final String REFUND_STATE_ID = "IDStato";
    public static final String REFUND_STATE_DESCRIPTION = "Descrizione";
    public static final String REFUND_NUMBER = "NumReso";
    public static final String REFUND_REFUND_DATE = "DataRimborso";
    public static final String REFUND_REPLIES = "Repliche";
    public static final String REFUND_REPLY_WORKFLOW_ID = "IDResoWorkflow";
    public static final String REFUND_REPLY_DATE = "DataReplica";
    public static final String REFUND_REPLY_OPERATOR_ID = "IDOperatore";
    public static final String REFUND_REPLY_OPERATOR = "Operatore";
    public static final String REFUND_REPLY_TEXT = "TestoReplica";
    public static final String REFUND_CAN_REPLY = "CanReply";

    /**
     * CITY_LOCAL_DEAL_USABLE_UP_TO carries the same "UsableUpTo" string.
     */
    public static final String INSTANT_CASHBACK_USABLE_UP_TO = "UsableUpTo";
    public static final String INSTANT_CASHBACK_OLD_NAME = "InstantDiscount";
    public static final String INSTANT_CASHBACK_STATE_KEY = "Key";
    /**
     * "Discount" is also CITY_DISCOUNT. INSTANT_CASHBACK_STATE_VALUE ("Value") equals
     * COUPON_VALUE.
     */
    public static final String INSTANT_CASHBACK_VALUE = "Discount";
    public static final String INSTANT_CASHBACK_USER_DATA_EMAIL = "UserContactEmail";
    public static final String INSTANT_CASHBACK_USER_DATA_PHONE = "UserContactPhoneNumber";
    public static final String INSTANT_CASHBACK_ERROR_MESSAGE = "ErrorMessage";
    public static final String INSTANT_CASHBACK_LOCAL_ID = "MerchantId";
    public static final String INSTANT_CASHBACK_LOCAL_NAME = "MerchantName";
    public static final String INSTANT_CASHBACK_LOCAL_URL = "GetLocalUrl";
    public static final String INSTANT_CASHBACK_REDIRECT_URL = "RedirectUrl";
    public static final String INSTANT_CASHBACK_PAYMENT_REQUEST_ID = "PaymentRequestId";
    public static final String INSTANT_CASHBACK_PAYMENT_ID = "PaymentId";
    public static final String INSTANT_CASHBACK_STATUS = "Status";
    public static final String INSTANT_CASHBACK_STATE_VALUE = "Value";
    public static final String INSTANT_CASHBACK_USABLE_FROM = "UsableFrom";
    public static final String INSTANT_CASHBACK_ID = "InstantDiscountId";
    public static final String INSTANT_CASHBACK_QR_CODE_URL = "QrCodeUrl";
    public static final String INSTANT_CASHBACK_AVAILABLE_QUANTITY = "AvailableQuantity";
    public static final String INSTANT_CASHBACK_LOCAL_DETAIL = "MerchantInfo";
    public static final String INSTANT_CASHBACK_CONDITIONS = "Conditions";
    public static final String INSTANT_CASHBACK_LOCAL_IMAGE_URL = "MerchantUrl";
    /**
     * Two spellings, "PercentageDiscount" and "PercentualDiscount", are kept as separate
     * constants. A reader wanting either has to check both.
     */
    public static final String INSTANT_CASHBACK_CASHBACK_PERCENTAGE = "PercentageDiscount";
    public static final String INSTANT_CASHBACK_CASHBACK_PERCENTAGE_2 = "PercentualDiscount";
    public static final String INSTANT_CASHBACK_CREDIT_CARDS = "AvailableCards";
    public static final String INSTANT_CASHBACK_CLAIMS = "Claims";
    public static final String INSTANT_CASHBACK_CREATION_DATE = "CreationTimestamp";
    public static final String INSTANT_CASHBACK_CLAIM_ID = "ClaimId";
    public static final String INSTANT_CASHBACK_CARD_BRAND = "PayerCardBrand";
    public static final String INSTANT_CASHBACK_MASKED_PAN = "PayerMaskedPan";
    public static final String INSTANT_CASHBACK_SUB_TOTAL = "SubTotal";
    public static final String INSTANT_CASHBACK_IS_PAID = "IsTransactionPaid";
    public static final String INSTANT_CASHBACK_SECTION_ID = "ClaimStatusEnumerator";
    public static final String INSTANT_CASHBACK_SECTION_NAME = "SectionTitle";
    public static final String INSTANT_CASHBACK_TOTAL = "Total";

    public static final String PROD_ATTACHMENTS = "Attachments";

    /**
     * "Type" is also CITY_TYPE.
     */
    public static final String PROD_ATTACHMENT_TYPE = "Type";
    public static final String PROD_ATTACHMENT_PATH = "Path";

    public static final String DISPLAY_TEXT = "DisplayText";
    public static final String URL = "Url";
    public static final String DEPARTMENT_ID = "DepartmentId";
    public static final String DEPARTMENT_URL = "DepartmentUrl";

    /**
     * DEPARTMENT_DISPLAY_TEXT equals DISPLAY_TEXT, so both yield "DisplayText".
     */
    public static final String DEPARTMENT_DISPLAY_TEXT = "DisplayText";
    public static final String CATEGORY_DEPARTMENT = "Department";

    public static final String PROD_HAS_SIZE_TABLE = "HasSizeTable";

    public static final String ENTITY_ID = "EntityId";
    public static final String ENTITY_TYPE = "EntityType";
    public static final String ENTITY_VALUE = "EntityValue";

    /**
     * City and province are read from generic "AddressAreaLevel3" and "AddressAreaLevel2" keys,
     * not from the Italian names used in the country list below.
     */
    public static final String CITY_CITY = "AddressAreaLevel3";
    public static final String CITY_PROVINCE = "AddressAreaLevel2";

    public static final String CITY_LOCAL_DESCRIPTION = "Description";
    public static final String CITY_LOCAL_ADDRESS = "Address";
    public static final String CITY_LOCAL_PHONE = "Phone";

    public static final String CITY_LOCALS = "Locals";
    public static final String CITY_MAP_MERCHANTS = "Merchants";
    public static final String CITY_MAP_CATEGORIES = "Categories";

    public static final String CITY_LAT = "Lat";
    public static final String CITY_LNG = "Lng";
    public static final String CITY_DEAL_COUNT = "DealCount";

    public static final String CITY_LOCAL_DEAL_SKU = "SKU";
    public static final String CITY_LOCAL_DEAL_PRICE_VALUE = "PriceValue";
    public static final String CITY_LOCAL_DEAL_TERMS_AND_CONDITIONS = "TermsAndConditions";
    public static final String CITY_LOCAL_DEAL_SHORT_DESCRIPTION = "ShortDescription";
    public static final String CITY_LOCAL_DEAL_VALID_THROUGH = "ValidThrough";
    public static final String CITY_LOCAL_DEAL_USABLE_UP_TO = "UsableUpTo";
    public static final String CITY_LOCAL_DEAL_PURCHASED = "Purchased";

    public static final String CITY_CATEGORY_NUMBER = "LocalBusinessNumber";

    public static final String CITY_FILTERS = "Filter";
    public static final String CITY_IS_HIGHLIGHT = "IsHighlight";
    public static final String CITY_SHORT_TITLE = "ShortTitle";
    public static final String CITY_DISCOUNT = "Discount";
    public static final String CITY_TYPE = "Type";
    public static final String CITY_DISTANCE = "Distance";

    /**
     * Same value as IMAGES. Either constant can be used.
     */
    public static final String PROD_IMAGES = "Images";

    public static final String STOCK = "Stock";

    /**
     * This list uses Italian keys, while CITY_CATEGORIES ("Categorie") matches
     * CAUSAL_CATEGORIES_ALTERNATE. The two names resolve to one key.
     */
    public static final String CITY_COUNTRIES = "Paesi";
    public static final String CITY_COUNTRY_NAME = "Paese";
    public static final String CITY_COUNTRY_REGIONS = "Regioni";
    public static final String CITY_REGION_NAME = "Regione";
    public static final String CITY_REGION_PROVINCES = "Province";
    public static final String CITY_PROVINCE_NAME = "Provincia";
    public static final String CITY_CATEGORIES = "Categorie";

    /**
     * Push keys are lowercase, some with underscores, unlike the capitalised keys elsewhere. Under
     * exact comparison, "device_id" and "DeviceId" are unrelated.
     */
    public static final String SERVER_PUSH_DEVICE_ID = "device_id";
    public static final String SERVER_PUSH_ITEM_ID = "item_id";
    public static final String SERVER_PUSH_TYPE = "tipo";
    public static final String SERVER_PUSH_MESSAGE = "message";
    public static final String SERVER_PUSH_EMAIL = "e_mail";
    public static final String SERVER_PUSH_ACTION = "azione";
    public static final String SERVER_PUSH_SUCCESS = "success";
    public static final String SERVER_PUSH_TOKEN = "token";
    public static final String SERVER_PUSH_LATITUDE = "latitudine";
    public static final String SERVER_PUSH_LONGITUDE = "longitudine";

    /**
     * "UrlKey" and URL's "Url" are separate keys. One is not a prefix lookup for the other.
     */
    public static final String URL_KEY = "UrlKey";

}
