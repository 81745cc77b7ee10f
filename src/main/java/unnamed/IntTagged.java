/*
 * Final IntTag whose int value is stored by IntTagBase.
 */
package unnamed;

public final class IntTagged extends IntTagBase implements IntTag {

    public IntTagged(int value) {
        super(value);
    }

}
