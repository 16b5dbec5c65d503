/*
 * Lists the user's Facebook albums when a valid access token exists, and otherwise shows an empty
 * view with a login entry. onCreate reads the photo limits and product name from the arguments,
 * and onCreateView builds the binding. onViewCreated then wires the login button, album clicks,
 * callback manager and view-model observer before making the first album load. The login outcome
 * reaches the Facebook SDK through onActivityResult, which forwards it to callbackManager.
 * loadAlbums sends an asynchronous Graph request, drops empty albums and refills the adapter, and
 * tapping an album opens the picker activity with the album id, name, limits and product name.
 */
package app.photo.facebook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.photos.album.AlbumAdapter2
import app.ui.binding2.LoginListBinding
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.gson.Gson
import com.valdefen.android.ui.photoselection.facebook.FacebookAlbumViewModel
import com.valdefen.android.ui.photoselection.facebook.model.AlbumContainer
import com.valdefen.android.ui.photoselection.facebook.picker.FacebookPickerActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import tr.com.drarenor.valdefen.R

class FacebookAlbumFragment : FacebookAlbumBaseFragment() {

    private lateinit var binding: LoginListBinding
    /**
     * Stays null until onViewCreated creates it, so a result that arrives earlier is silently
     * dropped by the safe call in onActivityResult.
     */
    var callbackManager: CallbackManager? = null
    private val albumAdapter: AlbumAdapter2 by lazy { AlbumAdapter2() }

    private val viewModel by viewModels<FacebookAlbumViewModel>()

    /**
     * These defaults stay if there are no arguments; getInt also returns 0 for a missing key, so
     * either limit can end up 0.
     */
    private var productName = ""
    private var maxPhotoCount = 0
    private var minPhotoCount = 0

    /**
     * Hands every activity result to the Facebook callback manager, which routes a login result to
     * the callback registered in onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maxPhotoCount = it.getInt(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT)
            minPhotoCount = it.getInt(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT)
            productName = it.getString(Constants.ArgumentsConstants.ARG_PRODUCT_NAME, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up by id, and a missing one throws with its resource name,
        // so the layout and the binding fields must match.
        val view = inflater.inflate(R.layout.fragment_facebook_album, container, false)
        val albumRcv = view.findViewById<RecyclerView>(R.id.albumRcv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.albumRcv))
        val facebookBtn = view.findViewById<RelativeLayout>(R.id.facebookBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.facebookBtn))
        val facebookEmptyView = view.findViewById<LinearLayout>(R.id.facebookEmptyView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.facebookEmptyView))
        val fbLoginButton = view.findViewById<LoginButton>(R.id.fbLoginButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fbLoginButton))
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        binding = LoginListBinding(view as android.widget.LinearLayout, albumRcv, facebookBtn, facebookEmptyView, fbLoginButton)
        return binding.root
    }

    /**
     * binding is lateinit, so calling this before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private fun getBinding(): LoginListBinding {
        return binding
    }

    private fun loadAlbums() {
        val token = AccessToken.getCurrentAccessToken()
        // Without a token, or with an expired one, the empty view is shown and no request is sent.
        if (token == null || token.isExpired) {
            getBinding().facebookEmptyView.visibility = View.VISIBLE
            getBinding().albumRcv.visibility = View.GONE
            return
        }
        getBinding().facebookEmptyView.visibility = View.GONE
        getBinding().albumRcv.visibility = View.VISIBLE
        val parameters = Bundle()
        // count is requested because the loop below uses it to drop empty albums; the raw JSON is
        // parsed into AlbumContainer.
        parameters.putString("fields", "id,name,count,cover_photo")
        GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", parameters, HttpMethod.GET, object :
            GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                // The callback runs after the request finishes, so it touches the binding only if
                // the fragment is still attached.
                if (isAdded && !isDetached) {
                    if (response != null && response.error == null) {
                        val gson = Gson()
                        try {
                            val container = gson.fromJson<AlbumContainer>(
                                response.rawResponse,
                                AlbumContainer::class.java
                            )
                            if (container.data != null) {
                                val iterator = container.data!!.iterator()
                                while (iterator.hasNext()) {
                                    val albuM = iterator.next()
                                    // Removes albums in place through the iterator; for example,
                                    // counts 3, 0 and 5 leave two albums.
                                    if (albuM.count == 0) {
                                        iterator.remove()
                                    }
                                }
                            }
                            // If data is null, the !! throws and the catch reports it, leaving the
                            // adapter's previous albums untouched.
                            albumAdapter.albums.clear()
                            albumAdapter.albums.addAll(container.data!!)
                            albumAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            CrashlyticsUtil.reportException(e)
                            e.printStackTrace()
                        }
                    } else {
                        // On a Graph error the empty view replaces the list; parse failures
                        // instead go to the catch and keep the list visible.
                        getBinding().facebookEmptyView.visibility = View.VISIBLE
                        getBinding().albumRcv.visibility = View.GONE
                    }
                }
            }
        }).executeAsync()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The custom button only forwards its click to the SDK LoginButton, which starts the login
        // flow.
        getBinding().facebookBtn.setOnClickListener { getBinding().fbLoginButton.callOnClick() }
        getBinding().albumRcv.layoutManager = LinearLayoutManager(contextWrapper)
        getBinding().albumRcv.adapter = albumAdapter
        albumAdapter.onClickAlbum = { albumId, albumName ->
            val intent = Intent(contextWrapper, FacebookPickerActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_FBALBUM_ID, albumId)
            intent.putExtra(Constants.ArgumentsConstants.ARG_ALBUM_NAME, albumName)
            intent.putExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, maxPhotoCount)
            intent.putExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, minPhotoCount)
            intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_NAME, productName)
            startActivity(intent)
        }
        // Must be created before registerCallback below, which dereferences it with !!.
        callbackManager = CallbackManagerImpl()
        getBinding().fbLoginButton.setReadPermissions(
            "email",
            "user_photos",
            "user_birthday",
            "public_profile"
        )
        // Only a successful login reloads albums; cancel and error leave the current view as it
        // is.
        getBinding().fbLoginButton.registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
            override fun onCancel() {}
            override fun onSuccess(result: LoginResult) {
                loadAlbums()
            }
            override fun onError(exception: FacebookException) {}
        })
        // Progress is hidden on every event and shown again only for Loading; Success reloads the
        // albums, and both failure kinds are passed to the activity's error display.
        viewModel.loginResponseEvent.observe(
            viewLifecycleOwner,
            Observer<Resource<*>?> { resource ->
                hideProgress()
                if (resource is Resource.Success<*>) {
                    loadAlbums()
                } else if (resource is Resource.Loading<*>) {
                    showProgress()
                } else if (resource is Resource.ApiFail<*>) {
                    baseActivity.showError(
                        resource.baseResponse,
                        null
                    ) {}
                } else if (resource is Resource.Failure<*>) {
                    baseActivity.showError(
                        null,
                        resource.throwable
                    ) {}
                }
            })
        // Initial load: a token kept from an earlier session shows the albums without a new login.
        loadAlbums()
    }

    override fun onReleaseResources() {}
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
