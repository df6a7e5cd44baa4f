package com.ralnoto.ui.product.navbarview.util;

public class StringUtil {
	private StringUtil() {
	}

	/**
	 * Check the string set is null, empty "" or only whitespace
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(CharSequence str) {
		// Null, "" and whitespace-only input such as "  " all count as empty.
		return isObjectNull(str) || str.toString().trim().length() == 0;
	}

	public static boolean isObjectNull(Object object) {
		return object == null;
	}

}
