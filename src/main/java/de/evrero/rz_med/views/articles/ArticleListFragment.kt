/*
 * Shows the article list as a searchable RecyclerView filled from PayloadDatabase.getArticles(),
 * and narrows it through the adapter's filter as the search field changes. Tapping an item closes
 * the keyboard and navigates to the article screen, passing the article number under "artNumber".
 * The fragment sets the activity title to "Articles" while its view is created and restores the
 * earlier title in onPause. The binding exists only between onCreateView and onDestroyView, so the
 * item-click and search callbacks depend on the view being alive.
 */
package de.evrero.rz_med.views.articles

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentArticleListBinding
import de.evrero.rz_med.models.ArticleModel
import de.evrero.rz_med.models.ArticleReferenceModel
import de.evrero.rz_med.onClickListener.onArticleListItemClick

class ArticleListFragment : Fragment() {

    private var _binding: FragmentArticleListBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because the non-null
     * assertion fails once _binding is null.
     */
    private val binding get() = _binding!!
    private var articleListAdapter: ArticleListAdapter? = null

    private var previousTitle: String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentArticleListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The current title must be read before the toolbar title is replaced below, or onPause
        // would restore "Articles" instead of the earlier title.
        previousTitle = requireActivity().title.toString()
        // The host activity may have no toolbar with this id, so the title is only set when one is
        // found.
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Articles"
        }
        binding.rvArticleList.layoutManager = LinearLayoutManager(requireActivity())

        // The same list instance is passed for both of the adapter's list arguments.
        var articles = PayloadDatabase.getArticles()
        articleListAdapter =
                ArticleListAdapter(
                        requireActivity(),
                        articles,
                        articles,
                        object : onArticleListItemClick {
                            override fun onArticleListItemClick(item: Any) {
                                // An item that is neither model type still navigates, but with an
                                // empty bundle and no "artNumber".
                                var bundle = bundleOf()
                                if (item is ArticleModel) {
                                    bundle = bundleOf("artNumber" to item.number)
                                } else if (item is ArticleReferenceModel) {
                                    bundle = bundleOf("artNumber" to item.articleNumber)
                                }
                                // Closes the soft keyboard opened by the search field so that it
                                // does not stay open after the navigation.
                                val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                                findNavController().navigate(R.id.action_articlesListToArticles,bundle)
                            }
                        }
                )
        binding.rvArticleList.adapter = articleListAdapter

        // Returning true for the search action marks it as handled, while returning false for any
        // other action leaves it to the default handling.
        binding.etSearch.setOnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The completion callback is empty, so nothing happens after filtering ends.
                articleListAdapter?.filter?.filter(binding.etSearch.text.toString()) {
                }
                true
            } else false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            // Filters again on every edit, reading the whole field text rather than the changed
            // range, so each keystroke filters the list anew.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (articleListAdapter != null) {
                    articleListAdapter?.filter?.filter(binding.etSearch.text.toString()) {
                    }
                }
            }
        })

        return root
    }

    override fun onPause() {
        super.onPause()
        // Restoring in onPause also brings the title back when another screen covers this one,
        // while onCreateView sets it again when the view is rebuilt.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, after which any use of binding throws.
        _binding = null
    }
}
