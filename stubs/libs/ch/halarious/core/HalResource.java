/*
 * Stand-in for the halarious library (not served by Maven Central): HAL+JSON on Gson.
 * Marker for classes read and written as HAL resources.
 */
package ch.halarious.core;

public interface HalResource {
}
