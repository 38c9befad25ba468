/*
 * Single-method listener that receives a SearchIndexModel paired with an untyped companion value.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.SearchIndexModel

import kotlin.Pair

interface onPairSearchIndexModelClick {
    fun onPairSearchIndexModelClick(pair: Pair<SearchIndexModel, Any>)
}
