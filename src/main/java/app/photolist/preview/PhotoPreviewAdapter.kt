/*
 * Renders a list of selected photos as preview cards in a RecyclerView, using one of four card
 * layouts for the whole list based on the current option detail. getItemViewType picks the layout
 * and onCreateViewHolder inflates the matching binding. onBindViewHolder then branches on the
 * holder class to wire per-position click handlers, toggle counter or crop controls, size the
 * photo area by an aspect ratio and load the photo with Glide. Each card prefers a cropped image
 * URI over the photo's original location. The caller owns items, optionDetail and listener and
 * must notify the adapter after changing them; only setFontAndColor notifies by itself.
 */
package app.photolist.preview

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tr.com.drarenor.valdefen.databinding.ItemCirclePreviewBinding
import tr.com.drarenor.valdefen.databinding.ItemPhotoListPreviewBinding
import tr.com.drarenor.valdefen.databinding.ItemPhotoListPreviewWithInputBinding
import tr.com.drarenor.valdefen.databinding.ItemPhotoListWithBorderBinding

import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.options.OptionDetailModel
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel

import java.io.File

import tr.com.drarenor.valdefen.R

import unnamed.ActionClickListener
import unnamed.AspectRatioListener
import unnamed.ColorItemClickListener
import unnamed.ItemClickListener

/**
 * Every row shares the one layout chosen from optionDetail, while per-row data comes from items.
 */
class PhotoPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes: getItemViewType returns one of these for every row and onCreateViewHolder
     * maps each back to a binding class, so the two methods must agree on them.
     */
    private val viewTypePreviewWithInput = 1
    private val viewTypeCircle = 2
    private val viewTypeBorder = 3
    private val viewTypePreview = 4

    /**
     * Backing list that callers mutate directly. Null entries are allowed and bind a card with no
     * photo load. Any change must be followed by a notify call because the adapter does not
     * observe the list.
     */
    val items: ArrayList<SelectionPhotoModel?> = arrayListOf()

    /**
     * Drives the view type, ratio, crop and counter controls and frame of every card. Setting it
     * does not notify the adapter, so a change that alters the view type takes effect only after a
     * notification makes RecyclerView ask getItemViewType again.
     */
    var optionDetail: OptionDetailModel? = null
    /**
     * Read at bind time and captured inside each click handler, so replacing it reaches existing
     * cards only after they are bound again.
     */
    var listener: PhotoActionListener? = null
    /**
     * Only polacard cards read it; keeping it private means every change goes through
     * setFontAndColor and its rebind.
     */
    private var fontAndColor: FontAndColorModel? = null

    /**
     * Rebinds all rows because color and font are applied per card while binding, not observed by
     * the views.
     */
    fun setFontAndColor(fontAndColor: FontAndColorModel?) {
        this.fontAndColor = fontAndColor
        notifyDataSetChanged()
    }

    /**
     * The position is ignored, so every row gets the same type, chosen in priority order: polacard
     * shape, circle shape, any frame URL, otherwise the plain preview. For example, a circle shape
     * with a frame URL still yields the circle type and no frame.
     */
    override fun getItemViewType(position: Int): Int {
        return if (optionDetail?.previewShapeType == "polacard") {
            viewTypePreviewWithInput
        } else if (optionDetail?.previewShapeType == "circle") {
            viewTypeCircle
        } else if (optionDetail?.previewFrameUrl != null) {
            viewTypeBorder
        } else {
            viewTypePreview
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches item views itself; any code
     * other than the first three constants falls through to the plain preview layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypePreviewWithInput) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemBinding = ItemPhotoListPreviewWithInputBinding.inflate(layoutInflater, parent, false)
            PreviewWithInputViewHolder(itemBinding)

        } else if (viewType == viewTypeCircle) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemBinding = ItemCirclePreviewBinding.inflate(layoutInflater, parent, false)
            CircleViewHolder(itemBinding)

        } else if (viewType == viewTypeBorder) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemBinding = ItemPhotoListWithBorderBinding.inflate(layoutInflater, parent, false)
            BorderViewHolder(itemBinding)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemBinding = ItemPhotoListPreviewBinding.inflate(layoutInflater, parent, false)
            PreviewViewHolder(itemBinding)
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, so the four branches must stay
     * matched to the classes built in onCreateViewHolder. Each branch sets every visibility in
     * both outcomes because holders are recycled and would otherwise keep state from an earlier
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewWithInputViewHolder) {
            // Copying the properties into local vals lets the smart cast on optionDetail below
            // compile and gives the click handlers one snapshot for this bind.
            val model = items[position]
            val listener = this.listener
            val optionDetail = this.optionDetail
            val fontAndColor = this.fontAndColor

            // Each control gets a handler built from an action code, the bound position and the
            // listener; codes here run from 1 to 8, and code 0 goes to the caption below. The
            // position is fixed at bind time, so moving rows without a rebind leaves handlers
            // pointing at old indices.
            holder.binding.apply {
                cropIv.setOnClickListener(ColorItemClickListener(1, position, listener))
                plusIv.setOnClickListener(ColorItemClickListener(2, position, listener))
                minusIv.setOnClickListener(ColorItemClickListener(3, position, listener))
                cropClick.setOnClickListener(ColorItemClickListener(4, position, listener))
                filterIv.setOnClickListener(ColorItemClickListener(5, position, listener))
                filterIv2.setOnClickListener(ColorItemClickListener(6, position, listener))
                resetIv.setOnClickListener(ColorItemClickListener(7, position, listener))
                resetIv2.setOnClickListener(ColorItemClickListener(8, position, listener))
            }

            // clone copies the layout's current constraints, the photo's dimension ratio is
            // replaced, and applyTo writes the set back; with no ratio the photo area is square.
            ConstraintSet().also {
                it.clone(holder.binding.imageCardBgCl)
                it.setDimensionRatio(holder.binding.photoIv.id, optionDetail?.ratio ?: "1:1")
            }.applyTo(holder.binding.imageCardBgCl)

            // With both counter and crop enabled, the counter row replaces the crop row and its
            // own reset button, resetIv2, is used; otherwise resetIv and its label are used.
            if (optionDetail?.hasCounter == true && optionDetail.hasCrop == true) {
                holder.binding.cropLl.visibility = View.GONE
                holder.binding.counterLl.visibility = View.VISIBLE

                // A reset control appears only when a crop result exists, meaning a cropper URI
                // that is neither null nor Uri.EMPTY.
                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv2.visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv2.visibility = View.GONE
                }
                holder.binding.quantityTv.text = model?.photoCount.toString()
            } else {
                // Outside counter mode the crop row follows hasCrop alone.
                holder.binding.counterLl.visibility = View.GONE
                holder.binding.cropLl.visibility = if (optionDetail?.hasCrop == true) View.VISIBLE else View.GONE
                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv.visibility = View.VISIBLE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv.visibility = View.GONE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.GONE
                }
            }

            // Photos load only for the three known source types; a null model or any other type
            // leaves the image view as it was. Each source first tries the cropped URI, then its
            // own location: the Instagram media URL (or an empty string), the album file path, or
            // the first Facebook image's source.
            if (model != null) {
                when (model.type) {
                    "INSTAGRAM" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .asBitmap()
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.instaMedia?.media_url ?: "")
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                    "STORAGE" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.albumFile?.mPath)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                    "FACEBOOK" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.fbPhoto?.images?.get(0)?.source)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                }
            }

            // Background and caption colors follow the color name: red and black cards get white
            // text, white cards get the text color, and a null or unknown name changes nothing.
            when (fontAndColor?.color) {
                "red" -> {
                    holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.red))
                    holder.binding.polaCardTv.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                    holder.binding.polaCardTv.setHintTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                }
                "black" -> {
                    holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.black))
                    holder.binding.polaCardTv.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                    holder.binding.polaCardTv.setHintTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                }
                "white" -> {
                    holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                    holder.binding.polaCardTv.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.text))
                    holder.binding.polaCardTv.setHintTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.text))
                }
                "multicolor" -> {
                    holder.binding.polaCardTv.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                    holder.binding.polaCardTv.setHintTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
                    // Multicolor cycles three backgrounds by position: position 4 gives remainder
                    // 1 and a purple card, and position 6 gives remainder 0 and a blue card.
                    when (position.rem(3)) {
                        0 -> holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.pola_blue))
                        1 -> holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.pola_purple))
                        2 -> holder.binding.imageCardBgCl.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.pola_yellow))
                    }
                }
            }

            // Maps a font name to a bundled asset file; createFromAsset loads the typeface on
            // every bind, and an unknown name keeps the current typeface.
            when (fontAndColor?.font) {
                "AmaticSC-Regular" -> holder.binding.polaCardTv.typeface = Typeface.createFromAsset(holder.binding.root.resources.assets, "amatic_sc_regular.ttf")
                "BoogalooRegular" -> holder.binding.polaCardTv.typeface = Typeface.createFromAsset(holder.binding.root.resources.assets, "boogaloo_regular.otf")
                "DidactGothic" -> holder.binding.polaCardTv.typeface = Typeface.createFromAsset(holder.binding.root.resources.assets, "didact_gothic.ttf")
            }

            // The caption is shown, and tappable with action code 0, only when color selection is
            // enabled; INVISIBLE, unlike GONE, keeps its space in the layout.
            if (optionDetail?.hasColorSelection == true) {
                holder.binding.polaCardTv.setOnClickListener(ColorItemClickListener(0, position, listener))
                // The model's own text wins; without it the caption shows the add-hint string.
                val hintText = model?.text ?: holder.binding.root.context.getString(R.string.add_hint_text)
                holder.binding.polaCardTv.text = hintText
                holder.binding.polaCardTv.visibility = View.VISIBLE
            } else {
                holder.binding.polaCardTv.visibility = View.INVISIBLE
            }

        } else if (holder is PreviewViewHolder) {

            val model = items[position]
            val listener = this.listener
            val optionDetail = this.optionDetail

            // Same controls as the polacard card, but numbered 0 to 7 and handed to a different
            // handler class.
            holder.binding.apply {
                cropIv.setOnClickListener(ItemClickListener(0, position, listener))
                plusIv.setOnClickListener(ItemClickListener(1, position, listener))
                minusIv.setOnClickListener(ItemClickListener(2, position, listener))
                cropClick.setOnClickListener(ItemClickListener(3, position, listener))
                filterIv.setOnClickListener(ItemClickListener(4, position, listener))
                filterIv2.setOnClickListener(ItemClickListener(5, position, listener))
                resetIv.setOnClickListener(ItemClickListener(6, position, listener))
                resetIv2.setOnClickListener(ItemClickListener(7, position, listener))
            }

            // Restores the base ratio before any orientation swap below, so a recycled holder does
            // not keep a ratio swapped for an earlier photo.
            holder.applyRatio(optionDetail?.ratio)

            if (optionDetail?.hasCounter == true && optionDetail.hasCrop == true) {
                holder.binding.cropLl.visibility = View.GONE
                holder.binding.counterLl.visibility = View.VISIBLE

                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv2.visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv2.visibility = View.GONE
                }
                holder.binding.quantityTv.text = model?.photoCount.toString()
            } else {
                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv.visibility = View.VISIBLE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv.visibility = View.GONE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.GONE
                }
                holder.binding.counterLl.visibility = View.GONE
                holder.binding.cropLl.visibility = if (optionDetail?.hasCrop == true) View.VISIBLE else View.GONE
            }

            // Base ratio string, passed to the size callbacks and used by the local-file
            // orientation check.
            val ratio = optionDetail?.ratio ?: "1:1"

            if (model != null) {
                when (model.type) {
                    "INSTAGRAM" -> {
                        holder.binding.run {
                            // getSize on the target returned by into registers a callback that
                            // Glide runs once the image view's size is known; here it receives
                            // code 1, the holder, the model and the base ratio.
                            Glide.with(root.context)
                                    .asBitmap()
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.instaMedia?.media_url ?: "")
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                                    .getSize(AspectRatioListener(1, holder, model, ratio))
                        }
                    }
                    "STORAGE" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.albumFile?.mPath)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                        // For local files the ratio is turned around here for portrait pictures,
                        // not in a size callback: a cropped result is measured from its file,
                        // otherwise the album file's stored sides are used.
                        val cropperUri = model.cropperUri
                        if (Uri.EMPTY != cropperUri && cropperUri != null) {
                            // Only the bounds are decoded to compare the cropped image's sides
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(File(cropperUri.path).absolutePath, options)
                            val imageHeight: Int = options.outHeight
                            val imageWidth: Int = options.outWidth
                            // A portrait image turns the ratio around, e.g. 3:2 -> 2:3
                            if (ratio != "1:1" && imageHeight >= imageWidth) {
                                // Equal sides also pass the >= test, so a square photo gets the
                                // swapped ratio too.
                                var list = ratio.split(":")
                                if (list.isNotEmpty()) {
                                    holder.applyRatio(list[1] + ":" + list[0])
                                }
                            }
                        } else {
                            // A missing album side counts as 0; the comparison and swap mirror the
                            // cropped-file case.
                            if ((model.albumFile?.height ?: 0) >= (model.albumFile?.width ?: 0) && ratio != "1:1") {
                                val list = ratio.split(":")
                                if (list.isNotEmpty()) {
                                    holder.applyRatio(list[1] + ":" + list[0])
                                }
                            }
                        }
                    }
                    "FACEBOOK" -> {
                        holder.binding.run {
                            // Same as the Instagram branch, except the size callback gets code 0.
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.fbPhoto?.images?.get(0)?.source)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                                    .getSize(AspectRatioListener(0, holder, model, ratio))
                        }
                    }
                }
            }

        } else if (holder is CircleViewHolder) {
            val model = items[position]
            val listener = this.listener
            val optionDetail = this.optionDetail

            holder.binding.apply {
                cropIv.setOnClickListener(ActionClickListener(0, position, listener))
                plusIv.setOnClickListener(ActionClickListener(1, position, listener))
                minusIv.setOnClickListener(ActionClickListener(2, position, listener))
                cropClick.setOnClickListener(ActionClickListener(3, position, listener))
                filterIv.setOnClickListener(ActionClickListener(4, position, listener))
                filterIv2.setOnClickListener(ActionClickListener(5, position, listener))
                resetIv.setOnClickListener(ActionClickListener(6, position, listener))
                resetIv2.setOnClickListener(ActionClickListener(7, position, listener))
            }

            if (optionDetail?.hasCounter == true && optionDetail.hasCrop == true) {
                holder.binding.cropLl.visibility = View.GONE
                holder.binding.counterLl.visibility = View.VISIBLE

                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv2.visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv2.visibility = View.GONE
                }
                holder.binding.quantityTv.text = model?.photoCount.toString()
            } else {
                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    holder.binding.resetIv.visibility = View.VISIBLE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.VISIBLE
                } else {
                    holder.binding.resetIv.visibility = View.GONE
                    holder.binding.root.findViewById<View>(R.id.resetLabel).visibility = View.GONE
                }
                holder.binding.counterLl.visibility = View.GONE
                holder.binding.cropLl.visibility = if (optionDetail?.hasCrop == true) View.VISIBLE else View.GONE
            }

            // Circle cards skip the ratio step; circleCrop has Glide cut the loaded image into a
            // circle, while the sources and the cropped-URI preference match the other branches.
            if (model != null) {
                when (model.type) {
                    "INSTAGRAM" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .asBitmap()
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.instaMedia?.media_url ?: "")
                                    .placeholder(R.drawable.placeholder_image)
                                    .circleCrop()
                                    .into(photoIv)
                        }
                    }
                    "STORAGE" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.albumFile?.mPath)
                                    .circleCrop()
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                    "FACEBOOK" -> {
                        holder.binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.fbPhoto?.images?.get(0)?.source)
                                    .circleCrop()
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                }
            }
        } else if (holder is BorderViewHolder) {
            // Border cards bind inside their holder, receiving the same model, listener, position
            // and option detail that the other branches read from the adapter.
            holder.bindModel(items[position], listener, position, optionDetail)
        }
    }

    /**
     * Holder for the plain preview; applyRatio lets the adapter set and later swap the photo's
     * aspect ratio, and the holder is also passed to the size callbacks.
     */
    class PreviewViewHolder(val binding: ItemPhotoListPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Same clone, set and apply sequence as the polacard ratio step; a null ratio falls back
         * to square.
         */
        fun applyRatio(ratio: String?) {
            ConstraintSet().also {
                it.clone(binding.imageCardBgCl)
                it.setDimensionRatio(binding.photoIv.id, ratio ?: "1:1")
            }.applyTo(binding.imageCardBgCl)
        }
    }

    /**
     * These holders have no methods, so all their binding happens in onBindViewHolder.
     */
    class CircleViewHolder(val binding: ItemCirclePreviewBinding) : RecyclerView.ViewHolder(binding.root)

    class PreviewWithInputViewHolder(val binding: ItemPhotoListPreviewWithInputBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Unlike the other holders, this one binds itself and loads a frame image into its own view
     * alongside the photo.
     */
    class BorderViewHolder(val binding: ItemPhotoListWithBorderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds one bordered card in this order: click handlers, photo margins, the photo and
         * frame ratios, counter or crop controls, the photo, then the frame. Values come in as
         * parameters because this nested class holds no reference to the adapter.
         */
        fun bindModel(model: SelectionPhotoModel?, listener: PhotoActionListener?, position: Int, optionDetail: OptionDetailModel?) {

            binding.apply {
                cropIv.setOnClickListener(PreviewClickListener(0, position, listener))
                plusIv.setOnClickListener(PreviewClickListener(1, position, listener))
                minusIv.setOnClickListener(PreviewClickListener(2, position, listener))
                cropClick.setOnClickListener(PreviewClickListener(3, position, listener))
                filterIv.setOnClickListener(PreviewClickListener(4, position, listener))
                filterIv2.setOnClickListener(PreviewClickListener(5, position, listener))
                resetIv.setOnClickListener(PreviewClickListener(6, position, listener))
                resetIv2.setOnClickListener(PreviewClickListener(7, position, listener))

                // The photo is inset on all four sides by the option's pixel value, or 8 if
                // absent; setMargins takes pixels, so the value is used unscaled.
                val margin = optionDetail?.originPixel ?: 8
                if (photoIv.layoutParams is ViewGroup.MarginLayoutParams) {
                    (photoIv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, margin, margin) //All sides
                    // A margin change on existing layout params takes effect only after a new
                    // layout pass, which requestLayout asks for.
                    photoIv.requestLayout()
                }
            }

            // Photo and frame get the same ratio so the two keep matching proportions.
            ConstraintSet().also {
                it.clone(binding.imageCardBgCl)
                it.setDimensionRatio(binding.photoIv.id, optionDetail?.ratio ?: "1:1")
                it.setDimensionRatio(binding.frameIv.id, optionDetail?.ratio ?: "1:1")
            }.applyTo(binding.imageCardBgCl)

            // Same counter, crop and reset rules as the other card types.
            if (optionDetail?.hasCounter == true && optionDetail.hasCrop == true) {
                binding.cropLl.visibility = View.GONE
                binding.counterLl.visibility = View.VISIBLE

                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    binding.resetIv2.visibility = View.VISIBLE
                } else {
                    binding.resetIv2.visibility = View.GONE
                }
                binding.quantityTv.text = model?.photoCount.toString()
            } else {
                binding.counterLl.visibility = View.GONE
                binding.cropLl.visibility = if (optionDetail?.hasCrop == true) View.VISIBLE else View.GONE
                if (Uri.EMPTY != model?.cropperUri && model?.cropperUri != null) {
                    binding.resetIv.visibility = View.VISIBLE
                    binding.root.findViewById<View>(R.id.resetLabel).visibility = View.VISIBLE
                } else {
                    binding.resetIv.visibility = View.GONE
                    binding.root.findViewById<View>(R.id.resetLabel).visibility = View.GONE
                }
            }

            // Photo sources and the cropped-URI preference are the same as in the adapter's own
            // branches.
            if (model != null) {
                when (model.type) {
                    "INSTAGRAM" -> {
                        binding.run {
                            Glide.with(root.context)
                                    .asBitmap()
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.instaMedia?.media_url ?: "")
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                    "STORAGE" -> {
                        binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.albumFile?.mPath)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                    "FACEBOOK" -> {
                        binding.run {
                            Glide.with(root.context)
                                    .load(if (Uri.EMPTY != model.cropperUri && model.cropperUri != null) model.cropperUri else model.fbPhoto?.images?.get(0)?.source)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(photoIv)
                        }
                    }
                }
            }

            // The frame comes from the option's frame URL and is loaded on every bind, after the
            // photo.
            val border = optionDetail?.previewFrameUrl
            Glide.with(binding.root.context).load(border).into(binding.frameIv)
        }

        /**
         * Maps an action code to a listener call: 0 and 3 delete, 1 moves, 2 shares, 4 and 5 edit,
         * 6 and 7 rotate. With a null listener a click does nothing, and a code outside 0 to 7
         * throws, which bindModel never passes.
         */
        private class PreviewClickListener(val kind: Int, val position: Int, val listener: PhotoActionListener?) : View.OnClickListener {
            override fun onClick(view: View) {
                when (kind) {
                    0 -> listener?.onDeletePhoto(position)
                    1 -> listener?.onMovePhoto(position)
                    2 -> listener?.onSharePhoto(position)
                    3 -> listener?.onDeletePhoto(position)
                    4 -> listener?.onEditPhoto(position)
                    5 -> listener?.onEditPhoto(position)
                    6 -> listener?.onRotatePhoto(position)
                    7 -> listener?.onRotatePhoto(position)
                    else -> throw NullPointerException()
                }
            }
        }
    }

}
