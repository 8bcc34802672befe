/*
 * Bundles the lists for one trend screen (banners, departments, best sellers, deals, local
 * businesses and next deals) plus a promotion text, as parsed by Gson from the matching JSON keys.
 * Callers read each list through its getter and can check isValid before using them.
 */
package it.bper.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.entity.Banner;
import it.bper.model.database.entity.Deal;
import it.bper.model.database.entity.Department;
import it.bper.model.database.entity.NextDeal;
import it.bper.model.database.entity.Product;
import it.bper.model.database.entity.TopMerchant;

import java.util.List;

public class Trend {

    @SerializedName("PromotionText")
    private String promotionText;

    @SerializedName("Banners")
    private List<Banner> banners;
    @SerializedName("Departments")
    private List<Department> departments;
    @SerializedName("BestSellers")
    private List<Product> bestSellers;
    @SerializedName("Deals")
    private List<Deal> topDeals;
    @SerializedName("LocalBusinesses")
    private List<TopMerchant> topMerchants;
    @SerializedName("NextDeals")
    private List<NextDeal> nextDeals;

    /**
     * promotionText is not a parameter, so an instance built here returns null from
     * getPromotionText; only Gson fills it, from PromotionText.
     */
    public Trend(List<Banner> banners, List<Department> departments, List<Product> bestSellers,
                 List<Deal> topDeals, List<NextDeal> nextDeals, List<TopMerchant> topMerchants) {
        this.banners = banners;
        this.departments = departments;
        this.bestSellers = bestSellers;
        this.topDeals = topDeals;
        this.topMerchants = topMerchants;
        this.nextDeals = nextDeals;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public List<Product> getBestSellers() {
        return bestSellers;
    }

    public List<Deal> getTopDeals() {
        return topDeals;
    }

    public List<TopMerchant> getTopMerchants() {
        return topMerchants;
    }

    public List<NextDeal> getNextDeals() {
        return nextDeals;
    }

    /**
     * True only when banners is non-null, though it may be empty, and departments, bestSellers,
     * topDeals and topMerchants are each non-null and non-empty; nextDeals and promotionText are
     * not checked. For example, an empty banner list with one entry in each other list passes,
     * while an empty topMerchants fails.
     */
    public boolean isValid() {
        return banners != null && departments != null && !departments.isEmpty() && bestSellers != null && !bestSellers.isEmpty() && topDeals != null && !topDeals.isEmpty() && topMerchants != null && !topMerchants.isEmpty();
    }

    public String getPromotionText() {
        return promotionText;
    }
}
