/*
 * Lists downloadable sticker packs fetched through the view model and downloads one pack at a time
 * into app storage. A tap in the adapter sets the zip path, starts the download and sets
 * isDownload. The resultDownload callback then unzips into a folder for that pack. The loadUnzip
 * observer marks the pack downloaded, saves its key under "LIST_EMOJI_LOCAL" and clears the busy
 * state. While a download runs, both back paths ask for confirmation, and confirming deletes the
 * partial files. EventBus network changes show a toast and refetch the list.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_video.sticker.emoji.dowloadSticker

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.data.model.sticker.Sticker
import com.drabevan.screen.screenrecorder.databinding.FragmentDowloadStickerBinding
import com.drabevan.screen.screenrecorder.eventbus.EventNetworkChange
import com.drabevan.screen.screenrecorder.interface_.ResultDownloadSticker
import com.drabevan.screen.screenrecorder.ui.adapter.DownloadStickerAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.dialog.DialogSave
import com.drabevan.screen.screenrecorder.utils.InternetConnection
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.io.File

class DownloadStickerFragment :
    BaseBindingFragment<FragmentDowloadStickerBinding, DownloadStickerViewModel>() {

    /**
     * True from the start of a download until its unzip result or error arrives; it blocks further
     * taps and sends back navigation through the confirmation dialog.
     */
    private var isDownload = false
    /**
     * folder and unzipFile are assigned only when a download starts, so readers must run after a
     * tap; the confirm dialog and the success callback both follow that point.
     */
    private lateinit var folder: File
    private lateinit var unzipFile: File
    private var targetFile: File? = null
    private var dialogConfirm: DialogSave? = null
    private var downloadStickerAdapter: DownloadStickerAdapter? = null
    private var currentSticker: Sticker? = null
    private var listSticker: MutableList<Sticker> = mutableListOf()
    /**
     * Keys are namePackageSticker followed by idSticker, loaded from preferences and prepended
     * after each finished unzip.
     */
    private var listStickerLocal: MutableList<String> = mutableListOf()
    /**
     * Handed to the view model in initData. On error it clears the busy flag and the spinner; on
     * success it unzips the zip into the pack folder, creating that folder first if needed.
     */
    private val resultDownload = object : ResultDownloadSticker {
        override fun error() {
            isDownload = false
            binding.pgLoadingData.gone()
            showToast(getString(R.string.error))
        }

        override fun success() {
            currentSticker?.let {
                targetFile = packFolder(it)
                if (targetFile != null && targetFile?.exists() == false) {
                    targetFile?.mkdirs()
                }
                targetFile?.let { folder ->
                    viewModel.unzipSticker(unzipFile, folder)
                }
            }
        }
    }

    /**
     * Name and id are joined with no separator, e.g. name "emoji" and id 3 give
     * ".../record_screen/sticker/emoji3".
     */
    private fun packFolder(sticker: Sticker) =
        File(folder.path + File.separator + sticker.namePackageSticker + sticker.idSticker)

    /**
     * Tied to viewLifecycleOwner so it is removed with the view; inclusive popBackStack removes
     * this fragment itself.
     */
    private fun backPress() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.e("devlog isDownload: $isDownload")
                if (isDownload) {
                    showDialog()
                } else {
                    findNavController().popBackStack(R.id.downloadStickerFragment, true)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initViewHeader() {
        binding.viewHeader.apply {
            root.post {
                tvTitle.text = getString(R.string.sticker)
                ivSave.gone()
            }
        }
        // Loaded before the list observer compares against it, so packs saved earlier show as
        // downloaded.
        listStickerLocal =
            App.instance.sharedPreferenceHelper.getListString("LIST_EMOJI_LOCAL")
    }

    /**
     * Confirming deletes the zip and the whole pack folder, then leaves; cancel does nothing. The
     * dialog is shown only if the activity is not finishing.
     */
    private fun showDialog() {
        dialogConfirm = DialogSave.newInstance("TYPE_STICKER")
        dialogConfirm?.apply {
            iClickDialogSave = object : DialogSave.IClickDialogSave {
                override fun onCancel() {}

                override fun onSave() {
                    unzipFile.delete()
                    currentSticker?.let { packFolder(it).deleteRecursively() }
                    findNavController().popBackStack(R.id.downloadStickerFragment, true)
                }
            }
        }
        activity?.let {
            if (!it.isFinishing) {
                dialogConfirm?.show(childFragmentManager, "")
            }
        }
    }

    override fun eventClick() {
        binding.viewHeader.apply {
            ivBack.setOnClickListener {
                if (isDownload) {
                    showDialog()
                } else {
                    findNavController().popBackStack(R.id.downloadStickerFragment, true)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dowload_sticker
    }

    override fun getViewModel(): Class<DownloadStickerViewModel> {
        return DownloadStickerViewModel::class.java
    }

    /**
     * A lost connection sets App.clearListSticker, so the cached API list is emptied here before
     * categories are requested again.
     */
    override fun initData() {
        viewModel.setResultDownload(resultDownload)
        if (!InternetConnection.checkConnection(requireContext())) showToast(getString(R.string.no_internet))

        Timber.e("devlog listStickerApi: ${App.listStickerApi.size}")
        if (App.clearListSticker) {
            App.listStickerApi.clear()
            App.clearListSticker = false
        }
        viewModel.getStickersCategoryByAPI(requireContext())
    }


    override fun initView() {
    }

    override fun observerData() {
        viewModel.apply {
            liveDataSticker.observe(viewLifecycleOwner) {
                it?.apply {
                    Timber.e("devlog liveDataSticker: ${it.size}")
                    listSticker.clear()
                    listSticker = it.toMutableList()
                    // A sticker is downloaded if any saved key ends with its name plus id, e.g.
                    // "emoji3" marks name "emoji" with id 3.
                    listSticker.forEach { currentSticker ->
                        listStickerLocal.forEach { text ->
                            if (text.endsWith(currentSticker.namePackageSticker + currentSticker.idSticker)) {
                                currentSticker.downloaded = true
                            }
                        }
                    }
                    // toMutableList copies only the list, so the flags set above are on the same
                    // Sticker objects the adapter gets.
                    downloadStickerAdapter?.setData(it)
                    binding.pgLoadingData.gone()
                }
            }
            loadUnzip.observe(viewLifecycleOwner) {
                currentSticker?.let { item ->
                    for (x in listSticker.indices) {
                        // Only the first sticker whose package name and id match is marked and
                        // persisted; the break stops the loop there. The state reset below runs
                        // even when currentSticker is null.
                        if (listSticker[x].namePackageSticker == item.namePackageSticker &&
                            listSticker[x].idSticker == item.idSticker
                        ) {
                            listSticker[x].downloaded = true
                            // The sticker is the payload for this one row's rebind; the key goes
                            // to the front, so the newest download is first.
                            downloadStickerAdapter?.notifyItemChanged(x, listSticker[x])
                            listStickerLocal.add(0, (item.namePackageSticker + item.idSticker))
                            App.instance.sharedPreferenceHelper.setListString(
                                "LIST_EMOJI_LOCAL",
                                listStickerLocal
                            )
                            break
                        }
                    }
                }
                isDownload = false
                binding.pgLoadingData.gone()
                dialogConfirm?.dismissAllowingStateLoss()
                showToast(getString(R.string.download_successful))
            }
            // Acts only while this fragment is the current destination.
            mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner) {
                findNavController().currentDestination?.apply {
                    if (id == R.id.downloadStickerFragment) showDialogConfirm(
                        it,
                        this
                    )
                }
            }
        }

    }

    /**
     * Paired with unregister in onDetach; the subscription is sticky, so the last network event
     * arrives on registration.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        Timber.e("devlog : onCreatedView")
        initViewHeader()
        binding.pgLoadingData.show()
        downloadStickerAdapter = DownloadStickerAdapter()
        downloadStickerAdapter?.setDownloadSticker(object : DownloadStickerAdapter.IClickSticker {
                override fun onDownloadSticker(currentSticker: Sticker, position: Int) {
                    if (isDownload) return
                    if (!InternetConnection.checkConnection(requireContext())) {
                        showToast(getString(R.string.no_internet))
                        return
                    }
                    this@DownloadStickerFragment.currentSticker = currentSticker
                    // The zip uses the same name-plus-id key with ".zip", beside the pack folders.
                    folder = File(requireContext().filesDir.toString() + File.separator + "record_screen/sticker")
                    if (!folder.exists()) folder.mkdirs()
                    unzipFile = File(folder.path + File.separator + currentSticker.namePackageSticker + currentSticker.idSticker + ".zip")
                    viewModel.downloadSticker(requireContext(), currentSticker, unzipFile)
                    binding.pgLoadingData.show()
                    isDownload = true
                }
            })
        binding.rvSticker.adapter = downloadStickerAdapter
        backPress()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Either branch refetches the category list; on disconnect the cache is also flagged for
     * clearing.
     */
    @Subscribe(sticky = true)
    fun onEventOpen(event: EventNetworkChange) {
        if (event.type == Constant.NETWORK_CHANGE_CONNECT) {
            Timber.e("devlog onEventOpen : NETWORK_CHANGE_CONNECT")
            showToast(getString(R.string.internet_connection))
        } else {
            Timber.e("devlog onEventOpen : no_internet")
            showToast(getString(R.string.no_internet))
            App.clearListSticker = true
        }
        viewModel.getStickersCategoryByAPI(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Closes the confirm dialog so it does not stay open once the fragment pauses.
        dialogConfirm?.dismissAllowingStateLoss()
    }

}
