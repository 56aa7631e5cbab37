package com.drabevan.screen.screenrecorder.biling

import com.android.billingclient.api.ProductDetails

/**
 * One store product as BillingManager fills it in from its ProductDetails: subscriptions carry
 * the chosen offer and its pricing phases, one-time products their formatted price.
 */
class BillingModel {
    var productId: String? = null
    var typeProduct: String? = null
    var productDetails: ProductDetails? = null
    var period: String = ""
    var offerId: String? = null
    var offerToken: String? = null
    var prices: ArrayList<ProductDetails.PricingPhase> = ArrayList()
    var pricesOneTime: String? = null
}
