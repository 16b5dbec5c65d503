/*
 * Shows and edits the user's profile. Setup picks between a Facebook picture and a placeholder
 * icon, asks the view model to load the profile and fills the form from profileEvent. The OK
 * button checks the name and email locally and only then sends an update. A successful updateEvent
 * publishes the name through liveSession and leaves the screen. Birthdays appear as dd/MM/yyyy and
 * are sent with dashes.
 */
package com.valdefen.android.ui.profile

import com.valdefen.android.utility.extensions.loadImage

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.valdefen.android.data.remote.model.ProfileInfoResponse
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.Utils
import tr.com.drarenor.valdefen.databinding.ActivityProfileBinding
import app.api.base.Resource
import app.session.AuthEvents
import app.profile.tasks.ProfileBaseActivity
import tr.com.drarenor.valdefen.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ProfileActivity : ProfileBaseActivity() {
    private lateinit var profileBinding: ActivityProfileBinding
    lateinit var liveSession: AuthEvents
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Starts at the current moment and keeps the last picked birthday, so the picker reopens at
     * that date.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The picker's month is zero-based like Calendar.MONTH, so it is stored as is; 5 March 1990 is
     * shown as 05/03/1990.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        profileBinding.birthdayEt.setText(sdf.format(calendar.time))
    }

    override fun setupViews() {
        // The photo is used only in Facebook login mode with an unexpired token; a null or empty
        // id falls back to the icon.
        val faceBookToken = if (viewModel.userRepositoryImpl.getLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB) viewModel.facebookToken else null
        if (faceBookToken.isNullOrEmpty()) {
            profileBinding.iconIV.visibility = View.VISIBLE
            profileBinding.profileIV.visibility = View.GONE
        } else {
            profileBinding.iconIV.visibility = View.GONE
            profileBinding.profileIV.visibility = View.VISIBLE
            val imageUrl = String.format("https://graph.facebook.com/%s/picture?type=large", viewModel.facebookToken)
            profileBinding.profileIV.loadImage(imageUrl)
        }
        viewModel.getProfileInfoResponse()
        viewModel.profileEvent.observe(this) { response ->
            hideProgress()
            when (response) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> bindProfile(response.data.body())
                is Resource.ApiFail -> showError(response.baseResponse, null) { finish() }
                is Resource.Failure -> showError(null, response.throwable) { finish() }
            }

        }
        profileBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

        profileBinding.okBtn.setOnClickListener {

            val name = profileBinding.nameEt.text.toString()
            val email = profileBinding.emailEt.text.toString()
            val birthday = profileBinding.birthdayEt.text.toString()
            // The gender comes from the checked button's position in genderRG, so child order
            // matters (first is female). With nothing checked, the index matches neither case and
            // gender is empty.
            val gender = when (profileBinding.genderRG.indexOfChild(profileBinding.genderRG.findViewById(profileBinding.genderRG.checkedRadioButtonId))) {
                0 -> "female"
                1 -> "male"
                else -> ""
            }
            // After trimming and collapsing runs of whitespace, the name needs a space, meaning
            // two words. "Ann" fails, "A B" passes, and "  Ann  " fails despite having seven
            // characters.
            if (name.isEmpty() || name.length < 3 || !name.trim().trim().replace("\\s+".toRegex(), " ").contains(" ")) {
                showWarning(null, getString(R.string.warning_name_surname), null) {}
            } else if (!Utils.isValidEmail(email) || email.isEmpty()) {
                showWarning(null, getString(R.string.warning_validate_email), null) {}
            } else {
                // Slashes become dashes, so "05/03/1990" is sent as "05-03-1990". An empty
                // birthday is sent as an empty string.
                viewModel.updateProfileInfoResponse(name, email, birthday.replace("/", "-"), gender)
            }
        }

        viewModel.updateEvent.observe(this) { response ->
            hideProgress()
            when (response) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    liveSession.tokenResult.value = profileBinding.nameEt.text.toString()
                    onBackPressed()
                }
                is Resource.ApiFail -> showError(response.baseResponse, null) {}
                is Resource.Failure -> showError(null, response.throwable) {}
            }

        }
        profileBinding.birthdayEt.setOnClickListener {
            DatePickerDialog(
                this@ProfileActivity, R.style.DialogTheme, dateSetListener,
                // open the picker at the currently selected date
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply { datePicker.maxDate = Date().time }.show()
        }
    }

    /**
     * profileBinding is lateinit and must be assigned here before any view code uses it.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        profileBinding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(profileBinding.root)
        return profileBinding.root
    }

    /**
     * A null response leaves the form unchanged. A null gender keeps the current radio choice, and
     * an unknown value clears both buttons.
     */
    private fun bindProfile(profileData: ProfileInfoResponse?) {
        profileData?.run {
            profileBinding.nameEt.setText(name)
            profileBinding.emailEt.setText(email)
            profileBinding.birthdayEt.setText(birthday?.replace("-", "/"))
            if (gender != null) {
                when (gender) {
                    "female" -> profileBinding.femaleRB.isChecked = true
                    "male" -> profileBinding.maleRB.isChecked = true
                    else -> {
                        profileBinding.maleRB.isChecked = false
                        profileBinding.femaleRB.isChecked = false
                    }
                }
            }
        }
    }
}
