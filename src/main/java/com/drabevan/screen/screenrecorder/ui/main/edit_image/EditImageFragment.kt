/*
 * Lets the user edit a single image file in four ways: crop, rotate, add text stickers and draw
 * brush strokes, then save the result and move on to a done screen. The image is loaded with Glide
 * into a bitmap that is fitted into the content area; each tool swaps a child panel fragment into
 * clEdit, and `currentEditFunction` records which tool is open. Done or cancel in the header, or
 * the system back, always goes through showEditImage, which applies or discards that tool's result
 * before clearing the mode. Text panels and brush panels talk to this screen through shared
 * LiveData on mainViewModel. Saving snapshots clContent and waits for liveSaveImage to report the
 * output path.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.data.model.Brush
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.data.model.Font
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.databinding.FragmentEditImageBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.draw.BrushViewChangeListener
import com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView
import com.drabevan.screen.screenrecorder.ui.dialog.DialogSave
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.edit_image.brush.BrushFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_image.crop.CropFragment
import com.drabevan.screen.screenrecorder.ui.main.edit_image.text.TextFragment
import com.drabevan.screen.screenrecorder.utils.BitmapUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.inv
import com.drabevan.screen.screenrecorder.utils.showKeyboard
import com.xiaopo.flying.sticker.DialogDrawable
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView

import java.io.File

import timber.log.Timber

/**
 * Hosts the edit screen and keeps the edit state that the tool handlers share: the current bitmap,
 * the crop source and its rectangles, the rotation and the active mode.
 */
class EditImageFragment : BaseBindingFragment<FragmentEditImageBinding, EditImageViewModel>() {
    /**
     * Sticker most recently selected or created; the color, font and align observers act only on
     * it, and only when checkCurrent says it wraps a DialogDrawable.
     */
    private var currentSticker: Sticker? = null
    /**
     * Target of textChangeObserver, which writes typed text here whether or not currentSticker
     * still points at the same sticker.
     */
    private var dialogDrawable: DialogDrawable? = null
    private var brushFragment: BrushFragment? = null
    private var cropFragment: CropFragment? = null
    private var textFragment: TextFragment? = null
    /**
     * Size of clImage, read in a post after first layout; initLayoutImageView and zoomViewEdit use
     * it as the box that the image must fit into.
     */
    private var wContentEditImage = 0
    private var hContentEditImage = 0
    /**
     * Bitmap as currently edited (cropped, rotated, drawn on); rotation, brush overlay and zoom
     * math all read from this one.
     */
    private var bitmapImageEdit: Bitmap? = null
    /**
     * Source bitmap given to cropImageView; it changes only on first load and on a confirmed brush
     * edit, so crops always start from it, not from an already cropped bitmap.
     */
    private var bmOriginCrop: Bitmap? = null
    var bitmapDraw: Bitmap? = null
    /**
     * Active tool: empty for none, otherwise "CROP_IMAGE", "TEXT_IMAGE" or "BRUSH_IMAGE"; back
     * handling and showEditImage branch on it.
     */
    var currentEditFunction = ""
    /**
     * Measured height of the bottom function bar, filled by openLayoutAction; used as the crop
     * area's bottom margin and subtracted in zoomViewEdit.
     */
    private var hLayoutFuncEditImage: Int = 0
    private var isNewInstance: Boolean = false
    private var pathImage: String = ""
    /**
     * Set on any confirmed crop, text or brush edit; together with a non-zero rotation it makes
     * back() ask before leaving.
     */
    private var isEdit = false
    /**
     * Crop rectangle confirmed last, kept in the crop view's unrotated coordinates so that
     * reopening the crop tool can restore it; null until the first confirmed crop.
     */
    private var cropRect: Rect? = null
    private var originRect: Rect? = null
    /**
     * Ratio parts picked in the open crop panel, such as ["16","9"]; copied into stringCropSave
     * only when the crop is confirmed, and null for the free ratio.
     */
    private var stringCrop: List<String>? = null
    private var stringCropSave: List<String>? = null
    private var dialogSave: DialogSave? = null
    /**
     * Total rotation in degrees, cycling 0, 90, 180, 270 and back to 0.
     */
    private var rotateCurrent: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_edit_image

    override fun getViewModel(): Class<EditImageViewModel> = EditImageViewModel::class.java

