/*
 * Gson model that is read-only after parsing, filled from the annotated keys. Any key absent in
 * the response leaves its field null, so callers must handle a null poster or backdrop path.
 */
package kim.nested.recyclerview.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Movie - list item of FeaturedResponse "movies"
 */
public class Movie {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdropPath;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
