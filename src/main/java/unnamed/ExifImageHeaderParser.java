/*
 * Glide image header parser that answers only orientation, by reading the EXIF orientation tag
 * through ExifInterface; type queries always report UNKNOWN and the hasAlpha methods always report
 * false. The ByteBuffer path wraps the buffer in a ByteBufferInputStream and reuses the stream
 * path.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageHeaderParser implements ImageHeaderParser {

  @Override
  public final ImageType getType(InputStream is) {
    return ImageType.UNKNOWN;
  }

  @Override
  public final ImageType getType(ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public final int getOrientation(InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    // Constructing ExifInterface parses the stream, so a read error surfaces here as IOException.
    ExifInterface exifInterface = new ExifInterface(is);
    // A missing tag yields the default ORIENTATION_NORMAL, so images without EXIF data read as
    // upright rather than unknown.
    int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    // -1 marks an unknown orientation
    return result == ExifInterface.ORIENTATION_UNDEFINED ? -1 : result;
  }

  public final boolean hasAlpha(InputStream is, ArrayPool byteArrayPool) {
    return false;
  }

  public final boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
    return false;
  }

  @Override
  public final int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool)
      throws IOException {
    AtomicReference bufferRef = ByteBufferUtils.bufferRef;
    ByteBufferInputStream byteBufferInputStream = new ByteBufferInputStream(byteBuffer);
    return getOrientation(byteBufferInputStream, byteArrayPool);
  }
}
