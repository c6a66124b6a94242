/*
 * Mutable string pair with public fields; both stay null under the no-argument constructor.
 */
package com.prilania.cysdk.data;

public class StringPair {
    public String key;
    public String value;
    public StringPair() {
    }
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
