/*
 * Works out from a launching Intent where the app should navigate and which item to show, handling
 * both deep-link URIs and extras set by the app. The constructor decides once whether the Intent
 * counts as a link, meaning it has data with at least one path segment. Every lookup then reads
 * either query parameters or extras according to that decision, never both. Missing or unparsable
 * ids come back as -1, which isValidId tests.
 */
package it.bper.smartbperzone.utils;

import android.content.Intent;
import android.text.TextUtils;

import it.bper.model.utils.Keys;

public class PageToOpenUtils {

    private static final int ID_NOT_FOUND = -1;
    private final Intent intent;
    private final boolean isOpenFromUrl;

    public PageToOpenUtils(Intent intent) {
        this.intent = intent;
        // Computed once here, so later changes to the Intent's data do not affect the lookups.
        isOpenFromUrl = isOpenFromUrl();
    }

    private boolean isOpenFromUrl() {
        return intent.getData() != null
                && intent.getData().getPathSegments() != null
                && !intent.getData().getPathSegments().isEmpty();
    }

    /**
     * A link's first path segment names the page, mapped through Keys.PageToOpen.getPageToOpen.
     * Without a link the page_to_open extra is used, and HOME when neither exists.
     */
    public Keys.PageToOpen getPageToOpen() {
        Keys.PageToOpen pageToOpen;
        if (isOpenFromUrl && intent.getData() != null) {
            pageToOpen = Keys.PageToOpen.getPageToOpen(intent.getData().getPathSegments().get(0));
        } else if (intent.hasExtra(ServerUtils.PAGE_TO_OPEN)) {
            pageToOpen = Keys.PageToOpen.getPageToOpen(intent.getStringExtra(ServerUtils.PAGE_TO_OPEN));
        } else {
            pageToOpen = Keys.PageToOpen.HOME;
        }
        return pageToOpen;
    }

    /**
     * Product, local business and payment request ids all use the key "id", both as extras and as
     * query parameters, so these three methods return the same number. Which one applies depends
     * on the page. Example: a link with query id=42 gives 42, and id=abc gives -1 after the parse
     * error is printed.
     */
    public int searchProductId() {
        int productId = ID_NOT_FOUND;
        if (!isOpenFromUrl) {
            //[INTENT EXTRA]
            productId = intent.getIntExtra(ServerUtils.INTENT_PRODUCT_ID, ID_NOT_FOUND);
        } else if (intent.getData() != null) {
            //[URL LINK]
            String productIdQueryParam =
                    intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_PRODUCT_ID);
            if (productIdQueryParam != null) {
                try {
                    productId = Integer.parseInt(productIdQueryParam);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return productId;
    }

    public int searchLocalBusinessId() {
        int localId = ID_NOT_FOUND;
        if (!isOpenFromUrl) {
            //[INTENT EXTRA]
            localId = intent.getIntExtra(ServerUtils.INTENT_LOCAL_ID, ID_NOT_FOUND);
        } else if (intent.getData() != null) {
            //[URL LINK]
            String localIdQueryParam =
                    intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_LOCAL_ID);
            if (localIdQueryParam != null) {
                try {
                    localId = Integer.parseInt(localIdQueryParam);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return localId;
    }

    public int searchInstantCashbackPaymentRequestId() {
        int paymentRequestId = ID_NOT_FOUND;
        if (!isOpenFromUrl) {
            //[INTENT EXTRA]
            paymentRequestId = intent.getIntExtra(ServerUtils.INTENT_PAYMENT_REQUEST_ID, ID_NOT_FOUND);
        } else if (intent.getData() != null) {
            //[URL LINK]
            String paymentRequestIdQueryParam =
                    intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_PAYMENT_REQUEST_ID);
            if (paymentRequestIdQueryParam != null) {
                try {
                    paymentRequestId = Integer.parseInt(paymentRequestIdQueryParam);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return paymentRequestId;
    }

    /**
     * Returns null unless an entity URL is present; title and department may be null and the id
     * -1. From a link, an empty id parameter is skipped before parsing and leaves -1.
     */
    public DealValues getDealValues() {
        DealValues values = null;
        String title = null;
        String entityUrl = null;
        String department = null;
        int id = ID_NOT_FOUND;
        if (!isOpenFromUrl) {
            //[INTENT EXTRA]
            title = intent.getStringExtra(ServerUtils.INTENT_TITLE);
            entityUrl = intent.getStringExtra(ServerUtils.INTENT_ENTITY_URL);
            department = intent.getStringExtra(ServerUtils.INTENT_DEPARTMENT);
            id = intent.getIntExtra(ServerUtils.INTENT_DEAL_ID, ID_NOT_FOUND);
        } else if (intent.getData() != null) {
            //[URL LINK]
            title = intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_TITLE);
            entityUrl = intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_ENTITY_URL);
            department = intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_DEPARTMENT);
            final String idString = intent.getData().getQueryParameter(ServerUtils.QUERY_PARAMETER_DEAL_ID);
            if (!TextUtils.isEmpty(idString)) {
                try {
                    id = Integer.parseInt(idString);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(entityUrl)) {
            values = new DealValues(entityUrl, title, department, id);
        }
        return values;
    }

    public static boolean isValidId(int id) {
        return id != ID_NOT_FOUND;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the PageToOpenUtils
     * that built it.
     */
    public class DealValues {
        private String entityUrl;
        private String title;
        private String department;
        private int id;

        DealValues(String entityUrl, String title, String department, int id) {
            this.entityUrl = entityUrl;
            this.title = title;
            this.department = department;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getEntityUrl() {
            return entityUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartment() {
            return department;
        }
    }
}
