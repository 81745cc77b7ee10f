/*
 * Holds a Converter together with the source and target classes it is paired with, all fixed at
 * construction.
 */
package unnamed;

public final class ConverterKey {
    public final Converter converter;
    public final Class sourceClass;
    public final Class targetClass;

    public ConverterKey(Class sourceClass, Class targetClass, Converter converter) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.converter = converter;
    }
}
