/*
 * Turns an hour and minute into pinyin text or into Chinese characters through ChineseNumbers,
 * adding the hour and minute suffix after each number.
 */
package com.zenvonor.lc.pinyin;

public class TimeFormatter {

    public static String spellTime(int hour, int minute) {
        String hourText = ChineseNumbers.toPinyinNumber(String.valueOf(hour)) + "di\u0103n";
        String minuteText = ChineseNumbers.toPinyinNumber(String.valueOf(minute)) + "f" + "\u0113n";
        return hourText + " " + minuteText;
    }

    public static String formatTimeChinese(int hour, int minute) {
        String hourText = ChineseNumbers.toChineseNumber(String.valueOf(hour)) + "点";
        String minuteText = ChineseNumbers.toChineseNumber(String.valueOf(minute)) + "分";
        // Unlike spellTime, this method puts no space between the hour and minute parts.
        return hourText + minuteText;
    }
}
