/*
 * Supplies pinyin reference data for syllables, initials, finals and letters. lookupCode reads the
 * "pinyin" asset through loadTable into rows keyed by their first code and returns the WordPair,
 * made of a row letter and a column number, for one syllable. The grid methods build fixed
 * PinyinSyllable arrays of initials, finals or letters, and tableFor picks one of them by name.
 * The map methods hold the same initials and finals keyed by their text. Nothing is cached or
 * shared: every call builds new arrays, maps and objects, and lookupCode rereads the asset each
 * time.
 */
package com.zenvonor.lc.pinyin;

import android.content.Context;

import com.zenvonor.lc.core.PinyinUtils;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.model.WordPair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Holds only static methods and no fields, so calls can come in any order.
 */
public class PinyinTable {

    /**
     * Returns the pair for a syllable code, or null when the chosen row has no key equal to the
     * syllable's display text.
     */
    public static WordPair lookupCode(String code, Context context) {
        // The table is built fresh for this call. If the asset could not be read it is empty, so
        // the row lookups below find nothing.
        HashMap<String, HashMap<String, WordPair>> table = loadTable(context);
        PinyinSyllable pinyinSyllable = new PinyinSyllable(code);
        String[] tableIndex = PinyinUtils.splitInitialFinal(pinyinSyllable);
        HashMap<String, WordPair> finalTable;
        // tableIndex[0] is taken as the initial. Any other initial must be the first code of some
        // asset line, or finalTable is null and the lookup throws NullPointerException.
        if (tableIndex[0] == null || tableIndex[0].isEmpty()) {
            // no initial: look up in the "aoe" row together with the "other" row
            finalTable = table.get("aoe");
            // putAll writes the "other" entries into the "aoe" map, and where a code sits in both
            // rows the "other" pair wins. This change does not reach later calls, since loadTable
            // builds new maps every time.
            finalTable.putAll(table.get("other"));
        } else {
            finalTable = table.get(tableIndex[0]);
        }
        // Keys are matched against toDisplayText, so the asset must spell its codes the same way.
        return finalTable.get(pinyinSyllable.toDisplayText());
    }

