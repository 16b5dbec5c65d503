/*
 * Runs the login screen, where the user signs in either with email and password or through
 * Facebook. createContentView inflates the layout and builds activityLoginBinding, which
 * setupViews then reads, so setupViews needs createContentView to have run first. Both login paths
 * end in a call on viewModel. Its loginResultEvent decides whether to open MergeAccountActivity or
 * to leave the screen through onBackPressed. Facebook results come back through onActivityResult,
 * which passes them to callbackManager and so on to the callback registered in setupViews.
 */
package com.valdefen.android.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.api.base.Resource
import app.ui.binding2.LoginFormBinding2
import app.login.LoginActivityBase
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.ui.forgotpassword.ForgotPasswordActivity
import com.valdefen.android.ui.mergeaccount.MergeAccountActivity
import com.valdefen.android.ui.register.RegisterActivity
import com.valdefen.android.utility.utils.Utils
import tr.com.drarenor.valdefen.R

class LoginActivity : LoginActivityBase() {
    /**
     * lateinit, so any read before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLoginBinding: LoginFormBinding2

    /**
     * Stays null until setupViews creates it; the safe call in onActivityResult skips forwarding
     * while it is null.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Holds the last Facebook token used for a login, set either by the callback's onSuccess or by
     * button code 4, and sent to MergeAccountActivity as the "accessToken" extra.
     */
    var accessToken: String? = null
    /**
     * The viewModels delegate scopes the view model to this activity, so it is kept across
     * configuration changes.
     */
    private val viewModel by viewModels<LoginViewModel>()

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // Inflated with no parent; the root is cast to LinearLayout below, so the layout's root
        // element must be a LinearLayout or a ClassCastException is thrown.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)

