/*
 * Fills a grid of category tiles from row_item_product, each showing the file that Payload.getFile
 * returns for the category's appIcon. The constructor reads the display metrics once, and the
 * inner ViewHolder reads the adapter's width so every image is scaled to half of it. Only a tap on
 * the image, not the whole row, reaches the onCategoryItemClick callback.
 */
package de.evrero.rz_med.views.products

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.onClickListener.onCategoryItemClick
import java.io.File
import java.util.ArrayList

class CategoryAdapter(
    private val activity: Activity,
    private val categoryList: ArrayList<CategoryModel>,
    private val monCategoryItemClick: onCategoryItemClick
) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    var height: Int
    var width: Int

    init {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_product, parent, false)
        return ViewHolder(v, monCategoryItemClick)
    }

    /**
     * Declared inner so bind can read the adapter's width field.
     */
    inner class ViewHolder(itemView: View, monCategoryItemClick: onCategoryItemClick) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Glide's override(size) sets both width and height, so on a 1080-pixel-wide screen each
         * image is requested at 540 by 540, matching the two grid columns ProductsFragment sets
         * up.
         */
        fun bind(activity: Activity, categoryModel: CategoryModel, file: File) {
            //set image to glide, scaled to half the screen width
            Glide.with(activity).load(file)
                .override(width / 2)
                .into(this.ivProductImage)
            ivProductImage.setOnClickListener {
                click.onCategoryItemClick(categoryModel)
            }
        }

        private val ivProductImage: AppCompatImageView = itemView.findViewById(R.id.ivProductImage)
        private val click: onCategoryItemClick = monCategoryItemClick
        private val cvProductImage: CardView = itemView.findViewById(R.id.cvProductImage)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The file is resolved here and handed to bind, so the holder itself never touches
        // Payload.
        holder.bind(activity, categoryList[position], Payload.getFile(categoryList[position].appIcon))
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    /**
     * The id is just the position, so it names a slot in the list, not a particular category.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for that same position and creates at least one holder per item.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
