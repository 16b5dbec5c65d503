/*
 * Builds a shipping address form whose country, city, district, hood and cargo company fields are
 * filled from view-model LiveData results, each result refilling an in-memory list that backs an
 * AlertDialog adapter. Choices cascade: choosing Turkey turns city, district and hood into dialog
 * pickers, the district dialog reads from the selected city's towns, and a chosen town requests
 * hoods and resets the cargo company, while other countries make those fields free text. The
 * selected* fields are shared state that AddressButtonListener reads when it validates and
 * submits. Once the receiver is saved, the observer routes by country and the offered payment
 * types. addressBinding is lateinit and set only in createContentView, so that must run before
 * setupViews or any listener touches it.
 */
package com.valdefen.android.ui.address

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelLazy
import com.valdefen.android.data.remote.model.CargoCompanyModel
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyTownModel
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants
import app.address.handlers.AddressBaseActivity
import app.address.handlers.CityHoodSelectListener
import app.address.handlers.CountriesObserver
import app.address.handlers.DialogShowClickListener
import app.address.handlers.HoodSelectListener
import app.address.handlers.MarkSequenceFilter
import app.address.handlers.ShowCityDialogListener
import app.address.handlers.ShowPrimaryDialogListener
import app.address.handlers.ShowSecondaryDialogListener
import app.address.handlers.TurkeyCitySelectListener
import app.api.base.Resource
import app.payment.method.ReceiverDialogFragment
import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityAddressBinding

class AddressActivity : AddressBaseActivity() {
    lateinit var addressBinding: ActivityAddressBinding
    var selectedCargoCompany: CargoCompanyModel? = null
    var selectedCountry: CountryModel? = null
    var selectedCity: TurkeyCityModel? = null
    var selectedTownId: Int? = null
    /**
     * Builders are created in setupViews and kept so each later result can swap in a fresh adapter
     * with setAdapter; they stay null until then, which is why every use goes through a safe call.
     */
    var cargoCompanyDialog: AlertDialog.Builder? = null
    /**
     * Scoped to this activity's ViewModelStore, so the same AddressViewModel instance is returned
     * while that store lives; both providers are only invoked on first access.
     */
    val viewModel: AddressViewModel by ViewModelLazy(
        AddressViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )
    var cityDialog: AlertDialog.Builder? = null
    var townDialog: AlertDialog.Builder? = null
    var hoodDialog: AlertDialog.Builder? = null
    /**
     * These lists are handed to ArrayAdapters by reference, and a dialog item's index is its
     * position in the matching list.
     */
    var cargoCompanies = ArrayList<CargoCompanyModel>()
    val countries = ArrayList<CountryModel>()
    val cities = ArrayList<TurkeyCityModel>()
    val towns = ArrayList<TurkeyTownModel>()
    val hoods = ArrayList<HoodModel>()

