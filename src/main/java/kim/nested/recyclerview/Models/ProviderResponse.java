package kim.nested.recyclerview.Models;

import java.util.List;

import unnamed.JsonName;

/**
 * Wrapper for the JSON "results" array of providers.
 */
public class ProviderResponse {
    @JsonName("results")
    private List<Provider> results;
    public List<Provider> getResults() { return results; }
}
