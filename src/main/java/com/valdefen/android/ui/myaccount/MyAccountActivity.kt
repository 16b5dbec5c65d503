/*
 * Shows the account screen by installing a data-bound layout as the activity content and then
 * placing a MyAccountFragment into that layout's container. setupViews looks the container up by
 * id, so it relies on the layout from createContentView already being installed.
 */
package com.valdefen.android.ui.myaccount

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import tr.com.drarenor.valdefen.databinding.ActivityMyAccountBinding
import app.myaccount.MyAccountActivityBase
import app.myaccount.MyAccountFragment
import tr.com.drarenor.valdefen.R

class MyAccountActivity : MyAccountActivityBase() {
    /**
     * Assigned in createContentView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityMyAccountBinding: ActivityMyAccountBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {

        activityMyAccountBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_account)
        setContentView(activityMyAccountBinding.root)
        return activityMyAccountBinding.root
    }

    override fun setupViews() {
        val fragmentManager = this.supportFragmentManager
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so adding another here would stack a second copy.
        if (fragmentManager.findFragmentById(R.id.contair) != null) return
        val transaction = fragmentManager.beginTransaction()
        // Adds a fresh fragment only when the container does not already hold one.
        transaction.add(R.id.contair, MyAccountFragment())
        transaction.commit()

    }
}
