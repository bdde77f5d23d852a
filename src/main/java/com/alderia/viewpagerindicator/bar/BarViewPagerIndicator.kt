/*
 * Draws one rounded bar per adapter page, with the current page's bar at the maximum width and the
 * others at the minimum width. onLayout builds the bar rectangles from the adapter count and the
 * current item. onViewPagerScrolled then resizes, in place, the two bars on either side of the
 * scroll, and onDraw paints whatever the list holds. An adapter change empties the list, and the
 * layout request that follows rebuilds it because an empty list forces a rebuild. A non-zero scale
 * direction keeps each bar centred on a fixed point, while zero anchors the shrinking bar's left
 * edge and the growing bar's right edge.
 */
package com.alderia.viewpagerindicator.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alderia.viewpagerindicator.ViewPagerIndicator
import app.welvovik.R

class BarViewPagerIndicator(ctx: Context, attrs: AttributeSet) : ViewPagerIndicator(ctx, attrs) {
	private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	
	/**
	 * Holds one rectangle per page, in page order; an empty list means the geometry is rebuilt at
	 * the next layout.
	 */
	private val barRects : MutableList<RectF> = mutableListOf()
	
	private val scaleDirection: Int
	private val barHeight: Float
	private val barMinWidth: Float
	private val barMaxWidth: Float
	private var barColor: Int
	private val barGap: Int
	
	init {
		val arr = resources.obtainAttributes(attrs, R.styleable.BarViewPagerIndicator)
		
		scaleDirection = arr.getInt(R.styleable.BarViewPagerIndicator_bvpi_scale_direction, 0)
		barHeight = arr.getDimensionPixelSize(R.styleable.BarViewPagerIndicator_bvpi_bar_height, getDimensionSize(R.dimen.def_bar_height)).toFloat()
		barMinWidth = arr.getDimensionPixelSize(R.styleable.BarViewPagerIndicator_bvpi_bar_min_width, getDimensionSize(R.dimen.def_bar_min_width)).toFloat()
		barMaxWidth = arr.getDimensionPixelSize(R.styleable.BarViewPagerIndicator_bvpi_bar_max_width, getDimensionSize(R.dimen.def_bar_max_width)).toFloat()
		
		barColor = arr.getColor(R.styleable.BarViewPagerIndicator_bvpi_color, resources.getColor(R.color.def_bar_color))
		barGap = arr.getDimensionPixelSize(R.styleable.DotViewPagerIndicator_dvpi_dot_gap, getDimensionSize(R.dimen.def_bar_gap))
		
		arr.recycle()
		
		barPaint.style = Paint.Style.FILL_AND_STROKE
		barPaint.color = barColor
	}

	/**
	 * Extra width the selected bar has over an unselected bar.
	 */
	private fun getWidthOffset() = barMaxWidth-barMinWidth
	
	override fun onViewPagerAdapterChanged(
		viewPager: ViewPager,
		oldAdapter: PagerAdapter?,
		newAdapter: PagerAdapter?
	) {
		barRects.clear()
	}
	
