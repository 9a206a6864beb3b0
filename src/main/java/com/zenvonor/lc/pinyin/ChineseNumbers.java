/*
 * Spells out a number string in Chinese characters or in toned pinyin, and turns Chinese number
 * characters into pinyin. convertNumber filters the input, splits off the sign and the decimal
 * part, and cuts the integer part into four-digit groups. It spells each group with the digit and
 * place words from Constants, then joins the groups with group words and zeros. toChineseNumber
 * and toPinyinNumber only pick the word set, while toPinyin works on its own, one character at a
 * time, against a fixed table.
 */
package com.zenvonor.lc.pinyin;

import android.util.Log;

import com.zenvonor.lc.common.Constants;

public class ChineseNumbers {

    /**
     * Parses one character as a decimal digit; any other character throws NumberFormatException.
     */
    private static int toDigit(char ch) {
        return Integer.parseInt(String.valueOf(ch));
    }

    public static String toChineseNumber(String input) {
        return convertNumber(input, true);
    }

    public static String convertNumber(String input, boolean chinese) {
        String result = "";
        // Null or empty input returns the empty string. Input with no digits left after filtering,
        // such as "abc", reads as zero.
        if (input != null && input.length() > 0) {
            String[] number = chinese ? Constants.CHINESE_DIGITS : Constants.PINYIN_DIGITS;
            String[] unit = chinese ? Constants.CHINESE_UNITS : Constants.PINYIN_UNITS;
            String[] group = chinese ? Constants.CHINESE_GROUP_UNITS : Constants.PINYIN_GROUP_UNITS;
            // Only digits, '-' and '.' survive; every other character is dropped before parsing. A
            // leading minus is read out as "negative" before the number; other minus signs drop.
            input = input.replaceAll("[^-0-9.]", "");
            boolean negative = input.startsWith("-");
            input = input.replace("-", "");
            String decimal = "";
            // The integer part ends at the first point. Each character after it is read later as a
            // separate digit, never with a place unit.
            if (input.contains(".")) {
                int pointIndex = input.indexOf(".");
                decimal = input.substring(pointIndex + 1);
                input = input.substring(0, pointIndex);
            }
            // remove 0 at the beginning of number
            while (input.startsWith("0") && input.length() > 1) {
                input = input.substring(1);
            }
            // the integer part is split into groups of four digits, counted from the right; an
            // empty integer part, as in ".5", is one empty group and reads as zero
            int groups = Math.max(1, (int) Math.ceil(input.length() / 4f));
            String[] numberGroup = new String[groups];
            Log.d("NumberGenerator", input);
            // Groups are cut from the right, so the shortest group is the most significant one and
            // sits at index 0: "123456789" gives "1", "2345", "6789".
            if (input.length() > 4) {
                int end;
                for (int i = 0; i < groups; i++) {
                    if (i + 1 == groups) {
                        numberGroup[groups - i - 1] = input.substring(0, input.length() - i * 4);
                    } else {
                        end = input.length() - i * 4;
                        numberGroup[groups - i - 1] = input.substring(input.length() - (i + 1) * 4, end);
                    }
                    Log.d("NumberGenerator", numberGroup[groups - i - 1]);
                }
            } else {
                numberGroup[0] = input;
            }
            StringBuilder builder = new StringBuilder();
            StringBuilder[] groupBuilder = new StringBuilder[groups];
            String groupNumber;
            for (int i = 0; i < numberGroup.length; i++) {
                groupNumber = numberGroup[i];
                //remove 0 at the beginning of number
                while (groupNumber.startsWith("0") && groupNumber.length() > 1) {
                    groupNumber = groupNumber.substring(1);
                }
                groupBuilder[i] = new StringBuilder();
                for (int j = 0; j < groupNumber.length(); j++) {
                    // The unit index is the digit's place counted from the right within its group,
                    // so in "305" the 3 takes unit[2].
                    int digit = toDigit(groupNumber.charAt(j));
                    // A leading 1 in a two-digit most significant group writes only unit[1], so
                    // "12" and "120000" drop the one word. A two-digit group further right keeps
                    // it.
                    if (i == 0 && j == 0 && groupNumber.length() == 2 && digit == 1) {
                        groupBuilder[i].append(unit[groupNumber.length() - 1 - j]);
                    } else if (digit != 0) {
                        groupBuilder[i].append(number[digit]);
                        groupBuilder[i].append(unit[groupNumber.length() - 1 - j]);
                    } else if (j + 1 == groupNumber.length() || groupNumber.charAt(j + 1) == '0') {
                        // skip
                    } else {
                        // A zero is written once per run of zeros, and only when a nonzero digit
                        // follows it in the group: "1005" gives one, unit[3], zero, five, unit[0].
                        // Trailing zeros write nothing.
                        groupBuilder[i].append(number[0]);
                    }
                }
            }
            for (int i = 0; i < groupBuilder.length; i++) {
                boolean insertZero = false;
                StringBuilder sb = groupBuilder[i];
                if (i + 1 != groupBuilder.length) {
                    sb = groupBuilder[i + 1];
                    // A zero goes after this group when the next group has text but no unit[3],
                    // which means its leading zeros were stripped. For "100000005" the groups "1",
                    // "0000", "0005" give one, group[2], then a zero emitted at the empty middle
                    // group, then five.
                    insertZero = sb.length() > 0 && !sb.toString().contains(unit[3]);
                }
                sb = groupBuilder[i];
                // An all-zero group writes neither digits nor its group unit, so "100000000" gives
                // only one and group[2].
                if (sb.length() > 0) {
                    builder.append(sb);
                    builder.append(group[groups - 1 - i]);
                }
                builder.append(insertZero ? number[0] : "");
            }
            if (builder.toString().endsWith(number[0])) {
                // The zero word is cut by its own length, so a multi-character pinyin word is
                // removed whole.
                builder.delete(builder.length() - number[0].length(), builder.length());
            }
            if (builder.length() == 0) {
                builder.append(String.valueOf(number[0]));
            }
            if (decimal.length() > 0) {
                // The point word and the decimal digits use digit words only, so "3.14" reads
                // three, point, one, four.
                builder.append(chinese ? "点" : "diăn ");
                for (int i = 0; i < decimal.length(); i++) {
                    int digit = toDigit(decimal.charAt(i));
                    builder.append(number[digit]);
                }
            }
            // The sign found at the start becomes a prefix even when the value reads as zero, as
            // with "-0".
            result = (negative ? (chinese ? "负" : "fù ") : "") + builder.toString();
        }
        return result;
    }

    public static String toPinyinNumber(String input) {
        return convertNumber(input, false);
    }

    /**
     * Maps each character found in the table to its pinyin plus a trailing space and copies any
     * other character unchanged. For example, "二十点五" gives "èr shí diăn wǔ ". "负" is not in the
     * table, so it passes through as it is.
     */
    public static String toPinyin(String input) {
        StringBuilder builder = new StringBuilder();
        String[] number = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九",
                "十", "百", "千", "万", "亿", "点"};
        String[] pinyin = new String[]{"líng ", "yī ", "èr ", "sān ", "sì ", "wǔ ", "liù ", "qī ", "bā ", "jiǔ ",
                "shí ", "băi ", "qiān ", "wàn ", "yì ", "diăn "};
        boolean matched;
        // split("") yields one string per UTF-16 char, so each single-char table entry can match
        // it with equals.
        for (String ch : input.split("")) {
            matched = false;
            for (int i = 0; i < number.length; i++) {
                if (number[i].equals(ch)) {
                    builder.append(pinyin[i]);
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
}
