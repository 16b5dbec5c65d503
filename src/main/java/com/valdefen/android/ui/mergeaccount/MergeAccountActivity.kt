/*
 * Shows the screen for an email that already has an account and merges it once the user enters the
 * password. setupViews reads the LoginResponse and access token from the intent, shows the email
 * and the name initials, and wires every button through ButtonClickListener's action codes. A
 * merge click sends the email and password to the view model. Its loginResultEvent then drives the
 * progress display, errors and, on success, a jump to MainActivity. mainNavigated decides in
 * onDestroy whether leaving this screen clears the session.
 */
package com.valdefen.android.ui.mergeaccount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.textfield.TextInputEditText
import app.api.base.Resource
import com.valdefen.android.data.remote.model.LoginResponse
import tr.com.drarenor.valdefen.databinding.ActivityMergeAccountBinding
import app.callbacks.MergeAccountActivityBase
import com.valdefen.android.ui.forgotpassword.ForgotPasswordActivity
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.register.RegisterActivity
import com.valdefen.android.utility.utils.Utils
import tr.com.drarenor.valdefen.R

class MergeAccountActivity : MergeAccountActivityBase() {
    private lateinit var mergeAccountBinding: ActivityMergeAccountBinding
    private val viewModel by viewModels<MergeAccountViewModel>()
    /**
     * Created in setupViews; onActivityResult forwards Facebook results to it.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Parcelable from the intent; its email is both shown and sent as the merge login email.
     */
    private var loginResponse: LoginResponse? = null
    var accessToken: String? = null
    /**
     * Set only on a successful merge, so onDestroy can tell navigating to MainActivity apart from
     * abandoning the screen.
     */
    private var mainNavigated: Boolean = false

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // The binding must exist before setupViews, which reads its views.
        this.mergeAccountBinding = ActivityMergeAccountBinding.inflate(getLayoutInflater())
        setContentView(this.mergeAccountBinding.getRoot())
        return this.mergeAccountBinding.getRoot()
    }

    override fun setupViews() {
        // Both extras may be absent; each use below goes through null-safe calls.
        this.loginResponse = this.getIntent().getParcelableExtra<LoginResponse?>("LoginResponse")
        this.accessToken = this.getIntent().getStringExtra("accessToken")
        mergeAccountBinding.warningTitle.setText(this.loginResponse?.email + " adresine ba\u011fl\u0131 bir Fotokutu hesab\u0131 bulunmaktad\u0131r. ")
        // Initials of the first two parts of the name
        val list = this.loginResponse?.name?.split(" ")?.filter { it.isNotEmpty() }
        // Initials need at least two space-separated parts; "ali veli" gives "AV", a single word
        // gives an empty string. Parts left empty by extra spaces are skipped.
        mergeAccountBinding.nameLetter.setText(if (list != null && !list.isEmpty() && list.size > 1) "" + list.get(0).first().uppercaseChar() + list.get(1).first().uppercaseChar() else "")
        // Action codes: 0 and 3 go back, 1 opens forgot password, 2 opens registration, and 4
        // submits the merge.
        mergeAccountBinding.backBtn.setOnClickListener(ButtonClickListener(0, this))
        mergeAccountBinding.forgotPasswordBtn.setOnClickListener(ButtonClickListener(1, this))
        mergeAccountBinding.registerRootView.setOnClickListener(ButtonClickListener(2, this))
        mergeAccountBinding.loginBtn.setOnClickListener(ButtonClickListener(3, this))
        mergeAccountBinding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The merge button becomes clickable only at four or more characters; for example,
                // "abc" keeps it deactivated, while "abcd" turns it orange and clickable.
                if ((editable?.length ?: 0) > 3) {
                    mergeAccountBinding.mergeBtn.setBackgroundResource(R.drawable.bg_orange_btn)
                    mergeAccountBinding.mergeBtn.setClickable(true)
                } else {
                    mergeAccountBinding.mergeBtn
                        .setBackgroundResource(R.drawable.bg_orange_btn_deactivate)
                    mergeAccountBinding.mergeBtn.setClickable(false)
                }
            }
        })
        mergeAccountBinding.mergeBtn.setOnClickListener(ButtonClickListener(4, this))
        this.viewModel.loginResultEvent
            .observe(this, Observer { resource: Resource<LoginResponse>? ->
                this.hideProgress()
                when (resource) {
                    is Resource.Loading -> this.showProgress()
                    is Resource.Success -> {
                        this.hideProgress()
                        // Must be set before finishAffinity, because the destroy that follows
                        // checks this flag and would otherwise log the user out.
                        this.mainNavigated = true
                        val intent = Intent(this, MainActivity::class.java)
                        this.startActivity(intent)
                        // Finishes this activity and those below it in the task, so back cannot
                        // return to the login flow.
                        this.finishAffinity()
                    }

                    is Resource.ApiFail -> {
                        // Shows the server's base response; the return only leaves this observer
                        // call.
                        this.showError(resource.baseResponse, null) {}
                        return@Observer
                    }

                    is Resource.Failure -> this.showError(null, resource.throwable) {}
                    else -> {}
                }
            })
        // Kept in a field as well, because onActivityResult needs the same instance the button
        // registered with.
        val callbackManager: CallbackManager = CallbackManager.Factory.create()
        this.callbackManager = callbackManager
        mergeAccountBinding.fbLoginButton.setReadPermissions(
            "email",
            "user_photos",
            "user_birthday",
            "public_profile"
        )
        mergeAccountBinding.fbLoginButton
            .registerCallback(callbackManager, FacebookLoginCallback())
    }

    /**
     * Facebook login results come back as activity results; without forwarding them, the callback
     * registered on fbLoginButton would never run.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this.callbackManager != null) {
            this.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the activity, so the session is kept. Any other exit
        // without a successful merge clears it.
        if (!this.mainNavigated && !this.isChangingConfigurations) {
            // Logs out of the repository and Facebook, refreshes the session, and stores a freshly
            // generated user GUID, leaving the app as a new anonymous user.
            this.viewModel.userRepositoryImpl.logout()
            LoginManager.getInstance().logOut()
            this.viewModel.userRepositoryImpl.refreshSession()
            this.viewModel.userRepositoryImpl.setUserGuid(Utils.generateUuid())
        }
    }

    /**
     * Holds the activity as Any and casts it on each click, so it works only when given a
     * MergeAccountActivity.
     */
    class ButtonClickListener(action: Int, activity: Any) :
        View.OnClickListener {
        private val activity: Any
        private val action: Int

        init {
            this.action = action
            this.activity = activity
        }

        override fun onClick(v: View) {
            when (this.action) {
                0 -> {
                    (this.activity as MergeAccountActivity).onBackPressed()
                }

                1 -> {
                    (this.activity as MergeAccountActivity).startActivity(
                        Intent(
                            this.activity,
                            ForgotPasswordActivity::class.java
                        )
                    )
                }

                2 -> {
                    (this.activity as MergeAccountActivity).startActivity(
                        Intent(
                            this.activity,
                            RegisterActivity::class.java
                        )
                    )
                }

                3 -> {
                    (this.activity as MergeAccountActivity).onBackPressed()
                }

                4 -> {
                    // Reads the password view by id. An empty field shows a warning and stops
                    // before any request is made.
                    if (java.lang.String.valueOf(((this.activity as MergeAccountActivity).findViewById<View?>(R.id.passwordEt) as TextInputEditText).text).length == 0) {
                        val current = this.activity as MergeAccountActivity
                        current.showWarning(
                            null,
                            current.getString(R.string.warning_empty_password_desc),
                            null
                        ) {}
                        return
                    }
                    (this.activity as MergeAccountActivity).viewModel.logInCoroutini(
                        (this.activity as MergeAccountActivity).loginResponse?.email ?: "",
                        java.lang.String.valueOf(
                            (this.activity as MergeAccountActivity).mergeAccountBinding.passwordEt.getText()
                        )
                    )
                    // The email falls back to an empty string when no LoginResponse came with the
                    // intent.
                    return
                }

                else -> throw NullPointerException()
            }
        }
    }

    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
        }

        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
        }
    }
}
