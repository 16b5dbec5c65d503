/*
 * Builds the intro walkthrough screen by inflating its binding, filling a pager with six text and
 * image pages, and attaching a page indicator. createContentView must run before setupViews,
 * because setupViews reads the binding that createContentView assigns. setupViews also writes the
 * tutorial-opened preference through the view model. A button leaves for MainActivity.
 */
package com.valdefen.android.ui.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import tr.com.drarenor.valdefen.databinding.ActivityTutorialBinding
import app.ui.tutorial.TutorialActivityBase
import app.tutorial.IntroPagerAdapter
import com.valdefen.android.ui.home.MainActivity
import tr.com.drarenor.valdefen.R

class TutorialActivity : TutorialActivityBase() {
    /**
     * Assigned only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityTutorialBinding: ActivityTutorialBinding

    /**
     * Created on first access, which happens in setupViews, and kept for the activity's lifetime
     * across configuration changes.
     */
    private val viewModel by viewModels<TutorialViewModel>()

    /**
     * Entries line up by index with introImageIds, since both lists go to the adapter together;
     * adding a page means adding to both.
     */
    private var introTextIds = listOf(
        R.string.intro_text_1,
        R.string.intro_text_2,
        R.string.intro_text_3,
        R.string.intro_text_4,
        R.string.intro_text_5,
        R.string.intro_text_6
    )
    private var introImageIds = listOf(
        R.drawable.intro_1,
        R.drawable.intro_2,
        R.drawable.intro_3,
        R.drawable.intro_4,
        R.drawable.intro_5,
        R.drawable.intro_6
    )


    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // The same root view is set as content and returned to the caller.
        activityTutorialBinding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(activityTutorialBinding.root)
        return activityTutorialBinding.root
    }

    override fun setupViews() {
        val adapter = IntroPagerAdapter(this, introTextIds, introImageIds)
        // Keeps one page on each side of the visible one alive.
        activityTutorialBinding.tutorialViewPager.offscreenPageLimit = 1
        activityTutorialBinding.tutorialViewPager.adapter = adapter
        activityTutorialBinding.indicator.setViewPager(activityTutorialBinding.tutorialViewPager)
        // Set as soon as the pager is built, not when the user reaches the last page.
        viewModel.dataManager.preferenceHelper
            .setOpenTutorial(true)
    }

    /**
     * Has the View parameter shape used by layout onClick handlers. This activity is not finished,
     * so Back returns to the tutorial.
     */
    fun openProduct(v: View) {
        startActivity(Intent(this, MainActivity::class.java))
    }

}
