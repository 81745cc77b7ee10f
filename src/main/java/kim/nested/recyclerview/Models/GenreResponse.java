package kim.nested.recyclerview.Models;

import java.util.List;

import unnamed.JsonName;

/**
 * Wrapper for the JSON "genres" array.
 */
public class GenreResponse {
    @JsonName("genres")
    private List<Genre> genres;
    public List<Genre> getGenres() { return genres; }
}
