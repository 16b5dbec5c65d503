/*
 * Lets the user customise a product with text, emoji, product colour and text colour, then add it
 * to the cart. setupViews reads the preparing model from the intent, attaches three horizontal
 * lists and asks the view model for the product's options. The optionsResult observer fills the
 * adapters, limits what the text field accepts and shows only the sections named in the model's
 * customization types. The continue button sends the chosen option, the product id and optional
 * text data to the view model, and a successful cartResult opens MainActivity and closes this
 * task's activities.
 */
package com.valdefen.android.ui.productwithtext

import com.valdefen.android.utility.extensions.setVisible
import com.valdefen.android.utility.extensions.loadImage

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityProductWithTextBinding
import app.ui.productwithtext.ProductWithTextBaseActivity
import app.ui.productwithtext.ColorClickListener
import app.ui.productwithtext.EmojiClickListener
import app.ui.productwithtext.TextColorClickListener
import app.ui.productwithtext.DismissAction
import com.valdefen.android.data.remote.model.options.OptionResponse
import com.valdefen.android.data.remote.model.productwithtext.ProductWithTextOption
import com.valdefen.android.data.remote.model.productwithtext.TextColor
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R
import ui.textproduct.adapter.EmojiAdapter
import ui.textproduct.adapter.ProductWithTextOptionAdapter
import ui.textproduct.adapter.TextColorAdapter

@Suppress("UNCHECKED_CAST")
class ProductWithTextActivity : ProductWithTextBaseActivity(), ProductWithTextActivityState {

    override val activity get() = this

    /**
     * Assigned in createContentView; setupViews reads it, so reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProductWithTextBinding
    /**
     * Stays null until something outside this file assigns it; continue refuses entered text while
     * it is null.
     */
    var selectedTextColor: TextColor? = null
    /**
     * Filled only by a successful options response; while it is null the continue button does
     * nothing.
     */
    var selectedOption: ProductWithTextOption? = null
    private var productPreparingModel: ArgProductPreparingModel? = null
    private val viewModel: ProductWithTextViewModel by viewModels()
    val colorAdapter: ProductWithTextOptionAdapter by lazy { ProductWithTextOptionAdapter() }
    private val emojiAdapter: EmojiAdapter by lazy { EmojiAdapter() }
    val textColorAdapter: TextColorAdapter by lazy { TextColorAdapter() }

