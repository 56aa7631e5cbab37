/*
 * Binds one of three layout styles to shared view fields, then shows a native ad. Taps are routed
 * to the shared main view model, and both permissions are re-checked on each resume. The lateinit
 * fields are set only by onCreatedView, so initView, eventClick and onResume rely on it having
 * matched one of the styles first.
 */
package com.drabevan.screen.screenrecorder.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import com.renmerel.trueads.common.Common
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle1Binding
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle2Binding
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle3Binding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingBottomSheetRequestDialogFragment
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper

/**
 * Permission sheet opened by MainActivity. Step 1 asks for storage/media access and step 2 for
 * the camera; MainActivity runs both requests. A granted step shows as done, and the sheet closes
 * once both are granted. With is_show_camera_view the camera view opens after the camera grant.
 */
class DialogBottomRequestPermission : BaseBindingBottomSheetRequestDialogFragment() {
    /**
     * Read from the arguments; it is false when there are no arguments or no such key. It is
     * forwarded as the camera event's value.
     */
    private var isShowCameraView = false

    private lateinit var btnRequestStorage: View
    private lateinit var btnRequestCameraVideo: View
    private lateinit var imStorage: ImageView
    private lateinit var imCamera: ImageView
    private lateinit var frAds: TemplateViewMultiAds

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        isShowCameraView = arguments?.getBoolean(Constant.IS_SHOW_CAMERA_VIEW, false) ?: false
        // All three styles expose the same view names. In each of them the storage step icon is
        // imAccessibility and the camera step icon is imPermission.
        when (val b = binding) {
            is DialogBottomRequestPermissionStyle2Binding -> bindViews(
                b.btnRequestStorage, b.btnRequestCameraVideo, b.imAccessibility, b.imPermission, b.frAds
            )

            is DialogBottomRequestPermissionStyle3Binding -> bindViews(
                b.btnRequestStorage, b.btnRequestCameraVideo, b.imAccessibility, b.imPermission, b.frAds
            )

            is DialogBottomRequestPermissionStyle1Binding -> bindViews(
                b.btnRequestStorage, b.btnRequestCameraVideo, b.imAccessibility, b.imPermission, b.frAds
            )
        }
    }

    private fun bindViews(
        storage: View, camera: View, imStorage: ImageView, imCamera: ImageView, ads: TemplateViewMultiAds
    ) {
        btnRequestStorage = storage
        btnRequestCameraVideo = camera
        this.imStorage = imStorage
        this.imCamera = imCamera
        frAds = ads
    }

    override fun initView() {
        frAds.setTagAds(getString(R.string.tag_native_permission))
        // Ad ids are read from two resource arrays and combined into one map for loadAds.
        loadAds(
            frAds,
            Common.getMapIdAdmobApplovin(
                requireActivity(),
                idAdmob = R.array.admob_id_ads_native_permission,
                idApplovin = R.array.applovin_id_ads_native_permission
            ),
            false
        )
    }

    override fun eventClick() {
        btnRequestStorage.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            // A tap on a step that is already granted posts nothing, so the main activity only
            // sees requests that are still needed.
            if (!Utils.checkPermissionStorage(requireActivity())) {
                mainViewModel.mainActivityDialogEvent.value =
                    DialogAccessPermission.ON_ALLOW_REQUEST_PERMISSION_CLICKED
            }
        }
        btnRequestCameraVideo.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            if (!Utils.checkPermissionCamera(requireActivity())) {
                // The posted value is isShowCameraView, which tells the observer whether to open
                // the camera view after the grant.
                mainViewModel.mainActivityCameraEvent.value = isShowCameraView
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission prompts return here; the steps are redrawn and a fully granted sheet closes.
        val isStorageGranted = Utils.checkPermissionStorage(requireActivity())
        showStep(btnRequestStorage, imStorage, isStorageGranted)
        showStep(btnRequestCameraVideo, imCamera, Utils.checkPermissionCamera(requireActivity()))
        // The sheet closes on a different check than the camera step display uses:
        // checkPermissionCameraAndVideo rather than checkPermissionCamera. Storage status is read
        // once and reused for both the step and this test.
        if (isStorageGranted && Utils.checkPermissionCameraAndVideo(requireActivity())) {
            // dismissAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * A granted step gets the done background and a tick. An ungranted one gets the normal
     * background and the accessibility icon, so a revoked permission switches the step back on the
     * next resume.
     */
    private fun showStep(button: View, icon: ImageView, isGranted: Boolean) {
        button.setBackgroundResource(
            if (isGranted) R.drawable.background_btn_request_storage_done
            else R.drawable.background_btn_request_storage
        )
        icon.setImageResource(if (isGranted) R.drawable.ic_tick else R.drawable.ic_accessibility)
    }
}
