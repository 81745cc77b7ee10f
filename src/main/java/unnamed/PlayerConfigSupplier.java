/*
 * Shared singleton supplying a PlayerConfig: one instance is created eagerly, and get returns the
 * holder's current value cast to PlayerConfig.
 */
package unnamed;

public final class PlayerConfigSupplier implements HermeticOverrides {
    public static final PlayerConfigSupplier INSTANCE = new PlayerConfigSupplier();
    public final ValueHolder holder;

    public PlayerConfigSupplier() {
        this.holder = new ValueHolder(new PlayerConfig());
    }

    @Override
    public final PlayerConfig get() {
        return (PlayerConfig) this.holder.value;
    }
}