    /**
     * Wires the header, sticker and tool listeners, then posts openLayoutAction so that the
     * function bar has a measured height before the crop margin is set.
     */
    override fun eventClick() {
        stickerViewClickListener()
        clickHeader()
        clickEditImage()
        binding.layoutFuncEditImage.root.post(openLayoutAction)
    }

    override fun initData() {
        mainViewModel.getListColor()
    }

    /**
     * The IS_NEW_INSTANCE flag decides whether back() finishes the whole activity or only pops
     * this destination.
     */
    override fun initView() {
        activity?.let { activity ->
            activity.intent?.let { intent ->
                isNewInstance = intent.getBooleanExtra("IS_NEW_INSTANCE", false)
            }
        }
        binding.viewHeader.tvTitle.text = getString(R.string.edit_image)

        // Posted so the size is read after layout; the image load in showImage is posted later, so
        // by the time it needs these values they have been set.
        binding.clImage.post {
            hContentEditImage = binding.clImage.height
            wContentEditImage = binding.clImage.width
        }

        arguments?.getString("FILE_PATH_EDIT")?.let {
            pathImage = it
            Timber.e("mroe : initView")
            showImage(it)
        }
    }

    /**
     * Fits the image's aspect ratio into clContent. The shorter side is set to 720 and the longer
     * side scaled to match, each made even; e.g. 1080x1920 gives 720x1280. With a 1000x1500 box,
     * 720/1000=0.72 is less than 1280/1500≈0.853, so the height fills 1500 and the width becomes
     * 1500*720/1280=843. With isBitmapOrigin true the result also becomes the crop source and sets
     * originRect.
     */
    private fun initLayoutImageView(bitmapOrigin: Bitmap, isBitmapOrigin: Boolean = false) {
        // If scaleBitmap returns null, nothing is shown and the progress overlay stays up.
        val bitmap = BitmapUtils.scaleBitmap(requireActivity(), bitmapOrigin)
        if (bitmap != null) {
            var wNew = bitmap.width
            var hNew = bitmap.height
            val width = bitmap.width
            val height = bitmap.height
            if (width >= height) {
                wNew = 720 * width / height
                hNew = 720
            } else {
                wNew = 720
                hNew = 720 * height / width
            }

            // Odd sizes are rounded down to even; only their ratio affects the layout below.
            if (wNew % 2 != 0) {
                wNew--
            }
            if (hNew % 2 != 0) {
                hNew--
            }
            binding.ivImage.setImageBitmap(bitmap)

            if (isBitmapOrigin) {
                bitmapImageEdit = bitmap
                bmOriginCrop = bitmap
                binding.cropImageView.setImageBitmap(bmOriginCrop)
                originRect = binding.cropImageView.wholeImageRect
            }
            binding.clContent.layoutParams.apply {
                val wDefault = wContentEditImage
                val hDefault = hContentEditImage
                val scaleImage = wNew.toFloat() / wDefault
                val scaleView = hNew.toFloat() / hDefault
                // Whichever side would overflow first sets the fitting dimension; the other side
                // follows the image ratio.
                if (scaleImage < scaleView) {
                    this.height = hDefault
                    this.width = hDefault * wNew / hNew
                } else {
                    this.width = wDefault
                    this.height = wDefault * hNew / wNew
                }
            }
            binding.clContent.requestLayout()
            binding.ivImage.show()
            binding.stickerView.show()

            (activity as MainActivity).binding.flProgress.gone()
        }
    }

    /**
     * Runs as a posted Runnable, hence the explicit Unit; it keeps the crop area above the bottom
     * function bar by using that bar's height as the bottom margin.
     */
    private val openLayoutAction = {
        hLayoutFuncEditImage = binding.layoutFuncEditImage.root.height
        val params = binding.flCrop.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = hLayoutFuncEditImage
        Unit
    }

    /**
     * A sticker's edit action opens the text tool; a plain tap only selects the sticker as the
     * target for style changes; a tap outside drops the selection and its handles.
     */
    private fun stickerViewClickListener() {
        binding.stickerView.setClickEdit(object : StickerView.ClickEdit {
            override fun edit(text: Sticker?) {
                text?.let { setCurrentText(it, true) }
            }

            // Deleting a sticker while the text tool is open closes that tool as a cancel, which
            // would also call deleteSticker.
            override fun delete() {
                if (currentEditFunction == "TEXT_IMAGE") {
                    showEditImage(false)
                }

            }

            override fun clickOutside() {

            }
        })
        binding.stickerView.setOnStickerClickListener {
            it?.let {
                setCurrentText(it, false)
            }
        }
        binding.stickerView.setClickOutSite {
            currentSticker = null
            binding.stickerView.removeHandling()
        }
    }

