/*
 * Generic activity base that inflates a data-binding layout, creates the screen's ViewModel and
 * drives subclasses through setupView and then setupData. onCreate runs BaseActivity's locale and
 * ad setup first and then sets the content view, so binding and viewModel are ready before
 * setupView runs. For MainActivity, the billing manager is registered as a lifecycle observer
 * between setupView and setupData. Only SplashActivity gets the edge-to-edge bar styling from
 * changeSystemUIColor. showHide toggles the navigation bar through the insets controller or the
 * legacy visibility flags, depending on API level.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity

abstract class BaseBindingActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {
    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): Class<VM>

    /**
     * Stays null until onCreate, which fills it from ViewModelProvider(this), so it holds the
     * activity-scoped instance that survives configuration changes.
     */
    var viewModel: VM? = null
    lateinit var binding: B
    /**
     * This class never assigns it, so on API above S showHide does nothing unless a subclass sets
     * it.
     */
    var windowInsetsController: WindowInsetsControllerCompat? = null

    /**
     * Builds a single systemUiVisibility bit set and picks bar colors by API level. Example with
     * SplashActivity's arguments (transparent, transparent, false, false, true) on API 26+: the M
     * branch adds LIGHT_STATUS_BAR and sets the overlay on the navigation bar, the O branch adds
     * LIGHT_NAVIGATION_BAR and resets the navigation bar to transparent, and the full-screen
     * branch adds the hide-navigation and immersive-sticky bits.
     */
    private fun changeSystemUIColor(
        colorStatusBar: Int,
        colorNavigationBar: Int,
        darkStatusBar: Boolean,
        darkNavigation: Boolean,
        fullScreen: Boolean
    ) {
        // Semi-transparent overlay color used when a bar keeps its default color
        val defaultOverlayColor = Color.parseColor("#40000000")
        // Layout attribute
        val lp: WindowManager.LayoutParams = window.attributes
        // This branch and the M branch below exclude each other, so exactly one of them sets the
        // first colors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Detect Builder Version < 6.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (darkNavigation) {
                // Set Color to specified color
                window.navigationBarColor = colorNavigationBar
            } else {
                // Set Color to default color
                window.navigationBarColor = defaultOverlayColor
            }
            if (darkStatusBar) {
                // Set status bar color
                window.statusBarColor = colorStatusBar
            } else {
                // Set color to default color
                window.statusBarColor = defaultOverlayColor
            }
        }
        var flag = 0
        // Detect Builder Version >= 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!darkStatusBar) {
                // Light status bar (dark icons)
                flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Set color to color you want
            window.statusBarColor = colorStatusBar
            if (darkNavigation) {
                // Set Color to specified color
                window.navigationBarColor = colorNavigationBar
            } else {
                // Set Color to default color
                window.navigationBarColor = defaultOverlayColor
            }
        }
        // From O the navigation color is overwritten with colorNavigationBar whatever
        // darkNavigation is, so the overlay picked in the M branch does not last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Detect Api version >= 8.0
            if (!darkNavigation) {
                // Light navigation bar (dark icons)
                flag = flag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            // Set color to the color you want
            window.navigationBarColor = colorNavigationBar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+: turn off the enforced contrast scrim on the navigation bar
                try {
                    // The NoSuchMethodError is swallowed, which leaves the default contrast
                    // behavior in place.
                    window.isNavigationBarContrastEnforced = false
                } catch (e: NoSuchMethodError) {
                }
            }
        }

        // A true fullScreen also hides the navigation bar and lays content behind it, while false
        // only lays content under the status bar; both keep IMMERSIVE_STICKY.
        if (!fullScreen) flag = flag or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) else {
            flag =
                flag or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        // This assignment replaces any visibility flags set earlier on the decor view.
        window.decorView.systemUiVisibility = flag
        window.attributes = lp
        // Without this flag the statusBarColor and navigationBarColor values set above would not
        // be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first, because BaseActivity applies the locale and Hilt
        // injection there before any view is inflated.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        // Created after binding, so setupView can use both binding and viewModel.
        viewModel = ViewModelProvider(this)[getViewModel()]
        setupView(savedInstanceState)
        if (this is MainActivity) {
            // Uses the same !! assertions as BaseActivity, and registration happens after
            // setupView but before setupData.
            lifecycle.addObserver(App.instance!!.billingManager!!)
        }
        setupData()
        if (this is SplashActivity) {
            // Only the splash screen gets transparent bars, light-icon flags and a full-screen
            // layout; every other activity keeps the bars from its theme.
            changeSystemUIColor(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                false ,
                false ,
                true
            )
        }


    }

    abstract fun setupView(savedInstanceState: Bundle?)
    abstract fun setupData()

    fun showHide(isShow: Boolean) {
        // The check is strictly above S, so API 31 itself takes the legacy branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            windowInsetsController?.apply {
                if (isShow) {
                    show(WindowInsetsCompat.Type.navigationBars())
                } else {
                    hide(WindowInsetsCompat.Type.navigationBars())
                }
            }
        } else {
            if (isShow) {
                window.decorView.apply {
                    // VISIBLE clears every flag, including the light-bar and layout bits set by
                    // changeSystemUIColor.
                    systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
            } else
                window.decorView.apply {
                    // Replaces the whole flag set rather than adding these bits to it.
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
        }

    }
}
