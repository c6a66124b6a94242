/*
 * Stand-in for the halarious library (not served by Maven Central): HAL+JSON on Gson.
 * A field (object or list) filled from (and written to) "_embedded.<field>".
 */
package ch.halarious.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HalEmbedded {
}
