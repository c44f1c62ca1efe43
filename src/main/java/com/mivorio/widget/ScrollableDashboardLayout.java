package com.mivorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its visible children out as an even grid: as many columns as the widest child allows (at
 * least one) and as many rows as needed. It measures to the full height of its rows, so a
 * ScrollView around it scrolls when the grid is taller than the screen.
 */
public class ScrollableDashboardLayout extends ViewGroup
{
	private int	columns	= 1;
	private int	cellWidth;
	private int	cellHeight;

	public ScrollableDashboardLayout( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		final int width = MeasureSpec.getSize( widthMeasureSpec );
		final int childWidthSpec = MeasureSpec.makeMeasureSpec( width, MeasureSpec.AT_MOST );
		final int childHeightSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
		int visible = 0;
		cellWidth = 0;
		cellHeight = 0;
		for ( int i = 0; i < getChildCount(); i++ )
		{
			View child = getChildAt( i );
			if ( child.getVisibility() == GONE )
				continue;
			child.measure( childWidthSpec, childHeightSpec );
			cellWidth = Math.max( cellWidth, child.getMeasuredWidth() );
			cellHeight = Math.max( cellHeight, child.getMeasuredHeight() );
			visible++;
		}

		columns = Math.max( 1, width / Math.max( 1, cellWidth ) );
		cellWidth = width / columns;
		final int rows = ( visible + columns - 1 ) / columns;

		for ( int i = 0; i < getChildCount(); i++ )
		{
			getChildAt( i ).measure( MeasureSpec.makeMeasureSpec( cellWidth, MeasureSpec.EXACTLY ),
					MeasureSpec.makeMeasureSpec( cellHeight, MeasureSpec.EXACTLY ) );
		}
		setMeasuredDimension( width, resolveSize( rows * cellHeight, heightMeasureSpec ) );
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b )
	{
		int position = 0;
		for ( int i = 0; i < getChildCount(); i++ )
		{
			View child = getChildAt( i );
			if ( child.getVisibility() == GONE )
				continue;
			int left = ( position % columns ) * cellWidth;
			int top = ( position / columns ) * cellHeight;
			child.layout( left, top, left + cellWidth, top + cellHeight );
			position++;
		}
	}
}
