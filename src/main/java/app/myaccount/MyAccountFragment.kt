/*
 * Shows the account screen and keeps it in step with whether a user is signed in, falling back to
 * a guest view otherwise. Login responses from the injected AuthEvents and the view model's
 * loginEvent both feed updateMenuVisibility, the profile icon helpers and the name header, and all
 * of them re-read viewModel.isLoggedIn() instead of trusting the emitted value. The login button
 * either opens a logout confirmation or starts LoginActivity. Every menu row reports clicks back
 * to onItemClick, which picks the activity to open from the row's view id.
 */
package app.myaccount

import com.valdefen.android.utility.extensions.loadImage

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import app.cache.LocalCache
import app.dialog.info.InfoDialogFragment
import app.session.AuthEvents
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.campaigns.CampaignsActivity
import com.valdefen.android.ui.changepassword.ChangePasswordActivity
import com.valdefen.android.ui.common.components.myaccountitem.MyAccountItem
import com.valdefen.android.ui.infosetchat.InfosetChatActivity
import com.valdefen.android.ui.login.LoginActivity
import com.valdefen.android.ui.myaccount.MyAccountViewModel
import com.valdefen.android.ui.myorders.MyOrdersActivity
import com.valdefen.android.ui.notification.NotificationActivity
import com.valdefen.android.ui.profile.ProfileActivity
import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.Constants.ArgumentsConstants
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.facebook.login.LoginManager
import kotlinx.android.synthetic.main.fragment_my_account.*
import tr.com.drarenor.valdefen.R

/**
 * Each menu row registers this fragment as its click listener, so every row tap arrives in
 * onItemClick.
 */
class MyAccountFragment : MyAccountFragmentBase(), MyAccountItem.MyAccountItemClickListener {
    /**
     * Scoped to this fragment, so the view model survives configuration changes but not removal of
     * the fragment.
     */
    val viewModel by viewModels<MyAccountViewModel>()

    /**
     * Read by the observers in setupViews; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @javax.inject.Inject
    lateinit var liveSession: AuthEvents

    override fun getLayoutId() = R.layout.fragment_my_account

    override fun setupViews() {
        // Sign-in state comes from the view model, not the payload: a signed-in user whose
        // response has a null name still gets hello_text in the header.
        liveSession.loginResponse.observe(this) {
            if (viewModel.isLoggedIn()) {
                updateProfileIcon(it?.facebookId)
                nameTv.text = it?.name ?: getString(R.string.hello_text)
            } else {
                updateProfileIcon(null)
                nameTv.text = getString(R.string.hello_text)
            }
            updateMenuVisibility()
        }
        // Writes whatever string it emits straight into the header, so whichever of the two
        // observers fires last decides what nameTv shows.
        liveSession.tokenResult.observe(this) {
            nameTv.text = it
        }


        // The same button signs out when a user is signed in and opens the login screen otherwise;
        // updateMenuVisibility sets its label to match.
        loginBtn.setOnClickListener {
            if (viewModel.isLoggedIn()) {
                val dialog: InfoDialogFragment = InfoDialogFragment.newInstanceWithButton(
                    getString(R.string.warning_title),
                    getString(R.string.warning_logout_desc),
                    R.drawable.ic_warning_with_bg,
                    getString(R.string.yes_text),
                    object : InfoDialogFragment.InfoDialogListener {
                        // Signs out the repository session, clears the local cache, ends the
                        // Facebook SDK session and then refreshes the repository session; if the
                        // fragment is detached, context is null and the cache clearing is skipped.
                        override fun onConfirm() {
                            viewModel.userRepositoryImpl.logout()
                            context?.let { it1 -> LocalCache.getInstance(it1).clear() }
                            LoginManager.getInstance().logOut()
                            viewModel.userRepositoryImpl.refreshSession()
                            // Setting the loading event signals that logout finished (the basket
                            // tab reloads on it); the login event redraws this tab as a guest's.
                            liveSession.loadingEvent.value = true
                            viewModel.loginEvent.value = true

                        }
                    },
                    isCancelable = true
                )

                dialog.show(childFragmentManager, "ProfileFragment")
            } else {
                val loginIntent = Intent(requireActivity(), LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        // Any emission resets this tab to the guest layout, whatever value it carries.
        viewModel.loginEvent.observe(this) {
            updateMenuVisibility()
            nameTv.text = getString(R.string.hello_text)
            showGuestIcon()
        }

        versionName.text = "3.4.0"
        // Run once here so the menu matches the current state before either observer has emitted.
        updateMenuVisibility()

        // A row with no listener never reaches onItemClick, so a new row needs both a line here
        // and a branch there.
        notification.setMyAccountItemClickListener(this)
        profileInfo.setMyAccountItemClickListener(this)
        shippingCountry.setMyAccountItemClickListener(this)
        changePassword.setMyAccountItemClickListener(this)
        myOrders.setMyAccountItemClickListener(this)
        campaign.setMyAccountItemClickListener(this)
        help.setMyAccountItemClickListener(this)
        contact.setMyAccountItemClickListener(this)
        chatPixi.setMyAccountItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any activity started below logs the screen
        // view again.
        FirebaseAnalyticsHelper(requireContext()).trackScreen("MyAccountView", requireActivity())
    }

    /**
     * The Facebook avatar needs both conditions: in Facebook login mode with an empty id, the
     * generic icon is shown instead.
     */
    private fun updateProfileIcon(fbProfileImageUrl: String?) {
        if (viewModel.userRepositoryImpl.getLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB && !fbProfileImageUrl.isNullOrEmpty()) {
            iconIV.visibility = View.GONE
            profileIV.visibility = View.VISIBLE
            // The id replaces %s in the Graph picture URL.
            profileIV.loadImage("https://graph.facebook.com/%s/picture?type=large".format(fbProfileImageUrl))
        } else {
            iconIV.visibility = View.VISIBLE
            profileIV.visibility = View.GONE
        }
    }

