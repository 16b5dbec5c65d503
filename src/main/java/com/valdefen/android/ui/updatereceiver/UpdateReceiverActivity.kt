/*
 * Shows a receiver address for editing, fills it from saved data and sends changes through
 * UpdateReceiverViewModel. setupViews requests the receiver and registers one observer per
 * view-model event. Each observer hides the progress indicator, then shows it again on Loading,
 * fills views on Success and shows an error on Failure or ApiFail. Data arrives as a chain:
 * receiver info, then for Turkey the city list, then the cargo list, and picking a town loads its
 * neighbourhoods. For Turkey the city, district and neighbourhood fields open pickers backed by
 * the cities, towns and hoods lists; for other countries they are typed freely.
 */
package com.valdefen.android.ui.updatereceiver

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.activity.viewModels

import com.valdefen.android.data.remote.model.CargoCompanyModel
import com.valdefen.android.data.remote.model.GetReceiverInfoModel
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyTownModel
import com.valdefen.android.utility.Constants

import app.ui.updatereceiver.UpdateReceiverActivityBase
import app.ui.updatereceiver.CargoCompanyPickListener
import app.ui.updatereceiver.CitySelectListener
import app.ui.updatereceiver.HoodSelectListener
import app.ui.updatereceiver.LiveSessionCloseAction
import app.ui.updatereceiver.ShowHoodDialogListener
import app.ui.updatereceiver.ShowCargoDialogListener
import app.ui.updatereceiver.ShowCityDialogListener
import app.ui.updatereceiver.ShowDistrictDialogListener
import tr.com.drarenor.valdefen.databinding.ActivityAddressBinding
import app.api.base.Resource
import app.session.AuthEvents

import tr.com.drarenor.valdefen.R

import java.util.ArrayList

class UpdateReceiverActivity : UpdateReceiverActivityBase() {

    lateinit var binding: ActivityAddressBinding
    var userSession: AuthEvents? = null

    var receiver: GetReceiverInfoModel? = null

    /**
     * -1 stands for no city, country or cargo company; these are filled from the loaded receiver.
     */
    var selectedCityId = -1
    var selectedCountryId = -1
    /**
     * Set from the receiver and changed by the district picker; used to load neighbourhoods.
     */
    var selectedTownId: Int? = null
    var selectedTownName = ""
    var selectedCargoCompanyId = -1

    var selectedCargoCompany: CargoCompanyModel? = null
    var cargoCompanies = arrayListOf<CargoCompanyModel>()
    /**
     * Created in setupViews and given adapters once their lists load; click listeners show them.
     */
    var cargoDialog: AlertDialog.Builder? = null
    var cityDialog: AlertDialog.Builder? = null
    var districtDialog: AlertDialog.Builder? = null
    var hoodDialog: AlertDialog.Builder? = null

    /**
     * Filled from turkeyCitiesEvent; stays empty for receivers outside Turkey.
     */
    val cities: ArrayList<TurkeyCityModel> = arrayListOf()
    var selectedTurkeyCity: TurkeyCityModel? = null

    /**
     * Copied from selectedTurkeyCity in setupTownDialog and wrapped by the district picker's
     * adapter.
     */
    val towns: ArrayList<TurkeyTownModel> = arrayListOf()

    val hoods: ArrayList<HoodModel> = arrayListOf()

    var orderTransactionId: Int? = null

    val viewModel: UpdateReceiverViewModel by viewModels()