    override fun setupViews() {
        productPreparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)
        binding.productColorRcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.emojiRcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.textColorsRcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.productColorRcv.adapter = colorAdapter
        binding.emojiRcv.adapter = emojiAdapter
        binding.textColorsRcv.adapter = textColorAdapter
        // Sends -1 when the intent carried no preparing model or that model has no product id.
        viewModel.getProductOptions(productPreparingModel?.productId ?: -1)
        // Progress is hidden first on every emission, and only Loading shows it again, so the
        // spinner stays visible only while the latest state is Loading.
        viewModel.optionsResult.observe(this, {
            hideProgress()
            when (it) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    val response = it.data.body()
                    val productWithText = response?.productOptions?.productWithText
                    selectedOption =
                        productWithText?.productWithTextOptions?.firstOrNull { option -> option.isDefaultOption == true }
                    binding.productImage.loadImage(selectedOption?.imageUrl)
                    binding.productColorTv.text =
                        getString(R.string.select_color) + " - " + selectedOption?.productColor

                    colorAdapter.apply {
                        val value = productWithText?.productWithTextOptions
                        // A null list leaves the adapter's current items in place, but the click
                        // listener below is still replaced.
                        if (value != null) {
                            productWithTextOptions.clear()
                            productWithTextOptions.addAll(value)
                            notifyDataSetChanged()
                        }
                        onItemClick =
                            ColorClickListener(this@ProductWithTextActivity, productWithText)
                    }

                    // Allowed input: the base digit set plus every offered emoji symbol
                    var digits = getString(R.string.digits)
                    // Each emoji symbol is appended to the allowed set, so typed characters must
                    // come from the base string or an offered emoji.
                    productWithText?.emojis?.forEach { emoji ->
                        digits += emoji.symbol
                    }
                    binding.textInput.keyListener = DigitsKeyListener.getInstance(digits)
                    // Changes only the keyboard type to text and leaves the digits key listener in
                    // place.
                    binding.textInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    val filter =
                        InputFilter.LengthFilter(productWithText?.textLength ?: 4)
                    // Replaces any existing filters; AllCaps uppercases letters as they are
                    // entered.
                    binding.textInput.filters =
                        arrayOf(filter, InputFilter.AllCaps())
                    emojiAdapter.apply {
                        val emojis = productWithText?.emojis
                        if (emojis != null) {
                            emojiList.clear()
                            emojiList.addAll(emojis)
                            notifyDataSetChanged()
                        }
                        onItemClick = EmojiClickListener(this@ProductWithTextActivity)
                    }

                    textColorAdapter.apply {
                        val value = productWithText?.textColors
                        if (value != null) {
                            textColors.clear()
                            textColors.addAll(value)
                            notifyDataSetChanged()
                        }
                        onItemClick =
                            TextColorClickListener(this@ProductWithTextActivity, productWithText)
                    }

                    val customizationTypes = productPreparingModel?.customizationTypes
                    // The info area is always shown. Each section below appears only if its name
                    // is in the list. Unknown names are ignored, a null list reveals none, and
                    // sections never named keep the visibility set by the layout.
                    binding.infoLayout.setVisible(true)
                        customizationTypes?.forEach { customizationType ->
                            when (customizationType) {
                                "WithEmoji" -> {
                                    binding.emojiTitle.setVisible(true)
                                    binding.emojiRcv.setVisible(true)
                                }

                                "WithText" -> {
                                    binding.customizationTitle.setVisible(true)
                                    binding.customizationInput.setVisible(true)
                                }

                                "WithColor" -> {
                                    binding.productColorTv.setVisible(true)
                                    binding.productColorRcv.setVisible(true)
                                }

                                "WithLeatherTextColor" -> {
                                    binding.textColorTv.setVisible(true)
                                    binding.textColorsRcv.setVisible(true)
                                }
                            }
                        }
                }

                is Resource.ApiFail -> showError(it.baseResponse, null) { }
                is Resource.Failure -> showError(null, it.throwable) { }
            }
        })

        binding.continueBtn.setOnClickListener {
            selectedOption?.let {
                // Blank text is allowed and sends null variables. Non-blank text also needs a
                // chosen text colour.
                if (binding.textInput.text.toString().isNotBlank()) {
                    if (selectedTextColor != null) {
                        // Pairs the entered text with the chosen colour id as the customisation
                        // sent with the option.
                        val product = ProductWithTextVariablesModel(
                            binding.textInput.text.toString(),
                            selectedTextColor?.id
                        )
                        viewModel.insertProductWithText(
                            it.optionId,
                            productPreparingModel?.productId,
                            product
                        )
                    } else {
                        // Reached only when text was entered but no text colour was picked;
                        // nothing is sent.
                        showWarning(
                            null,
                            getString(R.string.warning_desc_write_test),
                            null,
                            DismissAction
                        )
                    }

                }else {
                    // Adds the product with only the option and product id when no text was
                    // entered.
                    viewModel.insertProductWithText(
                        it.optionId,
                        productPreparingModel?.productId,
                        null
                    )
                }
            }

        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // Follows the same progress pattern as the options observer, but for the add-to-cart call.
        viewModel.cartResult.observe(this, {
            hideProgress()
            when (it) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    val intent = Intent(this, MainActivity::class.java)
                    // Passes tab index 3 under the key "tabPosition" to MainActivity.
                    intent.putExtra("tabPosition", 3)
                    startActivity(intent)
                    // Finishes this activity and those below it in the task, so back does not
                    // return to the customisation flow.
                    finishAffinity()
                }

                is Resource.ApiFail -> showError(it.baseResponse, null) { }
                is Resource.Failure -> showError(null, it.throwable) { }
            }
        })
    }

    /**
     * Inflates the layout, stores the binding for setupViews, sets it as the content view and
     * returns its root.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup =
        ActivityProductWithTextBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(binding.root)
        }.root
}
