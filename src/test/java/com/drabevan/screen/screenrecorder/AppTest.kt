/*
 * Robolectric tests of App and the shared pieces around it: Hilt wiring, gallery reload on return,
 * network events, LiveEvent delivery, premium state from billing and the floating panel's routing.
 * Some tests register this instance with EventBus, which then collects EventNetworkChange types
 * and EventOpen objects into posted. tearDown unregisters it and calls MainScreens.closeAll().
 * Tests call MainScreens.installMediaStore and grantStorage before starting the main screen, and
 * use MainScreens.settle or waitUntil before asserting on asynchronous results.
 */
package com.drabevan.screen.screenrecorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.drabevan.screen.screenrecorder.biling.PremiumLiveData
import com.drabevan.screen.screenrecorder.common.Constant
import com.drabevan.screen.screenrecorder.common.LiveEvent
import com.drabevan.screen.screenrecorder.eventbus.EventNetworkChange
import com.drabevan.screen.screenrecorder.eventbus.EventOpen
import com.drabevan.screen.screenrecorder.features.floating_view.FloatingViewHelper
import com.drabevan.screen.screenrecorder.ui.main.MainActivity
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import com.drabevan.screen.screenrecorder.ui.main.MainViewModel
import com.drabevan.screen.screenrecorder.ui.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/** App and the shared core beside it: Hilt's joins, the change events the main screen reloads on, and their rules. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The cast fails unless the application Robolectric built from the manifest is App.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val posted = mutableListOf<Any>()

    /**
     * Called by EventBus only while this instance is registered, and it stores the type so
     * assertions compare plain Ints.
     */
    @Subscribe
    fun onNetwork(event: EventNetworkChange) {
        posted += event.type
    }

    @Subscribe
    fun onOpen(event: EventOpen) {
        posted += event
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        MainScreens.closeAll()
    }

    /**
     * Returns the controller rather than the activity, so tests can drive pause, stop and restart.
     */
    private fun <T : Activity> open(type: Class<T>): ActivityController<T> = MainScreens.launch(type)

    @Test
    fun appFromTheManifestAndScreensAreFilledByHilt() {
        assertSame(app, App.instance)
        assertFalse(App.isPremiums())
        // The initial state map must have exactly these five keys, no more and no fewer.
        assertEquals(
            setOf(Constant.IS_RECORD_FLOATING_VIEW_SHOWING, Constant.IS_BRUSH_FLOATING_VIEW_SHOWING,
                Constant.IS_CAMERA_FLOATING_VIEW_SHOWING, Constant.IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING,
                Constant.IS_REGION_RECORDING_FLOATING_VIEW_SHOWING),
            app.floatingViewsState.value!!.keys
        )
        MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        // one SharedPreferenceHelper for the app, its activities and their fragments
        assertSame(app.sharedPreferenceHelper, main.sharedPreferenceHelper)
        assertSame(app.sharedPreferenceHelper, MainScreens.home(main).sharedPreferenceHelper)
        // the @HiltViewModel the screen uses comes from Hilt's factory with its repositories
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        assertSame(main.viewModel, viewModel)
        MainScreens.waitUntil("the lists from GalleryRepository") { viewModel.liveDataListVideoRecord.value != null }
    }

    /** MediaStore tells the observers of a change while the app is away; back on the main screen the lists reload. */
    @Test
    fun mediaChangedWhileAwayReloadsTheListsOnReturn() {
        val store = MainScreens.installMediaStore()
        store.addVideo("RecordScreen_a.mp4")
        MainScreens.grantStorage()
        val controller = open(MainActivity::class.java)
        val viewModel = controller.get().viewModel!!
        // Rows with type 0 are read by their time label, here the "Today" header; the other rows
        // are read by file name.
        fun videos() = viewModel.liveDataListVideoRecord.value?.map { if (it.type == 0) it.time else it.displayName }
        fun images() = viewModel.liveDataListImageRecord.value?.filter { it.type != 0 }?.map { it.displayName }
        // Starts with one header and one video, and no image rows.
        MainScreens.waitUntil("the lists") { videos() == listOf("Today", "RecordScreen_a.mp4") && images() == emptyList<String>() }

        // The screen is stopped before the store changes, so both notifications arrive while it is
        // away.
        controller.pause().stop()
        store.addVideo("RecordScreen_b.mp4")
        store.addImage("RecordScreen_c.jpg")
        app.contentResolver.notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null)
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        MainScreens.settle()
        // After the restart, the header and both videos make three rows; the set comparison below
        // leaves their order unchecked.
        controller.restart().resume()
        MainScreens.waitUntil("the reloaded lists") { videos()?.size == 3 && images() == listOf("RecordScreen_c.jpg") }
        assertEquals(setOf("Today", "RecordScreen_a.mp4", "RecordScreen_b.mp4"), videos()!!.toSet())
    }

    /** The network receiver MainActivity registers posts EventNetworkChange once a change, 14 offline and 13 online. */
    @Test
    fun networkChangesArePostedWhileTheMainScreenIsUp() {
        MainScreens.installMediaStore()
        MainScreens.grantStorage()
        open(MainActivity::class.java)
        EventBus.getDefault().register(this)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept to restore connectivity in the second half.
        val info = cm.activeNetworkInfo

        // With no active network the broadcast yields type 14.
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        MainScreens.settle()
        // A list rather than a set, so a second posting for the same change would fail.
        assertEquals(listOf(14), posted)

        posted.clear()
        shadowOf(cm).setActiveNetworkInfo(info)
        // The online case gets both an active network and the INTERNET capability before the
        // broadcast, which yields type 13.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        MainScreens.settle()
        assertEquals(listOf(13), posted)
    }

    @Test
    fun liveEventDeliversEachValueOnceToEachObserver() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // RESUMED makes observe() active at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = LiveEvent<String>()
        event.value = "before"
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        val firstObserver = Observer<String> { first += it }
        event.observe(owner, firstObserver)
        event.observeForever { second += it }
        // The value set before observing reaches neither observer.
        assertEquals(emptyList<String>(), first + second)

        event.value = "a"
        // inactive and active again (a rotation, a screen coming back): nothing handed out anew
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Each observer received "a" once, and the trip through CREATED did not hand it out again.
        assertEquals(listOf("a"), first)
        assertEquals(listOf("a"), second)

        // Once removed, the first observer gets nothing, while the forever observer still receives
        // "b".
        event.removeObserver(firstObserver)
        event.value = "b"
        assertEquals(listOf("a"), first)
        assertEquals(listOf("a", "b"), second)
    }

    /** Billing is unpaid here; the store's answer (played by the test) turns premium on and the ad slots off. */
    @Test
    fun premiumFollowsWhatBillingManagerLearnsFromTheStore() {
        val billing = app.billingManager
        // Feeds a purchase built from JSON straight to onPurchasesUpdated with an OK result, as if
        // the store had answered; no billing connection is made.
        fun storeAnswers(product: String) = billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productId":"$product","purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "sig"))
        )
        // finally resets the shared premium flag and preference even when an assertion fails, so
        // later tests start unpaid.
        try {
            assertFalse(App.isPremiums())
            // A product this app doesn't sell leaves premium off.
            storeAnswers("some_other_app_product")
            MainScreens.settle()
            assertFalse(App.isPremiums())

            storeAnswers(app.getString(R.string.purchase_pro_id_permanently))
            MainScreens.settle()
            assertTrue(App.isPremiums())
            assertTrue(billing.mPrefs.getBoolean("key_remove_ads_app", false))
            // the onboarding leaves out its ad page for a premium user
            MainScreens.installMediaStore()
            val splash = MainScreens.start(SplashActivity::class.java)
            assertEquals(3, splash.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpOnboard).adapter!!.itemCount)
        } finally {
            // PremiumLiveData is app-wide, so it is set back to false here.
            PremiumLiveData.get().value = false
            billing.mPrefs.edit().putBoolean("key_remove_ads_app", false).commit()
        }
    }

    /**
     * The floating panel's home button: with the app on screen it tells the main screen (EventOpen), over an ad it
     * starts a new main screen, and with the app away (or only the helper activities up) it starts from the splash.
     */
    @Test
    fun floatingButtonsFollowTheAppsVisibility() {
        MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val shadowApp = shadowOf(app)
        // a fresh process: no screen started yet (the handler is a static object, kept between tests here)
        ReflectionHelpers.setField(App.MyLifecycleHandler, "started", 0)
        val main = open(MainActivity::class.java)
        EventBus.getDefault().register(this)
        // Drains the activities queued during setup, so later nextStartedActivity calls see only
        // what the button starts.
        while (shadowApp.nextStartedActivity != null) continue
        assertTrue(App.MyLifecycleHandler.isAppVisible())
        // With the app visible, the button posts EventOpen carrying the same type and starts no
        // activity.
        FloatingViewHelper.clickActionFloating("ACTION_HOME", 15)
        assertEquals(15, (posted.single() as EventOpen).typeAction)
        assertNull(shadowApp.nextStartedActivity)

        // an ad activity (not the app's own class) over the main screen
        main.pause()
        val ad = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(App.MyLifecycleHandler.isAdsVisible())
        FloatingViewHelper.clickActionFloating("ACTION_HOME", 15)
        val fresh = shadowApp.nextStartedActivity
        assertEquals(MainActivity::class.java.name, fresh.component!!.className)
        // The IS_NEW_INSTANCE extra marks the main screen started over the ad.
        assertTrue(fresh.getBooleanExtra("IS_NEW_INSTANCE", false))
        ad.pause().stop().destroy()
        // Destroying the ad makes isAdsVisible false again.
        assertFalse(App.MyLifecycleHandler.isAdsVisible())

        main.stop()
        // Stopping the main screen makes isAppVisible false, so the next click starts the splash
        // with the action name as the intent action.
        assertFalse(App.MyLifecycleHandler.isAppVisible())
        FloatingViewHelper.clickActionFloating("ACTION_SETTINGS", 16)
        val splash = shadowApp.nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals("ACTION_SETTINGS", splash.action)
        // Still only the EventOpen from the first click: the ad and away cases post nothing.
        assertEquals(1, posted.size)
    }
}
