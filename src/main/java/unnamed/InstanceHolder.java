/*
 * Holds one public static instance slot, which stays null until assigned.
 */
package unnamed;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
