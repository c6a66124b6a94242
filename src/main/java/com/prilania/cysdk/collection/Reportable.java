/*
 * Declares no members; implementing it adds only the type.
 */
package com.prilania.cysdk.collection;

public interface Reportable {
}
