/*
 * Draws one marker per adapter page and fades each marker's colour between a normal colour and a
 * selected colour as the pager scrolls. onLayout builds a row of equal-size cells, each held in a
 * ColorItem with its rectangle and starting colour. onViewPagerScrolled recolours the two cells on
 * either side of the scroll, and onDraw paints every cell in the configured shape. An adapter
 * change empties the list, so the next layout rebuilds it for the new page count.
 */
package com.alderia.viewpagerindicator.color

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alderia.viewpagerindicator.ViewPagerIndicator
import model.ColorItem
import app.welvovik.R

class ColorViewPagerIndicator(ctx: Context, attrs: AttributeSet) : ViewPagerIndicator(ctx, attrs) {
	private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val argbEvaluator = ArgbEvaluator()
	
	private val colorItems : MutableList<ColorItem> = mutableListOf()
	
	private val shape: Int
	private val size: Float
	private val normalColor: Int
	private val selectColor: Int
	private val gap: Int
	private val round: Float
	
	init {
		val arr = resources.obtainAttributes(attrs, R.styleable.ColorViewPagerIndicator)
		
		shape = arr.getInt(R.styleable.ColorViewPagerIndicator_cvpi_shape, 0)
		size = arr.getDimensionPixelSize(R.styleable.ColorViewPagerIndicator_cvpi_size, getDimensionSize(R.dimen.def_color_size)).toFloat()
		normalColor = arr.getColor(R.styleable.ColorViewPagerIndicator_cvpi_color, resources.getColor(R.color.def_color_normal))
		selectColor = arr.getColor(R.styleable.ColorViewPagerIndicator_cvpi_select_color, resources.getColor(R.color.def_color_select))
		gap = arr.getDimensionPixelSize(R.styleable.ColorViewPagerIndicator_cvpi_gap, getDimensionSize(R.dimen.def_color_gap))
		round = arr.getDimensionPixelSize(R.styleable.ColorViewPagerIndicator_cvpi_round, getDimensionSize(R.dimen.def_color_round)).toFloat()
		
		arr.recycle()
		
		colorPaint.style = Paint.Style.FILL_AND_STROKE
	}
	
	override fun onViewPagerAdapterChanged(
		viewPager: ViewPager,
		oldAdapter: PagerAdapter?,
		newAdapter: PagerAdapter?
	) {
		colorItems.clear()
	}
	
	/**
	 * The next cell moves positionOffset of the way toward the selected colour and the current
	 * cell moves the rest of the way. At an offset of 0.25, the next cell is a quarter of the way
	 * to the selected colour and the current cell three quarters; at the last index the colours
	 * are set directly.
	 */
	override fun onViewPagerScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		if(colorItems.isNotEmpty()) {
			if (position < colorItems.size-1) {
				colorItems[position+1].setColor(interpolateColor(positionOffset))
				colorItems[position].setColor(interpolateColor(1-positionOffset))
			} else {
				colorItems[position].setColor(selectColor)
				if (position > 0) {
					colorItems[position-1].setColor(normalColor)
				}
			}
			
			postInvalidate()
		}
	}
	
	/**
	 * A fraction of 0 gives normalColor and a fraction of 1 gives selectColor; the evaluator's
	 * boxed result is turned back into an Int through its string form.
	 */
	fun interpolateColor(fraction: Float): Int {
		return Integer.parseInt(
			argbEvaluator.evaluate(
				fraction,
				normalColor,
				selectColor
			).toString()
		)
	}
	
	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		
		if(canvas == null) return
		if(viewPager == null) return
		val count = viewPager?.adapter?.count ?: 0
		if(count <= 0) return
		
		colorItems.forEachIndexed { _, item ->
			colorPaint.color = item.getColor()
			// Shape 0 draws a circle of diameter size at the cell centre, shape 1 draws a plain
			// square, and any other value draws a rounded square with corner radius round.
			when(shape) {
				0->{
					canvas.drawCircle(item.getRectF().centerX(), item.getRectF().centerY(), size/2f, colorPaint)
				}
				
				1->{
					canvas.drawRect(item.getRectF(), colorPaint)
				}
				
				else->{
					canvas.drawRoundRect(item.getRectF(), round, round, colorPaint)
				}
			}
			
		}
	}
	
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		if(changed || colorItems.isEmpty()) {
			colorItems.clear()
			
			val count = viewPager?.adapter?.count ?: 0
			if(count > 0) {
				val curIndex = viewPager?.currentItem ?: 0
				val centerY = height / 2f
				
				// With count 3, size 10, gap 6 and a view width of 100, the row is 42 wide, so the
				// cells span 29-39, 45-55 and 61-71.
				var startX = width/2-(size*count+gap*(count-1))/2f
				
				for (i in 0 until count) {
					val itemWidth = size
					
					val startLeft = startX
					val startRight = startLeft+itemWidth
					
					startX = startRight+gap
					
					colorItems.add(ColorItem(
						RectF(startLeft, centerY-size/2, startRight, centerY+size/2),
						if(curIndex == i) selectColor else normalColor
					))
				}
			}
		}
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val count = viewPager?.adapter?.count ?: 0
		val widthMode = MeasureSpec.getMode(widthMeasureSpec)
		val widthSize = MeasureSpec.getSize(widthMeasureSpec)
		// An open width spec is sized to the cells, gaps and padding plus two pixels; an exact
		// spec is used unchanged.
		val measureWidth = if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
			(paddingLeft+paddingRight+gap*(count-1)+size*count).toInt()+2
		} else widthSize
		
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)
		val heightSize = MeasureSpec.getSize(heightMeasureSpec)
		
		setMeasuredDimension(measureWidth, if (heightMode == MeasureSpec.UNSPECIFIED ||heightMode == MeasureSpec.AT_MOST) {
			(paddingTop+paddingBottom+size+2).toInt()
		} else heightSize)
	}
}