        // every view is required; a missing one fails with its resource name
        val headerBtn = view.findViewById<ImageView>(R.id.backBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backBtn))
        val eMailRootView = view.findViewById<LinearLayout>(R.id.eMailRootView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.eMailRootView))
        val mtibEmail = view.findViewById<TextInputEditText>(R.id.emailEt)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.emailEt))
        val facebookBtn = view.findViewById<RelativeLayout>(R.id.facebookBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.facebookBtn))
        val loginButton = view.findViewById<LoginButton>(R.id.fbLoginButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fbLoginButton))
        val textView2 = view.findViewById<TextView>(R.id.forgotPasswordBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.forgotPasswordBtn))
        val header = view.findViewById<RelativeLayout>(R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        val btnHeaderLine = view.findViewById<View>(R.id.line1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line1))
        val btnHeaderLine2 = view.findViewById<View>(R.id.line2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line2))
        val splash = view.findViewById<RelativeLayout>(R.id.loginBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loginBtn))
        val imageView3 = view.findViewById<ImageView>(R.id.loginImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loginImage))
        val text = view.findViewById<TextView>(R.id.orText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orText))
        val orView = view.findViewById<RelativeLayout>(R.id.orView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orView))
        val mtibPassword = view.findViewById<TextInputEditText>(R.id.passwordEt)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.passwordEt))
        val Rootview_password = view.findViewById<LinearLayout>(R.id.passwordRootView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.passwordRootView))
        val textView1 = view.findViewById<TextView>(R.id.registerDesc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.registerDesc))
        val Rootlogin_form = view.findViewById<LinearLayout>(R.id.registerRootView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.registerRootView))
        val textField = view.findViewById<TextInputLayout>(R.id.textField)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textField))


        // Every view found above is passed in, so the binding is built only when all of them were
        // present.
        activityLoginBinding = LoginFormBinding2(
            view as LinearLayout,
            headerBtn,
            eMailRootView,
            mtibEmail,
            facebookBtn,
            loginButton,
            textView2,
            header,
            btnHeaderLine,
            btnHeaderLine2,
            splash,
            imageView3,
            text,
            orView,
            mtibPassword,
            Rootview_password,
            textView1,
            Rootlogin_form,
            textField
        )

        // The same root is both set as the content view and returned to the caller.
        setContentView(activityLoginBinding.root)
        return activityLoginBinding.root
    }

    override fun setupViews() {


        // Every button shares ClickListener; the integer picks the action: 0 email login, 1 back,
        // 2 forgot password, 3 register, 4 Facebook.
        activityLoginBinding.loginBtn.setOnClickListener(ClickListener(0, this))
        activityLoginBinding.backBtn.setOnClickListener(ClickListener(1, this))
        activityLoginBinding.forgotPasswordBtn.setOnClickListener(ClickListener(2, this))
        activityLoginBinding.registerRootView.setOnClickListener(ClickListener(3, this))

        // Must be created before registerCallback, which dereferences it with !!.
        callbackManager = CallbackManager.Factory.create()
        activityLoginBinding.fbLoginButton.apply {

            // The permissions the Facebook login asks the user to grant.
            setReadPermissions(
                "email",
                "user_photos",
                "user_birthday",
                "public_profile"
            )
            registerCallback(
                this@LoginActivity.callbackManager!!,
                object : FacebookCallback<LoginResult> {
                    override fun onError(facebookException: FacebookException) {
                    }


                    override fun onCancel() {
                    }

                    // The token is stored before the view model is called, so a later merge result
                    // can still pass it on to MergeAccountActivity.
                    override fun onSuccess(result: LoginResult) {
                        result.accessToken.let {
                            this@LoginActivity.accessToken = it.token
                            viewModel.loginWithToken(it.token)
                        }

                    }

                })
        }

        activityLoginBinding.facebookBtn.setOnClickListener(ClickListener(value = 4, this))

        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.loginResultEvent.observe(this) {

            // Runs for every result; for Loading the progress is shown again right after.
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    hideProgress()

                    val res = it.data.body()
                    // A null body counts as a non-merge result. For example, isMergeAccount true
                    // opens MergeAccountActivity with the response and token, and this screen
                    // stays on the back stack; false or null leaves the screen through
                    // onBackPressed.
                    if (res != null && res.isMergeAccount) {
                        val intent =
                            Intent(this@LoginActivity, MergeAccountActivity::class.java)
                        intent.putExtra("LoginResponse", res)
                        intent.putExtra("accessToken", accessToken)
                        startActivity(intent)
                    } else {
                        onBackPressed()
                    }

                }
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
                is Resource.Failure -> showError(null, it.throwable) {}
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding lets the Facebook SDK match the login result to the callback registered in
        // setupViews.
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request code, not only Facebook ones.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }


    // Shared click handler; value selects the button's action
    class ClickListener(
        private val value: Int,
        private val activity: LoginActivity
    ) : View.OnClickListener {
        /**
         * The action is fixed when the listener is built, not read from the clicked view.
         */
        override fun onClick(v: View?) {
            when (value) {
                0 -> {
                    // Email is checked first, so an invalid email warns even when the password is
                    // empty too; with a valid email and an empty password,
                    // warning_empty_password_desc is shown. A whitespace-only password is not
                    // empty, so it passes.
                    if (activity.activityLoginBinding.emailEt.let {
                            !Utils.isValidEmail(it.text.toString())
                        })
                        activity.showWarning(null, activity.getString(R.string.warning_validate_email), null) {}
                    else if (activity.activityLoginBinding.passwordEt.let { it.text.toString().isEmpty() })
                        activity.showWarning(null, activity.getString(R.string.warning_empty_password_desc), null) {}
                    else {
                        // Reached only when both checks pass; the progress and result arrive later
                        // through loginResultEvent.
                        activity.viewModel.loginWithMail(
                            activity.activityLoginBinding.emailEt.text.toString(),
                            activity.activityLoginBinding.passwordEt.text.toString()
                        )
                    }
                }

                1 -> activity.onBackPressed()
                2 -> activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
                3 -> activity.startActivity(Intent(activity, RegisterActivity::class.java))
                // Reuses an existing Facebook session when possible, skipping the Facebook login
                // dialog.
                4 -> {
                    var loggedIn = false
                    val accessToken = AccessToken.getCurrentAccessToken()
                    if (accessToken != null) {
                        // An expired token is ignored, so loggedIn stays false and the full login
                        // flow runs.
                        if (!accessToken.isExpired) {
                            loggedIn = true
                            activity.accessToken = accessToken.token
                            activity.viewModel.loginWithToken(accessToken.token)
                        }
                    }
                    // A programmatic click on the Facebook button starts the SDK login, whose
                    // result comes back through onActivityResult to the onSuccess callback.
                    if (!loggedIn) activity.activityLoginBinding.fbLoginButton.callOnClick()
                }
            }
        }
    }
}
