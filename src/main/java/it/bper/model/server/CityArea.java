/*
 * Gson maps the server's Italian keys onto a three-level tree of lists. A consumer walks
 * countries, then their regions, then the regions' provinces to reach a province's name, code and
 * images. Any level is null when its key is missing from the JSON.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;

import java.util.List;

/**
 * Area tree of the city guide: countries, their regions and the regions' provinces.
 */
public class CityArea {

    @SerializedName("Paesi")
    private List<Country> countries;

    public CityArea(List<Country> countries) {
        this.countries = countries;
    }

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * A country maps only its regions and no name, so it can be told apart only by its position in
     * the list.
     */
    public static class Country {
        @SerializedName("Regioni")
        private List<Region> regions;

        public Country(List<Region> regions) {
            this.regions = regions;
        }

        public List<Region> getRegions() {
            return regions;
        }
    }

    public static class Region {
        @SerializedName("Province")
        private List<Province> provinces;

        public Region(List<Province> provinces) {
            this.provinces = provinces;
        }

        public List<Province> getProvinces() {
            return provinces;
        }
    }

    public static class Province {
        @SerializedName("Provincia")
        private String name;

        @SerializedName("Code")
        private String code;

        @SerializedName("Images")
        private List<Image> images;

        /**
         * The images are not set here, so a Province built with this constructor returns null from
         * getImages; only Gson fills them.
         */
        public Province(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<Image> getImages() {
            return images;
        }

        /**
         * The name, as province lists show it.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
