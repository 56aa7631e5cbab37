/*
 * A fragment that inflates R.layout.layout_keyboard with MainViewModel through the base binding
 * fragment; every lifecycle and setup hook it overrides has an empty body, so the layout appears
 * with no data loading, observers or click handling.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text.keyboard

import android.os.Bundle
import android.view.View
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.LayoutKeyboardBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel

class KeyBoardFragment : BaseBindingFragment<LayoutKeyboardBinding, MainViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_keyboard
    }

    /**
     * The returned class tells the base fragment which ViewModel type to pair with the binding.
     */
    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun observerData() {

    }

    override fun eventClick() {

    }
}
