/*
 * Shows the bundle entries of one instrument set as a list. onCreateViewHolder inflates a row from
 * instrument_set_bundle_list_item, and onBindViewHolder hands the entry at that position to
 * ViewHolder.bind. bind fills both text lines and routes taps on the row container to the click
 * callback the fragment passed in.
 */
package de.evrero.rz_med.views.instrumentSets

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.models.InstrumentSetBundleModel
import de.evrero.rz_med.onClickListener.onInstrumentSetBundleItemClick

class InstrumentSetBundleAdapter(

    private val activity: Activity,
    private val instrumentSetBundleList: ArrayList<InstrumentSetBundleModel>,
    private val monInstrumentSetBundleItemClick: onInstrumentSetBundleItemClick,
    ) :
    RecyclerView.Adapter<InstrumentSetBundleAdapter.ViewHolder>() {


     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentSetBundleAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.instrument_set_bundle_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstrumentSetBundleAdapter.ViewHolder, position: Int) {

        holder.bind(activity, instrumentSetBundleList[position], monInstrumentSetBundleItemClick)
    }

    override fun getItemCount(): Int {
        return instrumentSetBundleList.size
    }

    /**
     * Looks up its three views once when it is created, so a recycled holder only reassigns the
     * texts and the listener in bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        private val tv_name2 = itemView.findViewById<TextView>(R.id.tv_name2)
        private val ll_ins_bun_container = itemView.findViewById<LinearLayout>(R.id.ll_ins_bun_container)

        fun bind(activity: Activity, instrumentSetBundleModel: InstrumentSetBundleModel, monInstrumentSetBundleItemClick: onInstrumentSetBundleItemClick) {

            // The first line shows the amount before the article number, e.g. amount 2 and artNr
            // "12345" give "2x 12345".
            tv_name.text = "${instrumentSetBundleModel.amount}x ${instrumentSetBundleModel.artNr}"
            tv_name2.text = instrumentSetBundleModel.artNr
            // The listener sits on the container rather than on a text view, so a tap anywhere on
            // the row reports the entry. Rebinding replaces the previous listener, so a recycled
            // row reports the entry it now shows, not its old one.
            ll_ins_bun_container.setOnClickListener {
                monInstrumentSetBundleItemClick.onInstrumentSetBundleItemClick(instrumentSetBundleModel)
            }
        }

    }
}