    /**
     * Creates the four dialog builders, wires the form listeners and registers every result
     * observer; the observers fire on each later emission, so lists and adapters are rebuilt on
     * every load.
     */
    override fun setupViews() {
        cargoCompanyDialog = AlertDialog.Builder(this)
        cityDialog = AlertDialog.Builder(this)
        townDialog = AlertDialog.Builder(this)
        hoodDialog = AlertDialog.Builder(this)

        addressBinding.apply {
            phone.setDefaultCountry("tr")
            phone.setAutoFill(true)
            phone.setAutoFormat(true)
            // One listener class serves both buttons; the integer picks the action, 0 validating
            // and submitting, 1 going back.
            continueBtn.setOnClickListener(AddressButtonListener(0, this@AddressActivity))
            backBtn.setOnClickListener(AddressButtonListener(1, this@AddressActivity))
        }

        // This builder stays local and is passed to both DialogShowClickListener and
        // CountriesObserver, so both work on the same instance.
        val countryAdapter = AlertDialog.Builder(this)
        addressBinding.countryEt.setOnClickListener(DialogShowClickListener(countryAdapter))

        // The fetch starts before the observer is attached; LiveData still hands its latest value
        // to a newly active observer, so an early result is not lost.
        viewModel.getShipmentCountries()
        viewModel.countriesResult.observe(this, CountriesObserver(this, countryAdapter))

        // Unless a country is already selected, this leaves city, district and hood as free-text
        // fields.
        setupDistrictFields()


        // Every state calls hideProgress first and Loading shows it again, so the spinner follows
        // only the latest emission.
        viewModel.addReceiverResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    val response = it.data.body()
                    val paymentMethods = response?.activePaymentTypes
                    // Without a selected country the view model's default country id decides the
                    // routing below.
                    val countryId =
                        selectedCountry?.id ?: viewModel.defaultCountryId()
                    // Any country other than Turkey goes to FenneFenActivity; for Turkey a single
                    // "creditCard" type also goes there, a single "payAtDoor" goes to
                    // ElriVioActivity, and anything else falls back to the receiver dialog.
                    if (countryId != Constants.CountryId.TURKEY) {
                        val intent =
                            Intent(this, FenneFenActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, response?.id)
                        startActivity(intent)
                    } else if (paymentMethods?.size == 1) {
                        val creditCard = paymentMethods.filter { it == "creditCard" }
                        if (creditCard.isNotEmpty()) {
                            val intent =
                                Intent(
                                    this,
                                    FenneFenActivity::class.java
                                )
                            intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, response?.id)
                            startActivity(intent)
                        } else {
                            val payAtDoor = paymentMethods.filter { it == "payAtDoor" }
                            if (payAtDoor.isNotEmpty()) {
                                val intent =
                                    Intent(this, ElriVioActivity::class.java)
                                intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, response?.id)
                                startActivity(intent)
                            } else {
                                // Reached when the only payment type is neither of the two values
                                // checked above.
                                showReceiverFragment(this, response?.id, countryId)
                            }
                        }
                    } else {
                        // Several payment types, or none, end here; showReceiverFragment shows
                        // nothing when response or its id is null.
                        showReceiverFragment(this, response?.id, countryId)
                    }
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.cargoCompaniesResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Cleared before refilling so a repeated load does not duplicate companies.
                    cargoCompanies.clear()
                    val response = it.data.body()
                    response?.data?.let { it1 -> cargoCompanies.addAll(it1) }
                    // The cargo field only gets a click handler once companies have arrived.
                    addressBinding.cargoCompanyEt.setOnClickListener(ShowPrimaryDialogListener(this))

                    val citiesAdapter = ArrayAdapter(
                        this@AddressActivity.applicationContext,
                        R.layout.item_spinner_text,
                        cargoCompanies
                    )
                    citiesAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                    cargoCompanyDialog?.setAdapter(
                        citiesAdapter,
                        HoodSelectListener(this)
                    )
                    // With exactly one company it is preselected and shown, so the dialog need not
                    // be opened; with none or several, selectedCargoCompany keeps its current
                    // value.
                    if (cargoCompanies.size == 1) {
                        selectedCargoCompany = cargoCompanies[0]
                        addressBinding.cargoCompanyEt.setText(cargoCompanies[0].toString())
                    }

                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.citiesResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    val response = it.data.body()
                    response?.cities?.let { it1 -> cities.addAll(it1) }
                    // An empty city list after a successful load switches city, district and hood
                    // to free text with no arrow icon and no click handlers.
                    if (cities.isNotEmpty()) {
                        addressBinding.cityEt.setOnClickListener(ShowCityDialogListener(this))

                        val citiesAdapter = ArrayAdapter(
                            this@AddressActivity.applicationContext,
                            R.layout.item_spinner_text,
                            cities
                        )
                        citiesAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                        cityDialog?.setAdapter(
                            citiesAdapter,
                            TurkeyCitySelectListener(this)
                        )

                        // This observer never sets selectedCity, so while it is still null the
                        // town list is rebuilt empty.
                        setupTownDropdown()
                    } else {
                        addressBinding.districtEt.setOnClickListener(null)
                        addressBinding.hoodName.setOnClickListener(null)
                        addressBinding.cityEt.setOnClickListener(null)
                        addressBinding.apply {
                            districtEt.setFocusableInTouchMode(true)
                            hoodName.setFocusableInTouchMode(true)
                            cityEt.setFocusableInTouchMode(true)
                            districtEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            hoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                    }


                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        viewModel.hoodsResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // Cleared and refilled on each load, so the hood dialog lists only the latest
                    // town's hoods.
                    hoods.clear()
                    val response = it.data.body()
                    response?.hoods?.let { it1 -> hoods.addAll(it1) }

                    addressBinding.hoodName.setOnClickListener(ShowSecondaryDialogListener(this))

                    val hoodsAdapter = ArrayAdapter(
                        this@AddressActivity.applicationContext,
                        R.layout.item_spinner_text,
                        hoods
                    )
                    hoodsAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                    hoodDialog?.setAdapter(hoodsAdapter, CityHoodSelectListener(this))
                }
                is Resource.Loading -> showProgress()
                is Resource.Failure -> showError(null, it.throwable) {}
                is Resource.ApiFail -> showError(it.baseResponse, null) {}
            }
        }

        // The gift note is capped at 200 characters; Android applies filters in array order, so
        // MarkSequenceFilter runs first and the length cap acts on its output.
        val f = InputFilter.LengthFilter(200)
        addressBinding.giftNoteEt.filters = arrayOf<InputFilter>(MarkSequenceFilter, f)
    }

    /**
     * Inflates the binding and sets it as content; this is the only place addressBinding is
     * assigned.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        addressBinding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(addressBinding.getRoot())
        return addressBinding.root
    }

    /**
     * Refills towns from the selected city and points the district field at townDialog. The pick
     * handler reads index which from selectedCity.towns, which lines up with the adapter because
     * towns was copied from that list in order; for example which = 2 sets the third town's name
     * and id.
     */
    fun setupTownDropdown() {
        towns.clear()
        selectedCity?.towns?.let { towns.addAll(it) }

        addressBinding.districtEt.setOnClickListener(View.OnClickListener { townDialog?.show() })

        val spinnerArrayAdapter = ArrayAdapter(
            this.applicationContext,
            R.layout.item_spinner_text,
            towns
        )
        spinnerArrayAdapter.setDropDownViewResource(R.layout.item_spinner_text)
        townDialog?.setAdapter(
            spinnerArrayAdapter,
            DialogInterface.OnClickListener { dialog, which ->
                addressBinding.districtEt.setText(
                    selectedCity?.towns?.get(
                        which
                    )?.name
                )
                // A new district drops the previous hood and cargo company, so both fields and
                // selectedCargoCompany are reset before hoods are requested for the chosen town
                // id.
                addressBinding.hoodName.text?.clear()
                addressBinding.cargoCompanyEt.text?.clear()
                selectedCargoCompany = null
                selectedTownId = selectedCity?.towns?.get(which)?.id
                viewModel.getHoods(selectedCity?.towns?.get(which)?.id)

            })
    }

    /**
     * Switches city, district and hood between free-text inputs and dialog pickers by the selected
     * country, clearing all three texts in both branches so earlier entries never survive a
     * country change. Outside Turkey, or with no country, the fields take typing and lose the
     * arrow icon and their click handlers; for Turkey they stop taking touch focus, show a down
     * arrow, and the city field opens cityDialog.
     */
    fun setupDistrictFields() {
        if (selectedCountry?.id == null || selectedCountry?.id != Constants.CountryId.TURKEY) {
            addressBinding.cityEt.text?.clear()
            addressBinding.districtEt.text?.clear()
            addressBinding.hoodName.text?.clear()
            addressBinding.apply {
                districtEt.setFocusableInTouchMode(true)
                hoodName.setFocusableInTouchMode(true)
                cityEt.setFocusableInTouchMode(true)
                districtEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                hoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                cityEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                districtEt?.setOnClickListener(null)
                addressBinding.hoodName?.setOnClickListener(null)
                addressBinding.cityEt?.setOnClickListener(null)

            }
        } else {
            // District and hood get their click handlers later, from setupTownDropdown and the
            // hoods observer, not in this branch.
            addressBinding.districtEt.setFocusableInTouchMode(false)
            addressBinding.districtEt.text?.clear()
            addressBinding.hoodName.setFocusableInTouchMode(false)
            addressBinding.hoodName.text?.clear()
            addressBinding.cityEt.setFocusableInTouchMode(false)
            addressBinding.cityEt.text?.clear()
            addressBinding.districtEt.clearFocus()
            addressBinding.hoodName.clearFocus()
            addressBinding.cityEt.clearFocus()
            addressBinding.districtEt.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_down_with_gray, 0
            )
            addressBinding.cityEt.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_down_with_gray, 0
            )
            addressBinding.hoodName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_down_with_gray, 0
            )
            // Cities are requested only once countries are loaded and none are held yet, so
            // switching back to Turkey reuses the earlier list.
            if (countries.isNotEmpty() && cities.isEmpty()) {
                viewModel.getCities()
            }

            addressBinding.cityEt.setOnClickListener (View.OnClickListener { cityDialog?.show() })
        }
    }

    /**
     * showReceiverFragment builds ReceiverDialogFragment only for a non-null receiver id;
     * countryId is added under "countryId" only when present, and the fragment is shown with the
     * tag "AddressActivity".
     */
    companion object {
        fun showReceiverFragment(activity: AddressActivity, receiverId: Int?, countryId: Int?) {
            if (receiverId != null) {
                val fragment = ReceiverDialogFragment()
                val args = Bundle()
                args.putInt(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
                countryId?.let { args.putInt("countryId", it) }
                fragment.arguments = args
                fragment.show(activity.getSupportFragmentManager(), "AddressActivity")
            }
        }
    }


}
