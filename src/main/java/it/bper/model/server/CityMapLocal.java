/*
 * Describes one merchant shown on a map, with coordinates as doubles, distance, discount, image,
 * title, address and deal count, read by Gson from the matching keys. Two instances are equal
 * whenever their ids match, whatever their other fields.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class CityMapLocal {

    @SerializedName("Id")
    private int id;

    @SerializedName("Lat")
    private final double latitude;

    @SerializedName("Lng")
    private final double longitude;

    @SerializedName("Distance")
    private final float distance;

    @SerializedName("Discount")
    private final float discount;

    @SerializedName("ImageUrl")
    private final String imageUrl;

    @SerializedName("ShortTitle")
    private final String shortTitle;

    @SerializedName("Address")
    private final String address;

    @SerializedName("DealCount")
    private final int dealCount;

    public CityMapLocal(int id, double latitude, double longitude, float distance, float discount, String imageUrl, String shortTitle, String address, int dealCount) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.discount = discount;
        this.imageUrl = imageUrl;
        this.shortTitle = shortTitle;
        this.address = address;
        this.dealCount = dealCount;
    }

    public int getId() {
        return id;
    }

    /**
     * id is the only mutable field and drives equals and hashCode, so changing it while the object
     * sits in a HashSet or serves as a HashMap key leaves it stored under the old hash.
     */
    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDistance() {
        return distance;
    }

    public float getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getAddress() {
        return address;
    }

    public int getDealCount() {
        return dealCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only ids, so two objects for the same merchant with distances 1.2 and 3.5 are
        // equal and collapse to one entry in a set.
        return obj instanceof CityMapLocal && ((CityMapLocal) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        // Uses the id itself as the hash, consistent with equals.
        return id;
    }
}
