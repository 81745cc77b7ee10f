/*
 * Holds a single HashMap, created empty by the constructor whatever byte is passed in. FACTORY is
 * a shared TypeMapFactory built with byte 1.
 */
package unnamed;

import java.util.HashMap;

public final class TypeMapHolder {
    public static final TypeMapFactory FACTORY = new TypeMapFactory((byte) 1);
    /**
     * Every constructor branch, the default included, assigns a new empty HashMap, so this field
     * is never null after construction.
     */
    public final HashMap map;

    public TypeMapHolder(byte b) {
        switch (b) {
            case 1:
                this.map = new HashMap();
                break;
            case 2:
                this.map = new HashMap();
                new HashMap();
                break;
            case 3:
                this.map = new HashMap();
                break;
            case 4:
                this.map = new HashMap();
                break;
            case 5:
                this.map = new HashMap();
                break;
            default:
                this.map = new HashMap();
                break;
        }
    }
}
