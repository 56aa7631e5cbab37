/*
 * Shows onboarding pages in a RecyclerView, where each OnboardModel becomes either an image page
 * or an ad page depending on its isFullScreen flag. setData replaces the whole list.
 * onCreateViewHolder keeps the binding of the newest ad page so that getViewAds can hand its ad
 * view to the caller. The ad page's close button runs whatever callback setOnClickItem last
 * stored.
 */
package com.drabevan.screen.screenrecorder.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateViewMultiAds
import com.drabevan.screen.screenrecorder.App
import com.drabevan.screen.screenrecorder.common.models.OnboardModel
import com.drabevan.screen.screenrecorder.databinding.ItemAdsOnboardScreenBinding
import com.drabevan.screen.screenrecorder.databinding.ItemOnboardBinding
import com.drabevan.screen.screenrecorder.utils.Utils

class OnBoardAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listDataOnboard = ArrayList<OnboardModel>()
    /**
     * Only the most recently inflated ad binding is kept, so each new ad-type holder overwrites
     * it; it stays null until the first ad page is created.
     */
    private var itemAdsOnboardScreenBinding: ItemAdsOnboardScreenBinding? = null
    /**
     * Defaults to a no-op, so a close click before setOnClickItem does nothing.
     */
    private var onClickItem: () -> Unit = {}

    override fun getItemViewType(position: Int): Int {
        // An item with isFullScreen true maps to TYPE_ADS and every other item to TYPE_ONBOARD;
        // onCreateViewHolder branches on this value.
        if (listDataOnboard[position].isFullScreen) {
            return TYPE_ADS
        }
        return TYPE_ONBOARD
    }

    fun setOnClickItem(onClickItem: () -> Unit = {}) {
        this.onClickItem = onClickItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ONBOARD) {
            val itemBoardingScreenBinding = ItemOnboardBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            OnBoardViewHolder(itemBoardingScreenBinding)
        } else {
            // Any view type other than TYPE_ONBOARD lands here, and the binding is stored in the
            // adapter field as well as passed to the holder.
            itemAdsOnboardScreenBinding = ItemAdsOnboardScreenBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            OnBoardAdsViewHolder(itemAdsOnboardScreenBinding!!)
        }
    }

    /**
     * Returns null until an ad page has been created, and afterwards the ad view of the latest
     * one.
     */
    fun getViewAds(): TemplateViewMultiAds? {
        return itemAdsOnboardScreenBinding?.frAds
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each holder type receives the model at its position, but the ad holder does not use the
        // model's contents.
        if(holder is OnBoardViewHolder){
            holder.bindData(listDataOnboard[position])
        }else if(holder is OnBoardAdsViewHolder){
            holder.bindData(listDataOnboard[position])
        }
    }

    override fun getItemCount(): Int {
        return listDataOnboard.size
    }

    inner class OnBoardViewHolder(private val itemOnboardBinding: ItemOnboardBinding) :
        RecyclerView.ViewHolder(
            itemOnboardBinding.root
        ) {
        fun bindData(item: OnboardModel) {
            itemOnboardBinding.imOnboard.setImageResource(item.image)
        }
    }

    inner class OnBoardAdsViewHolder(private val itemAdsOnboardScreenBinding: ItemAdsOnboardScreenBinding) :
        RecyclerView.ViewHolder(
            itemAdsOnboardScreenBinding.root
        ) {
        fun bindData(item: OnboardModel) {
            // The close button's position and click behaviour are set again on every bind.
            with(itemAdsOnboardScreenBinding.imClose){
                // Push the close button below the status bar
                val params = layoutParams
                // The top margin is the status bar height plus 20; it is applied only when the
                // button sits in a ConstraintLayout.
                val margin = Utils.getStatusBarHeight(App.instance.resources) + 20
                if (params is ConstraintLayout.LayoutParams) {
                    params.topMargin = margin
                }
                // Assigning the params back makes the view pick up the changed margin.
                layoutParams = params
                // The lambda reads the adapter's onClickItem field when the click happens, so a
                // callback set after binding still takes effect.
                setOnClickListener {
                    onClickItem.invoke()
                }
            }

        }
    }

    /**
     * The whole list is replaced and every item is rebound, so there are no per-item change
     * animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<OnboardModel>) {
        this.listDataOnboard.clear()
        this.listDataOnboard.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * These values must stay distinct, because onCreateViewHolder treats anything that is not
         * TYPE_ONBOARD as an ad page.
         */
        const val TYPE_ONBOARD = 0
        const val TYPE_ADS = 1
    }
}
