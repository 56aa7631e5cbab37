/*
 * Shows either recorded videos in a vertical list or images in a four-column grid, chosen by the
 * "TYPE_FRAGMENT" argument, and lets the user pick items to share or delete. Lists arrive from the
 * shared mainViewModel through LiveData. Observers copy them into listVideo or listPhoto and hand
 * them to the matching adapter. Selection mode is switched by setEditSelect, and the chosen rows
 * are collected in listVideoSelect or listPhotoSelect. A delete runs as a chain: the delete button
 * opens DialogDelete, the liveEventDelete observer does the deletion, and the
 * liveDataDeleteFileDone observer calls updateUIDeleteDone. The action bar toggles floating views,
 * either directly through FloatingViewHelper or as RecordService actions, after camera, overlay,
 * screen-capture and microphone permission checks.
 */
package com.drabevan.screen.screenrecorder.ui.main.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.MyFile
import com.drabevan.screen.screenrecorder.databinding.FragmentVideoBinding
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.service.RecordService
import com.drabevan.screen.screenrecorder.ui.adapter.ImageAdapter
import com.drabevan.screen.screenrecorder.ui.adapter.VideoAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.CustomViewActionFloating
import com.drabevan.screen.screenrecorder.ui.dialog.DialogActionVideo
import com.drabevan.screen.screenrecorder.ui.dialog.DialogDelete
import com.drabevan.screen.screenrecorder.ui.dialog.RequestOverlaysPermissionDialog
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.utils.FileUtils
import com.drabevan.screen.screenrecorder.utils.ServiceUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show

import java.io.File

import timber.log.Timber

/**
 * Base-binding fragment over FragmentVideoBinding; its whole behaviour depends on type, which is
 * set once in onCreatedView before any adapter exists.
 */
@Suppress("DEPRECATION", "LABEL_NAME_CLASH")
class VideoFragment : BaseBindingFragment<FragmentVideoBinding, VideoViewModel>() {
    /**
     * Kept so an earlier overlay-permission sheet can be dismissed before a new one is shown, and
     * again in onPause.
     */
    private var dialogBottomRequestPermission: RequestOverlaysPermissionDialog? = null
    private var videoAdapter: VideoAdapter? = null
    private var imageAdapter: ImageAdapter? = null
    private var dialogActionVideo: DialogActionVideo? = null
    /**
     * Rows chosen in image mode; cleared whenever selection mode ends, and filled by
     * deleteItemsWithMissingFiles before a delete.
     */
    var listPhotoSelect: MutableList<MyFile> = ArrayList()
    /**
     * Rows chosen in video mode; the delete and share paths read from it, and the showDialogDelete
     * observer can replace it with a single file.
     */
    var listVideoSelect: MutableList<MyFile> = ArrayList()
    /**
     * True while the selection bar is shown; taps then toggle selection instead of opening the
     * detail screen.
     */
    var isEdit: Boolean = false
    private var dialogDelete: DialogDelete? = null
    /**
     * Keeps the "go to settings" audio dialog from being stacked; either of that dialog's buttons
     * clears it.
     */
    private var isCheckPermissionRecordAudio = false
    /**
     * The last show action given to handleAction; onOverlaysPermissionGranted sends it again once
     * overlay permission is granted.
     */
    private var currentAction = ""

    override fun getViewModel(): Class<VideoViewModel> = VideoViewModel::class.java

    /**
     * Expected to be "TYPE_VIDEO" or "TYPE_IMAGE". Some branches compare with one value and some
     * with the other, so only these two values keep them in step.
     */
    var type = ""

    /**
     * Matches the select-all icon. countSelectFile recomputes it, DialogDelete receives it, and
     * updateUIDeleteDone uses it to choose between clearing the whole adapter and removing single
     * rows.
     */
    private var isSelectAll = false

    /**
     * Local copy of the video rows. Adapter callbacks index into it by position, so it must keep
     * the adapter's order.
     */
    private var listVideo: MutableList<MyFile> = ArrayList()

    /**
     * Local copy of the image rows, including grid title rows. Positions from ImageAdapter
     * callbacks index into it.
     */
    private var listPhoto: MutableList<MyFile> = ArrayList()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val recordAudioResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        Timber.e("gamma recordAudioResultLauncher $granted")

