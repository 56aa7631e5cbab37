/*
 * Runs the brush panel of the image editor, where the user picks a drawing mode, a colour and a
 * stroke size for one shared Brush object. Each change mutates that Brush and posts it through
 * mainViewModel.liveEventDrawView. The Brush is created only when showBrushFragment emits true, so
 * the tab, colour and size handlers do nothing before then. The same event precomputes a pixelated
 * copy of the parent's bitmap, which the eraser tab hands on as a Blur shape.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.brush

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.Brush
import com.drabevan.screen.screenrecorder.data.model.Color
import com.drabevan.screen.screenrecorder.databinding.LayoutBrushBinding
import com.drabevan.screen.screenrecorder.ui.adapter.ColorAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.draw.shape.ShapeType
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.ui.main.edit_image.EditImageFragment
import com.drabevan.screen.screenrecorder.utils.BitmapUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import timber.log.Timber
import kotlin.math.max
import kotlin.math.roundToInt

class BrushFragment : BaseBindingFragment<LayoutBrushBinding, MainViewModel>() {

    /**
     * These positions must match the order in which onCreatedView adds its five tabs; getIconTab
     * and the tab listener both switch on them.
     */
    private var indexTabBrush = 0
    private val indexTabRectangle = 1
    private val indexTabOval = 2
    private val indexTabArrow = 3
    private val indexTabEraser = 4
    private var colorAdapter: ColorAdapter? = null
    /**
     * This stays null until showBrushFragment emits true, and every handler reaches it through
     * brush?., so earlier input is ignored.
     */
    private var brush: Brush? = null

    /**
     * The colour and size outlive each Brush, so a Brush rebuilt on the next showBrushFragment
     * keeps the user's last choices.
     */
    private var currentColorCode = "#FFFFFF"
    private var sizeDefault = 10

    /**
     * This is written by getBlurBitmap and read only by the eraser tab; onDestroyView drops the
     * reference.
     */
    private var currentBlurBitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.layout_brush

    override fun getViewModel(): Class<MainViewModel> = MainViewModel::class.java

    override fun initData() {

    }
    // Pixelates the image by scaling it down and back up; the result is kept in currentBlurBitmap.
    private fun getBlurBitmap(bitmapBrush: Bitmap): Bitmap {
        // The longer side shrinks to Utils.dpToPx(20f) pixels and the shorter side keeps the
        // aspect ratio. For example, if that is 40 px, a 1080x1920 image divides by 1920/40 = 48
        // and becomes 23x40 (22.5 rounds up).
        val bitmapScale = BitmapUtils.getResizedBitmap(
            bitmapBrush,
            (bitmapBrush.width / (max(bitmapBrush.width, bitmapBrush.height) / Utils.dpToPx(20f)))
                .roundToInt(),
            (bitmapBrush.height / (max(bitmapBrush.width, bitmapBrush.height) / Utils.dpToPx(20f)))
                .roundToInt()
        )
        // Scaling the tiny bitmap back to the source size turns each of its pixels into a large
        // block.
        val bitmapBlur =
            BitmapUtils.getResizedBitmap(bitmapScale, bitmapBrush.width, bitmapBrush.height)
        // Only the full-size result is kept, so the small intermediate is recycled here.
        bitmapScale.recycle()
        currentBlurBitmap = bitmapBlur
        return bitmapBrush
    }
    override fun initView() {
        colorAdapter = ColorAdapter()
        // The chosen code is stored in currentColorCode as well as on the Brush, so a Brush
        // created later starts with this colour.
        colorAdapter?.setOnClickColor(object : ColorAdapter.OnItemCLick {
            override fun onCLick(color: Color, position: Int) {
                brush?.apply {
                    this.color = color.code
                    currentColorCode = color.code
                    mainViewModel.liveEventDrawView.postValue(this)
                }
            }
        })
        // The colour grid shows eight swatches per row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 8)
        binding.rvColor.layoutManager = gridLayoutManager
        binding.rvColor.adapter = colorAdapter
    }

    override fun observerData() {
        mainViewModel.liveDataListColor.observe(viewLifecycleOwner) { colors ->
            colors?.let {
                colorAdapter?.setDataColor(it)
            }
        }
        mainViewModel.showBrushFragment.observe(viewLifecycleOwner) {
            if (it) {
                // This runs before the new Brush is assigned. Any onTabSelected fired by it
                // changes the previous Brush, if there is one, and the new Brush starts as
                // ShapeType.Brush anyway.
                binding.tabLayout.getTabAt(0)?.select()
                brush = Brush(ShapeType.Brush, currentColorCode, sizeDefault)
                (parentFragment as EditImageFragment).bitmapDraw?.let { bitmap ->
                    getBlurBitmap(bitmap)
                }
                // The Brush was assigned just above, so the draw view gets the new instance.
                mainViewModel.liveEventDrawView.postValue(brush!!)
            }
        }

    }

    /**
     * The first tab is styled by hand because the selection listener is attached only further
     * down.
     */
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.getTabAt(indexTabBrush)?.apply {
            this.customView = getTabView(indexTabBrush)
            setViewTab(this, true)
        }
        binding.tabLayout.getTabAt(indexTabRectangle)?.customView = getTabView(indexTabRectangle)
        binding.tabLayout.getTabAt(indexTabOval)?.customView = getTabView(indexTabOval)
        binding.tabLayout.getTabAt(indexTabArrow)?.customView = getTabView(indexTabArrow)
        binding.tabLayout.getTabAt(indexTabEraser)?.customView = getTabView(indexTabEraser)

        // Each branch changes shapeType on the same Brush instance and re-posts it, so colour and
        // size carry over between shapes.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Timber.e("jdoe : onTabSelected")
                tab?.let {
                    setViewTab(it, true)
                }
                when (tab?.position) {
                    indexTabBrush -> {
                        brush?.apply {
                            this.shapeType = ShapeType.Brush
                            mainViewModel.liveEventDrawView.postValue(this)
                        }
                    }
                    indexTabRectangle -> {
                        brush?.apply {
                            this.shapeType = ShapeType.Rectangle
                            mainViewModel.liveEventDrawView.postValue(this)
                        }
                    }
                    indexTabOval -> {
                        brush?.apply {
                            this.shapeType = ShapeType.Oval
                            mainViewModel.liveEventDrawView.postValue(this)
                        }
                    }
                    indexTabArrow -> {
                        brush?.apply {
                            this.shapeType = ShapeType.Arrow()
                            mainViewModel.liveEventDrawView.postValue(this)
                        }
                    }
                    // If no blur bitmap has been computed, the tab still highlights but the Brush
                    // keeps its previous shape and nothing is posted.
                    indexTabEraser -> {
                        brush?.apply {
                            currentBlurBitmap?.let {
                                this.shapeType = ShapeType.Blur(it)
                                mainViewModel.liveEventDrawView.postValue(this)
                            }

                        }

                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    setViewTab(it, false)
                }
            }

            // Selecting the current tab again posts nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }


    /**
     * Any position outside 0 to 3 falls through to the eraser icon.
     */
    private fun getIconTab(position: Int): Int {
        return when (position) {
            indexTabBrush -> {
                R.drawable.ic_brush_edit
            }
            indexTabRectangle -> {
                R.drawable.ic_rectangle_edit
            }
            indexTabOval -> {
                R.drawable.ic_oval_edit
            }
            indexTabArrow -> {
                R.drawable.ic_arrow_edit
            }
            else -> {
                R.drawable.ic_eraser_edit
            }
        }
    }

    override fun eventClick() {
        binding.skSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The size is recorded on every move but reaches the Brush only when the drag ends.
            // Moving the bar while no Brush exists still sets the size of the next one.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sizeDefault = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                brush?.apply {
                    this.size = sizeDefault
                    mainViewModel.liveEventDrawView.postValue(this)
                }
            }

        })
    }

    /**
     * Inflating with no parent lets TabLayout lay out the custom view itself.
     */
    private fun getTabView(pos: Int): View {
        val tabView =
            LayoutInflater.from(context).inflate(R.layout.item_tab_brush, null)
        tabView.findViewById<ImageView>(R.id.imIcon)
            .setImageResource(getIconTab(pos))
        return tabView
    }

    /**
     * The eraser tab shows selection by swapping drawables. The other tabs keep their icon and are
     * tinted orange when selected and white otherwise. Nothing changes while the fragment has no
     * context.
     */
    private fun setViewTab(tab: TabLayout.Tab, selected: Boolean) {
        tab.customView?.let {view ->
            context?.apply {
                view.findViewById<ImageView>(R.id.imIcon).apply {
                    if (tab.position == indexTabEraser){
                        if (selected){
                            setImageResource(R.drawable.ic_eraser_edit_sellected)
                        }else{
                            setImageResource(R.drawable.ic_eraser_edit)
                        }

                    }else{
                        this.setImageResource(getIconTab(tab.position))
                        if (selected) {
                            this.setColorFilter(
                                ContextCompat.getColor(
                                    this@BrushFragment.requireContext(),
                                    R.color.color_F88E0E
                                )
                            )
                        } else {
                            this.setColorFilter(
                                ContextCompat.getColor(
                                    this@BrushFragment.requireContext(),
                                    R.color.white
                                )
                            )
                        }
                    }

                }

            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared without recycling, so the blur is rebuilt the next time
        // showBrushFragment emits true with a bitmap.
        currentBlurBitmap = null
    }

}
