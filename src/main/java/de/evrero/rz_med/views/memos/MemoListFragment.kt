/*
 * Reads the memos from MemoDatabase once per onCreateView and shows them in a vertical
 * RecyclerView, so edits appear only when the view is built again. A tap passes the memo's ID and
 * text to AddMemoFragment as navigation arguments. The toolbar title is swapped while this screen
 * is shown and restored in onPause.
 */
package de.evrero.rz_med.views.memos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.data.MemoDatabase
import de.evrero.rz_med.databinding.FragmentMemoListBinding
import de.evrero.rz_med.models.MemoModel
import de.evrero.rz_med.onClickListener.onMemoListItemClick

/**
 * Lists every memo's text. A tap opens the memo in AddMemoFragment for editing.
 */
class MemoListFragment : Fragment() {

    private var _binding: FragmentMemoListBinding? = null

    /**
     * Captured before the toolbar is renamed, so onPause can put the earlier title back.
     */
    private var previousTitle: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemoListBinding.inflate(inflater, container, false)
        previousTitle = requireActivity().title.toString()
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "My Memos"
        }

        binding.rvMemoList.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter keeps this list as given, so nothing is reloaded while the view lives.
        binding.rvMemoList.adapter = MemoListAdapter(MemoDatabase.getMemos(), object : onMemoListItemClick {
            override fun onMemoListItemClick(memoModel: MemoModel) {
                // These keys are the ones AddMemoFragment reads; the presence of "memoId" makes it
                // update that memo instead of inserting a new one.
                val bundle = bundleOf("memoId" to memoModel.ID, "memoText" to memoModel.MemoText)
                findNavController().navigate(R.id.action_memoListToAddMemo, bundle)
            }
        })
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may touch binding until the next
        // onCreateView.
        _binding = null
    }

    class MemoListAdapter(
        private val memos: List<MemoModel>,
        private val monMemoListItemClick: onMemoListItemClick
    ) : RecyclerView.Adapter<MemoListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with attach false, because the RecyclerView adds row views itself.
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(memos[position], monMemoListItemClick)
        }

        override fun getItemCount(): Int = memos.size

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Looked up once per holder and reused on every bind.
             */
            private val tv_name = itemView.findViewById<TextView>(R.id.tv_name)

            fun bind(memoModel: MemoModel, monMemoListItemClick: onMemoListItemClick) {
                tv_name.text = memoModel.MemoText
                // The listener sits on the text view, not the whole row. Each bind replaces it, so
                // a recycled holder opens the memo it now shows.
                tv_name.setOnClickListener {
                    monMemoListItemClick.onMemoListItemClick(memoModel)
                }
            }
        }
    }
}
