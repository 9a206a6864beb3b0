package com.zenvonor.lc.common;

/**
 * Fixed tables shared by the number, date and vocabulary screens.
 */
public class Constants {

    /**
     * Words per HSK level, 1 to 6; equal to the rows of the assets hsk_1 … hsk_6.
     */
    public static final int[] HSK_COUNTS = {30, 30, 25, 25, 20, 20};

    /**
     * The date tabs: day of the month, month, weekday. Each needs a string activity_daily_<name>.
     */
    public static final String[] DAILY_TABS = {"date", "month", "weekday"};

    /**
     * 0 is Monday … 6 is Sunday.
     */
    public static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};

    public static final String[] NUMBERS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12", "20", "21", "99", "100", "101", "110", "1000", "1001", "10000", "100000000"};

    /**
     * Indexed by digit, by place within a group of four (ones, tens, hundreds, thousands), and by
     * group from the right. The pinyin entries end with a space.
     */
    public static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static final String[] CHINESE_UNITS = {"", "十", "百", "千"};
    public static final String[] CHINESE_GROUP_UNITS = {"", "万", "亿", "万亿"};
    public static final String[] PINYIN_DIGITS = {"líng ", "yī ", "èr ", "sān ", "sì ", "wǔ ", "liù ", "qī ",
            "bā ", "jiǔ "};
    public static final String[] PINYIN_UNITS = {"", "shí ", "bǎi ", "qiān "};
    public static final String[] PINYIN_GROUP_UNITS = {"", "wàn ", "yì ", "wàn yì "};
}
