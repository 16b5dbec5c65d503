package com.valdefen.android.data.session

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * App-wide observable state shared by the newer screens: one instance, handed to the screens and
 * their view models, that carries changes from one screen to the ones behind it.
 */
class LiveSession {

    /**
     * Only this class writes it; others observe addressChanged.
     */
    private val _addressChanged = MutableLiveData<Boolean>()
    /** Raised when the user picks another address, so the address screens reload. */
    val addressChanged: LiveData<Boolean> get() = _addressChanged

    fun notifyAddressChanged() {
        // postValue works from any thread; two posts before the main thread runs deliver only the
        // latest.
        _addressChanged.postValue(true)
    }

    /** Asks the address screens to reload their list (the choose-address screen listens). */
    val addressRefreshed = MutableLiveData<Boolean>()

    /** Set when the jet (same-day) address was picked on the jet address screen. */
    val pickedJetViaContactForm = ObservableBoolean(false)

    /** The OTP step a card screen finished ("new-card-otp", "link-to-card-otp"). */
    val masterpassOTP = MutableLiveData<String>()

    /** true when the add-new-card screen registered a card, false when it was left. */
    val newCardAdded = MutableLiveData<Boolean>()

    /** The card index the payment summary was left with, for the card list. */
    val newSelectedIndex = MutableLiveData<Int>()

    /** Set by the payment summary when a purchase has to be paid through the basket again. */
    val isCardChanged = MutableLiveData<Boolean>()

    /** Set when the same-day product screen is left after reloading for a changed address. */
    val closeRequest = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        val instance: LiveSession by lazy { LiveSession() }
    }
}
