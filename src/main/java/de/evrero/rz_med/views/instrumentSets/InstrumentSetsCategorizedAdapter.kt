/*
 * Shows every category as a row that holds the category's name and a nested vertical list of its
 * instrument sets. Each list element pairs a CategoryModel with its sets. bind splits the pair,
 * sets the heading and gives the nested RecyclerView its own InstrumentSetListAdapter with the
 * same click callback, so a tapped set reaches the listener passed to this adapter.
 */
package de.evrero.rz_med.views.instrumentSets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.models.CategoryModel
import de.evrero.rz_med.models.InstrumentSetModel
import de.evrero.rz_med.onClickListener.onInstrumentSetsItemClick

class InstrumentSetsCategorizedAdapter(

        private val activity: Activity,
        private val pairList: List<Pair<CategoryModel,List<InstrumentSetModel>>>,
        private val monInstrumentSetsItemClick: onInstrumentSetsItemClick,
) :
        RecyclerView.Adapter<InstrumentSetsCategorizedAdapter.AllInstrumentSetsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllInstrumentSetsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.instrument_sets_categorized, parent, false)
        return AllInstrumentSetsViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is one row per category pair, not one per set; the nested lists add their own
        // rows.
        return pairList.size
    }

    override fun onBindViewHolder(holder: AllInstrumentSetsViewHolder, position: Int) {
        holder.bind(activity,  pairList[position] , monInstrumentSetsItemClick)
    }

    class AllInstrumentSetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv_category_name = itemView.findViewById<TextView>(R.id.tv_category_name)
        private val rv_instrument_sets = itemView.findViewById<RecyclerView>(R.id.rv_instrument_sets)

        fun bind(activity: Activity, pair:Pair<CategoryModel, List<InstrumentSetModel>>,monInstrumentSetsItemClick: onInstrumentSetsItemClick) {
            val (category,instrumentSets) = pair

            tv_category_name.text = category.name

                // The layout manager and adapter are created anew on every bind because a recycled
                // holder may now show another category. Keeping the old adapter would leave the
                // previous category's sets on screen.
                rv_instrument_sets.layoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                rv_instrument_sets.adapter = InstrumentSetListAdapter(activity,instrumentSets,monInstrumentSetsItemClick)
          }

    }
}
