/*
 * Shows the option cards for the product passed in the intent, plus language and start-month
 * pickers when the response supplies them. setupViews reads the product arguments, asks the view
 * model for the options, and re-renders the list and both pickers on every response observed from
 * optionsEvent. selectedOption is cleared on each successful load and read by the continue button.
 * If it is set, the option id is copied into the product arguments, which are forwarded to the
 * photo selection screen; otherwise a warning is shown. createContentView must run before
 * setupViews, because binding is lateinit.
 */
package com.valdefen.android.ui.options

import com.valdefen.android.utility.extensions.setVisible

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import com.valdefen.android.data.remote.model.options.LangMonthModel
import com.valdefen.android.data.remote.model.options.OptionModel
import app.session.Session
import tr.com.drarenor.valdefen.databinding.ActivityOptionsBinding
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import app.ui.options.LangSelectListener
import app.ui.options.MonthSelectListener
import app.ui.options.NoOpCallback
import app.ui.options.OptionSelectAction
import app.ui.options.OptionsActivityBase
import f.a.a.a.options.adapter.OptionsAdapter
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class OptionsActivity : OptionsActivityBase() {
    lateinit var binding: ActivityOptionsBinding
    /**
     * Wrapped in Lazy and exposed through the delegated adapter property below, so the adapter is
     * built on first access.
     */
    private val adapterDelegate = lazy { OptionsAdapter() }
    var selectedOption: OptionModel? = null
    var productArgs: ArgProductPreparingModel? = null
    var selectedLanguage: LangMonthModel? = null
    var selectedMonth: LangMonthModel? = null
    val adapter by adapterDelegate
    /**
     * Items for the picker dialogs; both lists are cleared and refilled on each successful
     * response, so repeated loads do not duplicate entries.
     */
    val languageList = ArrayList<LangMonthModel>()
    val monthList = ArrayList<LangMonthModel>()

    val viewModel: OptionsViewModel by viewModels()

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        with(binding) {
            backBtn.setOnClickListener { onBackPressed() }
            // If the extra is missing, productArgs stays null, the title is empty, and the request
            // below is sent with amount -1 and a null print type.
            productArgs = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)
            productName.text = productArgs?.productTitle.orEmpty()


            viewModel.getOptionList(
                serial = null,
                amount = productArgs?.productId ?: -1,
                printType = productArgs?.printType,
                model = null,
            )

            optionsRcv.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            optionsRcv.adapter = adapter

            viewModel.optionsEvent.observe(this@OptionsActivity) { response ->
                hideProgress()
                when (response) {
                    is Resource.Loading -> showProgress()
                    is Resource.Success -> {
                        // Resetting the selection keeps an option from an earlier list from being
                        // forwarded by the continue button.
                        selectedOption = null
                        languageList.clear()
                        monthList.clear()
                        // A null body or missing productOptions gives null cards and leaves both
                        // picker lists empty, so neither picker is set up.
                        val resp = response.data.body()
                        val cards = resp?.productOptions?.options
                        adapter.setList(cards)
                        adapter.onItemClick = OptionSelectAction(this@OptionsActivity, cards)
                        resp?.productOptions?.months?.let { mths -> monthList.addAll(mths) }
                        resp?.productOptions?.languages?.let { langs -> languageList.addAll(langs) }

                        // New dialog builders are made for each response, and the row click
                        // listeners capture them, so a tap shows the dialog built from the latest
                        // lists.
                        val langAdapter = AlertDialog.Builder(this@OptionsActivity)

                        val monthAdapter = AlertDialog.Builder(this@OptionsActivity)

                        if (languageList.isNotEmpty()) {
                            // Without a chosen language, show the one stored in the session
                            binding.selectedLangTv.text =
                                selectedLanguage?.name ?: (languageList.firstOrNull {
                                    // If no entry matches the session language, the first entry's
                                    // name is shown; the list is non-empty here, so index 0
                                    // exists.
                                    it.id == Session.getInstance().language
                                } ?: languageList[0]).name
                            // Rows are only ever made visible; with an empty list they keep their
                            // existing visibility.
                            calendarLangLl.setVisible(true)
                            binding.calendarLangLl.setOnClickListener { langAdapter.show() }

                            val langAdapterList =
                                ArrayAdapter(applicationContext, R.layout.item_spinner_text, languageList)

                            langAdapterList.setDropDownViewResource(R.layout.item_spinner_text)
                            langAdapter.setAdapter(
                                langAdapterList,
                                LangSelectListener(this@OptionsActivity, langAdapter)
                            )
                        }

                        if (monthList.isNotEmpty()) {
                            // Unlike the language row, the fallback ignores the session and uses
                            // the first month's toString rather than its name.
                            binding.selectedMonthTv.text =
                                selectedMonth?.name ?: monthList[0].toString()
                            calendarStartMonth.setVisible(true)
                            binding.calendarStartMonth.setOnClickListener { monthAdapter.show() }

                            val monthAdapterList =
                                ArrayAdapter(applicationContext, R.layout.item_spinner_text, monthList)

                            monthAdapterList.setDropDownViewResource(R.layout.item_spinner_text)

                            monthAdapter.setAdapter(
                                monthAdapterList,
                                MonthSelectListener(this@OptionsActivity, monthAdapter)
                            )
                        }
                    }
                    is Resource.ApiFail -> showError(
                        response.baseResponse, null
                    ) { onBackPressed() }
                    is Resource.Failure -> showError(
                        null, response.throwable
                    ) { onBackPressed() }
                }
            }
            continueBtn.setOnClickListener {
                if (selectedOption != null) {
                    // The id is written into the same argument object that came in with the
                    // intent, and that object is then passed on.
                    productArgs?.optionId = selectedOption!!.id
                    val intent = Intent(this@OptionsActivity, PhotoSelectionActivity::class.java)
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productArgs)
                    startActivity(intent)
                } else {
                    // The user stays on this screen until an option card is selected.
                    showWarning(
                        description = getString(R.string.warning_option_desc),
                        block = NoOpCallback
                    )
                }

            }

        }
    }

}
