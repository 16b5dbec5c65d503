/*
 * Shows the detail screen for one order, whose transaction id comes from the launching intent
 * under ARG_ORDER_TRANSCATION_ID. setupViews asks the view model for the order, then fills the
 * binding's views from the order-detail LiveData. The order's status decides which status steps
 * are tinted and which sections show. Four LiveData streams (detail, cancel, return, refund) each
 * hide the progress indicator first and then branch on Loading, Success, ApiFail or Failure. A
 * successful cancel and every network event from the injected session load the detail again. Every
 * binding access needs createContentView to have run first, because the lateinit binding would
 * otherwise throw.
 */
package com.valdefen.android.ui.orderdetail

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID
import com.valdefen.android.utility.extensions.setStrikethroughText
import app.api.base.Resource
import app.order.detail.OrderDetailActivityBase
import app.order.detail.SafeTextFilter
import app.order.detail.CancelOrderClickListener
import app.order.detail.OpenReceiverClickListener
import app.order.detail.adapter.OrderDetailAdapter
import app.session.AuthEvents
import tr.com.drarenor.valdefen.databinding.ActivityOrderDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.viewutils.ViewUtils.applyPreviousStyleToText
import app.ui.viewutils.ViewUtils.setVisible
import tr.com.drarenor.valdefen.R
import unnamed.TrackingLinkClickListener

@AndroidEntryPoint
class OrderDetailActivity : app.order.detail.OrderDetailActivityBase() {

