/*
 * Models a local merchant in a city list as read by Gson, with location, title, discount and deal
 * count, and through the nested Detail subclass its full page data. Detail adds contact fields, a
 * list of the inner Deal offers and an optional InstantCashback offer, and keeps a LocalType that
 * calling code sets after parsing. InstantCashback and Deal are non-static inner classes, so code
 * that builds them directly needs an enclosing CityLocal instance.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CityLocal {

    /**
     * An instant cashback offer of a merchant, usable between usableFrom and usableUpTo, with an
     * availableQuantity count, an integer discount and its conditions as free text.
     */
    public class InstantCashback {
        @SerializedName("Id")
        private int id;

        @SerializedName("UsableFrom")
        private Date usableFrom;

        @SerializedName("UsableUpTo")
        private Date usableUpTo;

        @SerializedName("AvailableQuantity")
        private int availableQuantity;

        @SerializedName("Discount")
        private int discount;

        @SerializedName("Conditions")
        private String conditions;

        public InstantCashback(int id, Date usableFrom, Date usableUpTo, int availableQuantity, int discount, String conditions) {
            this.id = id;
            this.usableFrom = usableFrom;
            this.usableUpTo = usableUpTo;
            this.availableQuantity = availableQuantity;
            this.discount = discount;
            this.conditions = conditions;
        }

        public int getId() {
            return id;
        }

        public Date getUsableFrom() {
            return usableFrom;
        }

        public Date getUsableUpTo() {
            return usableUpTo;
        }

        public int getAvailableQuantity() {
            return availableQuantity;
        }

        public int getDiscount() {
            return discount;
        }

        public String getConditions() {
            return conditions;
        }
    }

    /**
     * One deal of a merchant, holding its prices and cashback as floats, the purchase count,
     * texts, a SKU and two dates, validThrough and usableUpTo. Its discount is a float, while the
     * outer CityLocal and InstantCashback store discount as an int.
     */
    public class Deal {
        @SerializedName("Id")
        private int id;

        @SerializedName("Discount")
        private float discount;

        @SerializedName("DiscountedPrice")
        private float discountedPrice;

        @SerializedName("PriceValue")
        private float priceValue;

        @SerializedName("Cashback")
        private float cashback;

        @SerializedName("Purchased")
        private int purchased;

        @SerializedName("ShortDescription")
        private String shortDescription;

        @SerializedName("ShortTitle")
        private String shortTitle;

        @SerializedName("TermsAndConditions")
        private String termsAndConditions;

        @SerializedName("ValidThrough")
        private Date validThrough;

        @SerializedName("UsableUpTo")
        private Date usableUpTo;

        @SerializedName("SKU")
        private String sku;

        public Deal(int id, float discount, float discountedPrice, float priceValue, float cashback, int purchased, String shortDescription, String shortTitle, String termsAndConditions, Date validThrough, Date usableUpTo, String sku) {
            this.id = id;
            this.discount = discount;
            this.discountedPrice = discountedPrice;
            this.priceValue = priceValue;
            this.cashback = cashback;
            this.purchased = purchased;
            this.shortDescription = shortDescription;
            this.shortTitle = shortTitle;
            this.termsAndConditions = termsAndConditions;
            this.validThrough = validThrough;
            this.usableUpTo = usableUpTo;
            this.sku = sku;
        }

        public int getId() {
            return id;
        }

        public float getDiscount() {
            return discount;
        }

        public float getDiscountedPrice() {
            return discountedPrice;
        }

        public float getPriceValue() {
            return priceValue;
        }

        public float getCashback() {
            return cashback;
        }

        public int getPurchased() {
            return purchased;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public Date getValidThrough() {
            return validThrough;
        }

        public Date getUsableUpTo() {
            return usableUpTo;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * Merchant id from the Id key; the no-argument constructor sets it to -1.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Province and city come from the AddressAreaLevel2 and AddressAreaLevel3 keys, so the JSON
     * names differ from the field names.
     */
    @SerializedName("AddressAreaLevel2")
    private String province;

    @SerializedName("AddressAreaLevel3")
    private String city;

    /**
     * Latitude and longitude are floats here, whereas CityMapLocal keeps them as doubles.
     */
    @SerializedName("Lat")
    private float latitude;

    @SerializedName("Lng")
    private float longitude;

    @SerializedName("ShortTitle")
    private String shortTitle;

    @SerializedName("IsHighlight")
    private boolean isHighlight;

    /**
     * type is kept as a plain int and returned unchanged by getType; it is separate from
     * Detail.localType.
     */
    @SerializedName("Type")
    private int type;

    @SerializedName("Discount")
    private int discount;

    @SerializedName("DealCount")
    private int dealCount;

    @SerializedName("UrlKey")
    private String urlKey;

    public CityLocal(int id, String imageUrl, String province, String city, float latitude, float longitude, String shortTitle, boolean isHighlight, int type, int discount, int dealCount, String urlKey) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.shortTitle = shortTitle;
        this.isHighlight = isHighlight;
        this.type = type;
        this.discount = discount;
        this.dealCount = dealCount;
        this.urlKey = urlKey;
    }

    /**
     * Sets only id, to -1, leaving strings null and numbers zero or false; Gson uses this
     * no-argument constructor when parsing a CityLocal, so a JSON object without an Id key keeps
     * -1.
     */
    public CityLocal() {
        this.id = -1;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public int getType() {
        return type;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDealCount() {
        return dealCount;
    }

    /**
     * Full merchant data for a detail page; Gson fills the inherited CityLocal fields from the
     * same JSON object as the fields declared here.
     */
    public static class Detail extends CityLocal {

        /**
         * The two values calling code can store in localType through setLocalType.
         */
        public enum LocalType {
            INSTANT_CASHBACK,
            DEALS
        }

        /**
         * Has no SerializedName and no constructor parameter, so it is null after construction,
         * and after parsing unless the JSON has a localType key, until setLocalType is called.
         */
        private LocalType localType;

        @SerializedName("Email")
        private String email;

        @SerializedName("Phone")
        private String phone;

        @SerializedName("Title")
        private String title;

        @SerializedName("Address")
        private String address;

        @SerializedName("Description")
        private String description;

        /**
         * Holds instances of the inner CityLocal.Deal class, not the entity Deal type used by
         * Trend.
         */
        @SerializedName("Deals")
        private List<Deal> deals;

        /**
         * Read from the InstantDiscount key; it stays null when the JSON has no such object.
         */
        @SerializedName("InstantDiscount")
        private InstantCashback instantCashback;

        /**
         * The page link comes from GetLocalUrl and is separate from the inherited urlKey.
         */
        @SerializedName("GetLocalUrl")
        private String localUrl;

        /**
         * Passes the first twelve arguments to the CityLocal constructor unchanged and stores the
         * remaining eight; localType is left null.
         */
        public Detail(int id, String imageUrl, String province, String city, float latitude, float longitude, String shortTitle, boolean isHighlight, int type, int discount, int dealCount, String urlKey, String email, String phone, String title, String address, String description, List<Deal> deals, InstantCashback instantCashback, String localUrl) {
            super(id, imageUrl, province, city, latitude, longitude, shortTitle, isHighlight, type, discount, dealCount, urlKey);
            this.email =  email;
            this.phone = phone;
            this.title = title;
            this.address = address;
            this.description = description;
            this.deals = deals;
            this.instantCashback = instantCashback;
            this.localUrl = localUrl;
         }

         public void setLocalType(LocalType localType) {
            this.localType = localType;
         }

         public LocalType getLocalType() {
            return localType;
         }

        public InstantCashback getInstantCashback() {
            return instantCashback;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public List<Deal> getDeals() {
            return deals;
        }

        public String getLocalUrl() {
            return localUrl;
        }
    }

}
