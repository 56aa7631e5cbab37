/*
 * Shows a paywall screen that offers monthly, yearly and lifetime plans and starts a purchase
 * through the host activity. initData sets up edge-to-edge system bars, paints gradient title text
 * and fills each plan label with a price looked up from App.instance.billingManager. observerData
 * reruns that price fill whenever the billing manager publishes subscription or in-app products.
 * The chosen plan is held in skuPro and currentType, which plan clicks set and which default to
 * the yearly plan, and the continue button hands skuPro to MainActivity. The bottom bar shows only
 * while the scroll content sits at its end, and onDetach restores the system bars.
 */
package com.drabevan.screen.screenrecorder.ui.main.subscription

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.renmerel.trueads.multiads.MultiAdsControl
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.biling.BillingModel
import com.drabevan.screen.screenrecorder.databinding.FragmentSubsriptionBinding
import com.drabevan.screen.screenrecorder.ui.base.BaseBindingFragment
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.privacypolicy.PrivacyPolicyActivity
import com.drabevan.screen.screenrecorder.utils.Utils
import com.drabevan.screen.screenrecorder.utils.ViewHelper
import com.drabevan.screen.screenrecorder.utils.gone
import com.drabevan.screen.screenrecorder.utils.isShow
import com.drabevan.screen.screenrecorder.utils.show
import timber.log.Timber

class SubscriptionFragment : BaseBindingFragment<FragmentSubsriptionBinding, SubscriptionViewModel>() {

    /**
     * Index of the highlighted plan as chooseText numbers them: 1 is monthly, 2 is yearly and 3 is
     * lifetime. It starts at 2 to match the yearly preselection.
     */
    private var currentType = 2
    /**
     * Product handed to launchBillingPro. It stays null until a plan is preselected or clicked,
     * and stays null if the billing manager has no matching model.
     */
    private var skuPro: BillingModel? = null
    /**
     * Subscription product ids, read in onCreatedView. Indices 0 and 1 serve the monthly and
     * yearly plans, so they have to be loaded before initTextPrice reads them, or the lateinit
     * access throws.
     */
    private lateinit var skuSubs: Array<String>

    /**
     * Regular and medium fonts, loaded from the application context. They are passed as the two
     * typefaces to Utils.setStyledTextView for each plan label.
     */
    val typeface1 = ResourcesCompat.getFont(App.instance, R.font.poppins_regular)
    val typeface2 = ResourcesCompat.getFont(App.instance, R.font.poppins_medium)

    override fun getLayoutId(): Int = R.layout.fragment_subsription

    override fun getViewModel(): Class<SubscriptionViewModel> = SubscriptionViewModel::class.java

    override fun onCreatedView(view: View?, savedInstanceState: Bundle?) {
        skuSubs = resources.getStringArray(R.array.subscription_list)
    }

    override fun initView() {
    }

    /**
     * Highlights one plan label by swapping the selected and unselected backgrounds. A type
     * outside 1 to 3 changes no background but is still stored in currentType.
     */
    private fun chooseText(type: Int) {
        when (type) {
            1 -> {
                binding.tvMonth.setBackgroundResource(R.drawable.background_select_ripple_stroke_round_10)
                binding.tvYear.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
                binding.tvLifeTime.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
            }

            2 -> {
                binding.tvMonth.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
                binding.tvYear.setBackgroundResource(R.drawable.background_select_ripple_stroke_round_10)
                binding.tvLifeTime.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
            }

            3 -> {
                binding.tvMonth.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
                binding.tvYear.setBackgroundResource(R.drawable.background_unselect_ripple_stroke_round_10)
                binding.tvLifeTime.setBackgroundResource(R.drawable.background_select_ripple_stroke_round_10)
            }

        }

        currentType = type
    }

