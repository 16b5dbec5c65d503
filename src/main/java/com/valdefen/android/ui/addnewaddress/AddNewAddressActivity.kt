/*
 * Hosts the screen for entering a delivery address and connects it to AddNewAddressViewModel
 * through data binding and a one-way event flow. setupViews reads the launch intent, seeds the
 * view model from the delivery type and the add flag, and then collects UiEvent values, turning
 * them into progress indicators, warnings and list dialogs. Each list event rebuilds the matching
 * AlertDialog.Builder with an adapter over the list it received. The country event also calls
 * updateAddressFields, which switches the city, town and hood inputs between picking from lists
 * and free typing. The builder fields stay null until their own event has arrived.
 */
package com.valdefen.android.ui.addnewaddress

import android.app.AlertDialog
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import tr.com.drarenor.valdefen.databinding.ActivityAddNewAddressBinding
import app.ui.addnewaddress.AddNewAddressActivityBase
import app.common.view.screen.address.CityDialogClickListener
import app.common.view.screen.address.CountryDialogClickListener
import app.common.view.screen.address.HoodDialogClickListener
import app.common.view.screen.address.TownDialogClickListener
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.ui.addnewaddress.AddNewAddressViewModel.UiEvent
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R
import unnamed.ClickListener

class AddNewAddressActivity : AddNewAddressActivityBase() {

    /**
     * binding is lateinit, so setupViews and updateAddressFields must only run after
     * createContentView has inflated it, or reading it throws.
     */
    lateinit var binding: ActivityAddNewAddressBinding
    /**
     * viewModels keeps one view model across configuration changes, so coroutines launched in its
     * viewModelScope below outlive a recreated activity.
     */
    val viewModel by viewModels<AddNewAddressViewModel>()

    /**
     * Each builder is replaced whenever its list event arrives and is null before that; the ?.
     * calls on them tolerate the null case.
     */
    var countryDialog: AlertDialog.Builder? = null
    var cityDialog: AlertDialog.Builder? = null
    var townDialog: AlertDialog.Builder? = null
    var hoodDialog: AlertDialog.Builder? = null
    /**
     * Copied from the ARG_ADD_ADDRESS extra, false when the extra is absent, and mirrored into the
     * view model in setupViews.
     */
    var isAddAddress = false

