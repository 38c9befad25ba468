/*
 * Binds each CertificateModel to a certificate_list_item row, and Glide loads the certificate's
 * thumbnail file into a zoomable PhotoView. Glide is started with the given activity, so each load
 * follows that activity's lifecycle.
 */
package de.evrero.rz_med.views.certificates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.CertificateModel

class CertificateListAdapter(
    private val activity: Activity,
    private val list: ArrayList<CertificateModel>
) : RecyclerView.Adapter<CertificateListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(
                R.layout.certificate_list_item,
                parent,
                false
            )
        )
    }

    /**
     * The row shows the model at the same index, so the list must not change size without the
     * adapter being notified.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(activity, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {



        /**
         * Looked up once for each holder and reused every time a recycled row is bound again.
         */
        private val ivCertificateImage: PhotoView =
            itemView.findViewById<PhotoView>(R.id.ivCertificateImage)

        fun bind(
            activity: Activity,
            certificateModel: CertificateModel
        ) {
            // Glide replaces any earlier request on this view, so a recycled row does not show the
            // previous certificate's image once the new load finishes.
            Glide.with(activity).load(Payload.getFile(certificateModel.thumbnail)).into(ivCertificateImage)
        }
    }

}
