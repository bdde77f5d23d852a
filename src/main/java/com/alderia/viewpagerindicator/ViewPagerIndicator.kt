/*
 * Turns a View into an indicator that tracks a ViewPager. setupWithViewPager registers two private
 * listeners on the pager. These listeners forward adapter swaps, scroll-state changes, scroll
 * progress and page selection to overridable hooks. Only onViewPagerScrolled must be implemented,
 * and the other hooks do nothing by default. An adapter swap also requests a new layout after its
 * hook runs, so a subclass can rebuild its geometry for the new page count.
 */
package com.alderia.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DimenRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Base for indicators that follow a ViewPager. Pager and adapter callbacks are forwarded to
 * overridable hooks, and subclasses must implement onViewPagerScrolled.
 */
abstract class ViewPagerIndicator(ctx: Context, attrs: AttributeSet) :
    View(ctx, attrs) {
	var viewPager: ViewPager? = null
	
	/**
	 * Runs the subclass hook before requestLayout, so any state the hook clears is rebuilt by the
	 * layout pass that follows.
	 */
	private val adapterChangeListener = object : ViewPager.OnAdapterChangeListener {
		override fun onAdapterChanged(
			viewPager: ViewPager,
			oldAdapter: PagerAdapter?,
			newAdapter: PagerAdapter?
		) {
			onViewPagerAdapterChanged(viewPager, oldAdapter, newAdapter)
			requestLayout()
		}
	}
	
	private val pageChangeListener = object : ViewPager.OnPageChangeListener {
		override fun onPageScrollStateChanged(state: Int) {
			onPageScrollState(state)
		}
		
		override fun onPageScrolled(
			position: Int,
			positionOffset: Float,
			positionOffsetPixels: Int
		) {
			onViewPagerScrolled(position, positionOffset, positionOffsetPixels)
		}
		
		override fun onPageSelected(position: Int) {
			onViewPagerPageSelected(position)
		}
	}
	
	fun getDimensionSize(@DimenRes id: Int): Int {
		return resources.getDimensionPixelSize(id)
	}
	
	
	
	open fun onViewPagerAdapterChanged(
		viewPager: ViewPager,
		oldAdapter: PagerAdapter?,
		newAdapter: PagerAdapter?
	){}
	
	open fun onPageScrollState(state: Int) {
	
	}
	
	abstract fun onViewPagerScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
	
	open fun onViewPagerPageSelected(position: Int) {
	
	}
	
	/**
	 * Detaches both listeners from any earlier pager before attaching them to vp, so callbacks
	 * come from only one pager at a time; overriding classes must call this.
	 */
	@CallSuper
	open fun setupWithViewPager(vp: ViewPager) {
		viewPager?.let {
			it.removeOnAdapterChangeListener(adapterChangeListener)
			it.removeOnPageChangeListener(pageChangeListener)
		}
		
		viewPager = vp
		viewPager?.addOnAdapterChangeListener(adapterChangeListener)
		viewPager?.addOnPageChangeListener(pageChangeListener)
		requestLayout()
	}
	
	fun getOnAdapterChangeListener(): ViewPager.OnAdapterChangeListener = adapterChangeListener
	fun getOnPageChangeListener(): ViewPager.OnPageChangeListener = pageChangeListener
}
