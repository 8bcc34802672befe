/*
 * Model for one filter group in a product list: a FilterKey and its facets, where a facet may hold
 * sub-categories, items and a numeric range. Selection lives on the facets through isSelected
 * flags plus per-facet counters changed by callers; this class reads the flags to count selections
 * and to build a refine string. getFilterRefineString walks the facets once, writing selected
 * facets into a main section, selected sub-categories into a section joined by a pipe, and
 * selected items into a section joined by a colon, depending on the FilterKey.
 */
package it.bper.model.server;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import it.bper.model.utils.Keys;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private static final String FILTER = "Filter";
    private static final String ITEMS = "Items";

    @SerializedName(FILTER)
    private Keys.FilterKey filterKey;
    @SerializedName(ITEMS)
    private List<Facet> facets;

    public Filter(Keys.FilterKey filterKey, List<Facet> facets) {
        this.filterKey = filterKey;
        this.facets = facets;
    }

    /**
     * count is a running total across all facets. The fallback that adds every sub-facet of a
     * selected parent applies only when none of that parent's sub-facets is selected. For example, a
     * selected parent with 3 unselected sub-facets adds 3; a later parent with one selected
     * sub-facet then adds 1, for a total of 4.
     */
    public int getFacetsSelectedCount() {
        int count = 0;
        if (facets != null && !facets.isEmpty()) {
            for (Facet t : facets) {
                if (t.getSubFacets() != null && !t.getSubFacets().isEmpty()) {
                    // The snapshot marks where this facet's contribution starts, so the check
                    // below asks whether this facet added any selected sub-facet, not whether
                    // earlier facets did.
                    int countBefore = count;
                    for (SubFacet s : t.getSubFacets()) {
                        if (s.isSelected()) {
                            count++;
                        }
                    }
                    if (t.isSelected() && count == countBefore) {
                        count = count + t.getSubFacets().size();
                    }
                } else {
                    if (t.isSelected()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts selected items across every facet, whether or not the facet itself is selected; null
     * or empty item lists add nothing. It reads the flags, not the counters behind
     * Facet.getSubItemsSelectedCount.
     */
    public int getSubItemsSelectedCount() {
        int count = 0;
        if (facets != null && !facets.isEmpty()) {
            for (Facet f : facets) {
                if (f.getSubItems() != null && !f.getSubItems().isEmpty()) {
                    for (SubFacet t : f.getSubItems()) {
                        if (t.isSelected()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    public Keys.FilterKey getFilterKey() {
        return filterKey;
    }

    public List<Facet> getFacets() {
        return facets;
    }

    /**
     * Builds a new list on each call with only facets whose own flag is set, in order; a selected
     * sub-category or item does not make its facet count here.
     */
    public List<Facet> getFacetsSelected() {
        List<Facet> facetsSelected = new ArrayList<>();
        if (facets != null && !facets.isEmpty()) {
            for (Facet f : facets) {
                if (f.isSelected()) {
                    facetsSelected.add(f);
                }
            }
        }
        return facetsSelected;
    }

    // Builds the refine value: selected facets, then sub-categories after "|" and characteristic items after ":".
    public String getFilterRefineString() {
        StringBuilder refineStr = new StringBuilder();
        StringBuilder subRefineStr = new StringBuilder();
        StringBuilder subItemsRefineStr = new StringBuilder();
        boolean mainRefine = false;
        boolean subRefine = false;
        boolean subItemsRefine = false;
        // At most one of these is true for a key; with neither, selected non-range facets write
        // their id.
        boolean needSubRefine = filterKey != null && filterKey.equals(Keys.FilterKey.CATEGORY);
        boolean needSubItemsRefine = filterKey != null && filterKey.equals(Keys.FilterKey.CHARACTERISTIC);
        if (facets != null && !facets.isEmpty()) {
            for (Facet f : facets) {
                if (f.isSelected()) {
                    mainRefine = true;
                    // The key's refine value and a colon are written once, before the first
                    // selected facet, so the builder reads R:a;b; before trimming.
                    if (TextUtils.isEmpty(refineStr)) {
                        refineStr.append(filterKey.getRefineValue());
                        refineStr.append(":");
                    }
                    if (f.isPrice()) {
                        // Range example: minSelected 10 and maxSelected 50 append 10;50; which the
                        // final trim turns into R:10;50.
                        refineStr.append(f.minSelected).append(";").append(f.maxSelected).append(";");
                    } else if (needSubItemsRefine) {
                        if (f.hasSubItems() && f.hasSubItemsSelected()) {
                            String includeSubItems = f.getSubItemsRefineString();
                            if (!includeSubItems.isEmpty()) {
                                subItemsRefineStr.append(f.getName()).append("@").append(includeSubItems).append(";");
                            }
                            subItemsRefine = true;
                        }
                    } else {
                        if (needSubRefine) {
                            refineStr.append(f.getUrl()).append(";");
                        } else {
                            refineStr.append(f.getId()).append(";");
                        }
                    }
                }
                // Under CATEGORY sub-categories are gathered for every facet, including unselected
                // ones, so a chosen sub-category appears even when its parent is not chosen.
                if (needSubRefine) {
                    if (f.subFacets != null && !f.subFacets.isEmpty()) {
                        String subFacets = f.getSubFacetsRefineString();
                        if (!subFacets.isEmpty()) {
                            subRefine = true;
                            if (TextUtils.isEmpty(subRefineStr)) {
                                subRefineStr.append(Keys.FilterKey.SUB_CATEGORY.getRefineValue());
                                subRefineStr.append(":");
                            }
                            subRefineStr.append(subFacets).append(";");
                        }
                    }
                }
            }
        }

        // The builder then ends with a semicolon, or with the colon after the key when only
        // characteristic facets were selected; that last character is removed.
        if (mainRefine) {
            refineStr.deleteCharAt(refineStr.length() - 1);
        }

        // Example under CATEGORY: a selected facet with url a and selected sub-facets x and y,
        // plus an unselected facet with selected sub-facet z, gives R:a and S:x;y;z joined as
        // R:a|S:x;y;z; with no selected facet the pipe is skipped.
        if (subRefine) {
            subRefineStr.deleteCharAt(subRefineStr.length() - 1);
            if (!TextUtils.isEmpty(refineStr)) {
                refineStr.append("|");
            }
            refineStr.append(subRefineStr);
        }

        // Example under CHARACTERISTIC: a selected facet Color with selected items 1 and 2 leaves
        // R after the trim above and Color@1$2 here, and the colon added between them gives
        // R:Color@1$2.
        if (subItemsRefine) {
            if (subItemsRefineStr.length() > 1) {
                subItemsRefineStr.deleteCharAt(subItemsRefineStr.length() - 1);
            }
            if (!TextUtils.isEmpty(refineStr)) {
                refineStr.append(":");
            }
            refineStr.append(subItemsRefineStr);
        }
        return refineStr.toString();
    }

    /**
     * One selectable entry: an id, name, url and a selection flag; the flag has no SerializedName
     * key and changes through setSelected.
     */
    public static class SubFacet {

        private static final String ID = "Id";
        private static final String NAME = "Name";
        private static final String URL = "Url";

        @SerializedName(ID)
        private String id;
        @SerializedName(NAME)
        private String name;
        private boolean isSelected;
        @SerializedName(URL)
        private String url;

        SubFacet(String id, String name, boolean isSelected, String url) {
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses the id alone: two null ids are equal, and name, url and selection are
            // ignored. Through instanceof a Facet can equal a plain SubFacet with the same id, so
            // list lookups such as contains and indexOf match on id only.
            return obj instanceof SubFacet && ((id != null && id.equals(((SubFacet) obj).id)) || (id == null && ((SubFacet) obj).id == null));
        }
    }

    /**
     * Top-level facet: SubFacet plus optional child lists under SubCategories and Items, a float
     * range under Min and Max, the chosen range, and two selection counters.
     */
    public static class Facet extends SubFacet {
        private static final String SUB_FACETS = "SubCategories";
        private static final String SUB_ITEMS = "Items";
        private static final String MIN = "Min";
        private static final String MAX = "Max";

        @SerializedName(SUB_FACETS)
        private List<SubFacet> subFacets;
        @SerializedName(SUB_ITEMS)
        private List<SubFacet> subItems;
        @SerializedName(MIN)
        private float min;
        @SerializedName(MAX)
        private float max;

        /**
         * Chosen bounds, clamped by the setters to the outward-rounded range; they start at 0 and
         * are not checked against each other.
         */
        private int maxSelected;
        private int minSelected;

        /**
         * Changed only by the add, remove and clear methods; nothing here keeps them in step with
         * the children's flags.
         */
        private int subFacetsSelected;
        private int subItemsSelected;

        public Facet(
                String id, String name, boolean isSelected,
                List<SubFacet> subFacets, List<SubFacet> subItems, int min,
                int max, String url) {
            super(id, name, isSelected, url);
            this.subFacets = subFacets;
            this.subItems = subItems;
            this.min = min;
            this.max = max;
        }

        /**
         * Clamps into floor(min)..ceil(max). With min 9.5 and max 120.2: 200 becomes 121, 5
         * becomes 9, 60 stays 60.
         */
        public void setMaxSelected(int max) {
            if (max > Math.ceil(this.max)) {
                maxSelected = (int) Math.ceil(this.max);
            } else if (max < (int) Math.floor(min)) {
                maxSelected = (int) Math.floor(min);
            } else {
                maxSelected = max;
            }
        }

        /**
         * Same clamp, checked low side first: with min 9.5 and max 120.2, 3 becomes 9 and 130
         * becomes 121.
         */
        public void setMinSelected(int min) {
            if (min < Math.floor(this.min)) {
                minSelected = (int) Math.floor(this.min);
            } else if (min > (int) Math.ceil(max)) {
                minSelected = (int) Math.ceil(max);
            } else {
                minSelected = min;
            }
        }

        public int getMaxSelected() {
            return maxSelected;
        }

        public int getMinSelected() {
            return minSelected;
        }

        public int getMax() {
            return (int) Math.ceil(max);
        }

        public int getMin() {
            return (int) Math.floor(min);
        }

        /**
         * Needs both bounds positive; a zero or negative bound sends the facet down the id or url
         * path in getFilterRefineString.
         */
        public boolean isPrice() {
            return min > 0 && max > 0;
        }

        public List<SubFacet> getSubFacets() {
            return subFacets;
        }

        /**
         * Caps at subFacets.size(), so extra calls cannot pass the child count; subFacets must be
         * non-null.
         */
        public void addSubFacetSelected() {
            subFacetsSelected++;
            if (subFacetsSelected > subFacets.size()) {
                subFacetsSelected = subFacets.size();
            }
        }

        public void clearSubFacetsSelected() {
            subFacetsSelected = 0;
        }

        public void removeSubFacetSelected() {
            subFacetsSelected--;
            if (subFacetsSelected < 0) {
                subFacetsSelected = 0;
            }
        }

        /**
         * Reads the counter; hasSubItemsSelected instead scans the items' flags.
         */
        public boolean hasSubFacetsSelected() {
            return subFacetsSelected > 0;
        }

        public int getSubFacetsSelectedCount() {
            return subFacetsSelected;
        }

        public List<SubFacet> getSubFacetsSelected() {
            List<SubFacet> selected = new ArrayList<>();
            if (subFacets != null && !subFacets.isEmpty()) {
                for (SubFacet subFacet : subFacets) {
                    if (subFacet.isSelected()) {
                        selected.add(subFacet);
                    }
                }
            }
            return selected;
        }

        /**
         * Joins the urls of selected sub-facets with semicolons, e.g. x;y for two; empty when none
         * are selected or the list is null or empty.
         */
        private String getSubFacetsRefineString() {
            StringBuilder subFacetsStr = new StringBuilder();
            boolean subFacetsRefine = false;
            if (subFacets != null && !subFacets.isEmpty()) {
                for (SubFacet f : subFacets) {
                    if (f.isSelected()) {
                        subFacetsRefine = true;
                        subFacetsStr.append(f.getUrl()).append(";");
                    }
                }
                if (subFacetsRefine) {
                    subFacetsStr.deleteCharAt(subFacetsStr.length() - 1);
                }
            }
            return subFacetsStr.toString();
        }

        public boolean hasSubFacets() {
            return subFacets != null && !subFacets.isEmpty();
        }

        public List<SubFacet> getSubItems() {
            return subItems;
        }

        public void addSubItemSelected() {
            subItemsSelected++;
            if (subItemsSelected > subItems.size()) {
                subItemsSelected = subItems.size();
            }
        }

        public void clearSubItemsSelected() {
            subItemsSelected = 0;
        }

        public void removeSubItemSelected() {
            subItemsSelected--;
            if (subItemsSelected < 0) {
                subItemsSelected = 0;
            }
        }

        /**
         * Scans the flags, so it can be true while getSubItemsSelectedCount still returns 0.
         */
        public boolean hasSubItemsSelected() {
            return getSubItemsSelected().size() > 0;
        }

        public int getSubItemsSelectedCount() {
            return subItemsSelected;
        }

        public List<SubFacet> getSubItemsSelected() {
            List<SubFacet> selected = new ArrayList<>();
            if (subItems != null && !subItems.isEmpty()) {
                for (SubFacet subItem : subItems) {
                    if (subItem.isSelected()) {
                        selected.add(subItem);
                    }
                }
            }
            return selected;
        }

        /**
         * Joins the ids of selected items with dollar signs, e.g. 1$2 for two; empty when none are
         * selected.
         */
        private String getSubItemsRefineString() {
            StringBuilder subItemStr = new StringBuilder();
            boolean subItemsRefine = false;
            if (subItems != null && !subItems.isEmpty()) {
                for (SubFacet f : subItems) {
                    if (f.isSelected()) {
                        subItemsRefine = true;
                        subItemStr.append(f.getId()).append("$");
                    }
                }
                if (subItemsRefine) {
                    subItemStr.deleteCharAt(subItemStr.length() - 1);
                }
            }
            return subItemStr.toString();
        }

        public boolean hasSubItems() {
            return subItems != null && !subItems.isEmpty();
        }
    }

}
