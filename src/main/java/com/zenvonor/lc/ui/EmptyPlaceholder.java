/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenvonor.lc.ui;

class EmptyPlaceholder {
}
