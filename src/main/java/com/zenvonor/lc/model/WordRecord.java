/*
 * Holds one dictionary entry: the word, its pinyin, a meaning, an optional example and a frequency
 * count, all settable after construction. Equality and hashing look only at frequency and pinyin,
 * so records with different words or meanings can compare equal.
 */
package com.zenvonor.lc.model;

import java.io.Serializable;

public class WordRecord implements Serializable {

    private int frequency;
    private String word;
    private String pinyin;
    private String meaning;
    private String example;

    /**
     * Leaves every string null and frequency 0 until the setters fill them.
     */
    public WordRecord() {}

    public WordRecord(String word, String pinyin, String meaning) {
        this.word = word;
        this.pinyin = pinyin;
        this.meaning = meaning;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getExample() {
        return example;
    }

    @Override
    public boolean equals(Object obj) {

        boolean result;

        if (this == obj) {
            result = true;
        } else if (!(obj instanceof WordRecord)) {
            result = false;
        } else {
            WordRecord other = (WordRecord)obj;

            // Frequency is compared first; this record's pinyin must be non-null, or equals throws
            // a NullPointerException once frequencies match.
            if (frequency != other.frequency) {
                result = false;
            } else if (! pinyin.equals( other.pinyin )) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Frequency alone is enough, because records that are equal always share a frequency.
        return frequency;
    }
}
