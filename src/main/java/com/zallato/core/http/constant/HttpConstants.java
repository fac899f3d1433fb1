/*
 * Integer code constants: zero for none, and a 1001–9999 range.
 */
package com.zallato.core.http.constant;

public class HttpConstants {
	public static final int CODE_NONE = 0;

	public static final int CODE_BASE = 1001;
	public static final int CODE_MAX = 9999;
}
