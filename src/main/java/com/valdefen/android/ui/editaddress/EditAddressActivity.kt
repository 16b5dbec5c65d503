/*
 * Shows the address book and lets the user pick an address. The jet address from the launching
 * intent is handed to EditAddressViewModel before the first load. Each UiEvent from the view model
 * then becomes a dialog, a new screen or a reload. A change reported on LiveSession reloads the
 * list.
 */
package com.valdefen.android.ui.editaddress

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.data.session.LiveSession
import tr.com.drarenor.valdefen.databinding.ActivityEditAddressBinding
import app.ui.editaddress.EditAddressActivityBase
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity
import com.valdefen.android.ui.editaddress.EditAddressViewModel.UiEvent
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

class EditAddressActivity : EditAddressActivityBase() {

    private val viewModel: EditAddressViewModel by viewModels()
    lateinit var binding: ActivityEditAddressBinding
    lateinit var liveSession: LiveSession

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // The same inflated root is both set as content and returned to the caller, so both refer
        // to one view tree.
        binding = ActivityEditAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.apply {
            lifecycleOwner = this@EditAddressActivity
            viewModel = this@EditAddressActivity.viewModel
        }

        // Must be set before the first load. When it is non-null, a book of one address is picked
        // automatically and an empty book does not open the add screen.
        viewModel.selectedJetAddress =
            intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA)

        viewModel.loadAddresses(false)
        // Collected in lifecycleScope, so events stop being handled once the activity is
        // destroyed. The view model's buffered channel holds events sent while nothing collects.
        viewModel.events.onEach { event ->
            when (event) {
                is UiEvent.ApiFail ->
                    showError(event.baseResponse, null) {}
                is UiEvent.Error ->
                    showError(null, event.throwable) {}
                UiEvent.Close ->
                    finish()
                UiEvent.NavigateBack ->
                    onBackPressed()
                UiEvent.Refresh ->
                    viewModel.loadAddresses(true)
                is UiEvent.ShowSuccessDialog ->
                    showWarning(getString(R.string.default_success_header), event.desc, null) {
                        // Dismissing the success dialog leaves the screen, so a successful pick
                        // ends here.
                        onBackPressed()
                    }
                is UiEvent.OpenAddNewAddressScreen -> startActivity(
                    Intent(this, AddNewAddressActivity::class.java).apply {
                        // Unlike the edit branch, this one passes false under ARG_ADD_ADDRESS and
                        // no address. The delivery type from this activity's own intent is
                        // forwarded unchanged.
                        putExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS, false)
                        putExtra(
                            Constants.ArgumentsConstants.ARG_DELIVERY_TYPE,
                            intent.getStringExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE)
                        )
                        putExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA, event.newAddressesJet)
                    }
                )
                is UiEvent.OpenEditScreen -> startActivity(
                    Intent(this, AddNewAddressActivity::class.java).apply {
                        putExtra(Constants.ArgumentsConstants.ARG_ADDRESS_DATA, event.addressListModel)
                        putExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS, true)
                        putExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA, event.newAddressesJet)
                        putExtra(
                            Constants.ArgumentsConstants.ARG_DELIVERY_TYPE,
                            intent.getStringExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE)
                        )
                    }
                )
            }
        }.launchIn(lifecycleScope)

        // Reloads on every address change the session reports, including the one caused by this
        // screen's own successful pick. The emitted value is ignored.
        liveSession.addressChanged.observe(this, Observer<Boolean> { isLive ->
            viewModel.loadAddresses(true)
        })
    }
}
