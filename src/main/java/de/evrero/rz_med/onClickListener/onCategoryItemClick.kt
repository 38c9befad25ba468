/*
 * Single-method listener that receives the CategoryModel of a category item.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.CategoryModel

interface onCategoryItemClick {
    fun onCategoryItemClick(categoryModel: CategoryModel)
}
