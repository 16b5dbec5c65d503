/*
 * Receives the reply to the user request started by InstagramUserFragment.loadUsers and updates
 * that fragment. A non-null body replaces the adapter's users with that single user. A missing
 * body switches the fragment back to its login view and shows a warning through the host
 * BaseActivity. The two dismiss objects do nothing when invoked.
 */
package app.instagram.auth

import app.ui.dialog.BaseActivity
import com.valdefen.android.ui.photoselection.instagram.service.InstagramUser
import app.ui.viewutils.ViewUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tr.com.drarenor.valdefen.R
import java.util.ArrayList

class UserCallback(private val fragment: InstagramUserFragment) : Callback<InstagramUser> {

  object ErrorDismissAction :  () -> kotlin.Unit {
    override fun invoke() {

    }
  }

  object WarningDismissAction : () -> kotlin.Unit {
    override fun invoke() {

    }
  }

  override fun onResponse(call: Call<InstagramUser>, response: Response<InstagramUser>) {
    // Replies that arrive after the fragment is detached or while it is being removed are dropped.
    if (fragment.isAdded && !fragment.isRemoving) {
      val user = response.body()
      if (user != null) {
        val userList = ArrayList<InstagramUser>()
        userList.add(user)
        with(fragment.adapter) {
          this.users.clear()
          this.users.addAll(userList)
          // A full refresh is used because the whole list is replaced: any earlier entries are
          // cleared, and the list ends with exactly one user.
          this.notifyDataSetChanged()
        }

      } else {
        // The cast below throws if the host is not a BaseActivity.
        ViewUtils.setVisible(fragment.instagramUserBinding.instaLoginView, true)
        ViewUtils.setVisible(fragment.instagramUserBinding.userRcv, false)
        (fragment.activity as BaseActivity).showWarning(null, fragment.getString(R.string.warning_instagram_login_desc), null, WarningDismissAction)
      }
    }
  }

  /**
   * Failures are skipped once the fragment is detached; a host that is not a BaseActivity throws
   * on the cast.
   */
  override fun onFailure(call: Call<InstagramUser>, t: Throwable) {
    (fragment.activity as BaseActivity?)?.showWarning(null, t.message, null, ErrorDismissAction)
  }

}
