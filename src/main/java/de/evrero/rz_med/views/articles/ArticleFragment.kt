/*
 * Shows one article by number: its German and English descriptions plus a horizontal strip of the
 * brochures and catalogues the article appears in. onCreateView reads the number from the
 * arguments, puts it in the toolbar title in place of the activity title and loads the article.
 * Then bindViews fills the views, and onPause puts the saved title back. The strip is built from
 * the article's search indexes, and a tap opens the matching document viewer at the page of that
 * hit.
 */
package de.evrero.rz_med.views.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import de.evrero.rz_med.R
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentArticleBinding
import de.evrero.rz_med.models.ArticleModel
import de.evrero.rz_med.models.BrochureModel
import de.evrero.rz_med.models.CatalogueModel
import de.evrero.rz_med.models.SearchIndexModel
import de.evrero.rz_med.onClickListener.onPairSearchIndexModelClick

class ArticleFragment : Fragment(){

    private var _binding : FragmentArticleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var articleModel : ArticleModel? = null
    private var previousTitle = ""
    private var artNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentArticleBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The fragment must be opened with an "artNumber" string argument; without one the !!
        // throws.
        artNumber = arguments?.getString("artNumber")!!
        // Saved before the toolbar title is overwritten, so onPause can restore it.
        previousTitle = requireActivity().title.toString()
        if(requireActivity().findViewById<Toolbar>(R.id.toolbar) != null)requireActivity().findViewById<Toolbar>(R.id.toolbar).title = artNumber
        articleModel = PayloadDatabase.getArticle(artNumber)
        bindViews()

        return root
    }


    private fun bindViews(){
        Glide.with(requireActivity()).load(R.drawable.germany).into(binding.ivDEIcon)
        Glide.with(requireActivity()).load(R.drawable.united_kingdom).into(binding.ivENIcon)
        binding.tvDescriptionDE.text = articleModel?.descriptionDE
        binding.tvDescriptionEN.text = articleModel?.descriptionEN

        val bottomImagesList = arrayListOf<Pair<SearchIndexModel, Any>>()

        // Requires getArticle to have found the article, since its number is forced non-null here.
        // "Brochure" is checked before "Catalog", so a parent naming both becomes a brochure. A
        // parent matching neither, or whose identifier string yields null, adds nothing.
        PayloadDatabase.getSearchIndexes(articleModel?.number!!, null).forEach { searchItem ->
            if (searchItem.parent.contains("Brochure")) {
                val brochure = BrochureModel.getFromIdentifierString(searchItem.parent)
                if (brochure != null) bottomImagesList.add(
                    Pair(
                        searchItem, brochure
                    )
                )
            } else if (searchItem.parent.contains("Catalog")) {
                val catalog = CatalogueModel.getFromIdentifierString(searchItem.parent)
                if (catalog != null) bottomImagesList.add(
                    Pair(
                        searchItem, catalog
                    )
                )
            }
        }
        // With no linked documents the strip is hidden rather than shown empty.
        if (bottomImagesList.size > 0) {
            binding.rvBrocures.visibility = View.VISIBLE
            binding.rvBrocures.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false)
            binding.rvBrocures.adapter = ArticleBottomImagesAdapter(requireActivity(), bottomImagesList,object : onPairSearchIndexModelClick{

                override fun onPairSearchIndexModelClick(item: Pair<SearchIndexModel, Any>) {
                    val searchItem = item.first
                    // The hit's page is passed as StartPage so the viewer opens where the article
                    // occurs; a document of any other type does nothing on tap.
                    when(val document = item.second){
                        is BrochureModel -> {
                            val bundle = bundleOf("BrochureId" to document.id,"StartPage" to searchItem.page)
                            findNavController().navigate(R.id.action_articlesToThumbedDocument,bundle)
                        }
                        is CatalogueModel -> {
                            val bundle = bundleOf("CatalogId" to document.id,"StartPage" to searchItem.page )
                            findNavController().navigate(R.id.action_categoryToCatalogFragment,bundle)
                        }
                    }
                }
            })
        }else{
            binding.rvBrocures.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Restoring the title here resets it as soon as the fragment leaves the foreground, before its
     * view is destroyed.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = previousTitle
    }


}
