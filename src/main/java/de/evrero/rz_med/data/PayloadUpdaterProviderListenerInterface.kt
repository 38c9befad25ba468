/*
 * Reports how an update run ended: cancelled, completed, or failed with a message.
 */
package de.evrero.rz_med.data

interface PayloadUpdaterProviderListenerInterface {
    fun onCancel()
    fun onCompleted()
    fun onError(message: String)
}
