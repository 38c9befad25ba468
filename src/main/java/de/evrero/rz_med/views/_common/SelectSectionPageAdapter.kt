/*
 * Lists either named catalog sections or numbered pages for the section and page picker. One test
 * decides the mode: sections is non-null and non-empty, and isPrint is false. That same test picks
 * the row layout, the item count and the label, so all three stay consistent. Section mode shows
 * one row per section with its name. Page mode shows one row per thumbed document, numbered from
 * 1. In both modes a tap reports the row's position to the callback.
 */
package de.evrero.rz_med.views._common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.evrero.rz_med.R
import de.evrero.rz_med.models.CatalogSectionModel
import de.evrero.rz_med.models.ThumbedDocumentModel
import de.evrero.rz_med.onClickListener.onSearchItemClick

class SelectSectionPageAdapter(
    val context: Context,
    val list: List<ThumbedDocumentModel>,
    val sections: List<CatalogSectionModel>?,
    val isPrint: Boolean,
    val monSearchItemClick: onSearchItemClick
) :
    RecyclerView.Adapter<SelectSectionPageAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Section mode inflates search_list_item2 and page mode inflates search_list_item; both
        // layouts need a tv_position view, because the holder looks it up.
        return if (sections != null && sections.size > 0 && isPrint == false)
            MyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.search_list_item2,
                    parent, false
                )
            )
        else
            MyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.search_list_item,
                    parent, false
                )
            )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) =
        holder.bind(
            context,
            position,
            sections,
            isPrint,
            monSearchItemClick
        )

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_position: TextView = itemView.findViewById(R.id.tv_position)

        fun bind(
            context: Context,
            position: Int,
            sections: List<CatalogSectionModel>?,
            isPrint: Boolean,
            monSearchItemClick: onSearchItemClick
        ) {

            if (sections != null && sections.size > 0 && isPrint == false)
                // position is always below sections.size here, because getItemCount returns that
                // size in this mode.
                tv_position.text = sections[position].name
            else
                tv_position.text = (position + 1).toString()

            tv_position.setOnClickListener {
                // The zero-based position is reported in both modes, so the receiver has to know
                // which mode it opened.
                monSearchItemClick.onSearchItemClick(position)
            }
        }

    }

    override fun getItemCount(): Int {
        // In page mode only list.size is read; the documents' contents never affect the rows.
        if (sections != null && sections.size > 0 && isPrint == false)
            return sections.size
        else
            return list.size
    }

}
