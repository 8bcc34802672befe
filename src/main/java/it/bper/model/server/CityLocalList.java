/*
 * Holds a merchant list with the filters that came with it, as parsed by Gson from the Filter and
 * Locals keys. getProvincesInFilters collects the values of province-type filters, and each
 * CityFilter turns itself into a short pipe-prefixed token through toString.
 */
package it.bper.model.server;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityLocalList {
    @SerializedName("Filter")
    private List<CityFilter> filters;

    @SerializedName("Locals")
    private List<CityLocal> locals;

    public class CityFilter {
        @SerializedName("EntityType")
        private String entityType;

        @SerializedName("EntityValue")
        private String entityValue;

        @SerializedName("Count")
        private int count;

        public CityFilter(String entityType, String entityValue, int count) {
            this.entityType = entityType;
            this.entityValue = entityValue;
            this.count = count;
        }

        /**
         * Returning an empty string for null lets getProvincesInFilters call toLowerCase without a
         * null check.
         */
        public String getEntityType() {
            return entityType == null ? "" : entityType;
        }

        public String getEntityValue() {
            return entityValue == null ? "" : entityValue;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            // Returns an empty string when either part is null or empty; type province with value
            // Modena gives |province:Modena, while a missing value gives nothing.
            if(TextUtils.isEmpty(entityType) || TextUtils.isEmpty(entityValue)) {
                return "";
            }

            return "|" + entityType + ":" + entityValue;
        }
    }

    public CityLocalList(List<CityFilter> filters, List<CityLocal> locals) {
        this.filters = filters;
        this.locals = locals;
    }

    public List<CityFilter> getFilters() {
        return filters;
    }

    public List<CityLocal> getLocals() {
        return locals;
    }

    /**
     * Returns a new list, empty when filters is null, with the value of each filter whose type
     * equals province ignoring case; duplicates are kept, in filter order.
     */
    public List<String> getProvincesInFilters() {
        List<String> list = new ArrayList<>();

        if(filters == null) {
            return list;
        }

        for (CityFilter filter : filters) {
            if (filter.getEntityType().toLowerCase().equals("province")) {
                list.add(filter.getEntityValue());
            }
        }

        return list;
    }
}