    /**
     * Fills one plan label and wires its click. For p 0 and 1 it picks an id from skuSubs with
     * product type subs, and for p 2 it uses the lifetime id as an inapp product. For example, p 1
     * looks up skuSubs[1] as subs and, being the yearly plan, is also preselected.
     */
    private fun initSubsRadioButton(
        tv: TextView, p: Int, subsType: String
    ) {
        val type = if (p == 2) "inapp" else "subs"
        val sku = if (p == 2) {
            getString(R.string.purchase_pro_id_permanently)
        } else skuSubs[p]
        val skuModel = App.instance.billingManager.findBillingModel(sku, type)
        var price = ""
        skuModel?.let { model ->
            if (model.typeProduct == "inapp") {
                // One-time products show their single price. For subscriptions the loop leaves
                // price at the last entry's formatted price, and price stays empty when no model
                // is found.
                price = model.pricesOneTime ?: ""
            } else {
                for (skuDetail in model.prices) {
                    price = skuDetail.formattedPrice
                    Timber.e("NVQ getprice $price")
                }
            }

        }
        Utils.setStyledTextView(tv, subsType, price, typeface1, typeface2)
        tv.setOnClickListener { v ->
            ViewHelper.preventTwoClick(v, 400)
            val id = v.id
            if (id == binding.tvMonth.id) {
                chooseText(1)
            } else if (id == binding.tvYear.id) {
                chooseText(2)
            } else if (id == binding.tvLifeTime.id) {
                chooseText(3)
            }
            // The model is looked up again on each click rather than reused from setup, so
            // products the billing manager loaded after the label was built are still picked.
            skuPro = App.instance.billingManager.findBillingModel(sku, type)
        }
        // Only the yearly plan is preselected. Because initTextPrice reruns on every product
        // update, each update returns the selection and skuPro to yearly.
        if (p == 1) {
            chooseText(2)
            skuPro = App.instance.billingManager.findBillingModel(sku, type)
        }
    }


    override fun initData() {
        clearLimitLayout()
        setGradientTextColor()
        initTextPrice()
        // Show the bottom bar when the content fits without scrolling
        binding.scroll.post {
            // This check runs inside post, after layout, so bottom and height are measured values.
            // For example, a content bottom of 900 in a 1200-high view fits, and the bar shows.
            if (binding.scroll.getChildAt(0).bottom <= binding.scroll.height) {
                binding.lnBottom.show()
            } else {
                binding.lnBottom.gone()
            }
        }
    }

    private fun initTextPrice() {
        // Foreground app-open ads are disabled, both in MultiAdsControl and in App, each time the
        // prices are filled.
        MultiAdsControl.enableShowAdsOpenForeground(App.instance, false)
        App.instance.disableAdOpenForeground()
        initSubsRadioButton(
            binding.tvMonth,
            0,
            getString(R.string.monthly)
        )
        initSubsRadioButton(
            binding.tvYear,
            1,
            getString(R.string.yearly)
        )
        initSubsRadioButton(
            binding.tvLifeTime,
            2,
            getString(R.string.lifetime)
        )
        // The sale label formats a fixed 50 into the s_off string instead of a value from billing.
        val percent = 50
        binding.tvSale.text = getString(R.string.s_off, percent.toString())
    }

