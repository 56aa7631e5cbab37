/*
 * Standalone activity that shows a web page from a string resource in a WebView and gives it a
 * white, light status bar. The back icon first steps back through the WebView's history. Once
 * there is no history left, it calls the same callback the system back press uses. That callback
 * finishes the activity with a left-to-right slide.
 */
package com.drabevan.screen.screenrecorder.ui.privacypolicy

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.databinding.ActivityPrivacyPolicyBinding
import com.drabevan.screen.screenrecorder.utils.ViewHelper

class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyPolicyBinding
    /**
     * It is enabled from creation, so every system back press goes through it instead of the
     * default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            this@PrivacyPolicyActivity.overridePendingTransition(R.anim.from_left, R.anim.to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initListener() = with(binding) {
        iconBack.setOnClickListener {
            ViewHelper.preventTwoClick(it, 1000)
            if (webView.canGoBack()){
               webView.goBack()
            }else {
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() = with(binding) {
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // bar. The flag makes the icons dark enough to read on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor: View = window.decorView
            window.statusBarColor = Color.WHITE
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        webView
            .run {
                loadUrl(getString(R.string.link_gg))
                // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to
                // the network only when nothing is cached.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                // A plain WebViewClient keeps link taps inside this WebView instead of handing
                // them to another app.
                webViewClient = WebViewClient()
            }
    }

}