    private fun showGuestIcon() {
        iconIV.visibility = View.VISIBLE
        profileIV.visibility = View.GONE

    }

    /**
     * Guests still see myOrders and shippingCountry; campaign, help, contact and chatPixi are
     * never changed here, so they keep their layout visibility in both states.
     */
    private fun updateMenuVisibility() {
        if (viewModel.isLoggedIn()) {
            profileInfo.visibility = View.VISIBLE
            changePassword.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            myOrders.visibility = View.VISIBLE
            shippingCountry.visibility = View.VISIBLE
            notification.visibility = View.VISIBLE
            loginBtn.text = getString(R.string.logout_text)
        } else {
            profileInfo.visibility = View.GONE
            changePassword.visibility = View.GONE
            divider.visibility = View.GONE
            myOrders.visibility = View.VISIBLE
            shippingCountry.visibility = View.VISIBLE
            notification.visibility = View.GONE
            loginBtn.text = getString(R.string.login_text)
            // Resets the avatar here as well, so a guest never keeps a Facebook picture from an
            // earlier session.
            showGuestIcon()
        }
    }

    /**
     * Matches on view id; an id with no branch is ignored without error.
     */
    override fun onItemClick(view: View) {
        when (view.id) {
            R.id.notification -> {
                val intent = Intent(context, NotificationActivity::class.java)
                startActivity(intent)
            }

            R.id.profileInfo ->{
                val intent = Intent(context, ProfileActivity::class.java)
                startActivity(intent)
            }

            R.id.shippingCountry -> {
                val intent = Intent(context, SelectCountryAndLangActivity::class.java)
                startActivity(intent)
            }

            R.id.changePassword -> {
                val intent = Intent(context, ChangePasswordActivity::class.java)
                startActivity(intent)
            }

            R.id.myOrders -> {
                val intent = Intent(context, MyOrdersActivity::class.java)
                startActivity(intent)
            }

            R.id.campaign ->{
                val intent = Intent(context, CampaignsActivity::class.java)
                startActivity(intent)
            }

            // Help and contact both open BrowserActivity and differ only in the URL and title
            // extras, which come from string resources.
            R.id.help -> {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra(ArgumentsConstants.ARG_WEB_URL, getString(R.string.help_link))
                intent.putExtra(ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.help_text))
                startActivity(intent)
            }

            R.id.contact -> {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra(ArgumentsConstants.ARG_WEB_URL, getString(R.string.contact_link))
                intent.putExtra(ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.contact_text))
                startActivity(intent)
            }

            R.id.chatPixi -> {
                val intent = Intent(context, InfosetChatActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
