/*
 * Checks the default locale: exactly zh_CN in any letter case, or any Chinese locale such as
 * zh_TW.
 */
package com.zenvonor.lc.core;

import java.util.Locale;

public class LocaleUtil {
  public static boolean isSimplifiedChinese() {
    return ("zh_CN").equalsIgnoreCase(Locale.getDefault().getLanguage() + "_"
               + Locale.getDefault().getCountry());
  }

  public static boolean isChinese() {
    return (Locale.getDefault().getLanguage() + "_" + 
        Locale.getDefault().getCountry()).
        toLowerCase().startsWith("zh");
  }
}
