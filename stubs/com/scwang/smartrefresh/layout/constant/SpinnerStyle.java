// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served by any
// registry): how a header moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * Translate only; the library's SpinnerStyle also offers Scale, FixedBehind, FixedFront and
 * MatchLayout.
 */
public enum SpinnerStyle {
    /** The header slides down together with the content. */
    Translate
}
