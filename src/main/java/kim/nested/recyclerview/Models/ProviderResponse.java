/*
 * Gson target reading the reply's "results" array into Provider objects; null if the key is
 * absent.
 */
package kim.nested.recyclerview.Models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProviderResponse {
    @SerializedName("results")
    private List<Provider> results;
    public List<Provider> getResults() { return results; }
}
