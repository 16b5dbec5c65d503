/*
 * Lets the user enter and save a phone number. bindView sets up the phone field to default to
 * Turkey, auto-fill and auto-format. It then maps each view model event to a screen action. On
 * OpenCardList it starts the card list screen, passes on the receiver id it was launched with, and
 * closes itself.
 */
package com.valdefen.android.ui.savephone

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity
import com.valdefen.android.utility.Constants
import app.core.main.ui.phone.SavePhoneBaseActivity
import tr.com.drarenor.valdefen.databinding.ActivitySavePhoneBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

class SavePhoneActivity : SavePhoneBaseActivity() {

    override fun bindView() {
        savePhoneBinding.lifecycleOwner = this
        savePhoneBinding.viewModel = viewModel

        // "tr" is the field's default country, so numbers entered without a country code are read
        // as Turkish.
        savePhoneBinding.etPhone.apply {
            setDefaultCountry("tr")
            setAutoFill(true)
            setAutoFormat(true)
        }

        viewModel.events
            .onEach { event ->
                when (event) {
                    SavePhoneViewModel.Event.Dismiss -> dismiss()
                    SavePhoneViewModel.Event.Open -> openPage()
                    SavePhoneViewModel.Event.Back -> onBackPressed()
                    is SavePhoneViewModel.Event.ApiFail -> showError(event.baseResponse, null) {}
                    is SavePhoneViewModel.Event.Error -> showError(null, event.throwable) {}
                    // An invalid number only raises a warning and the user stays on this screen to
                    // correct it.
                    SavePhoneViewModel.Event.InvalidPhone -> showWarning(null, getString(R.string.masterpass_invalid_phone_desc), null) {}
                    SavePhoneViewModel.Event.OpenCardList -> {
                        val cardListIntent = Intent(this, MasterpassCardListActivity::class.java)
                        // This copies the receiver id from the intent that opened this screen; if
                        // none was given, the card list receives -1.
                        cardListIntent.putExtra(
                            Constants.ArgumentsConstants.ARG_RECEIVER_ID,
                            intent.getIntExtra(
                                Constants.ArgumentsConstants.ARG_RECEIVER_ID,
                                -1
                            )
                        )
                        startActivity(cardListIntent)
                        // Finishing here takes this screen off the back stack, so pressing back on
                        // the card list does not return to phone entry.
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * This is assigned in inflateView and must be set before bindView touches the phone field.
     */
    private lateinit var savePhoneBinding: ActivitySavePhoneBinding

    override fun inflateView(savedInstanceSate: Bundle?): ViewGroup {
        savePhoneBinding = ActivitySavePhoneBinding.inflate(layoutInflater)
        setContentView(savePhoneBinding.root)
        return savePhoneBinding.root
    }

    private val viewModel: SavePhoneViewModel by viewModels()
}
