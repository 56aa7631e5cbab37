/*
 * Shows crop ratio options in a RecyclerView and reports the one the user taps. Ratios are
 * requested from mainViewModel in initData and passed to the adapter whenever
 * liveDataListRatioCrop emits a non-null list. Taps go out through iClickCrop. The host can also
 * move the highlight with resetSelectedCrop or setSelectedCrop. setHeight must be called before
 * the view is created, because the height is only applied in onCreatedView.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.crop

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.data.model.RatioCrop
import com.drabevan.screen.screenrecorder.databinding.LayoutCropBinding
import com.drabevan.screen.screenrecorder.ui.adapter.CropImageAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment

class CropFragment : BaseBindingFragment<LayoutCropBinding, CropViewModel>() {
    override fun getViewModel(): Class<CropViewModel>
        = CropViewModel::class.java

    override fun getLayoutId(): Int = R.layout.layout_crop

    var iClickCrop: IClickCrop? = null
    private var cropImageAdapter: CropImageAdapter? = null
    /**
     * Stays zero unless setHeight runs first, and in a ConstraintLayout a zero height makes the
     * list follow its constraints.
     */
    private var heightFragment = 0

    override fun initData() {
        mainViewModel.getListRatio()
    }

    override fun initView() {

    }

    override fun observerData() {
        mainViewModel.liveDataListRatioCrop.observe(viewLifecycleOwner) {
            if (it != null) {
                cropImageAdapter?.setData(it)
            }
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        val param = binding.rvCropImage.layoutParams as ConstraintLayout.LayoutParams
        param.height = heightFragment
        binding.rvCropImage.requestLayout()


        cropImageAdapter = CropImageAdapter().apply {
            setListen(object : CropImageAdapter.IClickCrop {
                override fun onClick(ratioCrop: RatioCrop, position: Int) {
                    iClickCrop?.onClickCrop(ratioCrop, position)
                    // The highlight is keyed by the ratio string and is set after the listener has
                    // been notified.
                    cropImageAdapter?.setSelected(ratioCrop.ratio)
                }
            })
        }
        binding.rvCropImage.adapter = cropImageAdapter
    }

    override fun eventClick() {
    }

    interface IClickCrop {
        fun onClickCrop(ratioCrop: RatioCrop, pos: Int)
    }

    fun resetSelectedCrop() {
        cropImageAdapter?.setSelected("Free")
    }

    fun setSelectedCrop(ratioCrop: List<String>) {
        // Needs at least two parts; for example ["16", "9"] selects "16:9", the same kind of key
        // that a tap sets.
        cropImageAdapter?.setSelected(ratioCrop[0] + ":" + ratioCrop[1])
    }

    fun setHeight(heightFragment: Int) {
        this.heightFragment = heightFragment
    }

}