    /**
     * Inflates the binding, sets its root as the content view and also returns that same root to
     * the base class.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityAddNewAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        with(viewModel) {
            // Inside with(viewModel) unqualified names resolve to the view model first, which is
            // why the activity field is written through an explicit this@ qualifier on the next
            // line.
            selectedPostalCode = intent.getStringExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE)
            this@AddNewAddressActivity.isAddAddress = intent.getBooleanExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS, false)

            val jetData: SelectedJetAddressModel? = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA)
            val addressListData: AddressListModel? = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_ADDRESS_DATA)
            // Here the unqualified name resolves to the view model, so this copies the activity's
            // flag into it; _isSaving then starts equal to that same flag.
            isAddAddress = this@AddNewAddressActivity.isAddAddress
            _isSaving.set(isAddAddress)
            // Branch order matters: a Jet postal code only prefills when isAddAddress is false.
            // For example, Jet with the flag true falls to the second branch, which shows the
            // intent's AddressListModel and loads countries, while any other code with the flag
            // false only loads countries.
            when {
                selectedPostalCode == "Jet" && !isAddAddress -> {
                    // Jet delivery: prefill the address with the selected Jet city, town and hood
                    val jetAddress = AddressListModel(
                        null,
                        null,
                        null,
                        null,
                        null,
                        "tr",
                        null,
                        selectedCountryName,
                        Constants.CountryId.TURKEY,
                        jetData?.jetCity?.name,
                        jetData?.jetCity?.id,
                        jetData?.jetTown?.name,
                        jetData?.jetTown?.id,
                        jetData?.jetHood?.name,
                        jetData?.jetHood?.id,
                        null,
                        false
                    )
                    // Seeds the view model's selections to match the prefilled address; no country
                    // list is loaded in this branch.
                    selectedCountry = CountryModel("tr", null, Constants.CountryId.TURKEY, selectedCountryName)
                    selectedCity = TurkeyCityModel(id = jetData?.jetCity?.id)
                    selectedCityId = jetData?.jetTown?.id
                    selectedHood = HoodModel(hoodName = jetData?.jetHood?.name ?: "")
                    _isLoading.value = true
                    _addressList.set(jetAddress)
                }
                isAddAddress -> {
                    _addressList.set(addressListData)
                    viewModelScope.launch {
                        loadCountries()
                    }
                }
                else -> {
                    viewModelScope.launch {
                        loadCountries()
                    }
                }
            }
            // Tells observers of _addressList to refresh even when set received an equal value or
            // no branch called set at all.
            _addressList.notifyChange()
        }

        viewModel.selectedCountryName = getString(R.string.turkey_text)

        // Events are handled one at a time in emission order; launchIn ties collection to
        // lifecycleScope, so it stops when the activity is destroyed.
        viewModel.eventFlow.onEach {
            when (it) {
                is UiEvent.ApiFail -> {
                    showError(it.baseResponse, null) {

                    }
                }
                is UiEvent.Error -> {
                    showError(null, it.throwable) {

                    }
                }
                is UiEvent.Loading -> {
                    showProgress()
                }
                is UiEvent.Finished -> {
                    hideProgress()
                }
                is UiEvent.Closed -> {
                    onBackPressed()
                }
                is UiEvent.SetHood -> {
                }
                is UiEvent.Success -> {
                }
                is UiEvent.SetupHoodListDialog -> {
                    // The same list instance goes to both the adapter and the listener, so
                    // positions in the dialog line up with indexes in the list; ArrayAdapter shows
                    // each item through its toString.
                    val hoodList = it.hoodList
                    hoodDialog = AlertDialog.Builder(this@AddNewAddressActivity)
                    hoodList.let { list ->
                        ArrayAdapter(applicationContext, R.layout.item_spinner_text, list).apply {
                            setDropDownViewResource(R.layout.item_spinner_text)
                        }.also { adapter ->
                            hoodDialog?.setAdapter(adapter, HoodDialogClickListener(this@AddNewAddressActivity, list))
                        }
                    }
                }
                is UiEvent.ShowSuccessDialog -> {
                    showWarning(getString(R.string.default_success_header), null, null) { onBackPressed() }
                }
                is UiEvent.SetupCountryListDialog -> {
                    val countryList = it.countryList
                    countryDialog = AlertDialog.Builder(this@AddNewAddressActivity)
                    countryList.let { list ->
                        ArrayAdapter(applicationContext, R.layout.item_spinner_text, list).apply {
                            setDropDownViewResource(R.layout.item_spinner_text)
                        }.also { adapter ->
                            countryDialog?.setAdapter(adapter, CountryDialogClickListener(this@AddNewAddressActivity, list))
                        }
                    }
                    // After a country list arrives the field shows the current selection, and
                    // updateAddressFields then resets city, town and hood to suit that country.
                    binding.country.setText(viewModel.selectedCountry?.name)
                    updateAddressFields()
                }
                is UiEvent.SetupCityListDialog -> {
                    val cityList = it.cityList
                    cityDialog = AlertDialog.Builder(this@AddNewAddressActivity)
                    cityList.let { list ->
                        ArrayAdapter(applicationContext, R.layout.item_spinner_text, list).apply {
                            setDropDownViewResource(R.layout.item_spinner_text)
                        }.also { adapter ->
                            cityDialog?.setAdapter(adapter, CityDialogClickListener(this@AddNewAddressActivity, list))
                        }
                    }
                }
                is UiEvent.SetupTownListDialog -> {
                    val townList = it.townList
                    townDialog = AlertDialog.Builder(this@AddNewAddressActivity)
                    townList.let { list ->
                        ArrayAdapter(applicationContext, R.layout.item_spinner_text, list).apply {
                            setDropDownViewResource(R.layout.item_spinner_text)
                        }.also { adapter ->
                            townDialog?.setAdapter(adapter, TownDialogClickListener(this@AddNewAddressActivity, list))
                        }
                    }
                }
                is UiEvent.OpenWarningDialog -> {
                    val type = it.type
                    // Maps the validation key to a message; an unrecognised key yields an empty
                    // message rather than failing.
                    val message = when (type){
                        "title" -> {
                            getString(R.string.warning_address_title)
                        }
                        "nameSurname" -> {
                            getString(R.string.warning_name_surname)
                        }
                        "phone" -> {
                            getString(R.string.warning_phone_validate)
                        }
                        "postalCode" -> {
                            getString(R.string.warning_post_code)
                        }
                        "city" -> {
                            getString(R.string.warning_city)
                        }
                        "town" -> {
                            getString(R.string.warning_district)
                        }
                        "hood" -> {
                            getString(R.string.warning_hood)
                        }
                        "addressDesc" -> {
                            getString(R.string.warning_address)
                        }
                        else -> ""
                    }
                    showWarning(null, message, null) {}
                }
                is UiEvent.Submitted -> {
                    showWarning(getString(R.string.default_success_header), getString(R.string.add_new_address_info_dialog_added_address), null) { onBackPressed() }
                }
                is UiEvent.Reset -> {
                    showWarning(getString(R.string.default_success_header), getString(R.string.add_new_address_info_dialog_deleted_address), null) { onBackPressed() }
                }
                is UiEvent.Back -> {
                    // The lambda passed here launches deleteAddress in viewModelScope, so the call
                    // keeps running even if this activity's lifecycleScope is cancelled.
                    showDismissibleWarning(getString(R.string.info_text), "Adresinizi silmek istediğinize emin misiniz?", null) {
                        viewModel.viewModelScope.launch {
                            viewModel.deleteAddress()
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Called from the country list event; every call empties the city, town and hood texts, so any
     * typed or prefilled values in them are lost when it runs.
     */
    fun updateAddressFields() {
        // Turkey: city, town and hood are picked from lists instead of typed
        if(viewModel.selectedCountry?.id == Constants.CountryId.TURKEY){
            // With focusable-in-touch-mode off, a tap does not first place a cursor in the field,
            // so it reaches the click listeners set below instead.
            binding.cityEt.isFocusableInTouchMode = false
            binding.cityEt.text?.clear()
            binding.townEt.isFocusableInTouchMode = false
            binding.townEt.text?.clear()
            binding.hoodEt.isFocusableInTouchMode = false
            binding.hoodEt.text?.clear()
            binding.cityEt.clearFocus()
            binding.townEt.clearFocus()
            binding.hoodEt.clearFocus()
            // Adds the same end drawable to all three fields; the typed-input branch removes it by
            // passing 0, which means no drawable.
            binding.cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231222, 0)
            binding.townEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231222, 0)
            binding.hoodEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231222, 0)

            // Loads cities only when countries are present and cities are null or empty: isEmpty()
            // != false is true for null (null != false) and for an empty list, so an already
            // loaded list is reused.
            if(viewModel.countries?.isNotEmpty() == true && viewModel.cities?.isEmpty() != false) {
                viewModel.viewModelScope.launch {
                    viewModel.loadCities()
                }
            }

            // Each field gets a ClickListener built with its own index, 0 to 3, and this activity.
            binding.country.setOnClickListener(ClickListener(0, this))

            binding.cityEt.setOnClickListener(ClickListener(1, this))

            binding.townEt.setOnClickListener(ClickListener(2, this))

            binding.hoodEt.setOnClickListener(ClickListener(3, this))

            viewModel._isCityEnabled.value = true
        }
        else {
            with(binding){
                // Only this branch changes the postal code row's visibility; the Turkey branch
                // leaves it as it was.
                postCodeRootLl.visibility = View.VISIBLE
                cityEt.text?.clear()
                townEt.text?.clear()
                hoodEt.text?.clear()
                cityEt.isFocusableInTouchMode = true
                townEt.isFocusableInTouchMode = true
                hoodEt.isFocusableInTouchMode = true
                cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                townEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                hoodEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Removing the listeners returns the fields to normal typing; the country field
                // keeps any listener set by an earlier Turkey pass.
                cityEt.setOnClickListener(null)
                townEt.setOnClickListener(null)
                hoodEt.setOnClickListener(null)
            }
            // The typed branch also clears the list selections, so no id chosen earlier from a
            // list stays paired with free-typed text.
            viewModel._isCityEnabled.value = false
            viewModel.selectedHood = null
            viewModel.selectedCityId = null
            viewModel.selectedCity = null
        }
        // Refreshes every binding that reads _addressList after the fields above were rewritten.
        viewModel._addressList.notifyChange()
    }
}
