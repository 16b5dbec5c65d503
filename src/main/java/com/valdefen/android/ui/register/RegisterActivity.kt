/*
 * Drives the sign-up screen: it builds two consent texts with tappable spans, wires the Facebook
 * login button and the screen buttons, and reacts to the view model's login result. Both sign-up
 * paths, Facebook token and email form, end in view model calls whose outcome arrives through
 * loginResult. On success the observer either hands off to the merge-account screen, or stores the
 * response in the shared AuthEvents and Session and opens the main screen. usingFacebookLogin and
 * accessToken are written by the Facebook callback and RegisterClickHandler, then read when a
 * result arrives. createContentView must assign activityRegisterBinding before setupViews runs,
 * because setupViews dereferences it throughout.
 */
package com.valdefen.android.ui.register

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.valdefen.android.data.remote.model.LoginResponse
import app.session.AuthEvents
import app.session.Session
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.mergeaccount.MergeAccountActivity
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import app.api.base.Resource
import app.register.ClarificationTextSpan
import app.register.MembershipContractSpan
import app.register.PersonalDataSpan
import app.register.RegisterBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityRegisterBinding
import app.ui.viewutils.ViewUtils

@AndroidEntryPoint
class RegisterActivity : RegisterBaseActivity() {
    val viewModel by viewModels<RegisterViewModel>()
    lateinit var activityRegisterBinding: ActivityRegisterBinding
    /**
     * Set only by a successful Facebook callback and cleared on any failure; on success it chooses
     * the sign method logged for analytics, "facebook" or "email".
     */
    var usingFacebookLogin = false
    /**
     * Facebook token of the current attempt, passed to MergeAccountActivity when the server asks
     * for an account merge; it stays null for email sign-up.
     */
    var accessToken: String? = null
    /**
     * Created in setupViews; onActivityResult forwards results to it, which is what makes the
     * Facebook button's callback fire.
     */
    var callbackManager: CallbackManager? = null

    @Inject
    lateinit var liveSession: AuthEvents

    @Inject
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper


    override fun setupViews() {
        val spannableStringBuilder = SpannableStringBuilder()
        // Regular face for plain text, medium face for links; the !! below throws if either font
        // resource fails to load.
        val TEXT = ResourcesCompat.getFont(this, R.font.graphik_regular)
        val LINK = ResourcesCompat.getFont(this, R.font.graphik_medium)
        spannableStringBuilder.append(
            ViewUtils.clickableText(
                getString(R.string.the_clarification_text),
                LINK!!,
                ClarificationTextSpan(this),
                resources.getColor(R.color.gray_text)
            )
        )
        spannableStringBuilder.append(
            ViewUtils.styledText(
                getString(R.string.clarification_text),
                TEXT!!
            )
        )

        activityRegisterBinding.marketingText.apply {
            // LinkMovementMethod is required for the clickable spans to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableStringBuilder
            setTextColor(resources.getColor(R.color.gray_text))
        }

        val spannableStringBuilder1 = SpannableStringBuilder()
        val clickableSpanTEXT = ResourcesCompat.getFont(this, R.font.graphik_regular)
        val clickableSpanLINK = ResourcesCompat.getFont(this, R.font.graphik_medium)
        spannableStringBuilder1.append(
            ViewUtils.clickableText(
                getString(R.string.membership_contract),
                clickableSpanLINK!!,
                MembershipContractSpan(this),
                resources.getColor(R.color.gray_text)
            )
        )
        // The finished text reads link, plain joiner, link, plain closing text: contract link,
        // connector, personal-data link, agreement wording.
        spannableStringBuilder1.append(ViewUtils.styledText(getString(R.string.membership_and), clickableSpanTEXT!!))
        spannableStringBuilder1.append(ViewUtils.clickableText(getString(R.string.protection_of_my_personal_datas), clickableSpanLINK, PersonalDataSpan(this), resources.getColor(R.color.gray_text)))
        spannableStringBuilder1.append(ViewUtils.styledText(getString(R.string.membership_agreement), clickableSpanTEXT))

        activityRegisterBinding.kvkkText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableStringBuilder1
            setTextColor(resources.getColor(R.color.gray_text))
        }

        callbackManager = CallbackManagerImpl()
        // Asks Facebook for the email and user photos permissions when this button logs in.
        activityRegisterBinding.fbLoginButton.setReadPermissions("email", "user_photos")
        activityRegisterBinding.fbLoginButton.registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // A result without a token is ignored, which leaves the flags and the stored token
                // unchanged.
                val accessToken = result.accessToken
                accessToken?.let {
                    usingFacebookLogin = true
                    this@RegisterActivity.accessToken = accessToken.token
                    viewModel.registerWithToken(accessToken.token)
                }
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) {}
        })
        activityRegisterBinding.facebookBtn.setOnClickListener(RegisterClickHandler(0, this))
        activityRegisterBinding.registerBtn.setOnClickListener(RegisterClickHandler(1, this))
        // Each emission hides the progress indicator first, so Loading shows it again and any
        // final state leaves it hidden.
        viewModel.loginResult.observe(this, Observer {
            hideProgress()
            when (it) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    val loginResponse = it.data.body()
                    // Only an explicit true leads to merging; a null body falls into the normal
                    // sign-in branch, where every logged field is null.
                    if (loginResponse?.isMergeAccount == true) {
                        val intent = Intent(this, MergeAccountActivity::class.java)
                        // The response goes out as a Parcelable together with the Facebook token,
                        // so the merge screen can continue the same login.
                        intent.putExtra("LoginResponse", loginResponse as Parcelable)
                        intent.putExtra("accessToken", accessToken)
                        startActivity(intent)
                    } else {
                        mergeAnalyticsHelper.logInUser(
                            loginResponse?.name,
                            loginResponse?.email,
                            loginResponse?.userGuid
                        )
                        val signMethod = if (usingFacebookLogin) "facebook" else "email"
                        mergeAnalyticsHelper.logRegistration(signMethod)

                        liveSession.loginResponse.value = loginResponse

                        liveSession.loggedOut.value = true
                        // Session is created lazily; its access token becomes the response key, or
                        // an empty string when the body or key is null.
                        if (Session.instance == null) {
                            Session.instance = Session()
                        }
                        Session.instance.accessToken = loginResponse?.key ?: ""
                        startActivity(Intent(this, MainActivity::class.java))
                        // finish takes the register screen off the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish()
                    }
                }
                is Resource.ApiFail -> {
                    // Clearing the flag means a later email attempt is logged as "email".
                    usingFacebookLogin = false
                    showError(it.baseResponse, null) {}
                }
                is Resource.Failure -> {
                    usingFacebookLogin = false
                    showError(null, it.throwable) {}
                }
            }
        })
        activityRegisterBinding.backBtn.setOnClickListener(RegisterClickHandler(2, this))
        activityRegisterBinding.loginBtn.setOnClickListener(RegisterClickHandler(3, this))
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // Sets the content view here and returns the same root to the base class.
        activityRegisterBinding = ActivityRegisterBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        return activityRegisterBinding.root
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the Facebook SDK never delivers its login result to the callback
        // registered in setupViews.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
