/*
 * Mutable public holder pairing a string key with a string value.
 */
package unnamed;

public class KeyValuePair {
    public String key, value;
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
