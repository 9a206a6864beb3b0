/*
 * Generates pinyin syllables for quiz choices. randomIndices picks n shuffled positions, and
 * randomSyllables draws random syllables from PinyinTable's table. distractorSyllables builds
 * three wrong choices that sound close to an answer, shuffles them and inserts the answer at a
 * chosen index.
 */
package com.zenvonor.lc.pinyin;

import android.content.Context;

import com.zenvonor.lc.core.PinyinUtils;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.model.WordPair;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

/**
 * 生成选项
 */
public class SyllableOptions {

    // fisher-yates algorithm
    public static int[] randomIndices(int vocabCount, int n) {

        // indices[0] keeps its default 0, and each step fills slot i with i before swapping it
        // with a random slot at or below i.
        int[] indices = new int[vocabCount];
        for (int i = 1; i < indices.length; i++) {
            indices[i] = i;
            // The "% (i + 1)" keeps j within 0..i, so slot i may also keep its own index.
            int j = (int) (1 + Math.random() * 10 * indices.length) % (i + 1);
            int temp = indices[i];
            indices[i] = indices[j];
            indices[j] = temp;
        }

        int[] results = new int[n];
        // n must not exceed vocabCount, or System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(indices, 0, results, 0, n);
        return results;
    }

    public static PinyinSyllable[] randomSyllables(int n, Context context) {

        String[] initials = {"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "zh", "ch", "sh", "r", "z", "c",
                "s", "y", "w"};

        PinyinSyllable[] results = new PinyinSyllable[n];

        HashMap<String, HashMap<String, WordPair>> pyMap = PinyinTable.loadTable(context);

        for (int i = 0; i < n; i++) {

            // Math.random()*100 falls between 0 and just under 100, and % 20 turns it into 0..19,
            // a valid index into initials.
            int randomInitial = (int) ((Math.random() * 100) % initials.length);
            HashMap<String, WordPair> finals = pyMap.get(initials[randomInitial]);
            // The row's own key is the bare initial, not a syllable to spell.
            finals.remove(initials[randomInitial]);

            // The "- 1 + 1" cancels out and leaves an index from 0 to finals.size() - 1; with 15
            // entries, a draw of 73.4 gives 13.
            int randomFinal = (int) ((Math.random() * 100) % finals.size() - 1 + 1);
            String[] finalKeys = finals.keySet().toArray(new String[finals.size()]);
            results[i] = new PinyinSyllable(finalKeys[randomFinal]);

        }

        return results;
    }

    public static PinyinSyllable[] distractorSyllables(int answerIndex, PinyinSyllable answer) {

        // 3 distractors
        LinkedList<PinyinSyllable> distractors = new LinkedList<PinyinSyllable>();

        // 1) distractors with same final
        // 2) distractors with similar initial
        // 3) other distractors

        // set initial constraints (a new array may be needed for this)
        // zh ch sh = similar
        // jqx = similar
        // zcs = similar
        // b p = similar
        // d t = similar
        // g k = similar
        // n l = similar
        String[] initials = null;
        String[] finals = null;

        // The answer must have an initial, since p_initial is matched against patterns below.
        String[] parts = PinyinUtils.splitInitialFinal(answer);
        String p_initial = parts[0];
        String p_final = parts[1];

        // The \\w* lets the two-letter initials zh, ch and sh fall into this group too.
        if (p_initial.matches("[jqxzcs]\\w*")) {
            initials = new String[]{"j", "q", "x", "z", "c", "s", "zh", "ch", "sh"};
        } else if (p_initial.matches("[bp]")) {
            initials = new String[]{"b", "p"};
        } else if (p_initial.matches("[dt]")) {
            initials = new String[]{"d", "t"};
        } else if (p_initial.matches("[gk]")) {
            initials = new String[]{"g", "k"};
        } else if (p_initial.matches("[nl]")) {
            initials = new String[]{"n", "l"};
        } else {
            initials = new String[]{"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "zh", "ch", "sh", "r", "z",
                    "c", "s", "y", "w"};
        }

        // The contains checks run in order, so "uang" and "ian" land in the an/ang group and "ing"
        // lands in the in/ing group.
        if (p_final.contains("an")) {
            finals = new String[]{"an", "ang"};
        } else if (p_final.contains("en")) {
            finals = new String[]{"en", "eng"};
        } else if (p_final.contains("in")) {
            finals = new String[]{"in", "ing"};
        } else if (p_final.matches("ei|ie|er")) {
            finals = new String[]{"ei", "ie", "er"};
        } else if (p_final.matches("ui|iu")) {
            finals = new String[]{"ui", "iu"};
        } else {
            // Any other final is paired only with itself, so the later stages vary only the
            // initial.
            finals = new String[]{p_final};
        }

        // get 3 items in (1), add to distractors
        for (String initial : initials) {
            // Stage one keeps the answer's final and tone and swaps in the other initials of its
            // group; for "ban" in tone 1 it tries "pan".
            if (!initial.equals(p_initial)) {
                String pinyin = initial + p_final;
                PinyinSyllable d = new PinyinSyllable(pinyin, null, answer.getTone());
                // These checks rely on PinyinSyllable.equals to decide what counts as a duplicate.
                if (!distractors.contains(d) && !answer.equals(d)) {
                    distractors.add(d);
                }
                if (distractors.size() == 3) {
                    break;
                }
            }
        }

        // get 3 items in (2) if needed, add to distractors
        if (distractors.size() < 3) {
            // Stage two crosses every initial in the group with every final in the group at the
            // same tone; for "ban" it tries ban, bang, pan and pang in that order.
            for (String initial : initials) {
                if (distractors.size() == 3) {
                    break;
                }
                for (String finalx : finals) {
                    String pinyin = initial + finalx;
                    PinyinSyllable d = new PinyinSyllable(pinyin, null, answer.getTone());
                    if (!distractors.contains(d) && !answer.equals(d)) {
                        distractors.add(d);
                    }
                    if (distractors.size() == 3) {
                        break;
                    }
                }
            }
        }

        // if we still don't have enough...
        if (distractors.size() < 3) {

            while (distractors.size() < 3) {
                for (String initial : initials) {
                    if (distractors.size() == 3) {
                        break;
                    }
                    for (String finalx : finals) {
                        String pinyin = finalx;
                        // (Math.random()*10) % 5 falls between 0 and just under 5, so tone ends up
                        // between 1 and 5, which lets this stage reach combinations the fixed-tone
                        // stages could not.
                        int tone = (int) (1 + (Math.random() * 10) % 5);
                        pinyin = initial + pinyin;
                        PinyinSyllable d = new PinyinSyllable(pinyin, null, tone);
                        if (!distractors.contains(d) && !answer.equals(d)) {
                            distractors.add(d);
                        }
                        if (distractors.size() == 3) {
                            break;
                        }
                    }
                }
            }
        }

        long seed = System.nanoTime();
        // Only the distractors are shuffled, so the answer's position depends only on answerIndex.
        Collections.shuffle(distractors, new Random(seed));

        // answerIndex must be between 0 and the number of distractors (normally 3), or
        // LinkedList.add throws IndexOutOfBoundsException; the result then has four entries.
        distractors.add(answerIndex, answer);
        return distractors.toArray(new PinyinSyllable[distractors.size()]);

    }
}
