/*
 * Mutable pair of public strings; the no-argument constructor leaves key and value null.
 */
package com.prilania.cysdk.data;

public class KeyValuePair {
    public String key;
    public String value;
    public KeyValuePair() {
    }
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
