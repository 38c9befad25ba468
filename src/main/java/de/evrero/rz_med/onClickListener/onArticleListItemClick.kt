/*
 * Single-method listener that receives an article list item as an untyped object.
 */
package de.evrero.rz_med.onClickListener

interface onArticleListItemClick {
    fun onArticleListItemClick(obj: Any)
}
