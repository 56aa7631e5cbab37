/*
 * Gives RecyclerView adapters a single-layout binding scheme: onCreateViewHolder inflates
 * getLayoutIdItem() through DataBindingUtil for every row. The holder keeps the binding so
 * onBindViewHolderBase can fill it. The item count is read from getSizeItem() on each call.
 */
package com.drabevan.screen.screenrecorder.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter whose rows are one data-binding layout; subclasses give the layout, the
 * item count and bind each row.
 */
abstract class BaseBindingAdapter<B : ViewDataBinding> :
    RecyclerView.Adapter<BaseBindingAdapter.BaseHolder<B>>() {

    abstract fun getLayoutIdItem(): Int

    abstract fun getSizeItem(): Int

    protected abstract fun onBindViewHolderBase(holder: BaseHolder<B>, position: Int)

    /**
     * viewType is ignored, so all rows share one layout. attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<B> {
        val binding: B = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), getLayoutIdItem(), parent, false
        )
        return BaseHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseHolder<B>, position: Int) {
        onBindViewHolderBase(holder, position)
    }

    override fun getItemCount(): Int = getSizeItem()

    class BaseHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