        if (granted) {
            // On API 34 and above, a granted microphone permission leads to starting or checking
            // RecordService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val intent = Intent(requireActivity(), RecordService::class.java)
                ServiceUtils.checkServiceRunning(requireActivity(), intent, false)
            }

        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            // If shouldShowRequestPermissionRationale returns false after a denial, the system
            // won't show the prompt again. Only one settings dialog is shown at a time.
            if (!isCheckPermissionRecordAudio) {
                isCheckPermissionRecordAudio = true
                // User has pressed "Don't ask again" or permission is denied by default
                val builder = context?.let { AlertDialog.Builder(it) }
                builder?.setTitle(R.string.permission_required)
                builder?.setMessage(getString(R.string.permissions_record_audio_is_required))
                builder?.setPositiveButton(R.string.go_to_setting) { _, _ ->
                    isCheckPermissionRecordAudio = false
                    openSettings()
                }
                builder?.setNegativeButton(R.string.cancel) { dialog, _ ->
                    isCheckPermissionRecordAudio = false
                    dialog.dismiss()
                }
                builder?.show()
            }
        }
    }
    /**
     * Receives the result of the screen-capture consent screen. A result other than RESULT_OK
     * changes nothing.
     */
    private val recordScreenResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            App.instance.isFirstRecord = false
            Timber.e("gamma recordScreenResultLauncher 1 ${App.instance.isReadPermissionGranted()} // ${App.instance.isWritePermissionGranted()}")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Needs both storage flags from App. The service is started first, then the camera
                // request dialog is shown, then the microphone permission is asked for if it is
                // missing.
                if (App.instance.isReadPermissionGranted() && App.instance.isWritePermissionGranted()) {
                    Timber.e("gamma recordScreenResultLauncher 2")
                    val intent = Intent(requireActivity(), RecordService::class.java)
                    ServiceUtils.checkServiceRunning(requireActivity(), intent, false)
                    (requireActivity() as MainActivity).showDialogRequest(
                        isShowCamera = true,
                        isCurrentFirst = false
                    )

                    if (!Utils.checkPermissionMicro(requireActivity())) {
                        Timber.e("gamma recordScreenResultLauncher 3")
                        recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        // This is cleared before the result arrives, so a permanent denial from
                        // this request still shows the settings dialog in recordAudioResultLauncher.
                        isCheckPermissionRecordAudio = false
                    }
                }


            } else {
                App.instance.isFirstRecord = true

            }

        }
    }


    /**
     * The premium banner shows only for non-premium users, and only while the selection bar is
     * hidden.
     */
    private fun checkLayoutPremium() {
        if (!App.isPremiums()) {
            if (!binding.layoutSelected.clRoot.isShow()) {
                binding.tvBuyPremiums.show()

            } else {
                binding.tvBuyPremiums.gone()
            }

        } else {
            binding.tvBuyPremiums.gone()
        }
    }

    /**
     * With overlay permission, sends the action straight to RecordService. Otherwise it shows the
     * permission sheet, and its accept event is handled by the mainActivityDialogEvent observer.
     */
    private fun checkOverlaysPermission(actionShow: String) {
        if (Utils.canDrawOverlays(context)) {
            // Nếu đã cấp quyền, bắt đầu dịch vụ
            ServiceUtils.startRecordService(activity, actionShow)
        } else {
            // Dismisses an earlier sheet first so two sheets are never stacked in
            // childFragmentManager.
            if (dialogBottomRequestPermission?.isAdded == true) {
                dialogBottomRequestPermission?.dismissAllowingStateLoss()
            }
            activity?.let {
                // Showing a dialog while the activity is finishing could fail, so that case is
                // skipped.
                if (!it.isFinishing) {
                    dialogBottomRequestPermission = RequestOverlaysPermissionDialog()
                    dialogBottomRequestPermission?.show(childFragmentManager, null)
                }

            }

        }
    }

    /**
     * Same check as checkOverlaysPermission, but returns whether overlays are allowed. The direct
     * FloatingViewHelper path uses it when no service instance exists.
     */
    private fun checkOverlaysPermissionWhenServiceNull(): Boolean {
        if (Utils.canDrawOverlays(context)) {
            return true
        } else {
            if (dialogBottomRequestPermission?.isAdded == true) {
                dialogBottomRequestPermission?.dismissAllowingStateLoss()
            }
            activity?.let {
                if (!it.isFinishing) {

                    dialogBottomRequestPermission = RequestOverlaysPermissionDialog()
                    dialogBottomRequestPermission?.show(childFragmentManager, null)
                }

            }
            return false

        }
    }

    /**
     * Runs only on API 34 and above, and only while RecordService is not running. On a first
     * record it asks for screen-capture consent. Otherwise it asks for camera/video permission,
     * then microphone permission, whichever is missing first.
     */
    private fun checkPermissionApi34() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Any exception ends the check silently, for example requireActivity throwing when the
            // fragment is detached.
            try {
                val service = requireActivity()
                if (!Utils.isMyServiceRunning(
                        service,
                        RecordService::class.java
                    )
                ) {
                   if (App.instance.isFirstRecord) {

                       App.instance.mProjectionManager?.let {
                           val captureIntent =
                               Utils.createScreenCaptureIntentWithApi34Check(it)
                           // createScreenCaptureIntentWithApi34Check may return null; then nothing
                           // is launched.
                           captureIntent?.let {
                               recordScreenResultLauncher.launch(captureIntent)
                           }
                       }

                   } else {
                       if (!Utils.checkPermissionCameraAndVideo(requireActivity())) {
                           (activity as MainActivity).showDialogRequest(
                               isShowCamera = true,
                               isCurrentFirst = false
                           )

                       } else if (!Utils.checkPermissionMicro(requireActivity())) {
                           recordAudioResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
                       }

                   }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Gate used by all four action-bar buttons. It returns false only on API 34 and above when
     * camera/video permission is missing, after showing the request dialog; on older APIs it
     * always returns true.
     */
    private fun checkPermissionCamera(): Boolean {
        if (!Utils.checkPermissionCameraAndVideo(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                (requireActivity() as MainActivity).showDialogRequest(
                    isShowCamera = true,
                    isCurrentFirst = false
                )
                return false
            }

        }
        return true
    }

    /**
     * Refreshes the premium banner and the tvAllow storage prompt. Both are hidden while the
     * selection bar is visible.
     */
    private fun checkShowTv() {
        checkLayoutPremium()
        if (!Utils.checkPermissionStorageLimitedAPI34(requireContext())) {
            if (!binding.layoutSelected.clRoot.isShow()) {
                binding.tvAllow.show()
            } else {
                binding.tvAllow.gone()
            }

        } else {
            binding.tvAllow.gone()
        }
    }

    /**
     * Called from onResume to find media rows whose file is no longer on disk, and send them
     * through the normal delete pipeline.
     */
    private fun deleteItemsWithMissingFiles() {

        if (type == "TYPE_VIDEO") {
            // Only TYPE_ITEM_MEDIA rows are checked, so title rows without a real path are never
            // tested against the file system.
            val list = videoAdapter?.listVideo?.filter { it.type == Constant.TYPE_ITEM_MEDIA && !File(it.path).exists() }
            if (!list.isNullOrEmpty() && context != null) {
                // The selection list is filled with the missing rows so the liveDataDeleteFileDone
                // observer removes exactly these rows afterwards.
                listVideoSelect.clear()
                listVideoSelect.addAll(list)
                mainViewModel.deleteFile(requireContext(), list as MutableList<MyFile>)
            }

        } else {
            val list = imageAdapter?.listImage?.filter { it.type == Constant.TYPE_ITEM_MEDIA && !File(it.path).exists() }
            if (!list.isNullOrEmpty() && context != null) {
                listPhotoSelect.clear()
                listPhotoSelect.addAll(list)
                mainViewModel.deleteFile(requireContext(), list as MutableList<MyFile>)
            }
        }
    }

    /**
     * Updates the selection bar's labels and select-all state. The denominator counts only rows
     * that have both a path and a content URI.
     */
    @SuppressLint("SetTextI18n")
    private fun countSelectFile(listDefault: MutableList<MyFile>, listSelect: MutableList<MyFile>) {
        var countValid = 0
        listDefault.forEach {
            // Example: 10 rows, of which 2 are titles with empty path or URI, gives countValid =
            // 8.
            if (it.path.isNotEmpty() && it.uriContentResolver.isNotEmpty()) {
                countValid++
            }
        }

        binding.layoutSelected.imShare.show(listSelect.isNotEmpty())
        binding.layoutSelected.imDelete.show(listSelect.isNotEmpty())
        // The else branch holds the whole concatenation. With nothing selected the title reads "
        // Selected (0/8)". With a selection it shows the bare label, and the count moves to
        // tvCount, e.g. " (3/8) ".
        binding.layoutSelected.tvSelect.text =
            if (listSelect.isNotEmpty()) getString(R.string.selected) else " " +
                    getString(R.string.selected) + " (" + listSelect.size + "/" + countValid + ")"


        val tvCount : String = if (listSelect.isNotEmpty()) " (" + listSelect.size + "/" + countValid + ") " else ""

        binding.layoutSelected.tvCount.text = tvCount

        binding.layoutSelected.tvCountInvisible.text = tvCount

        if (listSelect.size == 0) {
            isSelectAll = false
            binding.layoutSelected.imSelectAll.setImageResource(R.drawable.ic_no_select)
        } else {
            // Select-all is lit only when every valid row is selected: 8 of 8 lights it, 7 of 8
            // does not.
            if (countValid == listSelect.size) {
                isSelectAll = true
                binding.layoutSelected.imSelectAll.setImageResource(R.drawable.ic_selected)
            } else {
                isSelectAll = false
                binding.layoutSelected.imSelectAll.setImageResource(R.drawable.ic_no_select)
            }
        }
    }

    /**
     * Ends selection mode. setEditSelect(false) empties both selection lists first, so
     * setSelectAll(false) then clears every row's isSelect flag and rebinds.
     */
    private fun defaultUI() {
        setEditSelect(false)
        setSelectAll(false)
    }

    /**
     * Builds the four-column image grid. The span lookup makes view type 0 fill a whole row, so
     * titles sit above their images.
     */
    private fun initAdapterImage() {
        imageAdapter = ImageAdapter()
        val mLayoutManagerTopList = GridLayoutManager(requireContext(), 4)
        mLayoutManagerTopList.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // group title rows span the whole grid
            override fun getSpanSize(position: Int) =
                if (imageAdapter != null && imageAdapter!!.getItemViewType(position) == 0) 4 else 1
        }

        imageAdapter?.setListener(object : ImageAdapter.IClickImage {
            override fun onClickImage(fileData: MyFile, pos: Int) {
                if (!isEdit) {
                    val dataBundle = Bundle()
                    dataBundle.putSerializable("MY_FILE_DETAIL", fileData)
                    navigationToFragmentWithAnimation(R.id.fragmentDetail, dataBundle)
                }

            }

            override fun onClickSelect(isSelect: Boolean, pos: Int) {
              setSelectList(listPhoto, listPhotoSelect, pos, isSelect)
                // The row object is passed as the payload so the adapter can rebind only the
                // selection state.
                imageAdapter?.notifyItemChanged(pos, listPhoto[pos])
            }

            // setEditSelect(true) does not clear the selection lists, so both are emptied here
            // before the pressed image becomes the only selection.
            override fun onLongClickImage(fileData: MyFile, pos: Int) {
                if (!isEdit) {
                    setEditSelect(true)
                    listPhotoSelect.clear()
                    listVideoSelect.clear()

                    Timber.e("alpha fileData.isSelect: ${fileData.isSelect}")
                    // Skips the flag change when pos is outside listPhoto, but the file is still
                    // added to the selection.
                    if (pos >= 0 && pos < listPhoto.size) {
                        listPhoto[pos].isSelect = !fileData.isSelect
                    }

                    listPhotoSelect.add(fileData)
                    // Every row is rebound so all of them switch to showing selection controls,
                    // not just the pressed one.
                    for (i in listPhoto.indices) {
                        imageAdapter?.notifyItemChanged(i, listPhoto[i])
                    }
                    Timber.e("alpha listVideoSelect: ${listVideoSelect.size}")
                    countSelectFile(listPhoto, listPhotoSelect)

                }
            }

        })


        binding.rvVideo.layoutManager = mLayoutManagerTopList
        binding.rvVideo.adapter = imageAdapter

    }

    /**
     * Builds the vertical video list. Tapping a row does not navigate directly; it stores the file
     * and raises nextScreen, and the initData observer navigates.
     */
    private fun intAdapterVideo() {
        videoAdapter = VideoAdapter()
        videoAdapter?.setListener(object :
            VideoAdapter.IClickVideo {
            override fun onClickVideo(fileData: MyFile, pos: Int) {
                if (!isEdit) {
                    // dataDetail must be set before nextScreen, because the observer navigates
                    // only when dataDetail is non-null.
                    viewModel.dataDetail.value = fileData
                    viewModel.nextScreen.postValue(true)

                    showAdsFull(requireContext().getString(R.string.tag_interstitial_media_detail))


                }

            }

            override fun onLongClickVideo(fileData: MyFile, pos: Int) {
                if (!isEdit) {
                    setEditSelect(true)
                    listVideoSelect.clear()
                    Timber.e("alpha fileData.isSelect: $fileData")
                    Timber.e("alpha pos: $pos")
                    // pos is used without a bounds check here, so it must be a valid index into
                    // listVideo.
                    listVideo[pos].isSelect = !fileData.isSelect
                    Timber.e("alpha : add")
                    listVideoSelect.add(fileData)
                    for (i in listVideo.indices) {
                        videoAdapter?.notifyItemChanged(i, listVideo[i])
                    }

                    countSelectFile(listVideo, listVideoSelect)

                }


            }

            // Shows the per-item action menu at the touch point. A DialogActionVideo already
            // registered under its class-name tag is reused before a new one is created.
            override fun onClickMenu(fileData: MyFile, posX: Int, posY: Int) {

                // The callback can arrive after the fragment is detached, and childFragmentManager
                // would then throw.
                if (!isAdded)
                    return

                if (dialogActionVideo == null) {
                    dialogActionVideo = if (childFragmentManager.findFragmentByTag(
                            DialogActionVideo::class.java.name
                        ) is DialogActionVideo
                    ) {
                        childFragmentManager.findFragmentByTag(DialogActionVideo::class.java.name) as DialogActionVideo
                    } else {
                        DialogActionVideo()
                    }
                }
                // Position, file and type are updated even when the dialog already exists, so a
                // reused instance shows the new item.
                dialogActionVideo?.setPos(posX.toFloat(), posY.toFloat(), fileData, type)
                if (dialogActionVideo?.isShowing == false) {
                    if (dialogActionVideo?.isAdded == false) {
                        if (activity != null && activity?.isFinishing == false) {
                            dialogActionVideo?.show(
                                childFragmentManager,
                                DialogActionVideo::class.java.name
                            )

                        }

                    }

                }
            }

            override fun onClickSelect(isSelect: Boolean, pos: Int) {
               setSelectList(listVideo, listVideoSelect, pos, isSelect)
                videoAdapter?.notifyItemChanged(pos, listVideo[pos])
            }

        })

        val mLayoutMannager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        (mLayoutMannager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
        binding.rvVideo.layoutManager = mLayoutMannager
        binding.rvVideo.adapter = videoAdapter
    }

    /**
     * Opens this app's system settings page; settingsResultLauncher rechecks camera permission on
     * return.
     */
    private fun openSettings() {
        context?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", it.packageName, null)
            intent.data = uri
            settingsResultLauncher.launch(intent)
        }

    }

    /**
     * Switches between the title bar and the selection bar, moves the premium banner below
     * whichever bar is visible, and tells the current adapter to show or hide selection controls.
     */
    private fun setEditSelect(isSelect: Boolean) {

        isEdit = isSelect

        if (isSelect) {
            binding.let {
                it.tvTitleApp.gone()
                it.layoutSelected.clRoot.visibility = View.VISIBLE
                it.viewAction.gone()
                setLayoutParamsTvBuyPremiums(R.id.layoutSelected)
                it.tvBuyPremiums.gone()
                it.tvAllow.gone()
            }

        } else {
            binding.let {
                it.tvTitleApp.show()
                it.layoutSelected.clRoot.visibility = View.GONE
                setLayoutParamsTvBuyPremiums(R.id.viewAction)
                it.viewAction.show()
                checkShowTv()
                // Both selection lists are emptied only when leaving selection mode.
                listVideoSelect.clear()
                listPhotoSelect.clear()
            }

        }

        // Publishes the mode to other observers of mainViewModel; postValue delivers it on the
        // main thread later, not at once.
        mainViewModel.liveDataSelectVideo.postValue(isSelect)
        if (type == "TYPE_VIDEO") {
            videoAdapter?.apply {
                setEdit(isSelect)
            }

        } else {
            imageAdapter?.apply {
                setEdit(isSelect)
            }

        }

    }

    /**
     * Replaces the banner's layout params entirely, so every constraint and margin is set again:
     * full width, 20dp margins, placed below topToBottom, minimum height 70dp.
     */
    private fun setLayoutParamsTvBuyPremiums(topToBottom: Int ) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT // Để chiều cao kéo dài theo kích thước cần thiết
        ).apply {
            this.topToBottom = topToBottom
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = Utils.dpToPx( 20)
            topMargin = Utils.dpToPx( 20)
            marginEnd = Utils.dpToPx( 20)


        }
        binding.tvBuyPremiums.minimumHeight = Utils.dpToPx( 70)
        binding.tvBuyPremiums.layoutParams = params

    }

    /**
     * Rebuilds the selection from scratch and sets every row's flag to isSelectAll. Rows without a
     * content URI get the flag but never enter the selection list.
     */
    private fun setListSelectAll(listDefault: MutableList<MyFile>, listSelect: MutableList<MyFile>, isSelectAll: Boolean) {
        listSelect.clear()
        listDefault.forEachIndexed { index, fileData ->
            fileData.isSelect = isSelectAll
            if (isSelectAll ) {
                if(fileData.uriContentResolver.isNotEmpty()) {
                    listSelect.add(fileData)
                }

            }

            if (type == "TYPE_IMAGE") {
                imageAdapter?.notifyItemChanged(index, fileData)

            } else {
                videoAdapter?.notifyItemChanged(index, fileData)
            }


        }
        countSelectFile(listDefault, listSelect)
    }

    /**
     * Sets the icon at once, but countSelectFile resets it and isSelectAll from what was actually
     * selected. With no valid rows, selecting all ends with the unselected icon.
     */
    private fun setSelectAll(isSelectAll: Boolean) {
        binding.layoutSelected.imSelectAll.setImageResource(if (isSelectAll) R.drawable.ic_selected else R.drawable.ic_no_select)
        if (type == "TYPE_IMAGE") {
            setListSelectAll(listPhoto, listPhotoSelect, isSelectAll)

        } else {
            setListSelectAll(listVideo, listVideoSelect, isSelectAll)

        }

    }

    /**
     * isSelect is the row's state before the tap, so it is inverted here. A deselect removes the
     * first selected entry with the same path, matching by path rather than by object.
     */
    private fun setSelectList(listDefault: MutableList<MyFile>, listSelect: MutableList<MyFile>, pos: Int, isSelect: Boolean) {
        listDefault[pos].isSelect = !isSelect
        if (!listDefault[pos].isSelect) {
            for (file in listSelect) {
                if (listDefault[pos].path == file.path) {
                    listSelect.remove(file)
                    // Leaving the loop right after the remove avoids a
                    // ConcurrentModificationException from continuing the for-each over the
                    // changed list.
                    break
                }
            }
        } else {
            listSelect.add(listDefault[pos])

        }

        countSelectFile(listDefault, listSelect)

    }

    /**
     * Creates a new DialogDelete each time, carrying type and isSelectAll. It is not shown while
     * the activity is finishing.
     */
    private fun showDialogDelete() {
        dialogDelete = DialogDelete.newInstance(type, isSelectAll)


        activity?.let {
            if (!it.isFinishing) {
                dialogDelete?.show(childFragmentManager, "")
            }

        }
    }

    /**
     * Reloads the adapter's time labels, then copies its rows into the shared and local lists.
     */
    private fun updateListImage() {
        imageAdapter?.reloadTimeImage()
        updateLiveDataImage()
    }

    private fun updateListVideo() {
        videoAdapter?.reloadTimeVideo()
        updateLiveDataVideo()
    }

    /**
     * Writes the adapter's rows into the current value of liveDataListImageRecord in place. No
     * setValue is called, so observers are not notified and the observer that reloads the adapter
     * does not run again.
     */
    private fun updateLiveDataImage() {
        imageAdapter?.listImage?.let { lst ->
            val listImageTemp = mainViewModel.liveDataListImageRecord.value
            listImageTemp?.clear()
            listImageTemp?.addAll(lst)
            listPhoto.clear()
            listPhoto.addAll(lst)
            binding.tvNoData.show(listPhoto.size == 0)

        }

        // The delete dialog is closed once the lists reflect the deletion.
        dialogDelete?.apply {
            if (isAdded && isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Video counterpart of updateLiveDataImage, with the same in-place update that does not notify
     * liveDataListVideoRecord observers.
     */
    private fun updateLiveDataVideo() {
        videoAdapter?.listVideo?.let { lst ->
            val listVideoTemp = mainViewModel.liveDataListVideoRecord.value
            listVideoTemp?.clear()
            listVideoTemp?.addAll(lst)
            listVideo.clear()
            listVideo.addAll(lst)
            binding.tvNoData.show(listVideo.size == 0)

        }

        dialogDelete?.apply {
            if (isAdded && isShowing) {
                dismiss()
            }
        }
    }

    /**
     * With select-all, the adapter is cleared in one step. Otherwise each deleted file is removed
     * from the adapter, then the lists are resynced. Either way, selection mode ends afterwards.
     */
    private fun updateUIDeleteDone(listDelete: MutableList<MyFile>) {
        Timber.e("alpha isSelectAll: $isSelectAll")
        if (isSelectAll) {
            if (type == "TYPE_VIDEO") {
                videoAdapter?.deleteAllItem()
                updateLiveDataVideo()
            } else {
                imageAdapter?.deleteAllItem()
                updateLiveDataImage()
            }
        } else {
            listDelete.forEach {
                if (type == "TYPE_VIDEO") {
                    videoAdapter?.deleteVideo(it)
                } else {
                    imageAdapter?.deleteImage(it)
                }
            }
            if (type == "TYPE_VIDEO") {
                updateListVideo()
            } else {
                updateListImage()
            }
        }

        if (isEdit) {
            defaultUI()
        }
    }

    /**
     * Declared as a member, not in a companion object, so an instance is needed to call it. It
     * stores type under "TYPE_FRAGMENT", which onCreatedView reads.
     */
    fun newInstance(type: String = "TYPE_VIDEO"): VideoFragment {
        val fragment = VideoFragment()
        val bundle = Bundle()
        bundle.putString("TYPE_FRAGMENT", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun needToKeepView(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun initView() {


    }


    /**
     * Navigates to the detail screen on nextScreen. It clears dataDetail and resets nextScreen
     * first, so a second post, such as one from nextAfterFullScreen, does not navigate again.
     */
    override fun initData() {
        viewModel.nextScreen.observe(viewLifecycleOwner) {
            if (it) {
                if (viewModel.dataDetail.value != null) {
                    val data = viewModel.dataDetail.value
                    viewModel.dataDetail.value = null
                    val dataBundle = Bundle()

                    dataBundle.putSerializable("MY_FILE_DETAIL", data)
                    navigationToFragmentWithAnimation(R.id.fragmentDetail, dataBundle)
                    viewModel.nextScreen.value = false
                }

            }
        }

    }

    /**
     * Open dialogs are dismissed with state loss allowed, because state is already being saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dialogDelete?.dismissAllowingStateLoss()
        dialogActionVideo?.dismissAllowingStateLoss()
        outState.putString("TYPE_FRAGMENT", type)
    }

    /**
     * The result code is not used; on return from settings only the camera permission is checked
     * again, and if it is granted the camera view is requested.
     */
    private val settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Kiểm tra lại quyền
        val isCameraPermissionGranted = Utils.checkPermissionCamera(context)
        if (isCameraPermissionGranted) {
            // Quyền đã được cấp, tiến hành các hành động cần thiết
            checkOverlaysPermission("ACTION_SHOW_CAMERA_VIEW")
        }
    }

    /**
     * Goes through the overlay check with the camera action; currentAction is not changed here.
     */
    override fun onCameraPermissionGranted() {
        checkOverlaysPermission("ACTION_SHOW_CAMERA_VIEW")

    }

    /**
     * Offers a path to app settings after a camera denial; the result comes back to
     * settingsResultLauncher.
     */
    override fun onCameraPermissionDenied() {
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.setTitle(R.string.permission_required)
        builder?.setMessage(getString(R.string.permissions_camera_is_required))
        builder?.setPositiveButton(R.string.go_to_setting) { _, _ ->
            openSettings()
        }
        builder?.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder?.show()
    }

    /**
     * Sends again the show action that was waiting for overlay permission in handleAction.
     */
    override fun onOverlaysPermissionGranted() {
        ServiceUtils.startRecordService(activity, currentAction)

    }

    override fun observerData() {
        // The flag is reset to false after handling, because LiveData gives its latest value to
        // each new observer, and the camera request would otherwise run again.
        mainViewModel.isShowCameraView.observe(viewLifecycleOwner) {
            if (it) {
                onCameraPermissionGranted()
                mainViewModel.isShowCameraView.value = false
            }
        }

        // Back presses are routed by page type. In selection mode it only leaves that mode;
        // otherwise it asks for a return to the home page.
        mainViewModel.clickBackPressToPage.observe(viewLifecycleOwner) {
          if (it == type) {
              if (isEdit) {
                  defaultUI()
              } else {
                  mainViewModel.clickResultBackPressToHome.postValue(true)
              }
          }
        }


        // Ignored in image mode. Any new list ends selection mode, because the positions used by
        // the selection may no longer match.
        mainViewModel.liveDataListVideoRecord.observe(viewLifecycleOwner) {
            if (it != null && type == "TYPE_VIDEO") {
                binding.pgLoadingData.gone()
                listVideo.clear()
                listVideo.addAll(it)
                videoAdapter?.setData(listVideo)
                Timber.e("beta liveDataListVideoRecord ${it.size}")
                if (isEdit) {
                    defaultUI()
                }
                binding.tvNoData.show(listVideo.size == 0)
            }
        }


        mainViewModel.liveDataListImageRecord.observe(viewLifecycleOwner) {
            if (it != null && type == "TYPE_IMAGE") {
                binding.pgLoadingData.gone()
                listPhoto.clear()
                listPhoto.addAll(it)
                imageAdapter?.setData(listPhoto)
                if (isEdit) {
                    defaultUI()
                }
                binding.tvNoData.show(listPhoto.size == 0)

            }
        }

        // A delete request for a single file from elsewhere. In video mode the selection is
        // replaced by that file so the delete targets it; in image mode the current selection is
        // used.
        mainViewModel.showDialogDelete.observe(viewLifecycleOwner) {
          if (it.typeEvent == Constant.SHOW_DIALOG_DELETE && it.typeDelete == type) {
              showDialogDelete()
              if (type == "TYPE_VIDEO") {
                  listVideoSelect.clear()
                  listVideoSelect.add(it.myFile)
              }
          }
        }


        // The delete button stays disabled until liveDataDeleteFileDone arrives. On API 30 and
        // above, deleteApi30 is used; below that, mainViewModel.deleteFile is used. Empty
        // selections are skipped.
        mainViewModel.liveEventDelete.observe(viewLifecycleOwner) {
            if (it.isDelete) {
                binding.layoutSelected.imDelete.isEnabled = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it.type == "TYPE_VIDEO") {
                        if (listVideoSelect.size > 0) {
                            Timber.e("alpha listVideoSelect: ${listVideoSelect.size}")
                            deleteApi30(listVideoSelect)
                        }
                    } else {
                        if (listPhotoSelect.size > 0) {
                            Timber.e("alpha listPhotoSelect: ${listPhotoSelect.size}")
                            deleteApi30(listPhotoSelect)
                        }
                    }
                } else {
                    if (it.type == "TYPE_VIDEO") {
                        if (listVideoSelect.size > 0 && context != null) {
                            mainViewModel.deleteFile(requireContext(), listVideoSelect)
                        }
                    } else {
                        if (listPhotoSelect.size > 0 && context != null) {
                            mainViewModel.deleteFile(requireContext(), listPhotoSelect)
                        }
                    }
                }

            }

        }

        // Re-enables the delete button. On success the files are removed from the shared lists
        // before the adapter is updated.
        mainViewModel.liveDataDeleteFileDone.observe(viewLifecycleOwner) {
            binding.layoutSelected.imDelete.isEnabled = true
            if (it) {
                if (type == "TYPE_VIDEO") {
                    mainViewModel.removeItemVideo(listVideoSelect)
                    updateUIDeleteDone(listVideoSelect)

                } else {
                    mainViewModel.removeItemImage(listPhotoSelect)
                    updateUIDeleteDone(listPhotoSelect)
                }
            }
        }


        // Removes a single file deleted elsewhere. A non-empty duration marks it as a video.
        // Posting null afterwards consumes the event, and the ?.let ignores that null.
        mainViewModel.myFileDelete.observe(viewLifecycleOwner) {
           it?.let {
               val list : MutableList<MyFile> = arrayListOf()
               list.add(it)
               if (it.duration.isNotEmpty()) {
                   videoAdapter?.deleteVideo(it)
                   updateListVideo()
                   mainViewModel.removeItemVideo(list)
               } else {
                   imageAdapter?.deleteImage(it)
                   updateListImage()
                   mainViewModel.removeItemImage(list)
               }

               mainViewModel.myFileDelete.postValue(null)

           }
        }
        mainViewModel.mainActivityDialogEvent
            .observe(viewLifecycleOwner) {
                if (it == "RequestOverlaysPermissionDialog_ON_ACCEPT_CLICKED") {
                    // Overlay permission is checked at runtime only from API 23 (M).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestOverlaysPermission()
                    }

                }
            }

        mainViewModel.liveDataInfoStorage.observe(viewLifecycleOwner) {
           if (it != null) {
               binding.viewAction.setInfoStorage(it.availableStorage, it.totalStorage)

           }
        }

        // An icon is lit only if its view is flagged as showing and overlays are still allowed, so
        // a revoked overlay permission turns all four icons off.
        App.instance.floatingViewsState.observe(viewLifecycleOwner) { state ->
            state["IS_BRUSH_FLOATING_VIEW_SHOWING"]?.let {
                binding.viewAction.setImBrush(it && Utils.canDrawOverlays(context))
            }
            state["IS_CAMERA_FLOATING_VIEW_SHOWING"]?.let {
                binding.viewAction.setImVideo(it && Utils.canDrawOverlays(context))
            }
            state["IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING"]?.let {
                binding.viewAction.setImCamera(it && Utils.canDrawOverlays(context))
            }
            state["IS_RECORD_FLOATING_VIEW_SHOWING"]?.let {
                binding.viewAction.setImRecord(it && Utils.canDrawOverlays(context))
            }
        }

        // Bottom padding of 95dp, rising to 171dp (95 + 76) while recording.
        App.instance.isRecording.observe(viewLifecycleOwner) {
            if (it) {
               binding.rvVideo.setPadding(0, 0, 0, Utils.dpToPx(95 + 76))

            } else {
                binding.rvVideo.setPadding(0, 0, 0, Utils.dpToPx(95))

            }
        }

        // On a home reload, leaves selection mode, scrolls to the top and closes open dialogs.
        mainViewModel.reloadUIHome.observe(viewLifecycleOwner) {
            if (it) {
                if (isEdit) {
                    defaultUI()
                }
                binding.rvVideo.scrollToPosition(0)
                dialogActionVideo?.dismiss()
                dialogDelete?.dismiss()
            }
        }


    }


    /**
     * Runs after the interstitial closes. It raises nextScreen again, which navigates only if
     * dataDetail is still set.
     */
    override fun nextAfterFullScreen() {
        super.nextAfterFullScreen()
        viewModel.nextScreen.postValue(true)
    }

    /**
     * type is read from the arguments only while it is still empty, so a kept view keeps its mode.
     * defaultUI runs last because it calls into the adapter just created.
     */
    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        if (type.isEmpty()) {
            val t = arguments?.getString("TYPE_FRAGMENT")
            t?.let {
                type = it
            }
        }

        if (type == "TYPE_IMAGE") {
            initAdapterImage()
            binding.tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_data), null, null)
            binding.tvNoData.text = getString(R.string.there_is_no_images)
        } else {
            intAdapterVideo()
            binding.tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_video), null, null)
            binding.tvNoData.text = getString(R.string.there_is_no_video)
        }
        defaultUI()
    }

    override fun eventClick() {

        // Opens app settings without a launcher; onResume rechecks the storage permission when the
        // user comes back.
        binding.tvAllow.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            context?.let { ctx ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", ctx.packageName, null)
                }
                startActivity(intent)

            }

        }

        binding.tvBuyPremiums.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            navigationToFragmentWithAnimation(R.id.subscriptionFragment)

        }

        binding.layoutSelected.imCancel.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            defaultUI()

        }

        // Switches the select-all state. setSelectAll may reset isSelectAll if no valid rows
        // exist.
        binding.layoutSelected.imSelectAll.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            isSelectAll = !isSelectAll
            setSelectAll(isSelectAll)
        }

        // Shares the current selection with a MIME type that matches the mode; nothing happens
        // with an empty selection.
        binding.layoutSelected.imShare.setOnClickListener {
            ViewHelper.preventTwoClick(it, 1000)
            if (type == "TYPE_VIDEO") {
                if (listVideoSelect.size > 0) {
                    FileUtils.shareList(requireContext(), listVideoSelect, "video/*")
                }
            } else {
                if (listPhotoSelect.size > 0) {
                    FileUtils.shareList(requireContext(), listPhotoSelect, "image/*")
                }
            }
        }

        // The delete dialog opens only when something is selected in the current mode.
        binding.layoutSelected.imDelete.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            Timber.e("alpha listVideoSelect: ${listVideoSelect.size} /listPhotoSelect: ${listPhotoSelect.size}")

            if (type == "TYPE_VIDEO") {
                if (listVideoSelect.size > 0) {
                    showDialogDelete()
                }
            } else {
                if (listPhotoSelect.size > 0) {
                    showDialogDelete()
                }
            }
        }

        // All four buttons follow one pattern: camera gate first; then a direct FloatingViewHelper
        // toggle if RecordService.ins is null, otherwise service actions through handleAction.
        binding.viewAction.setListener(object : CustomViewActionFloating.ICustomViewActionFloating {
            override fun onBrushFloatingViewClicked() {
                if (!checkPermissionCamera()) return
                if (RecordService.ins == null) {
                    App.instance.floatingViewsState.value?.get("IS_BRUSH_FLOATING_VIEW_SHOWING")?.let {
                        // A showing view is removed while overlays are allowed. Otherwise the view
                        // is shown only after the overlay check passes.
                        if (it && Utils.canDrawOverlays(context)) FloatingViewHelper.brushFloatingView?.removeBrushFloatingView()
                        else if (checkOverlaysPermissionWhenServiceNull()) FloatingViewHelper.brushFloatingView?.showBrushFloatingView()
                    }

                } else {
                    // checkPermissionApi34 may open a consent screen or permission prompt, but
                    // handleAction still runs right after it.
                    checkPermissionApi34()
                    App.instance.floatingViewsState.value?.get("IS_BRUSH_FLOATING_VIEW_SHOWING")?.let {
                        handleAction(it && Utils.canDrawOverlays(context), "ACTION_SHOW_BRUSH_FLOATING_VIEW", "ACTION_REMOVE_BRUSH_FLOATING_VIEW")
                    }
                }
            }

            override fun onCameraFloatingViewClicked() {
                if (!checkPermissionCamera()) return
                if (RecordService.ins == null) {
                    App.instance.floatingViewsState.value?.get("IS_CAMERA_FLOATING_VIEW_SHOWING")?.let {
                        if (it && Utils.canDrawOverlays(context)) FloatingViewHelper.cameraFloatingView?.removeCameraFloatingView()
                        else if (checkOverlaysPermissionWhenServiceNull()) FloatingViewHelper.cameraFloatingView?.showCameraFloatingView()
                    }
                } else {
                    checkPermissionApi34()
                    App.instance.floatingViewsState.value?.get("IS_CAMERA_FLOATING_VIEW_SHOWING")?.let {
                        handleAction(it && Utils.canDrawOverlays(context), "ACTION_SHOW_CAMERA_VIEW", "ACTION_REMOVE_CAMERA_VIEW")
                    }
                }
            }

            override fun onRecordFloatingViewClicked() {
                if (!checkPermissionCamera()) return
                if (RecordService.ins == null) {
                    App.instance.floatingViewsState.value?.get("IS_RECORD_FLOATING_VIEW_SHOWING")?.let {
                        if (it && Utils.canDrawOverlays(context)) FloatingViewHelper.recordFloatingView?.removeRecordFloatingView()
                        else if (checkOverlaysPermissionWhenServiceNull()) FloatingViewHelper.recordFloatingView?.showRecordFloatingView(isForeShow = true)
                    }
                } else {
                    checkPermissionApi34()
                    // The record view cannot be shown or removed while a recording is running; a
                    // toast says so instead.
                    if (App.instance.isRecordingValue) {
                        showToast(getString(R.string.you_can_only_edit_it_while_not_recording))

                    } else {
                        App.instance.floatingViewsState.value?.get("IS_RECORD_FLOATING_VIEW_SHOWING")?.let {
                            handleAction(it && Utils.canDrawOverlays(context), "ACTION_SHOW_RECORD_VIEW", "ACTION_REMOVE_RECORD_VIEW")
                        }
                    }
                }
            }

            override fun onScreenCaptureFloatingViewClicked() {
                if (!checkPermissionCamera()) return
                if (RecordService.ins == null) {
                    App.instance.floatingViewsState.value?.get("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING")?.let {
                        if (it && Utils.canDrawOverlays(context)) FloatingViewHelper.screenCaptureFloatingView?.removeScreenCaptureView()
                        else if (checkOverlaysPermissionWhenServiceNull()) FloatingViewHelper.screenCaptureFloatingView?.showScreenCaptureView()
                    }
                } else {
                    checkPermissionApi34()
                    App.instance.floatingViewsState.value?.get("IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING")?.let {
                        handleAction(it && Utils.canDrawOverlays(context), "ACTION_SHOW_SCREEN_CAPTURE_VIEW", "ACTION_REMOVE_SCREEN_CAPTURE_VIEW")
                    }
                }
            }
        })


    }

    /**
     * isShow means the view is showing now, so true sends the remove action. Otherwise the show
     * action is stored in currentAction, so it can run again once overlay permission is granted.
     */
    private fun handleAction(isShow: Boolean, actionShow: String, actionRemove: String) {
        Timber.e("gamma handle action $isShow  /// $actionShow")
        if (!isShow) {


            currentAction = actionShow

            // Only the camera view also needs camera permission; without it, MainActivity's
            // request dialog is shown and no action is sent.
            if (actionShow == "ACTION_SHOW_CAMERA_VIEW") {
                if (Utils.checkPermissionCamera(context)) {
                    checkOverlaysPermission(actionShow)
                } else {
                    (requireActivity() as MainActivity).showDialogRequest(true, false)
                }
            } else {
                checkOverlaysPermission(actionShow)
            }


        } else {
            ServiceUtils.startRecordService(activity, actionRemove)
        }
    }


    override fun onResume() {
        super.onResume()
        // Setting the value to itself makes LiveData notify its observers again, so the icons pick
        // up overlay permission changes made while away.
        App.instance.floatingViewsState.value = App.instance.floatingViewsState.value
        deleteItemsWithMissingFiles()

        if (!Utils.checkPermissionStorageLimitedAPI34(requireContext())) {
            if (!binding.layoutSelected.clRoot.isShow()) {
                binding.tvAllow.show()
            } else {
                binding.tvAllow.gone()
            }

        } else {
            // When the storage prompt was showing and the permission is now fully granted, the
            // prompt is hidden and MainActivity reloads the media.
            if( binding.tvAllow.isShow()) {
                binding.tvAllow.visibility = View.GONE
                ((activity as? MainActivity))?.reloadData(true)

            }
        }
        checkLayoutPremium()
        FloatingViewHelper.hideOrShowFloatingViews(true)

    }

    override fun onPause() {
        super.onPause()
        // Dismisses the overlay sheet with state loss allowed, since the fragment may be about to
        // save its state.
        if (dialogBottomRequestPermission?.isAdded == true) {
            dialogBottomRequestPermission?.dismissAllowingStateLoss()
        }
    }


}