    /**
     * With isShowEditText true and the text tool not already open, posts EDIT_TEXT_STICKER for a
     * text drawable and then opens the text panel. With false, a text drawable becomes
     * dialogDrawable and CHANGE_TEXT_STICKER is posted, so the panel can load that sticker. Any
     * sticker that is not a DrawableSticker makes the cast throw.
     */
    private fun setCurrentText(text: Sticker, isShowEditText: Boolean) {
        currentSticker = text
        (text as DrawableSticker).drawable?.let { drawable ->
            if (isShowEditText) {
                if (currentEditFunction != "TEXT_IMAGE") {
                    if (drawable is DialogDrawable) {
                        mainViewModel.changeTextSticker.postValue(
                            MessageEvent(Constant.EDIT_TEXT_STICKER, currentSticker as DrawableSticker)
                        )
                    }
                    showLayoutText()
                }
            } else if (drawable is DialogDrawable) {
                dialogDrawable = drawable
                mainViewModel.changeTextSticker.postValue(
                    MessageEvent(Constant.CHANGE_TEXT_STICKER, currentSticker as DrawableSticker)
                )
            }
        }
    }

    private fun showLayoutText() {
        // Reuses the cached panel; otherwise it looks one up in childFragmentManager by tag, and
        // if none matches it builds a new one.
        textFragment = if (textFragment == null) {
            val fragment = childFragmentManager.findFragmentByTag("javaClass")
            if (fragment != null && fragment is TextFragment) {
                fragment
            } else {
                TextFragment()
            }
        } else {
            textFragment
        }

        // The mode must be set before zoomViewEdit(true), which only shrinks the image for text or
        // brush.
        currentEditFunction = "TEXT_IMAGE"
        binding.flCrop.gone()
        updateUi(getString(R.string.text), true)
        binding.stickerView.show()

        showSelectedLayout(textFragment)
        zoomViewEdit(true)
    }

    /**
     * True only for a DrawableSticker whose drawable is a DialogDrawable; null gives false, and
     * another Sticker type makes the cast throw.
     */
    private fun checkCurrent(sticker: Sticker?): Boolean {
        sticker?.let {
            val sticker: DrawableSticker = it as DrawableSticker
            sticker.drawable?.let {
                return it is DialogDrawable
            }
            return false
        }
        return false
    }