    /**
     * Lets content draw under a transparent status bar by using the stable fullscreen layout
     * flags, and sets a white navigation bar. From API 26 the light-navigation-bar flag is set or
     * cleared according to Utils.isColorDark.
     */
    private fun clearLimitLayout() {
        activity?.let {
            val rootView: View = it.window.decorView
            rootView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
            it.window.navigationBarColor = ContextCompat.getColor(App.instance, R.color.white)
            // For navigation bar icon color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Utils.isColorDark(R.color.white)) it.window.decorView.systemUiVisibility =
                    it.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else it.window.decorView.systemUiVisibility =
                    it.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    /**
     * Clears the layout flags that clearLimitLayout set, then asks for dark status bar icons:
     * through insetsController from API 30, or through the light-status-bar flag below it. It then
     * reapplies the white navigation bar and its icon flag.
     */
    private fun resetStatusBar() {
        activity?.let {
            activity?.window?.decorView?.systemUiVisibility = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.window?.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                activity?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            it.window.navigationBarColor = ContextCompat.getColor(App.instance, R.color.white)

            // For navigation bar icon color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Utils.isColorDark(R.color.white)) it.window.decorView.systemUiVisibility =
                    it.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else it.window.decorView.systemUiVisibility =
                    it.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

    }

    /**
     * Applies one three-stop color gradient to both the app name and pro labels.
     */
    private fun setGradientTextColor() {
        val colorsArray = intArrayOf(
            Color.parseColor("#FF6510"), Color.parseColor("#FFFF8418"), Color.parseColor("#FFA821")
        )
        Utils.setGradientTextColor(binding.tvAppName, colorsArray)
        Utils.setGradientTextColor(binding.tvPro, colorsArray)
    }

    override fun observerData() {
        // Either product list arriving from the billing manager refills all three labels, since
        // prices may load after the screen opens.
        App.instance.billingManager.mLiveDataSkuSubs.observe(viewLifecycleOwner) {
            initTextPrice()
        }
        App.instance.billingManager.mLiveDataSkuInApp.observe(viewLifecycleOwner) {
            initTextPrice()
        }

        // A true back-from-billing event pops this screen, and false is ignored.
        mainViewModel.liveEventBackClickBuy.observe(viewLifecycleOwner) { isFromBilling ->
            if (isFromBilling) {
                Navigation.findNavController(binding.root).popBackStack()
            }
        }

        // Shows the bottom bar only when the scroll position is exactly at the end. With a content
        // bottom of 2000, a view height of 1500 and scrollY of 500, the difference is 0 and the
        // bar shows; any other position hides it.
        binding.scroll.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.scroll.scrollY
            val scrollViewHeight = binding.scroll.height
            val scrollViewContentHeight = binding.scroll.getChildAt(binding.scroll.childCount - 1).bottom

            if (scrollViewContentHeight - (scrollViewHeight + scrollY) == 0) {
                // Người dùng đã cuộn đến cuối
                if (!binding.lnBottom.isShow()) {
                    binding.lnBottom.show()
                }
            } else {
                // Người dùng chưa cuộn đến cuối
                if (binding.lnBottom.isShow()) {
                    binding.lnBottom.gone()
                }
            }
        }

    }

    override fun eventClick() {
        binding.icClose.setOnClickListener {
            ViewHelper.preventTwoClick(it, 500)
            findNavController().popBackStack()
        }
        // A purchase starts only when the host is MainActivity, using whatever skuPro holds at tap
        // time, which may be null.
        binding.tvContinue.setOnClickListener {
            ViewHelper.preventTwoClick(it, 1200)
            val activity = requireActivity()
            if (activity is MainActivity) {
                activity.launchBillingPro(skuPro)
            }
        }

        // Asks the host activity, cast to MainActivity, to query for an existing pro purchase.
        binding.tvAlreadyPro.setOnClickListener {
            ViewHelper.preventTwoClick(it, 200)
            if (activity != null) {
                (activity as MainActivity).queryCheckPro()
            }
        }

        // Touch events on MainActivity are blocked for 500 ms while the privacy policy activity
        // opens with a slide transition.
        binding.tvPrivacy.setOnClickListener {
            val activity = requireActivity()
            if (activity is MainActivity) {
                activity.blockTouchEvents(500)
            }
            startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            activity.overridePendingTransition(
                R.anim.from_right, R.anim.to_left
            )
        }
    }

    /**
     * Leaving the screen runs the base setStatusBarColor and then resetStatusBar, so the normal
     * bar appearance replaces the edge-to-edge one set in initData.
     */
    override fun onDetach() {
        super.onDetach()
        setStatusBarColor()
        resetStatusBar()
    }
}
