/*
 * Holds the page numbers for the live search dialog and shows each one as a clickable row.
 * addItems replaces the whole list and removeAll empties it, and each is followed by a full
 * refresh. Rows bind by position, and a tap passes that row's page to the callback.
 */
package de.evrero.rz_med.views._common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.evrero.rz_med.R
import de.evrero.rz_med.onClickListener.onSearchItemClick

class SearchWithEditTextAdapter(
    val context: Context,
    private val onSearchItemClickCallback: onSearchItemClick
) :
    RecyclerView.Adapter<SearchWithEditTextAdapter.MyViewHolder>() {

    /**
     * Zero-based page numbers; only addItems and removeAll change the contents.
     */
    private val searchList: ArrayList<Int> = ArrayList()


    init {
        searchList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.search_list_item_3,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) =
        holder.bind(searchList[position], onSearchItemClickCallback)

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_page: TextView = itemView.findViewById(R.id.tv_page)

        fun bind(page: Int, onSearchItemClickCallback: onSearchItemClick) {
            // The label is one-based while the callback gets the raw value: page 0 shows as "Page
            // : 1" and reports 0.
            tv_page.text = "Page : ${page + 1}"
            tv_page.setOnClickListener {
                onSearchItemClickCallback.onSearchItemClick(page)
            }
        }

    }

    override fun getItemCount(): Int {
        return searchList.size

    }

    fun addItems(pages: List<Int>){
        searchList.clear()
        searchList.addAll(pages)
        // Every row is redrawn, because the new list may differ at any position.
        notifyDataSetChanged()
    }

    fun removeAll(){
        searchList.clear()
        notifyDataSetChanged()
    }
}
