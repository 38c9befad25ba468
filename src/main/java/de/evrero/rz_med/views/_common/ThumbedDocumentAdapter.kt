/*
 * Shows each ThumbedDocumentModel as a zoomable PhotoView row. Glide loads the image file that
 * Payload.getFile resolves from the model's fileName. A long press on a row opens a confirmation
 * dialog whose Print button passes that same file to MyPrintHelper. Rows are read from the given
 * list by position, so the item count and the row order follow that list.
 */
package de.evrero.rz_med.views._common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import de.evrero.rz_med.MyPrintHelper
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.ThumbedDocumentModel
import java.io.File

class ThumbedDocumentAdapter(private val activity: Activity, private val list: List<ThumbedDocumentModel>) :
    RecyclerView.Adapter<ThumbedDocumentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImage: PhotoView = itemView.findViewById(R.id.ivImage)

        /**
         * The file is resolved once and used for both the image and the long-press handler, so the
         * file printed is the one displayed.
         */
        fun bind(activity: Activity, thumbedDocumentModel: ThumbedDocumentModel) {
            val file = Payload.getFile(thumbedDocumentModel.fileName)
            Glide.with(activity).load(file).into(ivImage)
            // The listener is set again on every bind, so a recycled row prints its current item
            // rather than an earlier one. Returning true consumes the long press.
            itemView.setOnLongClickListener {
                showAlertDialog(activity, file)
                true
            }
        }
        private fun showAlertDialog(activity: Activity, file: File) {
            val dialog = AlertDialog.Builder(activity)
                .setTitle("Print !!!")
                .setMessage("Do you want to print this file?")
                .setCancelable(true)
                .setPositiveButton("Print") { dialog, _ ->
                    dialog?.dismiss()
                    // A print helper is created only after the user confirms.
                    val printHelper = MyPrintHelper(activity)
                    printHelper.print(file)
                }.setNegativeButton("Cancel") { dialog, _ ->
                    dialog?.dismiss()
                }
            dialog.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.thumbed_document, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(activity, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
