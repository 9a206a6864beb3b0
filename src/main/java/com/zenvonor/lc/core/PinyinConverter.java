package com.zenvonor.lc.core;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Writes simplified hanzi in traditional characters, for Chinese locales other than zh_CN.
 */
public class PinyinConverter {

    public static String convert(String hanzi) {
        return ZhConverterUtil.toTraditional(hanzi);
    }
}
