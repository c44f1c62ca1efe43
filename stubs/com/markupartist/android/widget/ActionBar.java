/*
 * Stand-in for the markupartist ActionBar library, which no package registry serves: a plain
 * bar that shows its home action's icon. Only the members this app calls are here.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ActionBar extends ImageView
{
	public ActionBar( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	/** Starts building an action. */
	public Builder newActionBuilder()
	{
		return new Builder();
	}

	/** Sets the bar's home action and shows its icon. */
	public void setHomeAction( Action action )
	{
		setImageResource( action.icon );
	}

	// The app's calls don't tell what b(), c() and d() do; on this stand-in they change nothing.
	public void b()
	{
	}

	public void c()
	{
	}

	public void d()
	{
	}

	public static final class Action
	{
		final int	icon;

		Action( int icon )
		{
			this.icon = icon;
		}
	}

	public static final class Builder
	{
		private int	icon;

		/** Takes the action's icon resource. */
		public Builder setIcon( int icon )
		{
			this.icon = icon;
			return this;
		}

		/** Builds the action. */
		public Action build()
		{
			return new Action( icon );
		}
	}
}