	/**
	 * Widths change linearly with positionOffset: with a minimum of 10 and a maximum of 30, an
	 * offset of 0.25 gives the next bar a width of 15 and the current bar a width of 25. The two
	 * widths always add up to the same total, so in edge mode the gap between the two bars stays
	 * the same.
	 */
	override fun onViewPagerScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		if(barRects.isNotEmpty()) {
			if (position < barRects.size-1) {
				// A non-zero scale direction resizes bars around their centre, otherwise from one edge
				if (scaleDirection != 0) {
					barRects[position+1].let {
						val centerX = it.centerX()
						val width = barMinWidth+ getWidthOffset()*positionOffset
						it.set(centerX-width/2, it.top, centerX+width/2, it.bottom)
					}
					
					barRects[position].let {
						val centerX = it.centerX()
						val width = barMinWidth+ getWidthOffset()*(1-positionOffset)
						it.set(centerX-width/2, it.top, centerX+width/2, it.bottom)
					}
				} else {
					barRects[position+1].let {
						it.set(it.right-barMinWidth- getWidthOffset()*positionOffset, it.top, it.right, it.bottom)
					}
					
					barRects[position].let {
						it.set(it.left, it.top, it.left+barMinWidth+ getWidthOffset()*(1-positionOffset), it.bottom)
					}
				}
			} else {
				// Reached at the last index, where there is no next bar to grow; the bar is
				// snapped to full width and its left neighbour to the minimum width.
				if (scaleDirection != 0) {
					barRects[position].let {
						val centerX = it.centerX()
						it.set(centerX-barMaxWidth/2, it.top, centerX+barMaxWidth/2, it.bottom)
					}
					
					if (position > 0) {
						barRects[position-1].let {
							val centerX = it.centerX()
							it.set(centerX-barMinWidth/2, it.top, centerX+barMinWidth/2, it.bottom)
						}
					}
				} else {
					barRects[position].let {
						it.set(it.right-barMinWidth- getWidthOffset(), it.top, it.right, it.bottom)
					}
					
					if (position > 0) {
						barRects[position-1].let {
							it.set(it.left, it.top, it.left+barMinWidth, it.bottom)
						}
					}
				}
			}
			
			postInvalidate()
		}
	}
	
	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		// Bars are painted only while the attached pager's adapter reports at least one page; a
		// corner radius of half the bar height gives the bars rounded ends.
		if(canvas != null && viewPager != null) {
			val count = viewPager?.adapter?.count ?: 0
			if(count > 0) {
				barRects.forEach { rect ->
					canvas.drawRoundRect(rect, barHeight/2f, barHeight/2f, barPaint)
				}
			}
		}
	}
	
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		
		// Rebuilds the rectangles after a size change or after the list was cleared, with each bar
		// centred vertically in the view.
		if(changed || barRects.isEmpty()) {
			barRects.clear()
			
			val count = viewPager?.adapter?.count ?: 0
			if(count > 0) {
				val curIndex = viewPager?.currentItem ?: 0
				val centerY = height / 2f
				
				var startX: Float
				
				if (scaleDirection != 0) {
					// Bar centres are spaced by half a maximum-width bar, half a minimum-width bar
					// and one gap. With count 3, min 10, max 30, gap 5 and a view width of 200,
					// the spacing is 25 and the total is 80, so the centres fall at 75, 100 and
					// 125.
					val totalWidth = (barGap+barMaxWidth/2f+barMinWidth/2f)*(count-1)+barMaxWidth
					
					startX = width/2-totalWidth/2f+barMaxWidth/2
					
					for (i in 0 until count) {
						val itemWidth = if (curIndex == i) barMaxWidth else barMinWidth
						val startLeft = startX-itemWidth/2
						val startRight = startX+itemWidth/2
						
						startX += barMaxWidth/2 + barMinWidth/2+barGap
						
						barRects.add(RectF(startLeft, centerY-barHeight/2, startRight, centerY+barHeight/2))
					}
				} else {
					// Bars are packed left to right with one maximum-width bar among them, and the
					// whole row is centred in the view width.
					startX = width/2-((barMinWidth+barGap)*(count-1)+barMaxWidth)/2f
					
					for (i in 0 until count) {
						val itemWidth = if (curIndex == i) barMaxWidth else barMinWidth
						
						val startLeft = startX
						val startRight = startLeft+itemWidth
						
						startX = startRight+barGap
						
						barRects.add(RectF(startLeft, centerY-barHeight/2, startRight, centerY+barHeight/2))
					}
				}
			}
		}
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val count = viewPager?.adapter?.count ?: 0
		val widthMode = MeasureSpec.getMode(widthMeasureSpec)
		var widthSize = MeasureSpec.getSize(widthMeasureSpec)
		// Only when the parent leaves the width open is it set to the row of bars plus padding and
		// two extra pixels; an exact spec is used as given.
		if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
			
			widthSize = (if (scaleDirection != 0) {
				paddingLeft+paddingRight+(barGap+barMaxWidth/2+barMinWidth/2)*(count-1)+barMaxWidth
			} else {
				paddingLeft+paddingRight+(barGap+barMinWidth)*(count-1)+barMaxWidth
			}).toInt()+2
		}
		
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)
		val heightSize = MeasureSpec.getSize(heightMeasureSpec)
		val measureHeight = if (heightMode == MeasureSpec.UNSPECIFIED ||heightMode == MeasureSpec.AT_MOST) {
			(paddingTop+paddingBottom+barHeight+2).toInt()
		} else heightSize
		
		setMeasuredDimension(widthSize, measureHeight)
	}
}