    /**
     * Assigned only in createContentView; every view access in this class goes through it.
     */
    private lateinit var binding : ActivityOrderDetailBinding
    /**
     * Obtained through the viewModels delegate, so the instance is scoped to this activity.
     */
    val viewModel by viewModels<OrderDetailViewModel>()
    /**
     * Created once and reused on every Success; its items list is cleared and refilled rather than
     * replaced.
     */
    private val orderDetailAdapter by lazy { OrderDetailAdapter() }
    @Inject
    lateinit var liveSession: AuthEvents
    /**
     * Set from the intent in setupViews; getIntExtra returns -1 when the extra is absent, so after
     * that call it holds -1 rather than null.
     */
    var orderTransactionId:Int?=null
    override fun setupViews() {
        orderTransactionId = intent.getIntExtra(ARG_ORDER_TRANSCATION_ID, -1)
        // Example: an intent carrying 42 loads order 42; an intent without the extra sends -1.
        viewModel.getOrderDetail(orderTransactionId ?: -1)
        viewModel.orderDetailResult.observe(this) {
            // Hiding first means every non-Loading result ends with the indicator hidden, while
            // Loading shows it again on the next line.
            hideProgress()
            when (it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    // body() can be null, so every read below uses safe calls. A nullable value
                    // passed to toString() renders as the text "null".
                    val data = it.data.body()
                    binding.orderNoTv.text = data?.transaction?.id.toString()
                    binding.orderDateTv.text = data?.transaction?.date
                    // The pre-discount total is shown struck through only when present; the row is
                    // hidden otherwise so a value from an earlier emission does not stay on
                    // screen.
                    if(data?.paymentInfo?.productsTotalBeforeDiscountString != null){
                        binding.orderOriginalTotalPriceTr.visibility = View.VISIBLE
                        binding.orderOriginalTotalPriceTv.setStrikethroughText(data.paymentInfo?.productsTotalBeforeDiscountString)
                    } else {
                        binding.orderOriginalTotalPriceTr.visibility = View.GONE
                    }
                    binding.recipientNameTv.text = data?.receiver?.name
                    // StringBuilder.append renders a null part as "null". Example: address "A",
                    // town "T", city "C" gives "A T/C".
                    binding.recipientAddressTv.text =
                        (StringBuilder().append(data?.receiver?.address)
                            .append(" ").append(data?.receiver?.town).append("/")
                            .append(data?.receiver?.city)).toString()
                    binding.recipientPhoneTv.text = data?.receiver?.phone
                    binding.cargoNameTv.text = data?.shipment?.cargoCompany
                    // The pay-at-door row appears only when that price string exists.
                    if (data?.paymentInfo?.payAtDoorPriceString != null) {
                        setVisible(binding.payAtDoorTr, true)
                        binding.payAtDoorPriceTv.text = data.paymentInfo?.payAtDoorPriceString
                    } else
                        setVisible(binding.payAtDoorTr, false)
                    binding.orderCargoPriceTv.text = data?.paymentInfo?.cargoPriceString
                    binding.orderProductTotalPriceTv.text = data?.paymentInfo?.productsTotalString
                    binding.orderTotalPriceTv.text = data?.transaction?.amount.toString()
                    // Only one status branch runs. Views a branch does not touch keep their layout
                    // default or their state from an earlier emission.
                    if (data?.transaction?.status == Constants.OrderStatus.CANCELLED_BY_OWNER) {
                        setVisible(binding.statusRootCl, false)
                        setVisible(binding.cargoInfoLl, false)
                        setVisible(binding.cancelStateLl, true)
                        setVisible(binding.orderCancelTv, false)
                        setVisible(binding.deleteOrderTv, true)
                    } else if (data?.transaction?.status == Constants.OrderStatus.PENDING_USER_APPROVAL) {
                        setVisible(binding.statusRootCl, false)
                        setVisible(binding.userApprovalLl, true)
                    } else if (data?.transaction?.status == Constants.OrderStatus.PREPARING) {
                        setVisible(binding.editGiftNote, true)
                        setVisible(binding.statusRootCl, true)
                        binding.view2.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_order_statu_active_step)
                        binding.line1.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state2.setTextColor(ContextCompat.getColor(this, R.color.text))
                    } else if (data?.transaction?.status == Constants.OrderStatus.SHIPPED) {
                        setVisible(binding.statusRootCl, true)
                        binding.view2.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_order_statu_active_step)
                        binding.line1.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state2.setTextColor(ContextCompat.getColor(this, R.color.text))
                        binding.view3.background = getDrawable(R.drawable.bg_order_statu_active_step)
                        binding.line2.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state3.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.text
                            )
                        )
                        setVisible(binding.cargoTrackingNoTr, true)
                        setVisible(binding.cargoStatusDescRl, false)
                        // The tracking button is shown only when trackingUrl is neither null nor
                        // blank.
                        setVisible(
                            binding.whereIsCargoBtn,
                            if (data?.shipment?.trackingUrl.isNullOrBlank()) false else true
                        )
                        // The DELIVERED branch uses the same listener class with 1 as the first
                        // argument.
                        binding.whereIsCargoBtn.setOnClickListener(TrackingLinkClickListener(0, this, data))
                        setVisible(binding.deleteOrderTv, true)
                    } else if (data?.transaction?.status == Constants.OrderStatus.DELIVERED) {
                        setVisible(binding.deliveredDetailBtn, true)
                        binding.deliveredDetailBtn.setOnClickListener(TrackingLinkClickListener(1, this, data))
                        setVisible(binding.statusRootCl, true)
                        binding.view2.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_order_statu_active_step)
                        binding.line1.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state2.setTextColor(ContextCompat.getColor(this, R.color.text))
                        binding.view3.background = getDrawable(R.drawable.bg_order_statu_active_step)
                        binding.line2.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state3.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.text
                            )
                        )
                        binding.view4.background = getDrawable(R.drawable.bg_order_statu_active_step)
                        binding.line3.setBackgroundColor(
                            ContextCompat.getColor(
                                this, R.color.green
                            )
                        )
                        binding.state4.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.text
                            )
                        )
                        setVisible(binding.cargoTrackingNoTr, true)
                        setVisible(binding.cargoStatusDescRl, false)
                        setVisible(binding.deleteOrderTv, true)
                    } else {
                        setVisible(binding.statusRootCl, true)
                    }
                    // Layout manager and adapter are reassigned on every Success, and the adapter
                    // items are replaced each time with the basket items.
                    binding.orderDetailRcv.layoutManager = LinearLayoutManager(this)
                    binding.orderDetailRcv.adapter = orderDetailAdapter.also { adapter ->
                        adapter.items.clear()
                        data?.basket?.items?.let { items -> adapter.items.addAll(items) }
                        adapter.notifyDataSetChanged()
                    }
                    binding.cargoNoTv.text = data?.shipment?.code
                    // The shipment-date block is visible only for a non-null, non-blank predicted
                    // date. This runs after the status branches, so it overrides the cargoInfoLl
                    // hiding done for CANCELLED_BY_OWNER.
                    setVisible(binding.cargoInfoLl, data?.transaction?.predictedShipmentDate != null && !data.transaction?.predictedShipmentDate?.isBlank()!!)
                    binding.cargoInfoTv.text = data?.transaction?.predictedShipmentDate
                    if (!data?.receiver?.giftNote.isNullOrBlank()) {
                        binding.giftNoteTv.setText(data?.receiver?.giftNote)
                        setVisible(binding.gitNoteCv, true)
                    }
                    if (data?.transaction?.canBeCancelledByOwner == true) {
                        setVisible(binding.orderCancelTv, true)
                        binding.orderCancelTv.setOnClickListener(CancelOrderClickListener(this, data))
                    } else {
                        setVisible(binding.orderCancelTv, false)
                    }
                    // The edit button follows isEditableGiftNote, replacing what the PREPARING
                    // branch set.
                    setVisible(binding.editGiftNote, data?.transaction?.isEditableGiftNote)
                    // An editable note always shows its card, even when empty; otherwise the card
                    // shows only for a non-blank note.
                    if (data?.transaction?.isEditableGiftNote == true) {
                        setVisible(binding.gitNoteCv, data?.transaction?.isEditableGiftNote)
                    } else {
                        setVisible(binding.gitNoteCv, data?.receiver?.giftNote?.isBlank()?.not())
                    }
                    // The receiver edit icon and its label are toggled together. The label is
                    // looked up by id on the root rather than through the binding.
                    if (data?.transaction?.isEditableReceiver == true) {
                        setVisible(binding.editReceiverIv, true)
                        setVisible(binding.root.findViewById(R.id.editReceiverLabel), true)
                        binding.editReceiverIv.setOnClickListener(OpenReceiverClickListener(this, data))
                    } else {
                        setVisible(binding.editReceiverIv, false)
                        setVisible(binding.root.findViewById(R.id.editReceiverLabel), false)
                    }
                }
                is Resource.ApiFail -> {
                    // A failed load shows the error and passes onBackPressed as the block, so the
                    // screen closes when that block runs.
                    showError(response = it.baseResponse, block = {
                        onBackPressed()
                    })
                }
                is Resource.Failure -> {
                    showError(throwable = it.throwable, block = {
                        onBackPressed()
                    })
                }
            }
        }

        // Each network event reloads the detail, reading the id from the intent again; that gives
        // the same value as orderTransactionId.
        liveSession.networkEvent.observe(this) {
            val orderTansack = intent.getIntExtra(ARG_ORDER_TRANSCATION_ID, -1)
            viewModel.getOrderDetail(orderTansack)
        }

        // Results of an order cancellation.
        viewModel.cancelResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    // The cancel button is hidden right away. The warning's block then reloads the
                    // detail, which redraws every section from the new state.
                    setVisible(binding.orderCancelTv, false)
                    showWarning(
                        title = getString(R.string.info_text),
                        description = getString(R.string.warning_cancel_order_success_desc),
                        block = {
                            viewModel.getOrderDetail(orderTransactionId ?: -1)
                        }
                    )
                }
                is Resource.ApiFail -> {
                    showError(
                        response = it.baseResponse, block = {
                            onBackPressed()
                        })
                }
                is Resource.Failure -> {
                    showError(
                        throwable = it.throwable,
                        block = { onBackPressed() })
                }
            }
        }

        // Results of deleting the order: success leaves the screen through the warning's block,
        // while failures keep the user here.
        viewModel.returnResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    showWarning(
                        title = getString(R.string.info_text),
                        description = getString(R.string.warning_deleted_order_desc),
                        block = { onBackPressed() })
                }
                is Resource.ApiFail -> {
                    showError(response = it.baseResponse, block = {})
                }
                is Resource.Failure -> {
                    showError(throwable = it.throwable, block = {})
                }
            }
        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // The confirmation text formats the transaction id into the string resource. On confirm,
        // deleteOrder receives the id as a string, for example 42 becomes "42" and a missing extra
        // becomes "-1".
        binding.deleteOrderTv.setOnClickListener {
            showDismissibleWarning(
                title = getString(R.string.warning_title_info),
                description = String.format(
                    getString(R.string.are_you_sure_to_delete),
                    intent.getIntExtra(ARG_ORDER_TRANSCATION_ID, -1)
                ),
                block = {
                    viewModel.deleteOrder(
                        intent.getIntExtra(
                            ARG_ORDER_TRANSCATION_ID,
                            -1
                        ).toString()
                    )
                }
            )
        }
        // Sends the id string and the current note text, then locks the field at once without
        // waiting for a response. The refundResult observer below shows the updated-gift-note
        // message on success.
        binding.saveGiftNote.setOnClickListener {
            viewModel.updateGiftNote(
                intent.getIntExtra(
                    ARG_ORDER_TRANSCATION_ID,
                    -1
                ).toString(), binding.giftNoteTv.text.toString()
            )
            setGiftNoteEditable(false)
        }
        // Unlocks the note for editing: this hides the edit button and shows the save button and
        // the character counter.
        binding.editGiftNote.setOnClickListener { setGiftNoteEditable(true) }
        // Success shows the updated-gift-note message; failures show an error and do not leave the
        // screen.
        viewModel.refundResult.observe(this) {
            hideProgress()
            when (it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    showWarning(
                        title = getString(R.string.info_text),
                        description = getString(R.string.warning_updated_gift_note),
                        block = {}
                    )
                }
                is Resource.ApiFail -> {
                    showError(response = it.baseResponse, block = {})
                }
                is Resource.Failure -> {
                    showError(throwable = it.throwable, block = {})
                }
            }
        }
        // Only afterTextChanged does any work; it redraws the character counter after each edit.
        binding.giftNoteTv.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // Builds the counter from the current length. Example: 37 characters give "37/200",
            // which splits into "37" and "200". The count uses the medium font and text colour,
            // while the slash and maximum use the regular font and count_text colour, all at 12sp.
            override fun afterTextChanged(p0: Editable?) {
                val textView = binding.textCount
                val text = "${p0?.length}/200"
                val (currentCount, maxCount) = text.split("/")
                val spannableStringBuilder = SpannableStringBuilder()
                val graphikRegular = ResourcesCompat.getFont(textView.context, R.font.graphik_regular)
                val graphikMedium = ResourcesCompat.getFont(textView.context, R.font.graphik_medium)
                val yaziText = applyPreviousStyleToText(
                    text = currentCount,
                    font = graphikMedium!!,
                    colorRes = ContextCompat.getColor(textView.context, R.color.text),
                    sizeInSp = 12
                )
                val dikeySpace = applyPreviousStyleToText(
                    text = "/",
                    font = graphikRegular!!,
                    colorRes = ContextCompat.getColor(textView.context, R.color.count_text),
                    sizeInSp = 12
                )
                val dikeyText = applyPreviousStyleToText(
                    text = maxCount,
                    font = graphikRegular,
                    colorRes = ContextCompat.getColor(textView.context, R.color.count_text),
                    sizeInSp = 12
                )
                spannableStringBuilder
                    .append(yaziText)
                    .append(dikeySpace)
                    .append(dikeyText)
                textView.text = spannableStringBuilder
            }
        })
    }

    /**
     * Switches the gift-note field between read-only and editable, showing either the edit button
     * or the save button and counter.
     */
    private fun setGiftNoteEditable(isEditable: Boolean){
        setVisible(binding.textCount, isEditable)
        binding.giftNoteTv.isEnabled = isEditable
        binding.giftNoteTv.isClickable = isEditable
        setVisible(binding.editGiftNote,  !isEditable)
        setVisible(binding.saveGiftNote, isEditable)
        if(isEditable){
            // SafeTextFilter comes first, then LengthFilter caps input at 200 characters, the same
            // maximum the counter displays.
            val filters = arrayOf(SafeTextFilter, InputFilter.LengthFilter(200))
            binding.giftNoteTv.filters = filters
            binding.giftNoteTv.background = getDrawable(R.drawable.border_input)
        } else{
            // Clearing the background makes the locked note look like plain text rather than an
            // input box.
            binding.giftNoteTv.background = null
        }
    }

    /**
     * Inflates with a null parent and attachToParent false, assigns binding, sets it as content
     * and returns the same root to the base class.
     */
    override fun createContentView(savedInstanceState: Bundle?):ViewGroup {
        binding = ActivityOrderDetailBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        return binding.root
    }
}
