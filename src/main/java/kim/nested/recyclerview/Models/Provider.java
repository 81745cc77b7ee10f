/*
 * Holds one provider's id, name and logo path, filled by Gson from snake_case keys or built in
 * code.
 */
package kim.nested.recyclerview.Models;

import com.google.gson.annotations.SerializedName;

public class Provider {
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("logo_path")
    private String logoPath;

    /**
     * Stores the id as its decimal text, e.g. 8 becomes "8", so both constructors leave providerId
     * a String and getProviderId returns it the same way.
     */
    public Provider(int providerId, String providerName, String logoPath) {
        this.providerId = String.valueOf(providerId);
        this.providerName = providerName;
        this.logoPath = logoPath;
    }

    public Provider(String providerId, String providerName, String logoPath) {
        this.providerId = providerId;
        this.providerName = providerName;
        this.logoPath = logoPath;
    }

    public String getLogoPath() { return logoPath; }

    public String getProviderId() { return providerId; }

    public String getProviderName() { return providerName; }
}
