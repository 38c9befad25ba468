/*
 * Shows instrument sets as rows of their names and reports a tapped set through the
 * onInstrumentSetsItemClick callback. InstrumentSetsCategorizedAdapter nests one of these inside
 * each category row and passes the same callback down, so taps from any nested list reach one
 * listener.
 */
package de.evrero.rz_med.views.instrumentSets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.models.InstrumentSetModel
import de.evrero.rz_med.onClickListener.onInstrumentSetsItemClick

class InstrumentSetListAdapter(

        private val activity: Activity,
        private val instrumentSetList: List<InstrumentSetModel>,
        private val monInstrumentSetsItemClick: onInstrumentSetsItemClick,
) :
        RecyclerView.Adapter<InstrumentSetListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentSetListAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return instrumentSetList.size
    }

    override fun onBindViewHolder(holder: InstrumentSetListAdapter.ViewHolder, position: Int) {
        holder.bind(activity, instrumentSetList[position], monInstrumentSetsItemClick)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv_name = itemView.findViewById<TextView>(R.id.tv_name)

        fun bind(activity: Activity, instrumentSetModel: InstrumentSetModel, monInstrumentSetsItemClick: onInstrumentSetsItemClick) {

            tv_name.text = instrumentSetModel.name

            // The tap listener is on tv_name rather than on itemView. Rebinding replaces it, so a
            // recycled row reports the set it now shows.
            tv_name.setOnClickListener {
                monInstrumentSetsItemClick.onInstrumentSetsItemClick(instrumentSetModel)
            }
        }

    }
}
