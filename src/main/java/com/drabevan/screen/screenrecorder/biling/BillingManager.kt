/*
 * Keeps the app's premium flag in step with Google Play Billing and builds the product models that
 * the purchase screens use. The constructor connects the BillingClient; once setup succeeds,
 * purchases are queried for both product types and product details are fetched. Purchase results
 * flow through processListPurChase or onPurchasesUpdated into mLiveDataPremium and the
 * "key_remove_ads_app" preference, on the main thread. Product details posted to the two LiveData
 * lists are turned by processProductDetail into BillingModel entries, with offers picked per
 * billing period from Firebase Remote Config. Failed connections are retried with a doubling
 * delay, and purchase refreshes are throttled by lastTimeRefreshPurchase.
 */
package com.drabevan.screen.screenrecorder.biling

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.drabevan.screen.screenrecorder.R
import kotlin.jvm.JvmField
import kotlin.math.abs
import kotlin.math.min
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements three callback interfaces: purchase updates from Play, connection state from the
 * BillingClient, and lifecycle events from whatever owner it is added to as an observer.
 */
class BillingManager @Inject constructor(
    var app: Application, var mPrefs: SharedPreferences
) : PurchasesUpdatedListener,
    BillingClientStateListener, LifecycleEventObserver {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BillingManager? = null
        /**
         * Lazily creates one shared manager backed by the default SharedPreferences. The
         * constructor also assigns instance, so an injected instance replaces one made here.
         */
        fun getInstance(app: Application): BillingManager {
            if (instance == null) {
                val mPrefs = PreferenceManager.getDefaultSharedPreferences(app)
                instance = BillingManager(app, mPrefs)
            }
            return instance!!
        }

        /**
         * ISO 8601 period strings as reported in PricingPhase.billingPeriod; getOfferIdFromRemote
         * maps the month and year values to remote config keys.
         */
        val BILLING_PERIOD_YEAR = "P1Y"
        val BILLING_PERIOD_MONTH = "P1M"
        val BILLING_PERIOD_WEEK = "P1W"

        /**
         * Both handlers post to the main looper: handler runs reconnect attempts and handlerMain
         * runs LiveData and preference updates.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val handlerMain = Handler(Looper.getMainLooper())
    }

    /**
     * Set while a purchase refresh finds an owned product of each type, and cleared by
     * refreshPurchase; checkEndRefreshPurchase revokes premium only while both are false.
     */
    private var hasPurchaseInApp: Boolean = false
    private var hasPurchaseSub: Boolean = false

    interface OnBillingListener {
        fun onUpdatePurchased(isPro: Boolean, needShowMessage: Boolean, needReload: Boolean)
    }

    /**
     * Wall-clock time of the last queryPurchaseState call; zero means no query has run yet, which
     * keeps refreshData from refreshing purchases.
     */
    private var lastTimeRefreshPurchase: Long = 0
    private var needToShowMessage: Boolean = false
    private var onBillingListener: OnBillingListener? = null


    /**
     * The reconnect delay starts at 1 s and doubles after each scheduled attempt, capped at 60 s:
     * 1000, 2000, 4000 … 32000, then 60000.
     */
    private val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 60000L
    private val RECONNECT_TIMER_START_MILLISECONDS = 1000L
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    private var skuPro: String = ""

    private var skuPermanently: String = ""

    /**
     * Holds a key for each product type whose purchase query has come back OK since the last
     * refreshPurchase; both keys present means the refresh is complete.
     */
    private var stateRefreshPurchases = HashMap<String, Boolean>()

    /**
     * One BillingModel per product id and type pair; processProductDetail updates an existing
     * entry in place rather than adding a duplicate.
     */
    private var billingModels = ArrayList<BillingModel>()

    @JvmField
    val mLiveDataPremium = PremiumLiveData.get()

    @JvmField
    val mLiveDataSkuInApp = MutableLiveData<List<ProductDetails>>()

    @JvmField
    val mLiveDataSkuSubs = MutableLiveData<List<ProductDetails>>()


    /**
     * Subscription product ids from the subscription_list array resource; purchases of these ids,
     * or of the two permanent ids, grant premium.
     */
    private var knownSubscriptionSKUs: List<String>? = null

    private var billingClient: BillingClient? = null

    /**
     * True while startConnection is outstanding, so that retries do not start a second connection
     * before onBillingSetupFinished or onBillingServiceDisconnected clears it.
     */
    private var isConnecting = false


    init {

        // Seeds premium from the stored flag so callers see the last known state before Play
        // answers.
        mLiveDataPremium.value = mPrefs.getBoolean(
            "key_remove_ads_app", false
        )

        skuPro = app.resources.getString(R.string.productID)
        skuPermanently =
            app.resources.getString(R.string.purchase_pro_id_permanently)
        knownSubscriptionSKUs =
            listOf(*app.resources.getStringArray(R.array.subscription_list))

        billingClient =
            BillingClient.newBuilder(app).setListener(this)
                .enablePendingPurchases().build()

        // Set before startConnection and cleared if it throws, so a failed start does not block
        // later retries.
        isConnecting = true
        try {
            billingClient!!.startConnection(this)
        } catch (ignored: Exception) {
            isConnecting = false
        }

        // Each product list posted by processListSKuDetail is turned into BillingModel entries;
        // the observers run on the main thread.
        mLiveDataSkuInApp.observeForever {
            it.forEach {
                processProductDetail(it)
            }
        }
        mLiveDataSkuSubs.observeForever {
            it.forEach {
                processProductDetail(it)
            }
        }


        instance = this
    }


    /**
     * Schedules one reconnect after the current delay, then doubles the delay for the next call.
     * It does nothing while a connection attempt is pending, and the delayed task checks again in
     * case the client connected or another attempt began meanwhile.
     */
    fun retryBillingServiceConnectionWithExponentialBackoff() {
        if (isConnecting) {
            return
        }

        handler.postDelayed(
            {
                if (!isConnecting && !checkBillingAvailable()) {
                    isConnecting = true
                    try {
                        billingClient!!.startConnection(this)
                    } catch (ignored: Exception) {
                        isConnecting = false
                    }
                }
            }, reconnectMilliseconds
        )
        reconnectMilliseconds = min((reconnectMilliseconds * 2), RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    fun checkBillingAvailable(): Boolean {
        return if (billingClient != null) billingClient!!.isReady else false
    }
    /**
     * On success, refreshes owned purchases and loads product details for both types; any other
     * response code schedules a reconnect with backoff.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        isConnecting = false
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            queryPurchaseState()
            queryAvailableSubs()
            queryAvailableInApp()
        } else {
            // retry
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    override fun onBillingServiceDisconnected() {
        isConnecting = false
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    /**
     * Stores the listener and restarts the backoff at 1 s only when the client is not ready; a
     * ready client leaves both unchanged.
     */
    fun retryBillingServiceIfNeeded(onBillingListener: OnBillingListener?) {
        if (!checkBillingAvailable()) {
            this.onBillingListener = onBillingListener
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    fun destroyBilling() {
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }


    /**
     * Runs after each purchase query callback. Premium is revoked only once both the INAPP and
     * SUBS queries have returned OK and neither found an owned product, so one type's result alone
     * never clears it.
     */
    private fun checkEndRefreshPurchase() {
        if (isRefreshAll() && !hasPurchaseSub && !hasPurchaseInApp) {
            handlerMain.post {
                mLiveDataPremium.value = false
                mPrefs.edit().putBoolean("key_remove_ads_app", false).apply()
                if (onBillingListener != null) {
                    onBillingListener!!.onUpdatePurchased(
                        mLiveDataPremium.value!!,
                        needToShowMessage, true
                    )
                }
            }
        }
    }

    /**
     * The two one-time product ids, from productID and purchase_pro_id_permanently, count as
     * permanent premium.
     */
    private fun isPermanently(productId: String?): Boolean {
        return productId != null && (productId == skuPro || productId == skuPermanently)
    }


    /**
     * Returns true if any PURCHASED purchase contains a permanent or known subscription id, marks
     * the matching type flag, and posts a premium update for each match. Every purchased but
     * unacknowledged purchase is acknowledged, whether or not its ids matched; pending purchases
     * are skipped entirely.
     */
    private fun processListPurChase(purchases: List<Purchase>?, type: String): Boolean {
        var hasSubPayed = false
        if (purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val products = purchase.products
                    for (productId in products) {
                        if (isPermanently(productId) || knownSubscriptionSKUs!!.contains(productId)) {
                            if (!hasSubPayed) {
                                hasSubPayed = true
                            }
                            if (type == BillingClient.ProductType.INAPP) {
                                hasPurchaseInApp = true
                            } else {
                                hasPurchaseSub = true
                            }

                            Timber.e("processListPurChase  %s", purchase.originalJson)
                            handlerMain.post {
                                mLiveDataPremium.value = true
                                mPrefs.edit().putBoolean("key_remove_ads_app", true).apply()
                                if (onBillingListener != null) {
                                    onBillingListener!!.onUpdatePurchased(
                                        mLiveDataPremium.value!!,
                                        needToShowMessage, true
                                    )
                                }
                            }
                        }
                    }
                    if (!purchase.isAcknowledged) {
                        val purchaseToken = purchase.purchaseToken
                        acknowledgePurchase(purchaseToken)
                        Timber.e("Jdoe acknowledge requested")
                    }
                }
            }
        }
        return hasSubPayed
    }

    //Purchase_bilding
    fun purchaseBilling(activity: Activity?, billingModel: BillingModel, onBillingListener: OnBillingListener) {
        // needToShowMessage is set so the listener is told to show a message when the result comes
        // back through onPurchasesUpdated. Requires productDetails and activity to be non-null,
        // plus offerToken for subscriptions.
        this.onBillingListener = onBillingListener
        needToShowMessage = true
        val productDetailsParamsList = ArrayList<ProductDetailsParams>()
        // Subscriptions must name the chosen offer by token; one-time products are launched with
        // the product details alone.
        if (ProductType.SUBS == billingModel.productDetails!!.productType) {
            val productDetailsParamsMonth = ProductDetailsParams.newBuilder().setProductDetails(
                billingModel.productDetails!!
            ).setOfferToken(
                billingModel.offerToken!!
            ).build()
            productDetailsParamsList.add(productDetailsParamsMonth)
        } else {
            val productDetailsParamsLifeTime = ProductDetailsParams.newBuilder().setProductDetails(
                billingModel.productDetails!!
            ).build()
            productDetailsParamsList.add(productDetailsParamsLifeTime)
        }
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .build()
        billingClient!!.launchBillingFlow(activity!!, billingFlowParams)
    }


    //Refresh Product
    private fun refreshData() {
        // Product details are fetched again only while either list is still null, meaning no
        // successful query has posted it yet.
        if (mLiveDataSkuInApp.value == null || mLiveDataSkuSubs.value == null) {
            queryAvailableInApp()
            queryAvailableSubs()
        }
        // Purchases are refreshed only after a first query has run and at least 120000 ms (twice
        // the 60 s cap) have passed since it.
        if (lastTimeRefreshPurchase > 0 &&
            abs(System.currentTimeMillis() - lastTimeRefreshPurchase) >= RECONNECT_TIMER_MAX_TIME_MILLISECONDS * 2 &&
            (!stateRefreshPurchases.containsKey(BillingClient.ProductType.INAPP) || stateRefreshPurchases.containsKey(
                BillingClient.ProductType.SUBS
            ))
        ) {
            refreshPurchase(false, onBillingListener)
        }
    }

    /**
     * Throttled: calls within 5000 ms of the last query are ignored. Otherwise it resets the
     * refresh state and both ownership flags before querying, so checkEndRefreshPurchase judges
     * only the new results.
     */
    fun refreshPurchase(needShowMessage: Boolean, onBillingListener: OnBillingListener?) {
        if (abs(System.currentTimeMillis() - lastTimeRefreshPurchase) >= RECONNECT_TIMER_START_MILLISECONDS * 5) {
            Timber.e("refreshPurchase")
            this.onBillingListener = onBillingListener
            this.needToShowMessage = needShowMessage
            stateRefreshPurchases.clear()
            hasPurchaseInApp = false
            hasPurchaseSub = false
            queryPurchaseState()
        }
    }

    /**
     * Receives results of launchBillingFlow and purchases made outside the app. On OK with a list,
     * any purchase containing a known product id makes the user premium, and purchased,
     * unacknowledged ones are acknowledged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Timber.e("purchasesUpdatedListener %s ", billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            var hasSub = false
            for (purchase in purchases) {
                Timber.e("purchases %s ", purchase.originalJson)
                val products = purchase.products
                for (productId in products) {
                    if (isPermanently(productId) || knownSubscriptionSKUs!!.contains(productId)) {
                        if (!hasSub) {
                            hasSub = true
                        }
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged) {
                                Timber.e(
                                    "acknowledgePurchase %s ",
                                    purchase.products.toString()
                                )
                                val purchaseToken = purchase.purchaseToken
                                acknowledgePurchase(purchaseToken)
                            }
                        }
                    }
                }
            }
            if (hasSub) {
                handlerMain.post {
                    mLiveDataPremium.value = true
                    mPrefs.edit().putBoolean("key_remove_ads_app", true).apply()
                    if (onBillingListener != null) {
                        onBillingListener!!.onUpdatePurchased(
                            mLiveDataPremium.value!!,
                            needToShowMessage,
                            true
                        )
                    }
                }
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            handlerMain.post {
                if (onBillingListener != null) {
                    onBillingListener!!.onUpdatePurchased(
                        mLiveDataPremium.value!!,
                        true,
                        false
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the client is connected. It issues the INAPP and SUBS queries in
     * parallel, and their callbacks may complete in either order.
     */
    fun queryPurchaseState() {
        if (!billingClient!!.isReady) {
            return
        }
        this.needToShowMessage = needToShowMessage
        // Recorded before the queries return, so the refreshPurchase and refreshData throttles
        // count from the request time.
        this.lastTimeRefreshPurchase = System.currentTimeMillis()
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.INAPP
        ).build()
        billingClient!!.queryPurchasesAsync(
            queryPurchasesParams
        ) { responseCode, purchases ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                // The type is marked as refreshed before processing, so checkEndRefreshPurchase
                // can see completion once the second query arrives.
                stateRefreshPurchases[BillingClient.ProductType.INAPP] = true
                processListPurChase(purchases, BillingClient.ProductType.INAPP)
                checkEndRefreshPurchase()
            } else {
                Timber.e("Jdoe " + responseCode.debugMessage)
            }
        }
        val queryPurchasesParamsSubs = QueryPurchasesParams.newBuilder().setProductType(
            BillingClient.ProductType.SUBS
        ).build()
        billingClient!!.queryPurchasesAsync(
            queryPurchasesParamsSubs
        ) { responseCode, purchases ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                stateRefreshPurchases[BillingClient.ProductType.SUBS] = true
                processListPurChase(purchases, BillingClient.ProductType.SUBS)
                checkEndRefreshPurchase()
            }
        }
    }

    /**
     * Builds an INAPP product details query from the collected ids and passes an OK result to
     * processListSKuDetail.
     */
    private fun queryAvailableInApp() {
        val inAppSkuList: MutableList<String> = ArrayList()
        if (skuPro != null) {
            if (!inAppSkuList.isEmpty()) {
                inAppSkuList.add(skuPro)
            }
        }
        inAppSkuList.add(skuPermanently)
        val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        for (sku in inAppSkuList) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            skuList.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(skuList)
        // leverage queryProductDetailsAsync, passing in the wanted SKUs
        billingClient!!.queryProductDetailsAsync(
            params.build()
        ) { responseCode, skuDetailsList ->
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                processListSKuDetail(skuDetailsList, BillingClient.ProductType.INAPP)
            }
        }
    }

    /**
     * Queries details for every known subscription id; a null or empty list sends no query.
     */
    private fun queryAvailableSubs() {
        if (knownSubscriptionSKUs != null) {
            if (knownSubscriptionSKUs!!.isEmpty()) {
                return
            }
            val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            for (sku in knownSubscriptionSKUs!!) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                skuList.add(product)
            }
            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(skuList)
            // leverage queryProductDetailsAsync, passing in the wanted SKUs
            billingClient!!.queryProductDetailsAsync(
                params.build()
            ) { responseCode, skuDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    processListSKuDetail(skuDetailsList, BillingClient.ProductType.SUBS)
                }
            }
        }
    }


    //acknowledgePurchase
    private fun acknowledgePurchase(purchaseToken: String) {
        val acknowledgePurchaseFirst = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
            purchaseToken
        ).build()
        billingClient!!.acknowledgePurchase(acknowledgePurchaseFirst) { billingResult1 ->
            Timber.e("acknowledgePurchase token")
        }
    }


    //Consume
    private val mConsumeResponseListener =
        ConsumeResponseListener { billingResult, purchaseToken ->
            Timber.e("mConsumeResponseListener %s ", billingResult.responseCode)
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {}
                else -> {}
            }

        }

    /**
     * Consumes a purchase by token; purchaseToken must be non-null.
     */
    fun consumeBilling(purchaseToken: String?) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(
                purchaseToken!!
            ).build()
        billingClient!!.consumeAsync(consumeParams, mConsumeResponseListener)
    }

    /**
     * Logs each product as JSON, then posts the list to the LiveData for its type. postValue is
     * used because the billing callback may run off the main thread.
     */
    private fun processListSKuDetail(skuDetails: MutableList<ProductDetails>, type: String) {
        val gson = Gson()
        for (purchase in skuDetails) {
            Timber.e(
                "processListSKuDetail  %s ProductDetails \n %s",
                purchase.productId,
                gson.toJson(purchase)
            )
        }
        if (type == BillingClient.ProductType.INAPP) {
            mLiveDataSkuInApp.postValue(skuDetails)
        } else {
            mLiveDataSkuSubs.postValue(skuDetails)
        }
    }

    /**
     * ON_RESUME is the only event whose target state is RESUMED, so data refreshes each time the
     * observed owner resumes.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            Timber.e("onStateChanged billing")
            refreshData()
        }
    }

    /**
     * Creates or updates the BillingModel for this id and type. For subscriptions it reads the
     * billing period from the base plan (the offer with a null id), looks up the remote offer id
     * for that period, and takes the offer token and pricing phases from that offer. For one-time
     * products it stores the formatted price.
     */
    fun processProductDetail(productDetail: ProductDetails?) {
        if (productDetail == null) return
        var bb =
            billingModels.firstOrNull { it.productId == productDetail.productId && it.typeProduct == productDetail.productType }
        val isContain = bb != null
        val billingModel = bb ?: BillingModel()
        billingModel.productId = productDetail.productId
        billingModel.typeProduct = productDetail.productType
        billingModel.productDetails = productDetail
        if (ProductType.SUBS == productDetail.productType && productDetail.subscriptionOfferDetails != null) {
            // The billing period comes from the base plan (the offer without an id)
            val period =
                productDetail.subscriptionOfferDetails?.firstOrNull { it.offerId == null }?.pricingPhases?.pricingPhaseList
                    ?.let {
                        if (it.size > 0) {
                            // The last pricing phase is the recurring one, coming after any trial
                            // or intro phases; for example, phases [free P1W, P1M] yield "P1M".
                            it[it.size - 1].billingPeriod
                        } else {
                            null
                        }
                    }
            if (period != null) {
                billingModel.period = period
            }
            billingModel.offerId = getOfferIdFromRemote(billingModel.period)
            // An empty remote value becomes null, so the lookups below select the base plan.
            if(billingModel.offerId.isNullOrEmpty()) billingModel.offerId = null

            // If no offer has this id, offerToken and prices keep their earlier values, which stay
            // empty on a new model.
            val pricingPhase = productDetail.subscriptionOfferDetails?.firstOrNull { it.offerId == billingModel.offerId }
            pricingPhase?.offerToken?.let{
                billingModel.offerToken = it
            }

            productDetail.subscriptionOfferDetails?.firstOrNull { it.offerId == billingModel.offerId }?.pricingPhases?.pricingPhaseList?.let {
                if (it.size > 0) {
                    billingModel.prices.apply {
                        clear()
                        addAll(it)
                    }
                }
            }
        } else if (ProductType.INAPP == productDetail.productType) {
            productDetail.oneTimePurchaseOfferDetails?.let {
                billingModel.pricesOneTime = it.formattedPrice
            }
        }


        // Added only when new, so repeated product lists update entries in place.
        if (!isContain) {
            billingModels.add(billingModel)
        }

        billingModels.forEach {
            Timber.e(
                "processProductDetail billingModels  " + it.productId +
                        "  " + it.typeProduct +
                        " " + it.prices +
                        " " + it.period +
                        " " + it.offerId +
                        " " + it.offerToken
            )
        }

        return
    }

    fun findBillingModel(sku: String, type: String): BillingModel? {
        return billingModels.firstOrNull { it.productId == sku && it.typeProduct == type }
    }

    fun isPremium(): Boolean {
        // Uses the LiveData value and falls back to the stored flag only when the value is null.
        return PremiumLiveData.get().value ?: return mPrefs.getBoolean("key_remove_ads_app", false)
    }

    fun isRefreshAll(): Boolean {
        return stateRefreshPurchases.containsKey(BillingClient.ProductType.INAPP)
                && stateRefreshPurchases.containsKey(BillingClient.ProductType.SUBS)
    }

    /**
     * Maps a period such as "P1M" to its remote offer id, then resolves that offer's token,
     * falling back to the base plan.
     */
    fun offerTokenWithPeriod(productDetail: ProductDetails, billingPeriod: String): String? {
        val offerIdFromRemote = getOfferIdFromRemote(billingPeriod)
        return findOfferToken(productDetail, offerIdFromRemote)
    }

    //Sub
    fun findOfferToken(productDetail: ProductDetails, offerId: String?): String {
        if ("subs" != productDetail.productType) return ""
        if (productDetail.subscriptionOfferDetails == null) return ""
        //Find Offer by Id
        val firstOrNull = productDetail.subscriptionOfferDetails!!.firstOrNull { it.offerId == offerId }
        val offerToken = firstOrNull?.offerToken ?: ""
        return if(firstOrNull == null && offerId != null) findOfferToken(productDetail, null)
        else offerToken
    }

    /**
     * Only monthly and yearly periods have remote keys; any other period, including
     * BILLING_PERIOD_WEEK, gives null.
     */
    fun getOfferIdFromRemote(billingPeriod: String): String? {
        when (billingPeriod) {
            BILLING_PERIOD_MONTH -> {
                return FirebaseRemoteConfig.getInstance().getString("offer_subscription_month")
            }
            BILLING_PERIOD_YEAR -> {
                return FirebaseRemoteConfig.getInstance().getString("offer_subscription_year")
            }
        }
        return null
    }

    //Sub
    fun getPrices(productDetail: ProductDetails, offerId: String?): ArrayList<String> {
        val strings = ArrayList<String>()
        val type: String = productDetail.productType
        if ("subs" == type) {
            if (productDetail.subscriptionOfferDetails == null) return strings
            //Find Offer by Id
            val details = productDetail.subscriptionOfferDetails!!.firstOrNull { it.offerId == offerId }
            if (details != null) {
                val pricingPhasesList = details.pricingPhases?.pricingPhaseList
                if (pricingPhasesList != null) {
                    for (item in pricingPhasesList) {
                        Timber.e("getPrice : productDetail$= ${productDetail.productId} ${item.formattedPrice}")
                        strings.add(item.formattedPrice)
                    }
                }
            }
            return if (details == null && offerId != null) getPrices(productDetail, null) else strings
        } else if (ProductType.INAPP == type) {
            productDetail.oneTimePurchaseOfferDetails?.let {
                strings.add(it.formattedPrice)
            }
        }
        return strings
    }
}
