/*
 * Holds one pinyin syllable as plain letters, a tone number and an array of variant words. The
 * string constructor derives the tone and letters from either a trailing digit or an accented
 * vowel. toDisplayText hands both back to PinyinUtils.applyTone to rebuild the marked form.
 * Equality and hashing use only text and tone, so syllables with different variants still compare
 * equal.
 */
package com.zenvonor.lc.model;

import com.zenvonor.lc.core.PinyinUtils;

import java.io.Serializable;

public class PinyinSyllable implements Serializable {

    /**
     * The syllable's letters without a tone mark
     */
    private String text;

    /**
     * The possible variant words
     */
    private String[] variants;

    /**
     * The tone number; 5 marks a syllable without tone
     */
    private int tone;

    /**
     * This constructor and the next leave tone at the int default 0, not 5.
     */
    public PinyinSyllable(String text, String variant) {
        this.text = text;
        this.variants = new String[] {variant};
    }

    public PinyinSyllable(String text, String[] variants) {
        this.text = text;
        this.variants = variants;
    }

    public PinyinSyllable(String text, String[] variants, int tone) {
        this.text = text;
        this.variants = variants;
        this.tone = tone;
    }

    /**
     * Parses a syllable written either with a trailing tone digit or with a tone-marked vowel.
     */
    public PinyinSyllable(String syllable) {
        // A trailing digit is the tone, so "ma3" gives tone 3 and text "ma"; Java's \w is ASCII by
        // default, so a ü before the digit fails this branch.
        if (syllable.matches("\\w*\\d$")) {
            this.tone = Integer.valueOf(syllable.substring(syllable.length() - 1));
            this.text = syllable.substring(0, syllable.length() - 1);
        } else if (syllable.matches("\\w*[āáǎăàēéěĕèīíǐĭìōóǒŏòūúǔŭùǖǘǚǚǜ]\\w*")) {

            // Checks run in order and the first set containing a marked vowel fixes the tone.
            if (syllable.matches("\\w*[āēīōūǖ]\\w*")) {
                this.tone = 1;
            } else if (syllable.matches("\\w*[áéíóúǘ]\\w*")) {
                this.tone = 2;
            } else if (syllable.matches("\\w*[ǎěǐǒǔǚăĕĭŏŭǚ]\\w*")) {
                this.tone = 3;
            } else if (syllable.matches("\\w*[àèìòùǜ]\\w*")) {
                this.tone = 4;
            }

            // Each marked vowel maps to its plain letter, so "hǎo" becomes "hao" with tone 3; ü
            // keeps its diaeresis.
            this.text = syllable.replaceAll("[āáǎăà]", "a")
                    .replaceAll("[ēéěĕè]", "e")
                    .replaceAll("[īíǐĭì]", "i")
                    .replaceAll("[ōóǒŏò]", "o")
                    .replaceAll("[ūúǔŭù]", "u")
                    .replaceAll("[ǖǘǚǚǜ]", "ü");

        } else {
            // Input with neither a digit nor a marked vowel, including the empty string, is kept
            // as is with tone 5.
            this.tone = 5;
            this.text = syllable;
        }
    }

    public String toDisplayText() {
        return PinyinUtils.applyTone(text, tone);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String[] getVariants() {
        return variants;
    }

    public int getTone() {
        return tone;
    }

    @Override
    public boolean equals(Object obj) {
        // Variants are ignored here, and getText() must be non-null on this object.
        if (obj != null && obj instanceof PinyinSyllable) {
            PinyinSyllable other = (PinyinSyllable) obj;
            return this.getText().equals(other.getText()) && this.getTone() == other.getTone();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal syllables hash equally.
        return 31 * text.hashCode() + tone;
    }

}
