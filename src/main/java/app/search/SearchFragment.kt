/*
 * Drives a search screen that shows one of three views: popular searches with categories, a
 * two-column product result grid, or a not-found panel. setupViews wires the lists and click
 * handlers, starts loading popular data into the fragment-scoped view model, and observes two
 * view-model streams that switch between those views. Typing more than two characters cancels the
 * previous search job and starts a new one in the view model's scope, and the searchResults
 * observer renders what the view model publishes. Scrolling either area or the input losing focus
 * hides the keyboard.
 */
package app.search

import com.valdefen.android.utility.extensions.setVisible
import com.valdefen.android.utility.extensions.hideKeyboard

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.search.adapter.CategoryAdapter
import app.search.adapter.PopularSearchAdapter
import app.search.adapter.ProductAdapter
import com.valdefen.android.data.remote.model.SearchResponse
import com.valdefen.android.data.remote.model.search.PopularSearchResponse
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.ui.seach.SearchViewModel
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.useinsider.insider.Insider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class SearchFragment : BaseSearchFragment() {

    /**
     * Fragment-scoped, so the loader and the observers below share this one instance.
     */
    private val searchViewModel: SearchViewModel by viewModels()
    private val productAdapter: ProductAdapter by lazy { ProductAdapter() }
    private val popularSearchAdapter: PopularSearchAdapter by lazy { PopularSearchAdapter() }
    private val categoryAdapter: CategoryAdapter by lazy { CategoryAdapter() }
    /**
     * Holds the collector for the latest keyword so the next qualifying keystroke can cancel it.
     */
    private var searchJob: Job? = null

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.searchRv).layoutManager =
            GridLayoutManager(contextWrapper, 2)
        requireView().findViewById<RecyclerView>(R.id.searchRv).adapter = productAdapter
        // A tapped product opens its detail screen, passing the value the adapter hands back as
        // the product id.
        productAdapter.productItemClick = {
            startActivity(Intent(contextWrapper, ProductDetailActivity::class.java).apply {
                putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, it)
            })
        }
        requireView().findViewById<RecyclerView>(R.id.popularWordRcv).layoutManager =
            LinearLayoutManager(contextWrapper, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.popularCategoryRcv).layoutManager =
            GridLayoutManager(contextWrapper, 3)
        requireView().findViewById<RecyclerView>(R.id.popularWordRcv).adapter =
            popularSearchAdapter
        requireView().findViewById<RecyclerView>(R.id.popularCategoryRcv).adapter =
            categoryAdapter
        // A tapped popular word is written into the input, which fires afterTextChanged and so
        // runs the normal search path. Blank words are ignored.
        popularSearchAdapter.itemClickListener = {
            if (it.isNotBlank()) {
                requireView().findViewById<EditText>(R.id.searchInputEt).setText(it)
            }
        }
        categoryAdapter.itemClickListener = {
            val intent = Intent(contextWrapper, CategoryActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CATEGORY_ID, it.id)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CATEGORY_TITLE, it.title)
            startActivity(intent)
        }
        // The returned model is the same instance as searchViewModel, which is why the loader's
        // writes reach the popularSearches observer. The launch lives in viewModelScope, not the
        // fragment's.
        val model = fetchSearchViewModel()
        model.viewModelScope.launch { PopularSearchLoader(model) }
        searchViewModel.popularSearches.observe(this@SearchFragment) { it ->
            it ?: return@observe
            when (it) {
                is Resource.Success<*> -> {
                    showPopularState()
                    // A null body leaves both lists null, so the popular panel is shown with no
                    // rows added.
                    val response = it.data.body() as PopularSearchResponse?
                    val popularSearchList = response?.popularSearch
                    val categories = response?.categories
                    if (popularSearchList != null) {
                        // Rows are appended, not replaced, so each further Success emission adds
                        // to what the adapter already holds.
                        popularSearchAdapter.popularSearchList.addAll(popularSearchList)
                        popularSearchAdapter.notifyDataSetChanged()
                    }
                    if (categories != null) {
                        categoryAdapter.categories.addAll(categories)
                        categoryAdapter.notifyDataSetChanged()
                    }
                }
                is Resource.ApiFail -> {
                    // API-level errors pass the server response and transport errors pass the
                    // throwable. Any other Resource state is ignored.
                    baseActivity.showError(it.baseResponse, null) {}
                }
                is Resource.Failure -> {
                    baseActivity.showError(null, it.throwable) {}
                }
                else -> {}
            }
        }
        // Unlike the popular lists, results replace the adapter contents on every Success
        // emission.
        searchViewModel.searchResults.observe(this@SearchFragment) {
            it ?: return@observe
            when (it) {
                is Resource.Success<*> -> {
                    val response = it.data.body() as SearchResponse?
                    val homeFeedList = response?.homeFeed
                    // A null response, a null homeFeed and an empty list all count as 0 and lead
                    // to the not-found panel. For example, 3 items show the grid and 0 items show
                    // not-found.
                    if ((homeFeedList?.size ?: 0) > 0) {
                        showResults()
                        productAdapter.products?.clear()
                        productAdapter.products?.addAll(homeFeedList ?: return@observe)
                        productAdapter.notifyDataSetChanged()
                    } else {
                        showNotFound()
                    }
                }
                is Resource.ApiFail -> {
                    baseActivity.showError(it.baseResponse, null) {}
                }
                is Resource.Failure -> {
                    baseActivity.showError(null, it.throwable) {}
                }
                else -> {}
            }
        }

        // Clearing the text already triggers afterTextChanged with length 0. The explicit
        // showPopularState makes the panel switch regardless.
        requireView().findViewById<ImageView>(R.id.clearIv).setOnClickListener {
            val searchTextField =
                requireView().findViewById<EditText>(R.id.searchInputEt)
            searchTextField.text.clear()
            showPopularState()
        }
        requireView().findViewById<EditText>(R.id.searchInputEt).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Searching starts only after more than two characters
                if ((p0?.length ?: 0) > 2) {
                    val searchView = fetchSearchViewModel()
                    val keyword = p0.toString()
                    // The analytics event is sent for every qualifying keystroke, so typing "abcd"
                    // tags "abc" and then "abcd".
                    Insider.Instance.tagEvent("searched")
                        .addParameterWithString("keyword", keyword)
                        .build()
                    // Each keystroke cancels the earlier collector before launching a new one,
                    // so only the current keyword's results are delivered.
                    searchJob?.cancel()
                    // The job runs in the view model's scope and is stored so that the next
                    // keystroke above the threshold cancels it.
                    searchJob = searchView.viewModelScope.launch {
                        SearchResultsCollector(searchView, keyword).collect()
                    }
                }
                // The clear icon and its label appear as soon as there is at least one character.
                requireView().findViewById<ImageView>(R.id.clearIv).setVisible((p0?.length ?: 0) > 0)
                requireView().findViewById<View>(R.id.clearLabel).setVisible((p0?.length ?: 0) > 0)
                // At length 1 or 2 neither branch runs, so the previous view, for example old
                // results, stays on screen.
                if ((p0?.length ?: 0) == 0)
                    showPopularState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // Any scroll of the popular area drops focus from a focused input, which in turn hides the
        // keyboard.
        requireView().findViewById<NestedScrollView>(R.id.popularSearchRoot)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                if (requireView().findViewById<EditText>(R.id.searchInputEt).isFocused) {
                    requireView().findViewById<EditText>(R.id.searchInputEt).clearFocus()
                    // Without a context, focus is still cleared but this direct hide call is
                    // skipped.
                    hideKeyboard(
                        contextWrapper ?: return@OnScrollChangeListener,
                        requireView().findViewById<EditText>(R.id.searchInputEt),
                    )
                }
            })
        requireView().findViewById<RecyclerView>(R.id.searchRv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Reacting only to the start of a user drag means flings and settling do not repeat
            // the work.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (requireView().findViewById<EditText>(R.id.searchInputEt).isFocused) {
                        requireView().findViewById<EditText>(R.id.searchInputEt).clearFocus()
                        hideKeyboard(
                            contextWrapper ?: return,
                            requireView().findViewById<EditText>(R.id.searchInputEt),
                        )
                    }
                }
            }
        })
        // Covers focus loss from any cause, including the clearFocus calls above, so the keyboard
        // may be asked to hide twice.
        requireView().findViewById<EditText>(R.id.searchInputEt)
            .setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) hideKeyboard(
                    contextWrapper ?: return@setOnFocusChangeListener,
                    requireView().findViewById<EditText>(R.id.searchInputEt),
                )
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search

    private fun fetchSearchViewModel(): SearchViewModel = searchViewModel

    /**
     * showNotFound, showResults and showPopularState each set all three containers, leaving
     * exactly one visible.
     */
    private fun showNotFound() {
        requireView().findViewById<NestedScrollView>(R.id.popularSearchRoot).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.notFoundSearchLl).setVisible(true)
        requireView().findViewById<RecyclerView>(R.id.searchRv).setVisible(false)
    }

    private fun showResults() {
        requireView().findViewById<NestedScrollView>(R.id.popularSearchRoot).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.notFoundSearchLl).setVisible(false)
        requireView().findViewById<RecyclerView>(R.id.searchRv).setVisible(true)
    }

    private fun showPopularState() {
        requireView().findViewById<NestedScrollView>(R.id.popularSearchRoot).setVisible(true)
        requireView().findViewById<LinearLayout>(R.id.notFoundSearchLl).setVisible(false)
        requireView().findViewById<RecyclerView>(R.id.searchRv).setVisible(false)
    }

    /**
     * This runs on every start, so returning from a product or category screen records the screen
     * view again.
     */
    override fun onStart() {
        super.onStart()
        FirebaseAnalyticsHelper(requireContext()).trackScreen(
            "SearchView",
            baseActivity
        )
    }
}
