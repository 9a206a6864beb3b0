/*
 * Builds tone-marked pinyin text and hint lists for pinyin syllables. applyTone places a tone mark
 * by vowel precedence using the variant tables, and splitInitialFinal cuts a syllable into its
 * initial and final. buildPinyinHints uses both, together with PinyinTable's initial and final
 * maps, to list the initial, the final and the whole syllable. collectPinyinHints gathers those
 * lists for several syllables.
 */
package com.zenvonor.lc.core;

import android.util.Log;

import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.PinyinTable;

import java.util.ArrayList;

public class PinyinUtils {

    /**
     * Index 0 of each table holds the unmarked letter that applyTone searches for, and the tone
     * number picks one of indexes 1 to 4 as its replacement; vVariants starts with ü instead of a
     * plain letter.
     */
    public static final String[] aVariants = new String[]{"a", "\u0101", "\u00E1", "\u01CE", "\u00E0"},
            eVariants = new String[]{"e", "\u0113", "\u00E9", "\u011B", "\u00E8"},
            iVariants = new String[]{"i", "\u012B", "\u00ED", "\u01D0", "\u00EC"},
            oVariants = new String[]{"o", "\u014D", "\u00F3", "\u01D2", "\u00F2"},
            uVariants = new String[]{"u", "\u016B", "\u00FA", "\u01D4", "\u00F9"},
            vVariants = new String[]{"\u00FC", "\u01D6", "\u01D8", "\u01DA", "\u01DC"};

    public static String toFirstTone(String pinyin) {
        // Appends the tone digit 1 and lets PinyinSyllable render the result.
        return new PinyinSyllable(pinyin + "1").toDisplayText();
    }

    public static String applyTone(String pinyin, int tone) {
        /*
         * A, E, and O take the tone mark regardless of which other vowel
         * accompanies them.
         *
         * U and I are somewhat more intricate. If either I or U is the
         * only vowel, it takes the mark. Otherwise, if both are
         * present, then the LAST one present takes the mark.
         * e.g. "zhui".
         */

        Log.d("PinyinUtils", "pinyin = " + pinyin);
        Log.d("PinyinUtils", "tone = " + tone);

        String newpinyin = pinyin;
        // Tones outside 1 to 4 return the text unchanged, which also keeps the variant arrays from
        // being indexed past their end.
        if (tone < 1 || tone > 4) {
            return newpinyin;
        }

        // The branch order sets the precedence: a, then o, then e, then i/u, then ü. So "hao" with
        // tone 3 gets the mark on the a, and "gou" gets it on the o.
        if (pinyin.contains(aVariants[0])) {

            // String.replace changes every occurrence, so a vowel that appears twice is marked
            // twice.
            newpinyin = pinyin.replace(aVariants[0], aVariants[tone]);

        } else if (pinyin.contains(oVariants[0])) {

            newpinyin = pinyin.replace(oVariants[0], oVariants[tone]);

        } else if (pinyin.contains(eVariants[0])) {

            newpinyin = pinyin.replace(eVariants[0], eVariants[tone]);

        } else if (pinyin.contains(iVariants[0])
                && pinyin.contains(uVariants[0])) {

            // In "zhui" the i sits at index 3 and the u at index 2, so the i takes the mark; in
            // "liu" the u does.
            if (pinyin.lastIndexOf(iVariants[0]) > pinyin
                    .lastIndexOf(uVariants[0])) {
                newpinyin = pinyin.replace(iVariants[0], iVariants[tone]);
            } else {
                newpinyin = pinyin.replace(uVariants[0], uVariants[tone]);
            }

        } else if (pinyin.contains(iVariants[0])) {

            newpinyin = pinyin.replace(iVariants[0], iVariants[tone]);

        } else if (pinyin.contains(uVariants[0])) {

            newpinyin = pinyin.replace(uVariants[0], uVariants[tone]);

        } else if (pinyin.contains(vVariants[0])) {

            newpinyin = pinyin.replace(vVariants[0], vVariants[tone]);

        }

        Log.d("PinyinUtils", "pinyin = " + newpinyin);
        Log.d("PinyinUtils", "tone = " + tone);

        return newpinyin;
    }

    public static ArrayList buildPinyinHints(
            PinyinSyllable pys) {
        // The list holds the initial's first variant (if there is an initial), then the final's
        // form or forms, then the whole syllable's display text.
        ArrayList result = new ArrayList();

        // get initial + final
        String[] parts = PinyinUtils.splitInitialFinal(pys);
        String initial = parts[0];
        String finalx = parts[1];

        // adds initial
        if (initial != null) {
            // initialMap() needs an entry for every initial that splitInitialFinal can return, or
            // this line throws NullPointerException.
            result.add(PinyinTable.initialMap().get(initial).getVariants()[0]);
        }

        // adds final
        PinyinSyllable finalSyl = PinyinTable.finalMap().get(finalx);
        // When the final isn't a key as written and contains u, it is looked up again with every u
        // replaced by ü.
        if (finalSyl == null) {
            if (finalx.contains(PinyinUtils.uVariants[0])) {
                finalx = finalx.replaceAll(PinyinUtils.uVariants[0],
                        PinyinUtils.vVariants[0]);
                finalSyl = PinyinTable.finalMap().get(finalx);
            }
        }
        if (finalSyl != null) {
            // A final with several variants adds its first form unmarked and its second with the
            // tone applied; a final with a single variant adds that form, toned.
            if (finalSyl.getVariants().length > 1) {
                result.add(finalSyl.getVariants()[0]);
                result.add(applyTone(finalSyl.getVariants()[1], pys.getTone()));
            } else {
                result.add(applyTone(finalSyl.getVariants()[0], pys.getTone()));
            }
        }

        // adds entire syllable
        result.add(pys.toDisplayText());

        return result;
    }

    public static ArrayList collectPinyinHints(
            PinyinSyllable[] pys, boolean hint, boolean text) {

        ArrayList pinyinOptions = new ArrayList();
        ArrayList pinyinOptionsText = new ArrayList();

        // With neither flag set, the result is empty.
        if (hint || text) {

            // if looking up initials and finals, add their
            // description to the list

            if (hint) {
                for (PinyinSyllable p : pys) {
                    if (p != null) {
                        // Null entries in the array are skipped.
                        pinyinOptions.addAll(PinyinUtils.buildPinyinHints(p));
                        pinyinOptionsText.add(p.toDisplayText());
                    }
                }
            }

            // if looking up answer, add that on separately

            if (text) {
                // The display texts gathered in the hint loop go after all hints, so with both
                // flags set the list ends with the syllables' texts in input order.
                pinyinOptions.addAll(pinyinOptionsText);
            }
        }
        return pinyinOptions;
    }

    public static String[] splitInitialFinal(final PinyinSyllable pys) {
        String pinyin = pys.getText();
        int initialEnd = 0;
        // The first letter counts as an initial when it is one of these consonants, y and w
        // included; "an" has none and gives {null, "an"}.
        if (pinyin
                .matches("^[bpmfdtnlgkhjqxrzcsyw]\\w*")) {
            initialEnd = 1;
        }
        // zh, ch and sh take two characters, so "zhang" splits into "zh" and "ang" while "zang"
        // splits into "z" and "ang".
        if (initialEnd == 1 && pinyin.matches("^[zcs]h\\w*")) {
            initialEnd = 2;
        }
        String initial;
        String finalSound;
        if (initialEnd > 0) {
            initial = pinyin.substring(0, initialEnd);
            finalSound = pinyin.substring(initialEnd);
        } else {
            initial = null;
            finalSound = pinyin;
        }

        return new String[]{initial, finalSound};
    }

}
