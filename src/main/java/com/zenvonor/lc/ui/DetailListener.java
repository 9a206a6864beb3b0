/*
 * An empty interface; PinyinDetailFragment keeps a field of this type and clears it when its view
 * is destroyed.
 */
package com.zenvonor.lc.ui;

public interface DetailListener {
}
