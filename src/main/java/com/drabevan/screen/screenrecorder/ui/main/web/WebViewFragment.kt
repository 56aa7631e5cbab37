/*
 * Fragment that shows a web page from the link_gg string resource in a WebView, with a progress
 * bar that hides once loading finishes. initData loads the link and sets the title, and the back
 * icon pops the navigation stack. observerData forwards open events from the shared MainViewModel
 * to navigationFragment only while this fragment is the current destination.
 */
package com.drabevan.screen.screenrecorder.ui.main.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.FragmentWebviewBinding
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.utils.checkTime
import com.drabevan.screen.screenrecorder.utils.gone

class WebViewFragment : BaseBindingFragment<FragmentWebviewBinding, MainViewModel>() {
    override fun initView() {
    }

    override fun eventClick() = with(binding) {
        ivBack.setOnClickListener {
            // The pop runs only when checkTime on the tapped view returns true.
            if (it.checkTime()) findNavController().popBackStack()
        }
    }

    override fun initData() {
        loadLink(getString(R.string.link_gg))

        binding.tvTitle.text = getString(R.string.privacy_policy)
    }

    private fun loadLink(url: String) = with(binding) {
        webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // onPageFinished can arrive after the fragment is detached, so the isAdded
                    // check keeps the binding from being touched then.
                    if (this@WebViewFragment.isAdded) {
                        binding.pbLoad.gone()
                    }
                }
            }
            loadUrl(url)
        }
    }

    override fun observerData() {
        mainViewModel.clickViewOpenFragment.observe(viewLifecycleOwner, WebViewObserver<EventOpen> {
            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.webViewFragment) {
                    navigationFragment(it, currentDestination)
                }
            }
        })
    }

    override fun setStatusBarColor() {
        super.setStatusBarColor()
        activity?.let {
            if (it is MainActivity) {
                // White is passed for both colour arguments, matching the page's white header.
                it.setStatusBarColor(R.color.white, R.color.white)
            }
        }
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {

    }
}
