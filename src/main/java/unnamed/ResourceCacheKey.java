/*
 * Identifies a decoded, transformed resource by source key, signature, size, transcoder, decoded
 * class and options. equals and hashCode use the same fields so keys work in hash maps, and
 * updateDiskCacheKey feeds those fields into a digest that names the disk entry. A null transcoder
 * is allowed and treated as one more value.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** The disk cache key of a decoded and transformed resource. */
public final class ResourceCacheKey implements Key {
    public final ArrayPool arrayPool;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final ResourceTranscoder transcoder;
    public final Class decodedResourceClass;
    public final Options options;

    public ResourceCacheKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height, ResourceTranscoder transcoder, Class decodedResourceClass, Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transcoder = transcoder;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResourceCacheKey) {
            ResourceCacheKey other = (ResourceCacheKey) o;
            // Two keys with null transcoders match; a key with a null transcoder never matches one
            // with a non-null transcoder.
            return height == other.height && width == other.width
                    && (transcoder == null ? other.transcoder == null : transcoder.equals(other.transcoder))
                    && decodedResourceClass.equals(other.decodedResourceClass)
                    && sourceKey.equals(other.sourceKey) && signature.equals(other.signature)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        // Skipped when null, so keys that are equal under equals also share a hash.
        if (transcoder != null) {
            result = 31 * result + transcoder.hashCode();
        }
        result = 31 * result + decodedResourceClass.hashCode();
        return 31 * result + options.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Borrowed 8-byte buffer, returned to the pool at the end; it holds width then height as
        // big-endian ints, so 100 and 200 become 0,0,0,100,0,0,0,200.
        byte[] dimensions = arrayPool.getExact(8, byte[].class);
        ByteBuffer.wrap(dimensions).putInt(width).putInt(height);
        // The order of these updates fixes the digest; reordering them gives every resource a new
        // disk key, and entries written earlier no longer match.
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(dimensions);
        if (transcoder != null) {
            // Only the transcoder's class name goes in, so two transcoders of the same class give
            // the same disk key even if equals tells them apart. CHARSET is the charset constant
            // from the Key interface.
            messageDigest.update(transcoder.getClass().getName().getBytes(CHARSET));
        }
        options.updateDiskCacheKey(messageDigest);
        messageDigest.update(decodedResourceClass.getName().getBytes(CHARSET));
        arrayPool.put(dimensions);
    }

    @Override
    public String toString() {
        return "ResourceCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + ", width=" + width + ", height=" + height + ", decodedResourceClass=" + decodedResourceClass + ", transcoder='" + transcoder + "', options=" + options + '}';
    }
}