    /**
     * Assigns binding, so nothing may read binding before this runs.
     */
    override fun createContentView(bundle: Bundle?): ViewGroup {
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        // -1 when the intent carries no order transaction id; passed unchanged to every cargo list
        // request.
        orderTransactionId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, -1)
        cargoDialog = AlertDialog.Builder(this)
        cityDialog = AlertDialog.Builder(this)
        districtDialog = AlertDialog.Builder(this)
        hoodDialog = AlertDialog.Builder(this)
        binding.phone.setDefaultCountry("tr")
        binding.phone.setAutoFill(true)
        binding.phone.setAutoFormat(true)
        binding.continueBtn.setOnClickListener(ButtonClickListener(0, this))
        binding.backBtn.setOnClickListener(ButtonClickListener(1, this))
        // A missing receiver id is sent as -1.
        viewModel.getReceiverInfo(intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1))
        viewModel.receiverInfoEvent.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    val receiver = it.data.body()?.receiver
                    binding.nameEt.setText(receiver?.name)
                    binding.addressEt.setText(receiver?.address)
                    binding.cityEt.setText(receiver?.city)
                    binding.districtEt.setText(receiver?.town)
                    binding.postCodeEt.setText(receiver?.postalCode)
                    binding.phone.setPhoneNumber(receiver?.phone)
                    binding.hoodName.setText(receiver?.hoodName)
                    // Kept so the cargo observer can reselect this company once the list arrives.
                    selectedCargoCompanyId = receiver?.cargoCompanyId ?: -1
                    this.receiver = receiver

                    selectedCityId = receiver?.cityId ?: -1
                    selectedCountryId = receiver?.countryId ?: -1
                    selectedTownId = receiver?.townId
                    selectedTownName = receiver?.town ?: ""

                    if (receiver?.countryId != Constants.CountryId.TURKEY) {
                        // Outside Turkey there is no city list to wait for, so the cargo list is
                        // requested at once; the town id comes from matching the saved town name
                        // in selectedTurkeyCity and is null while that is unset.
                        viewModel.getCargoList(selectedCityId, selectedCountryId, selectedTurkeyCity?.towns?.firstOrNull { it.name == selectedTownName }?.id, orderTransactionId)

                        binding.districtEt.isFocusableInTouchMode = true
                        binding.hoodName.isFocusableInTouchMode = true
                        binding.cityEt.isFocusableInTouchMode = true
                        binding.districtEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.hoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        binding.districtEt.setOnClickListener(null)
                        binding.hoodName.setOnClickListener(null)
                        binding.cityEt.setOnClickListener(null)
                    } else {
                        // Cities are requested only while the list is empty; the turkeyCitiesEvent
                        // observer then builds the pickers and requests the cargo list.
                        if (cities.isEmpty()) {
                            viewModel.fetchTurkeyCities()
                        }

                        binding.districtEt.isFocusableInTouchMode = false
                        binding.hoodName.isFocusableInTouchMode = false
                        binding.cityEt.isFocusableInTouchMode = false
                        binding.districtEt.clearFocus()
                        binding.hoodName.clearFocus()
                        binding.cityEt.clearFocus()
                        binding.districtEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_with_gray, 0)
                        binding.hoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_with_gray, 0)
                        binding.cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_with_gray, 0)

                        // Until the city list arrives the city field uses
                        // ShowDistrictDialogListener; the cities observer replaces it with
                        // ShowCityDialogListener.
                        binding.cityEt.setOnClickListener(ShowDistrictDialogListener(this));
                    }
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.cargoListEvent.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Cleared first so each response replaces the list the adapter wraps instead
                    // of extending it.
                    cargoCompanies.clear()
                    it.data.body()?.data?.let { it1 -> cargoCompanies.addAll(it1) }

                    binding.cargoCompanyEt.setOnClickListener(ShowCargoDialogListener(this))
                    val adapter = ArrayAdapter(applicationContext, R.layout.item_spinner_text, cargoCompanies)
                    adapter.setDropDownViewResource(R.layout.item_spinner_text)
                    cargoDialog?.setAdapter(adapter, CargoCompanyPickListener(this))

                    // With zero or several companies the saved one is found by id, and the field
                    // stays empty if none matches; with exactly one it is selected automatically
                    // and shown through its toString.
                    if (cargoCompanies.size != 1) {
                        selectedCargoCompany = cargoCompanies.firstOrNull { itx ->
                            itx.id == selectedCargoCompanyId
                        }
                        selectedCargoCompany?.let {
                            binding.cargoCompanyEt.setText("${it.name} (${it.costStr})")
                        }
                    } else {
                        selectedCargoCompany = cargoCompanies[0]
                        binding.cargoCompanyEt.setText(selectedCargoCompany.toString())
                    }
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.turkeyCitiesEvent.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Not cleared first; the request is only made while the list is empty.
                    it.data.body()?.cities?.let { it1 -> cities.addAll(it1) }
                    if (cities.isNotEmpty()) {
                        // Null when the saved city id is not in the list, which leaves the town
                        // list empty in setupTownDialog.
                        selectedTurkeyCity = cities.firstOrNull { t -> t.id == selectedCityId }
                        binding.cityEt.setOnClickListener(ShowCityDialogListener(this));
                        val adapter = ArrayAdapter(applicationContext, R.layout.item_spinner_text, cities)
                        adapter.setDropDownViewResource(R.layout.item_spinner_text)
                        cityDialog?.setAdapter(adapter, CitySelectListener(this))
                        setupTownDialog()
                    } else {
                        // With no cities returned, the city and district fields fall back to free
                        // typing without arrows or pickers.
                        binding.districtEt.setOnClickListener(null)
                        binding.cityEt.setOnClickListener(null)
                        binding.districtEt.isFocusableInTouchMode = true
                        binding.cityEt.isFocusableInTouchMode = true
                        binding.districtEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    // This local shadows the selectedTownId field; a saved town name not found
                    // among the city's towns gives null.
                    val selectedTownId = selectedTurkeyCity?.towns?.firstOrNull { it2 -> it2.name == selectedTownName }?.id
                    viewModel.getCargoList(selectedCityId, selectedCountryId, selectedTownId, orderTransactionId)
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.receiverEvent.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Confirms the update, with LiveSessionCloseAction passed as the warning's
                    // action.
                    showWarning(getString(R.string.info_text), getString(R.string.warning_receiver_updated_desc), null, LiveSessionCloseAction(this))
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.hoodEvent.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Cleared and refilled on each load, since each town has its own
                    // neighbourhoods.
                    hoods.clear()
                    it.data.body()?.hoods?.let { it1 -> hoods.addAll(it1) }
                    binding.hoodName.setOnClickListener(ShowHoodDialogListener(this))
                    val adapter = ArrayAdapter(applicationContext, R.layout.item_spinner_text, hoods)
                    adapter.setDropDownViewResource(R.layout.item_spinner_text)
                    hoodDialog?.setAdapter(adapter, HoodSelectListener(this))
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }
    }

    /**
     * Rebuilds the district picker from selectedTurkeyCity, so it must run after that field is
     * set; it also loads neighbourhoods for the current selectedTownId.
     */
    fun setupTownDialog() {
        towns.clear()
        selectedTurkeyCity?.towns?.let { towns.addAll(it) }
        binding.districtEt.setOnClickListener { districtDialog?.show() }
        val adapter = ArrayAdapter(applicationContext, R.layout.item_spinner_text, towns)
        adapter.setDropDownViewResource(R.layout.item_spinner_text)
        // which indexes selectedTurkeyCity.towns directly, matching the adapter because towns was
        // copied from it in the same order.
        districtDialog?.setAdapter(adapter) { _: DialogInterface, which: Int ->
            binding.districtEt.setText(selectedTurkeyCity?.towns?.get(which)?.name)
            // Neighbourhood and cargo company belong to the old town, so both are cleared and must
            // be picked again before the form passes.
            binding.hoodName.text?.clear()
            binding.cargoCompanyEt.text?.clear()
            selectedCargoCompany = null
            selectedCargoCompanyId = -1
            selectedTownId = selectedTurkeyCity?.towns?.get(which)?.id

            viewModel.fetchHoods(selectedTurkeyCity?.towns?.get(which)?.id)
        }

        // Loads neighbourhoods for the town from the receiver or an earlier pick; the id may be
        // null when none is known.
        viewModel.fetchHoods(this.selectedTownId)
    }
}
