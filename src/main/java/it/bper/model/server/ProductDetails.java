/*
 * Full product page as the server sends it. Gson fills the base fields plus lists of variants,
 * info sections, images, attachments and VasImages. Variant is an inner class that takes its
 * gender from its parent product: getVariants stamps each variant with this instance as owner, and
 * Variant.getGender reads the owner's gender, falling back to the enclosing instance. isKid and
 * getShareText derive values from stored fields, and setVasImages is the only setter on
 * ProductDetails itself.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails {
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("UrlKey")
    private String urlKey;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("Currency")
    private String currency;
    /**
     * Id of the linked deal. It is 0 when the key is absent, since int fields default to 0.
     */
    @SerializedName("IdDeal")
    private int idDeal;
    @SerializedName("Variants")
    private List<Variant> variants;
    @SerializedName("InfoSection")
    private List<ProductInfoSection> infoSections;
    @SerializedName("Price")
    private float price;
    @SerializedName("Cashback")
    private float cashback;
    @SerializedName("DepartmentId")
    private int departmentId;
    @SerializedName("OriginalPrice")
    private float originalPrice;
    @SerializedName("Images")
    private List<String> images;
    @SerializedName("IsSellable")
    private boolean isSellable;
    @SerializedName("AvailabilityEnum")
    private int availabiliyEnum;
    @SerializedName("Attachments")
    private List<Attachment> attachments;
    @SerializedName("AvailabilityLabel")
    private String availabilityLabel;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("HasSizeTable")
    private boolean hasSizeTable;
    @SerializedName("VasImages")
    private List<VasImages> vasImages;

    /**
     * Stores every argument as given, without copying the lists. Variant owner links are set on
     * each call to getVariants, not here.
     */
    public ProductDetails(int id, String name, String urlKey, String brandName, String currency, int idDeal, List<Variant> variants, List<ProductInfoSection> infoSections, float price, float cashback, int departmentId, float originalPrice, List<String> images, boolean isSellable, int availabiliyEnum, List<Attachment> attachments, String availabilityLabel, String gender, boolean hasSizeTable, List<VasImages> vasImages) {
        this.id = id;
        this.name = name;
        this.urlKey = urlKey;
        this.brandName = brandName;
        this.currency = currency;
        this.idDeal = idDeal;
        this.variants = variants;
        this.infoSections = infoSections;
        this.price = price;
        this.cashback = cashback;
        this.departmentId = departmentId;
        this.originalPrice = originalPrice;
        this.images = images;
        this.isSellable = isSellable;
        this.availabiliyEnum = availabiliyEnum;
        this.attachments = attachments;
        this.availabilityLabel = availabilityLabel;
        this.gender = gender;
        this.hasSizeTable = hasSizeTable;
        this.vasImages = vasImages;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCurrency() {
        return currency;
    }

    public int getIdDeal() {
        return idDeal;
    }

    /**
     * Before returning, points each variant's owner at this instance, so getGender on any returned
     * variant reads this product's gender. The loop runs on every call and is skipped when the
     * list is null. The same list object is returned, so the owner links stay on its elements.
     */
    public List<Variant> getVariants() {
        if (variants != null) {
            for (Variant variant : variants) {
                variant.owner = this;
            }
        }
        return variants;
    }

    public List<ProductInfoSection> getInfoSections() {
        return infoSections;
    }

    public float getPrice() {
        return price;
    }

    public float getCashback() {
        return cashback;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isSellable() {
        return isSellable;
    }

    public int getAvailabilityEnum() {
        return availabiliyEnum;
    }

    public String getAvailabilityLabel() {
        return availabilityLabel;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * The share text is the urlKey itself, not a built link or message.
     */
    public String getShareText() {
        return urlKey;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Compares gender to "bambino" ignoring case, so "Bambino" and "BAMBINO" also give true.
     * gender must be non-null, because the call is made on it.
     */
    public boolean isKid(){
        return gender.equalsIgnoreCase("bambino");
    }

    /**
     * Returns the "HasSizeTable" flag unchanged.
     */
    public boolean hasSizeChart(){
        return hasSizeTable;
    }

    public List<VasImages> getVasImages() {
        return vasImages;
    }

    public void setVasImages(List<VasImages> vasImages) {
        this.vasImages = vasImages;
    }

    /**
     * Attachment stores its type as a plain String, and nothing here converts it to this enum.
     * AttachmentType.valueOf throws IllegalArgumentException for any string that does not exactly
     * match one of these four names, letter case included.
     */
    public enum AttachmentType {
        YOUTUBE,
        VIDEO,
        SCHEDA_INFO,
        GUIDA_TAGLIE
    }

    /**
     * One attachment entry, with its id, path and type all kept as strings.
     */
    public class Attachment {
        @SerializedName("Id")
        private String id;
        @SerializedName("Path")
        private String path;
        @SerializedName("Type")
        private String type;

        public Attachment(String id, String path, String type) {
            this.id = id;
            this.path = path;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One purchasable variant: SKU, stock quantity, colour, size, and its own prices, cashback and
     * availability, read separately from the product-level values.
     */
    public class Variant {
        @SerializedName("Sku")
        private String sku;
        @SerializedName("Qty")
        private int quantity;
        @SerializedName("ColorId")
        private int colorId;
        @SerializedName("ColorName")
        private String colorName;
        @SerializedName("Size")
        private String size;
        @SerializedName("OriginalPrice")
        private float originalPrice;
        @SerializedName("Price")
        private float price;
        @SerializedName("Cashback")
        private float cashback;
        @SerializedName("AvailabilityEnum")
        private int availabilityEnum;
        /**
         * Transient, so both Gson and Java serialization skip it. It is set only by
         * ProductDetails.getVariants and stays null for a variant never returned from there.
         */
        private transient ProductDetails owner;

        public Variant(String sku, int quantity, int colorId, String colorName, String size, float originalPrice, float price, float cashback, int availabilityEnum) {
            this.sku = sku;
            this.quantity = quantity;
            this.colorId = colorId;
            this.colorName = colorName;
            this.size = size;
            this.originalPrice = originalPrice;
            this.price = price;
            this.cashback = cashback;
            this.availabilityEnum = availabilityEnum;
        }

        /**
         * Uses owner when it is set, otherwise the enclosing ProductDetails. It reads the parent's
         * gender field directly, so the result is null whenever that field is null.
         */
        public String getGender() {
            ProductDetails parent = owner != null ? owner : ProductDetails.this;
            return parent.gender;
        }

        public String getSku() {
            return sku;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public String getSize() {
            return size;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public float getPrice() {
            return price;
        }

        public float getCashback() {
            return cashback;
        }

        public int getAvailabilityEnum() {
            return availabilityEnum;
        }

    }

}
