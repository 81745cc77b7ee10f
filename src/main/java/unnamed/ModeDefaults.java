package unnamed;

public abstract class ModeDefaults {

  /**
   * Static initializers run in order, so DEFAULT exists before ConfigHolder is touched.
   */
  public static final ByteWrapper DEFAULT = new ByteWrapper((byte) 7);

  static {
    // Reading the field forces ConfigHolder to be initialized.
    ConfigHolder configHolder = ConfigHolder.defaultConfig;
  }
}
