package kim.nested.recyclerview.Models;

import java.util.List;

import unnamed.JsonName;

/**
 * FeaturedResponse
 * Fields: movies (List<Movie>), tvShows (List<TvShow>)
 */
public class FeaturedResponse {
    @JsonName("movies")
    private List<Movie> movies;

    /**
     * Reads the JSON key "tv" into tvShows. Renaming the field does not change the key.
     */
    @JsonName("tv")
    private List<TvShow> tvShows;

    public List<Movie> getMovies() {
        return movies;
    }

    public List<TvShow> getTvShows() {
        return tvShows;
    }
}
