/*
 * Gson target reading a season reply's "episodes" array into Episode objects.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SeasonDetail {
    @SerializedName("episodes")
    private List<Episode> episodes;
    public List<Episode> getEpisodes() { return episodes; }
}
