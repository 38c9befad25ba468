/*
 * Formats a date as two-digit day, two-digit month and four-digit year joined by dots, in the
 * default time zone.
 */
package de.evrero.rz_med.utilities

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
	@SuppressLint("SimpleDateFormat")
	fun shortDate(date: Date): String {
		val dateFormat = SimpleDateFormat("dd.MM.yyyy")

		return dateFormat.format(date)
	}
}
