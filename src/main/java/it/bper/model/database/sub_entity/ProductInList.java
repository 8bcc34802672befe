package it.bper.model.database.sub_entity;

import it.bper.model.database.entity.Product;
import it.bper.model.server.VasImages;

import java.util.Date;
import java.util.List;

public class ProductInList extends Product {

    private int stock;

    private String brandUrl, prodUrl;

    /**
     * The product view in a simple list
     * @param pId The ID of the product
     * @param title The name of the product
     * @param brand The name of the product brand
     * @param price The price
     * @param cashback The cashback of the product
     * @param imageUrl The URL of the image of the product
     * @param stock The stock
     * @param brandUrl The URL to get the brand product
     */
    public ProductInList(int pId, String title, String brand, float price, float cashback,
                         String imageUrl, int stock, String brandUrl, List<VasImages> vasImages,
                         String prodUrl, boolean vasAvailable, Date maxBoostRedeemDate) {
        super(pId, title, brand, price, cashback, imageUrl, stock, vasImages, vasAvailable, maxBoostRedeemDate);
        // Stock is passed to Product and also kept here, because getStock below returns this copy
        // rather than the superclass value.
        this.stock = stock;
        this.brandUrl = brandUrl;
        // brandUrl and prodUrl exist only in this list view and are not passed to Product's
        // constructor.
        this.prodUrl = prodUrl;
    }

    @Override
    public int getStock() {
        return stock;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getProdUrl() {
        return prodUrl;
    }
}
