package it.bper.model.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = SearchSuggestion.TABLE_NAME)
public class SearchSuggestion {

    public static final int LAST_SEARCH_TYPE = 1;
    public static final int SUGGESTION_TYPE = 2;

    public static final String TABLE_NAME = "search_suggestion";

    @PrimaryKey
    private int uid;

    private int type;
    private String searchSuggestion;
    private Date date;

    public SearchSuggestion(int uid, int type, String searchSuggestion, Date date) {
        this.type = type;
        this.uid = uid;
        this.searchSuggestion = searchSuggestion;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public Date getDate() {
        return date;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof  SearchSuggestion)){
            return false;
        } else {
            SearchSuggestion other = (SearchSuggestion) obj;
            return other.getType() == type && other.getUid() == uid;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal type and uid give equal hashes. For example, type 1
        // with uid 5 gives 31 + 5 = 36.
        return 31 * type + uid;
    }
}