    private fun clickEditImage() {
        binding.layoutFuncEditImage.tvCrop.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            showLayoutCrop()
        }
        // Opening text mode through the bar always adds a new empty text sticker, selects it and
        // posts it to the text panel; pressing it again while already in text mode does nothing.
        binding.layoutFuncEditImage.tvText.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            if (currentEditFunction != "TEXT_IMAGE") {
                showLayoutText()
                dialogDrawable = DialogDrawable(requireContext())
                binding.stickerView.addSticker(dialogDrawable)
                binding.stickerView.setTypeText()
                currentSticker = DrawableSticker(dialogDrawable)
                mainViewModel.changeTextSticker.postValue(
                    MessageEvent(
                        9,
                        (currentSticker as DrawableSticker)
                    )
                )
            }
        }
        // Opens the brush panel and tells it through showBrushFragment that it is showing.
        binding.layoutFuncEditImage.tvBrush.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            showLayoutBrush()
            mainViewModel.showBrushFragment.postValue(true)
        }

        binding.layoutFuncEditImage.tvRotate.setOnClickListener {
            rotateImage()

        }

    }

    /**
     * Each call turns the current bitmap 90 degrees more and lays it out again, keeping the crop
     * source and originRect as they were. The saved ratio is dropped, so the next crop panel falls
     * back to ResetCropHandler; a confirmed crop rectangle is carried through viewModel.rotateRect
     * into the new rotation. cropImageView gets the total angle, not the 90 step.
     */
    private fun rotateImage() {
        stringCropSave = null
        rotateCurrent += 90
        // Wraps the total so it stays in 0..270; e.g. 270+90 becomes 0.
        if (rotateCurrent >= 360) {
            rotateCurrent = 0
        }

        if (cropRect != null && originRect != null) {
            cropRect =
                viewModel.rotateRect(
                    cropRect!!,
                    rotateCurrent,
                    originRect!!
                )
        }
        val matrix = Matrix()
        matrix.postRotate(90F)
        bitmapImageEdit?.let { bitmap ->
            val wOld = bitmap.width
            val hOld = bitmap.height
            val bitmapNew = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmapImageEdit = bitmapNew
            val wNew = bitmapNew.width
            val hNew = bitmapNew.height
            Timber.e("jdoe wOld $wOld  hOld $hOld  wNew $wNew  hNew $hNew ")
            // false keeps bmOriginCrop and originRect as they were, so crops still start from the
            // unrotated source.
            initLayoutImageView(bitmapNew, false)
        }
        binding.cropImageView.rotatedDegrees = rotateCurrent
    }

    /**
     * Does nothing if crop is already open. Otherwise it shows the crop view over the source
     * bitmap, with the image and stickers hidden, and restores the last confirmed rectangle. If a
     * ratio was saved with that crop it locks that ratio again; otherwise the panel selection and
     * the fixed ratio are cleared.
     */
    private fun showLayoutCrop() {
        if (currentEditFunction != "CROP_IMAGE") {
            if (cropFragment == null) {
                val fragment = childFragmentManager.findFragmentByTag("javaClass")
                cropFragment =
                    if (fragment != null && fragment is CropFragment) fragment else CropFragment()
                // Runs only when the panel is first created, so the height it gets is the bar
                // height measured at that moment.
                cropFragment!!.setHeight(hLayoutFuncEditImage)
            }
            binding.cropImageView.setIsMoveCenterOnly(false)
            showSelectedLayout(cropFragment)
            currentEditFunction = "CROP_IMAGE"
            binding.cropImageView.isShowCropOverlay = true
            binding.flCrop.show()
            binding.ivImage.gone()
            binding.stickerView.gone()
            binding.cropImageView.clearAspectRatio()
            cropRect?.let {
                binding.cropImageView.setCropRect(it)
                stringCropSave?.let {
                    cropFragment?.setSelectedCrop(it)
                    binding.cropImageView.setFixedAspectRatio(true)
                    binding.cropImageView.setAspectRatio(
                        it[0].toInt(),
                        it[1].toInt()
                    )
                } ?: ResetCropHandler().invoke()
            }
            updateUi(getString(R.string.crop), true)
            // The listener is set again on every opening. A ratio such as "4:3" is split into
            // ["4","3"] and applied as 4 to 3; "Free" clears the ratio and the pending choice.
            // Non-numeric parts would make toInt throw.
            cropFragment?.iClickCrop = object : CropFragment.IClickCrop {
                override fun onClickCrop(ratioCrop: RatioCrop, pos: Int) {
                    if (ratioCrop.ratio == "Free") {
                        binding.cropImageView.clearAspectRatio()
                        stringCrop = null
                    } else {
                        stringCrop = ratioCrop.ratio.split(":")
                        binding.cropImageView.isShowCropOverlay = true
                        binding.cropImageView.setAspectRatio(
                            stringCrop!![0].toInt(),
                            stringCrop!![1].toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancel and done both end the current tool through showEditImage, which applies or drops the
     * result; sticker handles are removed first so they leave the screen.
     */
    private fun clickHeader() {
        binding.viewHeader.ivCancel.setOnClickListener {
            binding.stickerView.removeHandling()
            ViewHelper.preventTwoClick(it, 300)
            showEditImage(false)

        }
        binding.viewHeader.ivUndo.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            binding.drawingView.undo()
        }
        binding.viewHeader.ivDone.setOnClickListener {
            binding.stickerView.removeHandling()
            ViewHelper.preventTwoClick(it, 300)
            showEditImage(true)
        }

        binding.viewHeader.ivBack.setOnClickListener {
            binding.stickerView.removeHandling()
            back()
        }
        // Saving goes through showAdsFull; the save itself starts from nextAfterFullScreen, which
        // posts nextScreen.
        binding.viewHeader.ivSave.setOnClickListener {
            ViewHelper.preventTwoClick(it, 300)
            showAdsFull(requireContext().getString(R.string.tag_interstitial_save_edit_image))
        }
    }

    /**
     * Asks before leaving when anything was rotated or confirmed; otherwise it leaves without a
     * prompt, finishing the activity when it was opened as a new instance.
     */
    private fun back() {
        if (rotateCurrent != 0 || isEdit) {
            showDialogSave()
        } else {
            if (isNewInstance) {
                activity?.finish()
            } else {
                findNavController().popBackStack(R.id.editImageFragment, true)
            }
        }
    }

    override fun nextAfterFullScreen() {
        super.nextAfterFullScreen()
        viewModel.nextScreen.postValue(true)
    }

    /**
     * Captures clContent as it looks on screen, so text stickers and the current bitmap end up in
     * the saved image; the resulting path comes back through liveSaveImage.
     */
    private fun saveImage() {
        binding.stickerView.removeHandling()
        val bitmap = Utils.loadBitmapFromView(binding.clContent)
        bitmap?.let { bm ->
            mainViewModel.saveImage(bm, requireContext())
        }
    }

    /**
     * isShow true is tool mode: it shows the done and cancel group and hides the main actions.
     * Undo always starts hidden and only appears after a brush stroke.
     */
    private fun updateUi(title: String, isShow: Boolean) {
        binding.viewHeader.groupAction.show(isShow)
        binding.viewHeader.ivUndo.gone()
        binding.viewHeader.groupActionEdit.show(!isShow)
        binding.viewHeader.tvTitle.text = title
    }

    /**
     * With null it returns to the main screen: it hides the panel area, shows the image and
     * stickers, drops bitmapDraw, resets the zoom and removes the text panel. With a fragment,
     * after 50 ms it scales clEdit in over 100 ms and replaces the panel, tagged with its class
     * name. The text panel also hides the sticker edit icon.
     */
    private fun showSelectedLayout(fragment: Fragment?) {
        if (fragment == null) {
            binding.clEdit.gone()
            binding.layoutFuncEditImage.root.show()
            binding.ivImage.show()
            binding.stickerView.show()
            bitmapDraw = null
            zoomViewEdit(false)
            childFragmentManager.beginTransaction().apply {
                textFragment?.let {
                    remove(it)
                }
            }.commit()
            setShowHideIconEditSticker(true)

        } else {
            if (fragment is TextFragment) {
                setShowHideIconEditSticker(false)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                val animator = ValueAnimator.ofFloat(0F, 1F)
                binding.clEdit.show()
                binding.layoutFuncEditImage.root.inv()
                animator.duration = 100
                animator.addUpdateListener { animation: ValueAnimator ->
                    binding.clEdit.scaleX = animation.animatedValue as Float
                    binding.clEdit.scaleY = animation.animatedValue as Float

                    childFragmentManager.beginTransaction().apply {
                        replace(
                            binding.clEdit.id,
                            fragment,
                            fragment::class.java.name
                        )

                    }.commit()
                }
                animator.start()
            }, 50)
        }
    }

    private fun setShowHideIconEditSticker(isShowHide: Boolean) {
        binding.stickerView.setShowHideIconEditSticker(isShowHide)
    }

    /**
     * Shrinks and lifts clContent so it is not hidden by the taller text or brush panel, and in
     * all other cases animates back to scale 1 and no shift. Example: box 1000x1500, bitmap
     * 720x1280, panel 800px, bar 200px. The height is 1000*1280/720=1777, capped at 1500; the room
     * is 1500-(800-200)=900; the scale is 900/1500=0.6; the shift is -(600)/2=-300.
     */
    private fun zoomViewEdit(isZoomOut: Boolean) {
        var scaleFactor = 1F
        var heightImage = 0
        var heightReal = 0

        var transY = 0F

        // Shrink and lift the image so it stays visible above the text or brush panel
        if (isZoomOut && (currentEditFunction == "TEXT_IMAGE" || currentEditFunction == "BRUSH_IMAGE")) {
            val heightContainNeed = when {
                currentEditFunction == "TEXT_IMAGE" -> {
                    Utils.dpToPx(279)
                }
                currentEditFunction == "BRUSH_IMAGE" -> {
                    Utils.dpToPx(279)
                }
                else -> {
                    0
                }
            }

            // Height the image takes at full box width; a missing bitmap gives 0, which leaves the
            // scale at 1.
            heightImage =
                bitmapImageEdit?.let { bitmap ->
                    wContentEditImage * bitmap.height / bitmap.width
                } ?: 0
            if (heightImage > hContentEditImage) {
                heightImage = hContentEditImage
            }

            heightReal = hContentEditImage - (heightContainNeed - hLayoutFuncEditImage)
            if (heightReal < heightImage) {
                scaleFactor = heightReal.toFloat() / heightImage
            }
            transY = -(heightContainNeed - hLayoutFuncEditImage) / 2F
            Timber.e("jdoe scale: $scaleFactor heightReal: $heightReal heightImage: $heightImage transY $transY")
        }

        // Both animations start from the current values, so calling again in the middle of an
        // animation continues smoothly.
        ValueAnimator.ofFloat(binding.clContent.scaleX, scaleFactor).apply {
            duration = 200
            addUpdateListener { animation: ValueAnimator ->
                binding.clContent.scaleX = animation.animatedValue as Float
                binding.clContent.scaleY = animation.animatedValue as Float
            }
            start()
        }
        ValueAnimator.ofFloat(binding.clContent.translationY, transY).apply {
            duration = 200
            addUpdateListener { animation: ValueAnimator ->
                binding.clContent.translationY = animation.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Opens the drawing layer over the image, with stickers hidden, and takes a snapshot of
     * clContent into bitmapDraw. The mode is set before zoomViewEdit so that the image shrinks.
     */
    private fun showLayoutBrush() {
        brushFragment = if (brushFragment == null) {
            val fragment = childFragmentManager.findFragmentByTag("javaClass")
            if (fragment != null && fragment is BrushFragment) {
                fragment
            } else {
                BrushFragment()
            }
        } else {
            brushFragment
        }
        currentEditFunction = "BRUSH_IMAGE"
        updateUi(getString(R.string.brush), true)
        zoomViewEdit(true)
        showSelectedLayout(brushFragment)
        binding.flCrop.gone()
        binding.drawingView.show()
        binding.stickerView.gone()
        binding.drawingView.enableDrawing(true)
        // The undo button follows the stroke list: it is shown when a stroke is added and hidden
        // when a removal is reported with isRedo true.
        binding.drawingView.setBrushViewChangeListener(object : BrushViewChangeListener {
            override fun onViewAdd(drawingView: DrawingView) {
                binding.viewHeader.ivUndo.show()
            }


            override fun onViewRemoved(drawingView: DrawingView, isRedo: Boolean) {
                if (isRedo) {
                    binding.viewHeader.ivUndo.gone()
                }

            }

            override fun onStartDrawing() {

            }

            override fun onStopDrawing() {

            }


        })
        bitmapDraw = Utils.loadBitmapFromView(binding.clContent)
    }

    /**
     * Navigates to the done screen with the saved path and then clears the value, so a new
     * observer on the same LiveData does not navigate again; null or empty values are ignored.
     */
    private val saveImageObserver =
        androidx.lifecycle.Observer<String?> {
            if (!it.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("OUTPUT_FILE", it)
                findNavController().navigate(R.id.action_editImageFragment_to_fragmentEditDone, bundle)
                mainViewModel.liveSaveImage.postValue(null)
            }
        }

    /**
     * Changes style only when the selected sticker is a text drawable; the invalidate redraws it.
     */
    private val colorChangeObserver = androidx.lifecycle.Observer<Color> { color ->
        if (checkCurrent(currentSticker)) {
            (currentSticker as DrawableSticker).drawable.let {
                (it as DialogDrawable).setColorText(color.code)
                binding.stickerView.invalidate()
            }
        }
    }
    /**
     * Sets the typeface for drawing and also stores the font path on the drawable.
     */
    private val fontChangeObserver = androidx.lifecycle.Observer<Font> { font ->
        if (checkCurrent(currentSticker)) {
            (currentSticker as DrawableSticker).drawable.let {
                (it as DialogDrawable).setFontText(
                    Utils.getTypeFace(
                        requireContext(),
                        font.path
                    )
                )
                (currentSticker as DrawableSticker).drawable.let {
                    (it as DialogDrawable).setFont(font.path
                    )
                }
                binding.stickerView.invalidate()
            }
        }
    }

    private val alignChangeObserver = androidx.lifecycle.Observer<Paint.Align> { align ->
        if (checkCurrent(currentSticker)) {
            (currentSticker as DrawableSticker).drawable.let {
                (it as DialogDrawable).setAlign(align)
                binding.stickerView.invalidate()
            }
        }
    }

    /**
     * Writes to dialogDrawable, the last text drawable created or tapped, with no check of
     * currentSticker.
     */
    private val textChangeObserver = androidx.lifecycle.Observer<String> {
        dialogDrawable?.setText(it)
        binding.stickerView.invalidate()
    }

    override fun onPause() {
        super.onPause()
        // Allows state loss because the dialog may still be open when the state is saved.
        dialogSave?.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bitmap references so they do not outlive the view; the activity's progress
        // overlay is hidden in case loading was still under way.
        bitmapDraw = null
        bitmapImageEdit = null
        (activity as MainActivity).binding.flProgress.gone()
    }

    /**
     * Loads the file as a bitmap with Glide through submit(), with no view target, so only the
     * listener uses the result. On failure it shows a toast and leaves this screen; on success it
     * lays out the image as the new crop source. Both callbacks switch to the UI thread, and both
     * return false so Glide completes the request normally.
     */
    private fun showImage(it: String) {
        (activity as MainActivity).binding.flProgress.show()
        binding.clContent.post {
            Glide.with(requireContext())
                .asBitmap().load(it)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireActivity().runOnUiThread {
                            showToast(getString(R.string.image_error))
                            (activity as MainActivity).binding.flProgress.gone()
                            findNavController().popBackStack(R.id.editImageFragment, true)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireActivity().runOnUiThread {
                            initLayoutImageView(
                                resource,
                                true
                            )
                        }
                        return false
                    }
                }).submit()
        }
    }

    override fun onResume() {
        super.onResume()
        // The source file may be removed while the screen is in the background; if so the screen
        // leaves with an error toast.
        if (!File(pathImage).exists()) {
            findNavController().popBackStack(R.id.editImageFragment, true)
            showToast(getString(R.string.image_error))

        }
        // Shows the keyboard again on return only when text mode is open with tab 0 selected in
        // the text panel.
        if (textFragment?.getTabSelected()== 0 && currentEditFunction == "TEXT_IMAGE") {
            requireActivity().showKeyboard()
        }
    }

    /**
     * Registers back handling and starts in the main screen state with no panel.
     */
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        backPress()
        showSelectedLayout(null)


    }

    override fun observerData() {
        mainViewModel.liveEventTextChange.observe(
            viewLifecycleOwner,
            textChangeObserver
        )
        mainViewModel.changeTextColor.observe(
            viewLifecycleOwner,
            colorChangeObserver
        )
        mainViewModel.changeTextFont.observe(
            viewLifecycleOwner,
            fontChangeObserver
        )
        mainViewModel.changeTextAlign.observe(
            viewLifecycleOwner,
            alignChangeObserver
        )
        mainViewModel.liveSaveImage.observe(
            viewLifecycleOwner,
            saveImageObserver
        )
        mainViewModel.liveEventDrawView.observe(
            viewLifecycleOwner,
            drawViewObserver
        )
        mainViewModel.liveEventBackEditText.observe(
            viewLifecycleOwner,
            backEditObserver
        )
        mainViewModel.clickViewOpenFragment.observe(
            viewLifecycleOwner,
            openFragmentObserver
        )
        // Resets the flag before saving, so each true leads to exactly one save, even if the
        // observer is called again.
        viewModel.nextScreen.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    viewModel.nextScreen.value = false
                    saveImage()
                }
            }
        })
    }

    /**
     * Applies the panel's brush settings to the next stroke; parseColor throws on a color string
     * it cannot read.
     */
    private val drawViewObserver =
        Observer<Brush> {
            binding.drawingView.currentShapeBuilder.withShapeType(it.shapeType)
            binding.drawingView.currentShapeBuilder.withShapeSize(it.size)
            binding.drawingView.currentShapeBuilder.withShapeColor(android.graphics.Color.parseColor(it.color))
        }

    /**
     * Treats the text panel's back as a cancel and clears the flag so that it runs once.
     */
    private val backEditObserver =
        Observer<Boolean> {
            if (it) {
                showEditImage(false)
                mainViewModel.liveEventBackEditText.value = false
            }
        }

    /**
     * Acts only while this screen is the current destination, so events posted elsewhere do not
     * open the confirm dialog from here.
     */
    private val openFragmentObserver = Observer<EventOpen> {
        findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.editImageFragment) {
                showDialogConfirm(it, destination)
            }
        }
    }

    // Clears the selected ratio when no saved ratio applies to the crop
    inner class ResetCropHandler : () -> Unit {
        override fun invoke() {
            cropFragment?.resetSelectedCrop()
            binding.cropImageView.setFixedAspectRatio(false)
        }
    }

    /**
     * Closes the open tool: first it resets the layout, then it applies (isDone) or drops that
     * tool's result, and last it clears the mode. The order matters, because
     * showSelectedLayout(null) runs zoomViewEdit(false) while the mode is still set.
     */
    private fun showEditImage(isDone: Boolean) {
        showSelectedLayout(null)

        updateUi(getString(R.string.edit_image), false)
        when (currentEditFunction) {
            "CROP_IMAGE" -> {
                if (isDone) {
                    isEdit = true
                    // The crop result replaces the edited bitmap; the rectangle is stored relative
                    // to the rotation and originRect, so the next crop and rotation can map it
                    // back.
                    bitmapImageEdit = binding.cropImageView.croppedImage
                    cropRect = binding.cropImageView.getCropRectWithRotate(
                        rotateCurrent,
                        originRect
                    )
                    stringCropSave = stringCrop
                } else {
                    // Canceling with no earlier confirmed crop returns the crop view to the free
                    // ratio; an earlier crop is kept and restored when the tool opens again.
                    if (cropRect == null) {
                        binding.cropImageView.resetFreeRatio()
                        cropFragment?.resetSelectedCrop()
                    }
                }
                binding.flCrop.gone()
                binding.ivImage.show()
                bitmapImageEdit?.let {
                    // Lays out again without isBitmapOrigin, so the crop source stays the
                    // uncropped bitmap.
                    initLayoutImageView(it)
                }
            }

            "TEXT_IMAGE" -> {
                if (isDone) {
                    isEdit = true
                    binding.stickerView.removeHandling()
                } else {
                    // Cancel removes the text sticker added for this session.
                    binding.stickerView.deleteSticker()
                }
                textFragment?.binding?.let {
                    it.editText?.let { editText ->
                        Utils.hideSoftKeyboard(requireActivity(), editText)
                    }
                }
            }
            "BRUSH_IMAGE" -> {
                if (isDone) {
                    isEdit = true
                    // The drawing layer is captured and merged into the edited bitmap. It is also
                    // merged into the crop source, passing the crop rectangle and rotation, so
                    // that later crops keep the strokes. After that merge the rotation count goes
                    // back to 0 and originRect is read again from the new source.
                    val bitmapDraw = Utils.loadBitmapFromView(binding.drawingView)
                    bitmapImageEdit?.let {
                        if (bitmapDraw != null) {
                            bitmapImageEdit = BitmapUtils.bitmapOverlay(it, bitmapDraw)
                            binding.ivImage.setImageBitmap(bitmapImageEdit)
                        }
                    }
                    bmOriginCrop?.let {
                        if (bitmapDraw != null) {
                            bmOriginCrop =
                                BitmapUtils.bitmapOverlay(it, bitmapDraw, cropRect, rotateCurrent)
                            binding.cropImageView.setImageBitmap(bmOriginCrop)
                            rotateCurrent = 0
                        }
                    }
                  originRect=  binding.cropImageView.wholeImageRect
                }
                // Strokes are cleared and drawing is turned off in both the done and cancel cases.
                binding.drawingView.clearAll()
                binding.drawingView.enableDrawing(false)
                binding.drawingView.gone()
            }
        }

        currentEditFunction = ""
    }

    /**
     * Tied to the view lifecycle, so it is removed with the view. Back first closes an open tool
     * as a cancel, and only with no tool open does it leave the screen.
     */
    private fun backPress() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentEditFunction.isNotEmpty()) {
                    showEditImage(false)
                } else {
                    back()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Reuses one dialog and sets its listener again on each call; it is not shown while the
     * activity is gone or finishing. Cancel leaves without saving and save starts the snapshot.
     */
    private fun showDialogSave() {
        if (dialogSave == null) dialogSave = DialogSave.newInstance("TYPE_IMAGE")
        dialogSave?.iClickDialogSave = object : DialogSave.IClickDialogSave {
            override fun onCancel() {
                findNavController().popBackStack(R.id.editImageFragment, true)
            }

            override fun onSave() {
                saveImage()
            }
        }
        if (activity == null || requireActivity().isFinishing) return
        dialogSave?.show(childFragmentManager, "")
    }
}
