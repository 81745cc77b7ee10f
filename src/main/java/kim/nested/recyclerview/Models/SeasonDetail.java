package kim.nested.recyclerview.Models;

import java.util.List;

import unnamed.JsonName;

/**
 * Wrapper for the JSON "episodes" array of one season.
 */
public class SeasonDetail {
    @JsonName("episodes")
    private List<Episode> episodes;
    public List<Episode> getEpisodes() { return episodes; }
}
