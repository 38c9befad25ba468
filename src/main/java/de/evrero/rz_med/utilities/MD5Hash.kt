/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or null when the platform offers
 * no MD5.
 */
package de.evrero.rz_med.utilities

import android.util.Log
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Hash {
	fun fromString(string: String): String? {
		try {
			val messageDigest = MessageDigest.getInstance("MD5")
			// Kotlin's toByteArray encodes the text as UTF-8.
			val digest = messageDigest.digest(string.toByteArray())
			val bigInt = BigInteger(1, digest)
			var md5String = bigInt.toString(16)

			// BigInteger drops leading zero bytes, so the hex text is left-padded to 32 digits (16
			// bytes, two each).
			while (md5String.length < 32)
				md5String = "0$md5String"

			return md5String
		} catch (e: NoSuchAlgorithmException) {
			Log.e("MD5", e.localizedMessage)
			return null
		}
	}
}