    // each line of the asset is one row, keyed by its first code; the row letter and column number form the pair
    public static HashMap<String, HashMap<String, WordPair>> loadTable(Context context) {
        HashMap<String, HashMap<String, WordPair>> hashMap = new HashMap<>();
        try {
            // The asset is opened again on every call, including each lookupCode call.
            InputStream inputStream = context.getAssets().open("pinyin");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            String[] codes;
            // group is the 0-based line index. It advances for every line read, blank lines
            // included, so a blank line still uses up a letter.
            int group = 0;
            while ((line = reader.readLine()) != null) {
                codes = line.split("\t");
                // split always returns at least one element, so this test always passes and a
                // blank line stores an empty row under the key "".
                if (codes.length > 0) {
                    HashMap<String, WordPair> groupMap = new HashMap<>();
                    for (int i = 0; i < codes.length; i++) {
                        // Empty cells from doubled tabs are skipped but still count toward i, so
                        // later codes keep their column: "b\t\tba" puts "ba" at column 3. Trailing
                        // tabs add no cells, because split drops trailing empty strings.
                        if (codes[i] != null && !codes[i].isEmpty()) {
                            String letter = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXY".charAt(group));
                            // Column numbers start at 1 and include the first code, which gets
                            // column 1 in its own row. A code repeated on one line keeps its last
                            // column.
                            groupMap.put(codes[i], new WordPair(letter, String.valueOf(i + 1)));
                        }
                    }
                    // A later line with the same first code replaces the earlier row.
                    hashMap.put(codes[0], groupMap);
                }
                group++;
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and the rows read so far are returned,
            // possibly none.
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Builds a 7 by 4 grid of 23 initials in rows of up to four: b p m f, d t n l, g k h, j q x,
     * zh ch sh r, z c s, y w. Cells past a row's last entry stay null, so callers walking the grid
     * must check each cell.
     */
    public static PinyinSyllable[][] initialTable() {
        PinyinSyllable[][] table = new PinyinSyllable[7][4];
        table[0][0] = new PinyinSyllable("b", "b");
        table[0][1] = new PinyinSyllable("p", "p");
        table[0][2] = new PinyinSyllable("m", "m");
        table[0][3] = new PinyinSyllable("f", "f");
        table[1][0] = new PinyinSyllable("d", "d");
        table[1][1] = new PinyinSyllable("t", "t");
        table[1][2] = new PinyinSyllable("n", "n");
        table[1][3] = new PinyinSyllable("l", "l");
        table[2][0] = new PinyinSyllable("g", "g");
        table[2][1] = new PinyinSyllable("k", "k");
        table[2][2] = new PinyinSyllable("h", "h");
        table[3][0] = new PinyinSyllable("j", "j");
        table[3][1] = new PinyinSyllable("q", "q");
        table[3][2] = new PinyinSyllable("x", "x");
        table[4][0] = new PinyinSyllable("zh", "zh");
        table[4][1] = new PinyinSyllable("ch", "ch");
        table[4][2] = new PinyinSyllable("sh", "sh");
        table[4][3] = new PinyinSyllable("r", "r");
        table[5][0] = new PinyinSyllable("z", "z");
        table[5][1] = new PinyinSyllable("c", "c");
        table[5][2] = new PinyinSyllable("s", "s");
        table[6][0] = new PinyinSyllable("y", "y");
        table[6][1] = new PinyinSyllable("w", "w");
        return table;
    }


    /**
     * Picks a grid by name and builds a new one on each call. Any other name returns null, and a
     * null name throws NullPointerException, as a switch on a String does.
     */
    public static PinyinSyllable[][] tableFor(String code) {
        PinyinSyllable[][] table = null;
        switch (code) {
            case "initial":
                table = initialTable();
                break;
            case "final":
                table = finalTable();
                break;
            case "alphabet":
                table = alphabetTable();
                break;
        }
        return table;
    }

    /**
     * Builds a 12 by 4 grid of 35 finals whose rows hold one to four entries, leaving the other
     * cells null. The second argument lists one or two strings, such as {"yi", "a"} for "ia".
     * finalMap holds the same entries keyed by text, so an edit here needs the same edit there.
     */
    public static PinyinSyllable[][] finalTable() {
        PinyinSyllable[][] table = new PinyinSyllable[12][4];
        table[0][0] = new PinyinSyllable("a", new String[]{"a"});
        table[0][1] = new PinyinSyllable("o", new String[]{"o"});
        table[0][2] = new PinyinSyllable("e", new String[]{"e"});
        table[1][0] = new PinyinSyllable("i", new String[]{"yi"});
        table[1][1] = new PinyinSyllable("u", new String[]{"wu"});
        table[1][2] = new PinyinSyllable("ü", new String[]{"yu"});
        table[2][0] = new PinyinSyllable("ai", new String[]{"ai"});
        table[2][1] = new PinyinSyllable("ei", new String[]{"ei"});
        table[2][2] = new PinyinSyllable("ui", new String[]{"wei"});
        table[3][0] = new PinyinSyllable("ao", new String[]{"ao"});
        table[3][1] = new PinyinSyllable("ou", new String[]{"ou"});
        table[3][2] = new PinyinSyllable("iu", new String[]{"iu"});
        table[4][0] = new PinyinSyllable("ie", new String[]{"ye"});
        table[4][1] = new PinyinSyllable("üe", new String[]{"yue"});
        table[4][2] = new PinyinSyllable("er", new String[]{"er"});
        table[5][0] = new PinyinSyllable("an", new String[]{"an"});
        table[5][1] = new PinyinSyllable("en", new String[]{"en"});
        table[5][2] = new PinyinSyllable("in", new String[]{"yin"});
        table[6][0] = new PinyinSyllable("un", new String[]{"wen"});
        table[6][1] = new PinyinSyllable("ün", new String[]{"yun"});
        table[7][0] = new PinyinSyllable("ang", new String[]{"ang"});
        table[7][1] = new PinyinSyllable("eng", new String[]{"eng"});
        table[7][2] = new PinyinSyllable("ing", new String[]{"ying"});
        table[7][3] = new PinyinSyllable("ong", new String[]{"ong"});
        table[8][0] = new PinyinSyllable("ia", new String[]{"yi", "a"});
        table[8][1] = new PinyinSyllable("iao", new String[]{"yi", "ao"});
        table[8][2] = new PinyinSyllable("ian", new String[]{"yi", "an"});
        table[8][3] = new PinyinSyllable("iang", new String[]{"yi", "ang"});
        table[9][0] = new PinyinSyllable("ua", new String[]{"wu", "a"});
        table[9][1] = new PinyinSyllable("uo", new String[]{"wu", "o"});
        table[9][2] = new PinyinSyllable("uai", new String[]{"wu", "ai"});
        table[9][3] = new PinyinSyllable("uang", new String[]{"wu", "ang"});
        table[10][0] = new PinyinSyllable("uan", new String[]{"wu", "an"});
        table[10][1] = new PinyinSyllable("üan", new String[]{"yuan"});
        table[11][0] = new PinyinSyllable("iong", new String[]{"yi", "ong"});

        return table;
    }

    /**
     * Builds a 12 by 4 grid of 26 letters: a to z without v, plus ü placed after u. Only rows 0 to
     * 8 are filled, so rows 9 to 11 are entirely null. Most letters carry themselves in the array,
     * but i gets {"y"}, u gets {"w"} and ü gets {"yu"}.
     */
    public static PinyinSyllable[][] alphabetTable() {
        PinyinSyllable[][] table = new PinyinSyllable[12][4];
        table[0][0] = new PinyinSyllable("a", new String[]{"a"});
        table[0][1] = new PinyinSyllable("b", new String[]{"b"});
        table[0][2] = new PinyinSyllable("c", new String[]{"c"});
        table[1][0] = new PinyinSyllable("d", new String[]{"d"});
        table[1][1] = new PinyinSyllable("e", new String[]{"e"});
        table[1][2] = new PinyinSyllable("f", new String[]{"f"});
        table[2][0] = new PinyinSyllable("g", new String[]{"g"});
        table[2][1] = new PinyinSyllable("h", new String[]{"h"});
        table[2][2] = new PinyinSyllable("i", new String[]{"y"});
        table[3][0] = new PinyinSyllable("j", new String[]{"j"});
        table[3][1] = new PinyinSyllable("k", new String[]{"k"});
        table[3][2] = new PinyinSyllable("l", new String[]{"l"});
        table[4][0] = new PinyinSyllable("m", new String[]{"m"});
        table[4][1] = new PinyinSyllable("n", new String[]{"n"});
        table[4][2] = new PinyinSyllable("o", new String[]{"o"});
        table[5][0] = new PinyinSyllable("p", new String[]{"p"});
        table[5][1] = new PinyinSyllable("q", new String[]{"q"});
        table[5][2] = new PinyinSyllable("r", new String[]{"r"});
        table[6][0] = new PinyinSyllable("s", new String[]{"s"});
        table[6][1] = new PinyinSyllable("t", new String[]{"t"});
        table[7][0] = new PinyinSyllable("u", new String[]{"w"});
        table[7][1] = new PinyinSyllable("ü", new String[]{"yu"});
        table[7][2] = new PinyinSyllable("w", new String[]{"w"});
        table[7][3] = new PinyinSyllable("x", new String[]{"x"});
        table[8][0] = new PinyinSyllable("y", new String[]{"y"});
        table[8][1] = new PinyinSyllable("z", new String[]{"z"});

        return table;
    }

    /**
     * Holds the same 23 initials as initialTable, keyed by their text for direct lookup, so an
     * edit to one needs the same edit in the other.
     */
    public static HashMap<String, PinyinSyllable> initialMap() {
        HashMap<String, PinyinSyllable> hashMap = new HashMap<>();
        hashMap.put("b", new PinyinSyllable("b", "b"));
        hashMap.put("p", new PinyinSyllable("p", "p"));
        hashMap.put("m", new PinyinSyllable("m", "m"));
        hashMap.put("f", new PinyinSyllable("f", "f"));
        hashMap.put("d", new PinyinSyllable("d", "d"));
        hashMap.put("t", new PinyinSyllable("t", "t"));
        hashMap.put("n", new PinyinSyllable("n", "n"));
        hashMap.put("l", new PinyinSyllable("l", "l"));
        hashMap.put("g", new PinyinSyllable("g", "g"));
        hashMap.put("k", new PinyinSyllable("k", "k"));
        hashMap.put("h", new PinyinSyllable("h", "h"));
        hashMap.put("j", new PinyinSyllable("j", "j"));
        hashMap.put("q", new PinyinSyllable("q", "q"));
        hashMap.put("x", new PinyinSyllable("x", "x"));
        hashMap.put("zh", new PinyinSyllable("zh", "zh"));
        hashMap.put("ch", new PinyinSyllable("ch", "ch"));
        hashMap.put("sh", new PinyinSyllable("sh", "sh"));
        hashMap.put("r", new PinyinSyllable("r", "r"));
        hashMap.put("z", new PinyinSyllable("z", "z"));
        hashMap.put("c", new PinyinSyllable("c", "c"));
        hashMap.put("s", new PinyinSyllable("s", "s"));
        hashMap.put("y", new PinyinSyllable("y", "y"));
        hashMap.put("w", new PinyinSyllable("w", "w"));
        return hashMap;
    }

    /**
     * Holds the same 35 finals and string arrays as finalTable, keyed by the final's text. Each
     * call creates a new map and new syllable objects, so changes a caller makes to them stay
     * local.
     */
    public static HashMap<String, PinyinSyllable> finalMap() {
        HashMap<String, PinyinSyllable> hashMap = new HashMap<>();
        hashMap.put("a", new PinyinSyllable("a", new String[]{"a"}));
        hashMap.put("o", new PinyinSyllable("o", new String[]{"o"}));
        hashMap.put("e", new PinyinSyllable("e", new String[]{"e"}));
        hashMap.put("i", new PinyinSyllable("i", new String[]{"yi"}));
        hashMap.put("u", new PinyinSyllable("u", new String[]{"wu"}));
        hashMap.put("ü", new PinyinSyllable("ü", new String[]{"yu"}));
        hashMap.put("ai", new PinyinSyllable("ai", new String[]{"ai"}));
        hashMap.put("ei", new PinyinSyllable("ei", new String[]{"ei"}));
        hashMap.put("ui", new PinyinSyllable("ui", new String[]{"wei"}));
        hashMap.put("ao", new PinyinSyllable("ao", new String[]{"ao"}));
        hashMap.put("ou", new PinyinSyllable("ou", new String[]{"ou"}));
        hashMap.put("iu", new PinyinSyllable("iu", new String[]{"iu"}));
        hashMap.put("ie", new PinyinSyllable("ie", new String[]{"ye"}));
        hashMap.put("üe", new PinyinSyllable("üe", new String[]{"yue"}));
        hashMap.put("er", new PinyinSyllable("er", new String[]{"er"}));
        hashMap.put("an", new PinyinSyllable("an", new String[]{"an"}));
        hashMap.put("en", new PinyinSyllable("en", new String[]{"en"}));
        hashMap.put("in", new PinyinSyllable("in", new String[]{"yin"}));
        hashMap.put("un", new PinyinSyllable("un", new String[]{"wen"}));
        hashMap.put("ün", new PinyinSyllable("ün", new String[]{"yun"}));
        hashMap.put("ang", new PinyinSyllable("ang", new String[]{"ang"}));
        hashMap.put("eng", new PinyinSyllable("eng", new String[]{"eng"}));
        hashMap.put("ing", new PinyinSyllable("ing", new String[]{"ying"}));
        hashMap.put("ong", new PinyinSyllable("ong", new String[]{"ong"}));
        hashMap.put("ia", new PinyinSyllable("ia", new String[]{"yi", "a"}));
        hashMap.put("iao", new PinyinSyllable("iao", new String[]{"yi", "ao"}));
        hashMap.put("ian", new PinyinSyllable("ian", new String[]{"yi", "an"}));
        hashMap.put("iang", new PinyinSyllable("iang", new String[]{"yi", "ang"}));
        hashMap.put("ua", new PinyinSyllable("ua", new String[]{"wu", "a"}));
        hashMap.put("uo", new PinyinSyllable("uo", new String[]{"wu", "o"}));
        hashMap.put("uai", new PinyinSyllable("uai", new String[]{"wu", "ai"}));
        hashMap.put("uang", new PinyinSyllable("uang", new String[]{"wu", "ang"}));
        hashMap.put("uan", new PinyinSyllable("uan", new String[]{"wu", "an"}));
        hashMap.put("üan", new PinyinSyllable("üan", new String[]{"yuan"}));
        hashMap.put("iong", new PinyinSyllable("iong", new String[]{"yi", "ong"}));
        return hashMap;
    }

}
