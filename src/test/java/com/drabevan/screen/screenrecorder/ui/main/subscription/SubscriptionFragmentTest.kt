/*
 * Walks from the main screen's buy button to the subscription screen and checks the offer labels.
 * It then pushes a lifetime product into the billing manager's live data and checks that its price
 * appears. Last, it picks that offer and continues, and expects a connection-error toast, no
 * premium state and no navigation. MainScreens.closeAll runs after each test, so screens and state
 * from one test do not leak into the next.
 */
package com.drabevan.screen.screenrecorder.ui.main.subscription

import com.android.billingclient.api.ProductDetails
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.R
import com.drabevan.screen.screenrecorder.ui.main.MainScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionFragmentTest {
    @After
    fun tearDown() = MainScreens.closeAll()

    /** What the Play store would answer for the lifetime product (no store here). */
    private fun storeLifetimeProduct(): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"pro_lifetime","type":"inapp","title":"Pro","name":"Pro","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}}"""
        )

    @Test
    fun subscriptionListsOffers_purchaseGoesToBillingAndStaysUnpaid() {
        MainScreens.installMediaStore()
        MainScreens.grantStorage()
        val main = MainScreens.startMain()
        MainScreens.page(main, 0).binding.tvBuyPremiums.performClick()
        MainScreens.waitUntil("subscription screen") { MainScreens.destination(main) == R.id.subscriptionFragment }
        val screen = MainScreens.currentFragment(main) as SubscriptionFragment
        // The texts are read in the order month, year, lifetime, so index i lines up with the
        // label list below. Each assertion's message is the offer text itself, so a failure shows
        // what was actually displayed.
        val offers = listOf(screen.binding.tvMonth, screen.binding.tvYear, screen.binding.tvLifeTime).map { it.text.toString() }
        listOf(R.string.monthly, R.string.yearly, R.string.lifetime).forEachIndexed { i, label ->
            assertTrue(offers[i], offers[i].contains(main.getString(label)))
        }

        // The product is built by reflection through ProductDetails' non-public JSON constructor.
        // priceAmountMicros 9990000 is 9.99 in micros (9,990,000 / 1,000,000), which matches its
        // formattedPrice. settle lets the observers redraw before the price is checked.
        App.instance.billingManager.mLiveDataSkuInApp.value = listOf(storeLifetimeProduct())
        MainScreens.settle()
        assertTrue(screen.binding.tvLifeTime.text.contains("$9.99"))

        // Selecting the lifetime offer before continue decides which product the purchase uses.
        // The test has no billing connection, so the expected outcome is the error toast and
        // nothing else.
        screen.binding.tvLifeTime.performClick()
        screen.binding.tvContinue.performClick()
        MainScreens.settle()
        assertEquals(main.getString(R.string.billing_error_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(App.isPremiums())
        // The screen stays on the subscription destination after the failed purchase.
        assertEquals(R.id.subscriptionFragment, MainScreens.destination(main))
    }
}
