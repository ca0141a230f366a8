/*
 * Reads the column-adjustment switch and reference width from resources, so either can differ by
 * resource qualifier.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;

final class MivorioUtils {

	static boolean isColumnAdjustmentEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.column_adjustment_enabled);
	}

	static int getReferenceWidth(Context context) {
		return context.getResources().getInteger(R.integer.column_reference_width);
	}
}
