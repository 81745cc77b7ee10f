/*
 * Gson target reading the JSON "genres" array into a list of Genre objects.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GenreResponse {
    @SerializedName("genres")
    private List<Genre> genres;
    public List<Genre> getGenres() { return genres; }
}
