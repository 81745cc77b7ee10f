/*
 * Gson model of a series, read-only after parsing. The display name comes from the "name" key
 * where Movie uses "title", and any absent key leaves its field null.
 */
package kim.nested.recyclerview.Models;

import com.google.gson.annotations.SerializedName;

/**
 * TvShow - list item of FeaturedResponse "tv"
 */
public class TvShow {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdropPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
