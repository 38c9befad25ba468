/*
 * Lists articles with a live filter and, below them, article references looked up for the same
 * query. One list mixes three row kinds: ArticleModel items, a Boolean that marks the references
 * header, and ArticleReferenceModel items. getItemViewType maps each kind to a code, and
 * onCreateViewHolder and onBindViewHolder branch on that code or on the holder class. The full set
 * stays in list, mFilteredList holds what is shown, and the filter rebuilds mFilteredList from
 * list and the reference lookup. Taps on articles and on references go to the same callback with
 * the raw item.
 */
package de.evrero.rz_med.views.articles

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.ArticleListItemBinding
import de.evrero.rz_med.databinding.ExternalHeaderLayoutItemBinding
import de.evrero.rz_med.databinding.ExternalLayoutItemBinding
import de.evrero.rz_med.models.ArticleModel
import de.evrero.rz_med.models.ArticleReferenceModel
import de.evrero.rz_med.onClickListener.onArticleListItemClick

class ArticleListAdapter(
    val activity: Activity,
    val list: ArrayList<Any>,
    var mFilteredList: ArrayList<Any>,
    val monArticleListItemClick: onArticleListItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable {

    /**
     * The codes come from getItemViewType. An item of any other type gets the default code 0,
     * falls to the last branch and is given the reference layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 111){
            val binding = ArticleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleModelViewHolder(binding.root)
        }else if(viewType == 222){
            val binding = ExternalHeaderLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleReferenceHeaderViewHolder(binding.root)
        }else if(viewType == 333){
            val binding = ExternalLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleReferenceModelViewHolder(binding.root)
        }else{
            val binding = ExternalLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleReferenceModelViewHolder(binding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row binds nothing; only its layout is shown.
        if (holder is ArticleModelViewHolder){
            holder.bind(activity,mFilteredList[position],monArticleListItemClick)
        }else if(holder is ArticleReferenceHeaderViewHolder){
            Log.e("header","true")
        }else if(holder is ArticleReferenceModelViewHolder){
            holder.bind(activity,mFilteredList[position],monArticleListItemClick)
        }
    }

    /**
     * Example: the list [article, true, reference] yields the codes 111, 222 and 333.
     */
    override fun getItemViewType(position: Int): Int {
        if (mFilteredList[position] is ArticleModel){
            return 111
        }else if(mFilteredList[position] is Boolean){
            return 222
        }else if(mFilteredList[position] is ArticleReferenceModel){
            return 333
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return if (mFilteredList.isEmpty()) 0 else mFilteredList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An article matches when its number starts with the query (case-sensitive) or its
             * English description contains it (ignoring case). When the query is non-empty, any
             * item in list that is not an ArticleModel is dropped.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filteredList = arrayListOf<Any>()
                // Built on the filter's worker thread; the shown mFilteredList changes only in
                // publishResults, on the main thread.
                if (charString.isEmpty()) {
                    // With an empty query the result starts as a copy of list, so the header and
                    // references added below stay out of list.
                    filteredList.addAll(list)
                } else {
                    list.forEach { item ->
                        when(item){
                            is ArticleModel -> {
                                if (item.number.startsWith(charString)) filteredList.add(item)
                                else if (item.descriptionEN.contains(charString, ignoreCase = true)) filteredList.add(item)
                            }
                        }

                    }
                }
                // References are looked up only when fewer than 50 rows matched, which includes
                // the empty query when list is short. For example, query "12" matching 3 articles
                // and 2 references yields the 3 articles, the true header and the 2 references, 6
                // rows in all.
                if (filteredList.size < 50) {

                    val references = PayloadDatabase.getArticleReferences(charSequence.toString())

                    // a Boolean entry marks the header row above the references
                    if (references.size > 0) {
                        filteredList.add(true)
                    }

                    filteredList.addAll(references)
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The cast holds because performFiltering stores only an ArrayList<Any>. The whole
                // list is swapped and redrawn at once, with no per-item change notifications.
                mFilteredList = filterResults.values as ArrayList<Any>
                notifyDataSetChanged()
            }
        }
    }

    class ArticleModelViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        private val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        private val tv_name2 = itemView.findViewById<TextView>(R.id.tv_name2)

        fun bind(activity : Activity, item : Any, monArticleListItemClick : onArticleListItemClick){
            // A non-article item leaves the texts as they were, but a click still reports that
            // item.
            if (item is ArticleModel) {
                tv_name.text = item.number
                tv_name2.text = item.descriptionEN
            }

           itemView.setOnClickListener {
               monArticleListItemClick.onArticleListItemClick(item)
           }
        }
    }

    class ArticleReferenceHeaderViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    /**
     * Only the number is shown; a click passes the reference itself to the callback that articles
     * also use.
     */
    class ArticleReferenceModelViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        private val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)

        fun bind(activity : Activity, item : Any, monArticleListItemClick : onArticleListItemClick){
            if (item is ArticleReferenceModel) {
                tvNumber.text = item.number
            }

            itemView.setOnClickListener {
                monArticleListItemClick.onArticleListItemClick(item)
            }
        }
    }
}
