/*
 * One-method interface that hands out the Glide disk cache.
 */
package unnamed;

/** Gives the disk cache that decoded resources are stored in. */
public interface ObjectSource {
    com.bumptech.glide.load.engine.cache.DiskCache getDiskCache();
}
