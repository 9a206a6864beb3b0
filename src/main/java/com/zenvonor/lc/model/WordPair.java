/*
 * Read-only pairing of a key string with a value string, using identity equality.
 */
package com.zenvonor.lc.model;

public class WordPair {

    private String key;
    private String value;

    public WordPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
