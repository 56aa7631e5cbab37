/*
 * Provides a non-cancelable bottom sheet for permission requests. Its layout is one of three
 * binding styles, picked by the remote config value "dialog_request_ads", which is read once when
 * the fragment is constructed. onCreate fetches the activity-scoped MainViewModel and applies the
 * sheet theme. onCreateDialog adds a show listener and a back-press callback, onCreateView
 * inflates the chosen binding, and onViewCreated then runs the subclass hooks in a fixed order.
 * Subclasses also get loadAds, which fills a native ad template unless the user is premium, and
 * showToast, which replaces any earlier toast.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.ads.nativetemplates.OnDecorationAds
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle1Binding
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle2Binding
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle3Binding
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.safeDelay

abstract class BaseBindingBottomSheetRequestDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so subclasses share this instance with the activity and its
     * other fragments.
     */
    lateinit var mainViewModel: MainViewModel
    private var backPressCallback: OnBackPressedCallback? = null

    //Toast
    private var toast: Toast? = null

    /**
     * Holds one of three unrelated style bindings, so subclasses see it only as ViewDataBinding
     * and must cast it to reach views of a specific layout.
     */
    lateinit var binding: ViewDataBinding
    /**
     * Evaluated at construction: 0, 1 and 2 pick styles 1, 2 and 3, and any other value falls back
     * to style 1, including an unset key, which reads as 0.
     */
    private val typeDialog = FirebaseRemoteConfig.getInstance().getLong("dialog_request_ads")
    /**
     * Read by the back-press callback to decide whether back closes the whole activity or only
     * this sheet.
     */
    private var isCurrentFirst = false

    /**
     * Only a missing bundle yields true; a bundle that lacks the "is_current_first" key yields
     * false.
     */
    private fun getArgumentsFromBundle() {
        // Without arguments the dialog is treated as the first screen
        isCurrentFirst = arguments?.getBoolean("is_current_first", false) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Outside taps and the default cancel no longer close the sheet, so back handling is left
        // to the callback added in onCreateDialog.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // ViewHelper.setUpWrapHeight is applied only once the dialog is shown and its sheet views
        // exist.
        dialog.setOnShowListener {
            ViewHelper.setUpWrapHeight(it as BottomSheetDialog)
        }
        getArgumentsFromBundle()
        // The callback is tied to this fragment's lifecycle. On back, if this is the first screen
        // and Utils.checkPermissionStorage returns false, the activity finishes; otherwise only
        // the sheet is dismissed.
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isCurrentFirst && !Utils.checkPermissionStorage(requireActivity())) {
                    activity?.finish()
                } else {
                    this@BaseBindingBottomSheetRequestDialogFragment.dismiss()
                }
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = when (typeDialog) {
            0L -> DialogBottomRequestPermissionStyle1Binding.inflate(inflater, container, false)
            1L -> DialogBottomRequestPermissionStyle2Binding.inflate(inflater, container, false)
            2L -> DialogBottomRequestPermissionStyle3Binding.inflate(inflater, container, false)
            else -> DialogBottomRequestPermissionStyle1Binding.inflate(inflater, container, false)
        }
        // The root of the chosen binding becomes the fragment view, so binding is set before
        // onViewCreated runs the hooks.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in this order: onCreatedView, initView, initData, observerData,
        // eventClick.
        onCreatedView(view, savedInstanceState)
        initView()
        initData()
        observerData()
        eventClick()
    }

    protected abstract fun onCreatedView(view: View?, savedInstanceState: Bundle?)

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun observerData() {}

    protected open fun eventClick() {}

    protected fun loadAds(
        templateView: TemplateViewMultiAds,
        unitId: HashMap<String, String>,
        isBackgroundColor: Boolean
    ) {
        // Premium users get the template hidden and no ad request.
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
                        // Called for each decorated ad key. When the template has a view for that
                        // key, its background becomes flat #F9F9F9 or the rounded-top drawable,
                        // depending on isBackgroundColor.
                        override fun onDecoration(key: String?) {
                            if (it.getNativeAdView(key) != null) {
                                if (isBackgroundColor) {
                                    it.getNativeAdView(key)!!.setBackgroundColor(
                                        Color.parseColor("#F9F9F9")
                                    )
                                } else {
                                    it.getNativeAdView(key)!!
                                        .setBackgroundResource(R.drawable.bg_native_ads_permission_radius_top)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    fun showToast(message: String) {
        // The first toast shows at once. After that, the previous toast is cancelled and the new
        // one shows 600 ms later through safeDelay. Because the field is never reset to null,
        // every later call takes the delayed path.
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
