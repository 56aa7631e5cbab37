/*
 * Gives dialog fragments a data-binding layout from getLayoutId and the activity-scoped
 * MainViewModel. onViewCreated runs a fixed setup order: onCreatedView, setSizeDialog, then the
 * initView, initData, observerData and eventClick hooks. Helpers format millisecond durations as
 * hh:mm:ss, fill a native ad template unless the user is premium, and show toasts that replace the
 * previous one.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.ads.nativetemplates.OnDecorationAds
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.safeDelay

abstract class BaseBindingDialogFragment<B : ViewDataBinding> : BaseDialogFragment() {
    /**
     * Its type is set by the subclass; it is assigned in onCreateView, so it is usable from
     * onViewCreated onward.
     */
    lateinit var binding: B
    lateinit var mainViewModel: MainViewModel
    private var toast: Toast? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getLayoutId must name a data-binding layout whose generated binding matches B.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreatedView(view, savedInstanceState)

        // Runs after onCreatedView, so an override sees that setup, and before the remaining
        // hooks.
        setSizeDialog()
        initView()
        initData()
        observerData()
        eventClick()
    }

    protected abstract fun onCreatedView(view: View?, savedInstanceState: Bundle?)

    protected open fun setSizeDialog() {
        // The transparent window background lets the layout's own shape show; the width matches
        // the parent and the height follows the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun observerData() {}

    protected open fun eventClick() {}

    /**
     * Whole seconds are split into parts, and hours are not wrapped. For example, 3723500 ms gives
     * 3723 s, which is 3 seconds, 62 % 60 = 2 minutes and 1 hour, so "01:02:03". A duration of 100
     * hours or more prints three or more hour digits.
     */
    protected fun convertTimeRemainingToString(time: Long): String {
        val total = time.toLong() / 1000
        val seconds = total % 60
        val minutes = total / 60 % 60
        val hours = total / 3600

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    protected fun loadAds(
        templateView: TemplateViewMultiAds,
        unitId: HashMap<String, String>,
    ) {
        // Premium users get the template hidden and no ad request; otherwise each decorated ad
        // view that exists gets the bottom-rounded background.
        if (App.isPremiums()) {
            templateView.visibility = View.GONE
        } else {
            templateView.visibility = View.VISIBLE
            templateView.let {
                MultiAdsControl.showNativeAdNoMedia(
                    requireActivity() as AppCompatActivity,
                    unitId,
                    it,
                    null,
                    null,
                    object : OnDecorationAds {
                        override fun onDecoration(key: String?) {
                            if (it.getNativeAdView(key) != null) {
                                it.getNativeAdView(key)
                                    ?.setBackgroundResource(R.drawable.bg_ads_radius_bottom_8)
                            }
                        }
                    }
                )
            }
        }
    }

    fun showToast(message: String) {
        // The first toast shows at once. Later calls cancel the old toast and show the new one
        // after 600 ms, because the field is never reset.
        if (toast == null) {
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            safeDelay(600) {
                toast?.show()
            }
        }
    }
}
