/*
 * Reports device details as display strings and decides whether the current network counts as
 * restricted.
 */
package de.evrero.rz_med.utilities

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Build

object Environment {
	fun getDeviceName(): String {
		val manufacturer = Build.MANUFACTURER
		val model = Build.MODEL

		// Avoids naming the maker twice when the model already starts with it, ignoring case; e.g.
		// maker "Maker", model "maker M1" gives "maker M1".
		return if (model.lowercase().startsWith(manufacturer.lowercase())) {
			model
		} else {
			"$manufacturer $model"
		}
	}

	fun getAndroidVersion(): String {
		val release = Build.VERSION.RELEASE
		val sdkVersion = Build.VERSION.SDK_INT
		return "Android SDK: $sdkVersion ($release)"
	}

	@Suppress("DEPRECATION")
	fun isActiveNetworkRestricted(activity: Activity): Boolean {
		val connectivityManager = activity.getSystemService(Activity.CONNECTIVITY_SERVICE) as ConnectivityManager

		// Unrestricted only if a network is active, not metered and not mobile; no active network
		// counts as restricted.
		if(connectivityManager.activeNetworkInfo != null && !connectivityManager.isActiveNetworkMetered && connectivityManager.activeNetworkInfo!!.type != ConnectivityManager.TYPE_MOBILE)
			return false

		return true
	}
}
