/*
 * Gson target for a reply carrying movie and TV lists; the JSON key "tv" fills tvShows, and either
 * getter returns null when its key is absent.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * FeaturedResponse
 * Fields: movies (List<Movie>), tvShows (List<TvShow>)
 */
public class FeaturedResponse {
    @SerializedName("movies")
    private List<Movie> movies;

    @SerializedName("tv")
    private List<TvShow> tvShows;

    public List<Movie> getMovies() {
        return movies;
    }

    public List<TvShow> getTvShows() {
        return tvShows;
    }
}
