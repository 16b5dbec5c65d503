package kotlinx.android.synthetic.main.fragment_my_account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valdefen.android.ui.common.components.myaccountitem.MyAccountItem
import tr.com.drarenor.valdefen.R

/*
 * The views of R.layout.fragment_my_account that MyAccountFragment reads by their ids, looked up
 * in the fragment's view (the accessors the Kotlin Android Extensions plugin used to generate).
 */

val Fragment.nameTv: TextView get() = requireView().findViewById(R.id.nameTv)
val Fragment.versionName: TextView get() = requireView().findViewById(R.id.versionName)
val Fragment.loginBtn: TextView get() = requireView().findViewById(R.id.loginBtn)
val Fragment.iconIV: ImageView get() = requireView().findViewById(R.id.iconIV)
val Fragment.profileIV: ImageView get() = requireView().findViewById(R.id.profileIV)
val Fragment.divider: View get() = requireView().findViewById(R.id.divider)
val Fragment.profileInfo: MyAccountItem get() = requireView().findViewById(R.id.profileInfo)
val Fragment.myOrders: MyAccountItem get() = requireView().findViewById(R.id.myOrders)
val Fragment.shippingCountry: MyAccountItem get() = requireView().findViewById(R.id.shippingCountry)
val Fragment.changePassword: MyAccountItem get() = requireView().findViewById(R.id.changePassword)
val Fragment.notification: MyAccountItem get() = requireView().findViewById(R.id.notification)
val Fragment.campaign: MyAccountItem get() = requireView().findViewById(R.id.campaign)
val Fragment.help: MyAccountItem get() = requireView().findViewById(R.id.help)
val Fragment.contact: MyAccountItem get() = requireView().findViewById(R.id.contact)
val Fragment.chatPixi: MyAccountItem get() = requireView().findViewById(R.id.chatPixi)
