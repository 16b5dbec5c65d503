/*
 * Shows either a login prompt or the logged-in Instagram user inside a dialog fragment, depending
 * on the session held by InstagramSessionManager. The photo limits and product name read from the
 * arguments in onCreate are passed to InstagramPickerActivity when an album row is clicked. Login
 * runs through InstagramAuthorizationActivity for a result. On success, loadUsers fetches the user
 * with the stored token and hands the asynchronous reply to UserCallback, which fills the adapter.
 * The binding is created in onCreateView, so it must exist before onViewCreated or loadUsers touch
 * it.
 */
package app.instagram.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.photoselection.instagram.users.InstagramUserAdapter
import tr.com.drarenor.valdefen.databinding.FragmentInstagramUserBinding
import app.ui.dialog.BaseDialogFragment
import com.valdefen.android.ui.photoselection.instagram.InstagramAuthorizationActivity
import com.valdefen.android.ui.photoselection.instagram.picker.InstagramPickerActivity
import com.valdefen.android.ui.photoselection.instagram.service.IGLongTokenResponse
import com.valdefen.android.ui.photoselection.instagram.service.InstagramUser
import com.valdefen.android.utility.Constants.ArgumentsConstants
import app.ui.viewutils.ViewUtils
import retrofit2.Call

class InstagramUserFragment : BaseDialogFragment() {

  private fun startAuthorization() {
    // Nothing is launched while the fragment has no host activity; the result returns to
    // onActivityResult under request code 0.
    activity?.let {
      val intent = Intent(requireContext(), InstagramAuthorizationActivity::class.java).apply {
        putExtra("type", 0)
      }
      startActivityForResult(
        intent,
        0,
      )
    }
  }

  /**
   * Created on first access; UserCallback reads this public property to replace the users shown in
   * the list.
   */
  val adapter by lazy { InstagramUserAdapter() }

  /**
   * Both counts and productName keep 0 and an empty string when the fragment has no arguments, and
   * they are forwarded unchanged to the picker.
   */
  private var minPhotoCount: Int = 0
  private var maxPhotoCount: Int = 0
  private var productName: String = ""

  /**
   * The clicked position is ignored, so every row opens the same picker with the same limits and
   * product name.
   */
  private fun InstagramUserAdapter.locate() {
    onClickAlbum = { _: Int ->

      val intent = Intent(context, InstagramPickerActivity::class.java).apply {
        putExtra(ArgumentsConstants.ARG_MAX_PHOTO_COUNT, maxPhotoCount)
        putExtra(ArgumentsConstants.ARG_MIN_PHOTO_COUNT, minPhotoCount)
        putExtra(ArgumentsConstants.ARG_PRODUCT_NAME, productName)
      }
      startActivity(intent)

    }
  }

  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var instagramUserBinding: FragmentInstagramUserBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      maxPhotoCount = it.getInt(ArgumentsConstants.ARG_MAX_PHOTO_COUNT)
      minPhotoCount = it.getInt(ArgumentsConstants.ARG_MIN_PHOTO_COUNT)
      // Falls back to an empty string when the key is absent.
      productName = it.getString(ArgumentsConstants.ARG_PRODUCT_NAME ,"")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 0 is the authorization started in startAuthorization(); -1 is a successful result
    if (requestCode == 0 && resultCode == -1) {
      // The session is checked again, so a successful result without a stored login leaves the
      // view unchanged.
      if (InstagramSessionManager.getInstance(requireContext()).isLoggedIn())
      {
        loadUsers()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    instagramUserBinding = FragmentInstagramUserBinding.inflate(inflater, container, false)
    return instagramUserBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    instagramUserBinding.loginInstagram.setOnClickListener {
      startAuthorization()
    }
    instagramUserBinding.userRcv.layoutManager = LinearLayoutManager(
      context, LinearLayoutManager.VERTICAL, false
    )
    instagramUserBinding.userRcv.adapter = adapter
    adapter.locate()
    // Any exception while reading the session, including one thrown inside loadUsers, falls back
    // to the login prompt.
    try {

      if (!InstagramSessionManager.getInstance(requireContext()).isLoggedIn()) {
        showLoginPrompt()
      } else {
        ViewUtils.setVisible(instagramUserBinding.instaLoginView, false)
        ViewUtils.setVisible(instagramUserBinding.userRcv, true)

        loadUsers()
      }
    } catch (e: Exception) {
      showLoginPrompt()
    }


  }

  /**
   * Public so it can run again after authorization. It repeats the login check itself and swaps
   * the list into view. It enqueues the request only when a token is stored, so with no token the
   * list stays as it was and nothing is sent.
   */
  fun loadUsers() {

    if (InstagramSessionManager.getInstance(requireContext()).isLoggedIn()) {
      ViewUtils.setVisible(instagramUserBinding.instaLoginView, false)
      ViewUtils.setVisible(instagramUserBinding.userRcv, true)
      val sessionManager = InstagramSessionManager.getInstance(requireContext())
      val token: IGLongTokenResponse? = sessionManager.getToken()
      var userCall: Call<InstagramUser>? = null
      if ((token != null)) {
        userCall = sessionManager.service.getUserInfo(token!!.access_token!!)
      }
      // The reply arrives asynchronously in UserCallback, which keeps a reference to this
      // fragment.
      userCall?.enqueue(UserCallback(this))
    } else {
      showLoginPrompt()
    }

  }

  /**
   * Only visibility changes; the adapter's users are left as they are.
   */
  private fun showLoginPrompt() {
    ViewUtils.setVisible(instagramUserBinding.userRcv, false)
    ViewUtils.setVisible(instagramUserBinding.instaLoginView, true)
  }

  /**
   * This dialog holds nothing extra to release.
   */
  override fun onReleaseResources() = Unit


  override fun onDestroyView() {
    super.onDestroyView()
  }

}
