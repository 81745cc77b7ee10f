/*
 * Fixed predicates over an int code, picked by a kind byte: kind 0 and any kind above 2 accept
 * only 2, kind 1 rejects everything, and kind 2 rejects only 3 and 5.
 */
package unnamed;

public final class CodeFilter {
  public static final CodeFilter TWO_ONLY = new CodeFilter((byte) 0);
  public static final CodeFilter NEVER = new CodeFilter((byte) 1);
  public static final CodeFilter NOT_THREE_OR_FIVE = new CodeFilter((byte) 2);
  public static final CodeFilter FALLBACK = new CodeFilter((byte) 3);

  public final byte kind;

  public CodeFilter(byte kind) {
    this.kind = kind;
  }

  public final boolean accepts(int code) {
    switch (kind) {
      case 0:
        return code == 2;
      case 1:
        return false;
      case 2:
        // For example, 2, 4 and 0 pass here while 3 and 5 fail.
        return (code == 3 || code == 5) ? false : true;
      default:
        // FALLBACK
        return code == 2;
    }
  }
}
