/*
 * Gson target for a movie detail reply, with no setters or explicit constructor, so Gson fills the
 * fields from the JSON keys named in the annotations. A key absent from the reply leaves its field
 * null.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * MovieDetail - MOVIE DETAILS
 * Fields: id, title, posterPath, backdropPath, genres
 */
public class MovieDetail {
    /**
     * Declared as a String, so Gson also accepts a numeric JSON id and stores its text.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdropPath;

    @SerializedName("genres")
    private List<Genre> genres;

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

    public List<Genre> getGenres() {
        return genres;
    }
}
