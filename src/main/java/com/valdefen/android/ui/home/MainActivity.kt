/*
 * Hosts the app's main screen. It inflates the activity layout into a binding and creates home,
 * search, cart and account fragments. When it is launched with a bundle that names a target, it
 * immediately starts the matching product, campaign, category or orders screen. Results from
 * activities started for a result are relayed to every attached fragment.
 */
package com.valdefen.android.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.valdefen.android.ui.campaigns.CampaignsActivity
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.ui.myorders.MyOrdersActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import app.ui.binding2.MainBinding
import app.ui.home.MainActivityBase
import app.nav.LayoutFragment
import app.home.HomeFragment
import app.search.SearchFragment
import app.cart.CartFragment
import app.myaccount.MyAccountFragment
import tr.com.drarenor.valdefen.R

class MainActivity : MainActivityBase() {
    private val viewModel: MainViewModel by viewModels()
    lateinit var binding: MainBinding

    /**
     * These are lateinit, so reading any of them before setupViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeFragment: LayoutFragment
    lateinit var searchFragment: LayoutFragment
    lateinit var cartFragment: LayoutFragment
    lateinit var myAccountFragment: LayoutFragment

    override fun setupViews() {
        homeFragment = HomeFragment()
        searchFragment = SearchFragment()
        cartFragment = CartFragment()
        myAccountFragment = MyAccountFragment()

        // Opens the screen named in the launch bundle, if there is one
        val extras = intent.getBundleExtra("ARGBUNDLE")
        // Both values are null when the bundle or the key is missing; a null type matches no
        // branch, so nothing launches.
        val type = extras?.getString("ARGTYPE")
        val id = extras?.getString("ARGDATA")

        // For example, type PRODUCT with id "42" opens product detail with id 42, while an id such
        // as "4x" makes toInt throw; the exception is reported and the main screen stays open.
        try {
            // Branches are chosen by exact string equality, so case must match, and an unknown
            // type starts nothing.
            when(type) {
                "PRODUCT"-> {
                    val intent = Intent(this, ProductDetailActivity::class.java)
                    intent.putExtra(ArgumentsConstants.ARG_PRODUCT_ID, id?.toInt())
                    startActivity(intent)
                }
                "CAMPAIGNS"-> {
                    val intent = Intent(this, CampaignsActivity::class.java)
                    intent.putExtra(ArgumentsConstants.ARG_CAMPAIGN_ID, id?.toInt())
                    startActivity(intent)
                }
                "CATEGORY"-> {
                    val intent = Intent(this, CategoryActivity::class.java)
                    intent.putExtra(ArgumentsConstants.ARG_CATEGORY_ID, id?.toInt())
                    startActivity(intent)
                }
                "ORDERS"-> {
                    val intent = Intent(this, MyOrdersActivity::class.java)
                    intent.putExtra(ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, id?.toInt())
                    startActivity(intent)
                }
            }
        } catch (ex: java.lang.Exception) {
            CrashlyticsUtil.reportException(ex)
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // No parent is given, so the view stays detached until setContentView; the same root is
        // then returned to the base class.
        val containerView = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = MainBinding.bind(containerView)

        setContentView(binding.root)

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only top-level fragments are visited, and each one gets every result, so fragments must
        // filter by requestCode themselves.
        val fragmentList = this.supportFragmentManager.fragments
        for (fragment : Fragment in fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
