/*
 * Drives a text-editing panel with four tabs: tab 0 types in the edit field, tabs 1 and 3 show the
 * pager page at the same position, and tab 2 cycles the alignment LEFT → CENTER → RIGHT. Typed
 * text and alignment go out through the shared mainViewModel's liveEventTextChange and
 * changeTextAlign, while changeTextSticker pushes an existing sticker's text and alignment back
 * into the panel. EventBus keyboard events resize the pager to the reported keyboard height. The
 * text watcher is attached only between onResume and onPause, and EventBus registration spans
 * onAttach to onDetach.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image.text

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drabevan.screen.screenrecorder.common.Constant
import com.google.android.material.tabs.TabLayout
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.common.models.MessageEvent
import com.drabevan.screen.screenrecorder.databinding.LayoutEditTextBinding
import com.drabevan.screen.screenrecorder.ui.adapter.TextViewPagerAdapter
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.custom.ListenerEditText
import com.drabevan.screen.screenrecorder.ui.custom.VisibleChangeView
import com.drabevan.screen.screenrecorder.utils.StringUtils
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.hideKeyboard
import com.drabevan.screen.screenrecorder.utils.show
import com.drabevan.screen.screenrecorder.utils.showKeyboard
import com.xiaopo.flying.sticker.DialogDrawable
import com.xiaopo.flying.sticker.DrawableSticker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class TextFragment : BaseBindingFragment<LayoutEditTextBinding, TextViewModel>() {

    private lateinit var textAdapter: TextViewPagerAdapter
    /**
     * Fallback pager height, used when a keyboard event reports no positive height; replaced by
     * the pager's laid-out height once that is nonzero.
     */
    private var heightDefault: Int = Utils.dpToPx(210)
    /**
     * Last tab chosen through setTab, which never stores the alignment tab; -1 means none, so no
     * icon is tinted orange.
     */
    private var tabSelected = -1
    /**
     * Current alignment, advanced by setAlign and overwritten from a sticker by setAlignIcon.
     */
    private var align = Paint.Align.LEFT
    /**
     * Position of the alignment tab, which acts as a toggle rather than a page, so its icon is
     * always tinted white.
     */
    private val indexTabAlign = 2
    /**
     * When true, the next changeTextSticker event selects tab 0; it is cleared there and set again
     * when vListenerShown reports becoming invisible.
     */
    private var listenerChangeTab = true

    override fun getLayoutId(): Int {
        return R.layout.layout_edit_text
    }

    override fun getViewModel(): Class<TextViewModel> {
        return TextViewModel::class.java
    }

    override fun initData() {
    }

    override fun initView() {
        binding.vListenerShown.setListener(object : VisibleChangeView.IVisibleChange {
            override fun onVisibleChange(isVis: Boolean) {
                if (isVis == false) {
                    listenerChangeTab = true
                }
            }
        })
    }


    private fun initTabLayout() {
        textAdapter = TextViewPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.vpText.adapter = textAdapter
        binding.vpText.isUserInputEnabled = false
        binding.vpText.isSaveEnabled = false
        // Four tabs, positions 0 to 3, matching the icons in setIconTabLayout and the branches of
        // setTab.
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        setIconTabLayout()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // With an empty field only tab 0 reacts; otherwise icons are reset and the chosen
                // tab is tinted orange, except the alignment tab, which stays white.
                if (!StringUtils.isEmptyString(binding.editText.text.toString()) || tab.position == 0) {
                    setTab(tab.position)
                    setIconTabLayout()
                    tab.icon?.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (indexTabAlign == tab.position) R.color.white else R.color.color_F88E0E
                        ), android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselection is handled the same way, so tapping the alignment tab again keeps
            // cycling the alignment instead of advancing only once.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!StringUtils.isEmptyString(binding.editText.text.toString()) || tab.position == 0) {
                    setTab(tab.position)
                    setIconTabLayout()
                    tab.icon?.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (indexTabAlign == tab.position) R.color.white else R.color.color_F88E0E
                        ), android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }
            }
        })

    }


    /**
     * Example: with text "Hi", position 2 leaves tabSelected alone, moves align from LEFT to
     * CENTER and publishes CENTER; position 1 hides the field and keyboard and shows pager page 1.
     * With empty text only position 0 has any effect.
     */
    fun setTab(position: Int) {
        if (position != indexTabAlign) {
            tabSelected = position
        }
        when {
            position == 0 -> {
                binding.editText.show()
                binding.editText.requestFocus()
                binding.editText.showKeyboard()
            }
            position == 1 || position == 2 || position == 3 -> {
                if (!StringUtils.isEmptyString(binding.editText.text.toString())
                ) {
                    if (position == 1 || position == 3) {
                        binding.editText.gone()
                        binding.vpText.setCurrentItem(position, false)
                        binding.editText.hideKeyboard()
                    } else {
                        setAlign()
                        mainViewModel.changeTextAlign.value = (align)
                    }
                }
            }
        }
    }


    /**
     * Cycles LEFT to CENTER to RIGHT and back to LEFT, swapping tab 2's icon to match; RIGHT and
     * any other value fall back to LEFT.
     */
    private fun setAlign() {
        when (align) {
            Paint.Align.LEFT -> {
                align = Paint.Align.CENTER
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh_center)
            }
            Paint.Align.CENTER -> {
                align = Paint.Align.RIGHT
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh_right)
            }
            else -> {
                align = Paint.Align.LEFT
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh)
            }
        }
    }


    /**
     * Sets the alignment from a sticker without publishing it to changeTextAlign, then tints the
     * newly set icon white.
     */
    private fun setAlignIcon(align: Paint.Align) {
        this.align = align
        when (align) {
            Paint.Align.LEFT -> {
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh)
            }
            Paint.Align.CENTER -> {
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh_center)
            }
            else -> {
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_aligh_right)
            }
        }

        binding.tabLayout.getTabAt(2)?.icon?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )

    }

    /**
     * Resets icons for tabs 0, 1 and 3, leaving tab 2's icon to the alignment methods, then tints
     * all four: orange only for tabSelected when it is not the alignment tab, white otherwise.
     */
    private fun setIconTabLayout() {
        binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_keyborad)
        binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_font)
        binding.tabLayout.getTabAt(3)?.setIcon(R.drawable.ic_color_text)
        for (i in 0 until 4) {
            binding.tabLayout.getTabAt(i)?.icon?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if (tabSelected == i && i != indexTabAlign) R.color.color_F88E0E else R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }


    override fun observerData() {
        mainViewModel.changeTextSticker.observe(viewLifecycleOwner, { event ->
            event?.let {
                // A DrawableSticker whose drawable is a DialogDrawable has its text copied into
                // the field with the caret at the end, and its alignment adopted, CENTER when none
                // is available.
                if (event.sticker != null && event.sticker is DrawableSticker) {
                    val dialogDrawable = (event.sticker as? DrawableSticker)?.drawable as? DialogDrawable
                    val realText = dialogDrawable?.text
                    binding.editText.setText(realText)
                    binding.editText.text?.let {
                        binding.editText.setSelection(it.length)
                    }
                    setAlignIcon(((event.sticker as? DrawableSticker)?.drawable as? DialogDrawable)?.align ?: Paint.Align.CENTER)

                }
                // Runs once per showing of the panel, so the first sticker event after it appears
                // opens the keyboard tab.
                if (listenerChangeTab) {
                    binding.tabLayout.getTabAt(0)?.select()
                    setIconTabLayout()
                    listenerChangeTab = false
                }
            }
        })
    }

    private val textChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // Text judged empty by StringUtils is normalized to ""; the setText below re-enters
            // this method once, and then the texts match and nothing is reset again.
            val textTmp = if (StringUtils.isEmptyString(editable.toString())) "" else editable.toString()
            if (editable.toString() != textTmp) {
                binding.editText.setText(textTmp)
                binding.editText.setSelection(textTmp.length)
            }
            // Text is published only while the field is visible.
            if(binding.editText.isShown)
            mainViewModel.liveEventTextChange.value=(editable.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach to detach, matching the unregister in onDetach, so onEvent can
        // receive MessageEvent posts in between.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The watcher is detached while paused; onResume re-adds it in a posted runnable, after
        // the field's pending work on its message queue.
        binding.editText.removeTextChangedListener(textChangeListener)
    }

    override fun onResume() {
        super.onResume()
        binding.editText.post {
            binding.editText.addTextChangedListener(textChangeListener)
        }
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

        // Reads the pager height after layout; a zero height keeps the 210dp fallback.
        binding.vpText.post {
            if (binding.vpText.height != 0) {
                heightDefault = binding.vpText.height
            }
        }
        // Clears the field before the tabs are built, while the watcher is not yet attached.
        binding.editText.setText("")
        initTabLayout()
    }

    @Subscribe
    fun onEvent(eventBus: MessageEvent) {
        eventBus.let {
            if (it.typeEvent == Constant.EVENT_SHOW_KEYBOARD) {
                // Example: a value of 600 makes the pager 600px tall; 0 or a negative value uses
                // heightDefault. A width of -1 is MATCH_PARENT.
                val heightClick = if (it.value > 0) it.value else heightDefault
                val params = binding.vpText.layoutParams as ConstraintLayout.LayoutParams
                params.height = heightClick
                params.width = -1
                params.topToBottom = R.id.tab_layout
                // The animation does not interpolate the height; each frame over 500 ms reapplies
                // the same params, so the new size takes effect while it runs.
                val animation1: Animation =
                    object : Animation() {
                        override fun applyTransformation(
                            interpolatedTime: Float,
                            t: Transformation?
                        ) {
                            super.applyTransformation(interpolatedTime, t)
                            binding.vpText.layoutParams = params
                        }
                    }
                animation1.duration = 500
                binding.vpText.startAnimation(animation1)
            }
        }
    }

    override fun eventClick() {
        binding.editText.setKeyImeChangeListener(object : ListenerEditText.KeyImeChange {
            override fun onKeyIme(keyCode: Int, event: KeyEvent?) {
                // Only the back key is handled; it is posted to liveEventBackEditText, so
                // observers get it asynchronously on the main thread.
                if (keyCode != KeyEvent.KEYCODE_BACK) return
                Timber.e("jdoe tabSelected KEYCODE_BACK: ${getTabSelected()} /check: ${binding.editText.text != null && binding.editText.text?.length!! > 0}")
                mainViewModel.liveEventBackEditText.postValue(true)
            }
        })
    }


    /**
     * Lets callers read and override the remembered tab, which setIconTabLayout uses for the
     * orange tint.
     */
    fun getTabSelected(): Int {
        return tabSelected
    }

    fun setTabSelected(position: Int) {
        tabSelected = position
    }

}
