package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the annotated element. {@link #encoded} marks whether the value
 * is already encoded (default {@code false}).
 *
 * <p>Retention is {@link RetentionPolicy#RUNTIME} so the metadata can be
 * read reflectively.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamAnnotation {

    /**
     * The name bound to the annotated element.
     *
     * @return the name
     */
    String value();

    /**
     * Whether the value is already encoded.
     *
     * @return whether the value is pre-encoded
     */
    boolean encoded() default false;
}
