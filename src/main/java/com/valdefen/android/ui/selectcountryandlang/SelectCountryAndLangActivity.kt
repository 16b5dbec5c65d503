/*
 * Lets the user pick a shipping country and an app language, then applies the change on confirm.
 * Setup starts a country fetch in the view model's scope, preselects the language from the stored
 * preference, and observes countriesEvent, which fills the country list and builds its dialog on
 * success. On OK, the selected values are compared with the initial values captured at setup. A
 * new country is saved and the session refreshed, while a new language is saved and the app
 * restarted from the splash screen.
 */
package com.valdefen.android.ui.selectcountryandlang

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.valdefen.android.utility.extensions.loadImage
import app.di.selectcountry.ShipmentCountriesFetcher
import app.api.base.Resource
import app.session.AuthEvents
import tr.com.drarenor.valdefen.databinding.ActivitySelectCountryAndLangBinding
import app.di.selectcountry.CountrySelectedListener
import app.di.selectcountry.LanguageSelectedListener
import app.di.selectcountry.SelectCountryAndLangBaseActivity
import app.di.selectcountry.ShowCountryDialogListener
import app.di.selectcountry.ShowLanguageDialogListener
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.ui.splash.SplashActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.provider.AppLanguageProvider
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class SelectCountryAndLangActivity :
    SelectCountryAndLangBaseActivity() {
    private val viewModelDelegate = viewModels<SelectCountryAndLangViewModel>()
    lateinit var activitySelectCountryAndLangBinding: ActivitySelectCountryAndLangBinding
    val countries = ArrayList<CountryModel>()
    val languages = ArrayList<String>()
    lateinit var liveSession: AuthEvents
    /**
     * Index into languages: 0 is Turkish and 1 English, matching the branches of the OK handler.
     * Within this class it is set only at setup, and the activity is passed to
     * LanguageSelectedListener.
     */
    var selectedLangIndex = 0
    var selectedCountryId = 0
    /**
     * Captured at setup so that OK can tell whether anything changed; an untouched screen just
     * closes.
     */
    private var initialLangIndex = 0
    private var initialCountryId = 0
    private val viewModel: SelectCountryAndLangViewModel get() = viewModelDelegate.value
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // setupViews reads this binding, so it relies on this assignment having run first.
        activitySelectCountryAndLangBinding = ActivitySelectCountryAndLangBinding.inflate(layoutInflater)
        setContentView(activitySelectCountryAndLangBinding.root)
        return activitySelectCountryAndLangBinding.root
    }


    override fun setupViews() {
        // Runs in viewModelScope, so it is tied to the view model rather than the activity; the
        // observer below handles the states of countriesEvent.
        viewModel.viewModelScope.launch {
            ShipmentCountriesFetcher(viewModel).fetch()
        }
        initialLoginType()
        // The array must hold at least two entries, since indexes 0 and 1 are read below.
        languages.addAll(resources.getStringArray(R.array.language))
        activitySelectCountryAndLangBinding.setupLanguageSelectionView()
        // Any stored language other than Turkish maps to index 1. For example, a Turkish
        // preference puts languages[0] in both the label and the spinner.
        if (AppLanguageProvider.getInstance()
                .getLanguageType(viewModel.userRepositoryImpl.preferenceHelper.getLanguage()) == AppLanguageProvider.LanguageType.TURKISH
        ) {
            selectedLangIndex = 0
            initialLangIndex = 0
            activitySelectCountryAndLangBinding.langTv.text = languages[0]
            activitySelectCountryAndLangBinding.langSpinner.setSelection(0)
        } else {
            selectedLangIndex = 1
            initialLangIndex = 1
            activitySelectCountryAndLangBinding.langTv.text = languages[1]
            activitySelectCountryAndLangBinding.langSpinner.setSelection(1)
        }
        viewModel.countriesEvent.observe(this@SelectCountryAndLangActivity, {
            // Progress is hidden for every state first, so only Loading shows it again.
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // A null body or country list leaves countries unchanged.
                    it.data.body()?.countries?.let {
                        countries.addAll(it)
                    }
                    showCountryDialog()
                    // first throws if no fetched country has the stored id, so that id must be
                    // among the returned countries.
                    activitySelectCountryAndLangBinding.countryTv.text =
                        countries.first { it.id == viewModel.getCountryId() }.name
                    initialCountryId = viewModel.getCountryId()
                    selectedCountryId = viewModel.getCountryId()
                }
                is Resource.Failure -> showError(null, it.throwable, {
                        finish()
                    })
                is Resource.ApiFail -> showError(it.baseResponse, null, {
                        finish()
                    })
                is Resource.Loading -> {
                    showProgress()
                }
            }
        })

        activitySelectCountryAndLangBinding.okBtn.setOnClickListener {
            // Session events are posted only when the language is unchanged, because a language
            // change restarts the app from the splash screen below.
            if (initialCountryId != selectedCountryId) {
                viewModel.userRepositoryImpl.preferenceHelper.setCountryId(selectedCountryId)
                viewModel.userRepositoryImpl.refreshSession()
                if (selectedLangIndex == initialLangIndex) {
                    liveSession.registerEvent.value = true
                    liveSession.loadingEvent.value = true
                }
            }
            // If only the country changed, or nothing did, the else branch leaves through
            // onBackPressed.
            if (selectedLangIndex != initialLangIndex) {
                when (selectedLangIndex) {
                    0 -> {
                        viewModel.userRepositoryImpl.preferenceHelper.setLanguage(
                            AppLanguageProvider.LanguageType.TURKISH.value
                        )
                        viewModel.userRepositoryImpl.refreshSession()
                        startActivity(Intent(this, SplashActivity::class.java))
                        // finishAffinity closes this activity and those below it in the task, so
                        // the app resumes only through SplashActivity with the new language.
                        finishAffinity()
                    }
                    1 -> {
                        viewModel.userRepositoryImpl.preferenceHelper.setLanguage(
                            AppLanguageProvider.LanguageType.ENGLISH.value
                        )
                        viewModel.userRepositoryImpl.refreshSession()
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            } else {
                onBackPressed()
            }
        }
        activitySelectCountryAndLangBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

    }

    // Shows the Facebook profile picture when one is available, otherwise the default icon.
    private fun initialLoginType() {
        // Both checks are needed: the mode must be Facebook, and getFacebookUserId is non-empty
        // only while a current, unexpired access token exists.
        if (viewModel.userRepositoryImpl.getLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB &&
            !viewModel.getFacebookUserId().isNullOrEmpty()
        ) {
            activitySelectCountryAndLangBinding.iconIV.isVisible = false
            activitySelectCountryAndLangBinding.profileIV.isVisible = true
            activitySelectCountryAndLangBinding.profileIV.loadImage(
                String.format(
                    "https://graph.facebook.com/%s/picture?type=large",
                    viewModel.getFacebookUserId()
                )
            )
        } else {
            findViewById<ImageView>(R.id.iconIV).isVisible = true
            findViewById<ImageView>(R.id.profileIV).isVisible = false
        }
    }

    /**
     * Called on each successful fetch. It makes the country row open a dialog listing countries,
     * and CountrySelectedListener is given this activity and the builder.
     */
    private fun showCountryDialog() {
        val countryBuilder = AlertDialog.Builder(this)
        activitySelectCountryAndLangBinding.selectCountryRl.setOnClickListener(
            ShowCountryDialogListener(countryBuilder)
        )
        val countryAdapter = ArrayAdapter(
            applicationContext, R.layout.item_spinner_text, countries
        )
        countryAdapter.setDropDownViewResource(R.layout.item_spinner_text)
        countryBuilder.setAdapter(countryAdapter, CountrySelectedListener(this, countryBuilder))
    }

    /**
     * Follows the same pattern as showCountryDialog, built once at setup from languages.
     */
    private fun ActivitySelectCountryAndLangBinding.setupLanguageSelectionView() {
        run {
            val languageBuilder =
                AlertDialog.Builder(this@SelectCountryAndLangActivity)
            selectLangRl.setOnClickListener(
                ShowLanguageDialogListener(
                    builder = languageBuilder
                )
            )
            val languageAdapter = ArrayAdapter(
                applicationContext, R.layout.item_spinner_text, languages
            )
            languageAdapter.setDropDownViewResource(R.layout.item_spinner_text)
            languageBuilder.setAdapter(languageAdapter,LanguageSelectedListener(
                this@SelectCountryAndLangActivity,
                languageBuilder
            ))
        }
    }
}
