/*
 * Base bottom sheet that inflates a data-binding layout, shares the host activity's MainViewModel
 * and calls its hooks in a fixed order once the view exists. onCreate fetches the activity-scoped
 * MainViewModel and applies the BottomSheetDialogTheme style. onCreateView inflates the binding,
 * and onViewCreated runs onCreatedView, initView, initData, observerData and eventClick in that
 * order.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.safeDelay

abstract class BaseBindingBottomSheetDialogFragment<B : ViewDataBinding> :
    BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int

    lateinit var binding: B

    lateinit var mainViewModel: MainViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because it is scoped to requireActivity(), this is the same instance the activity and
        // sibling fragments get; the call throws if the fragment is not attached.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // The style has to be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreatedView(view, savedInstanceState)
        initView()
        initData()
        observerData()
        eventClick()
    }

    protected open fun initView(){}

    protected open fun observerData() {}

    protected open fun eventClick() {}

    protected open fun initData() {}

    protected abstract fun onCreatedView(view: View?, savedInstanceState: Bundle?)

    private var toast : Toast? = null
    /**
     * The first call shows its toast at once. Later calls cancel the previous toast and show the
     * new one after safeDelay(600), and since the delayed show reads the field when it fires, it
     * shows whichever toast was created last.
     */
    fun showToast(message: String) {
        if (toast == null)  {
            toast = Toast.makeText(requireContext(), message , Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), message , Toast.LENGTH_SHORT)
            safeDelay(600) {
                toast?.show()
            }
        }
    }


}
