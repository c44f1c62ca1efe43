/*
 * Dashboard screen that loads its layout, sets up the action bar and turns each dashboard button
 * click into an action listed in resource arrays. onClick maps a button's index in the dashboard
 * layout to a class name in activity_classes. Activity subclasses are started, and any other class
 * is instantiated and its runIntent methods are called with this activity. The options menu opens
 * an About dialog that onCreateDialog builds for id 0. On destroy the view tree is walked to
 * detach background drawables and empty every view group.
 */
package com.mivorio.dev27966.app143681;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.widget.ScrollableDashboardLayout;
import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MivorioDashboardActivity extends Activity implements OnClickListener
{
	private static final String	TAG	= "MivorioDashboardActivity";
	private boolean		active	= true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.mivorio_dashboard );
		if ( active )
		{
		}

		// Only on API level 10 and below does this set slide animations for the incoming
		// transition; later levels keep the system default.
		if ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 )
			overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );

		ActionBar actionBar = (ActionBar) findViewById( R.id.actionbar );

		// The layout may omit the action bar, in which case its setup is skipped.
		if ( actionBar != null )
		{
			actionBar.d();
			actionBar.setHomeAction( actionBar.newActionBuilder().setIcon( R.drawable.ic_title_home_default ).build() );
			actionBar.c();
			actionBar.b();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Unhooks the destroyed screen's view tree so its background drawables no longer call back
		// into those views.
		recycleViews( findViewById( R.id.RootView ) );

		System.gc();
	}

	/**
	 * Works depth-first: it clears this view's background callback, recurses into every child, and
	 * only then removes the children. Removing first would set getChildCount to zero and skip the
	 * whole subtree.
	 */
	private void recycleViews( View view )
	{
		if ( view.getBackground() != null )
		{
			view.getBackground().setCallback( null );
		}
		if ( view instanceof ViewGroup )
		{
			for ( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
			{
				recycleViews( ( (ViewGroup) view ).getChildAt( i ) );
			}
			( (ViewGroup) view ).removeAllViews();
		}
	}

	@Override
	protected Dialog onCreateDialog( int id )
	{
		// Stays null for id 0 if the package lookup fails, so no About dialog appears; other ids
		// go to the superclass.
		Dialog dialog = null;
		switch ( id )
		{
			case 0:
				try
				{
					String versionNumber = "";
					PackageInfo pkgInfo = getPackageManager().getPackageInfo( getPackageName(), PackageManager.GET_META_DATA );
					versionNumber = pkgInfo.versionName;

					final String dialogTitle = String.format( "About %s", getString( R.string.app_name ) );

					// The themed context makes both the inflated layout and the dialog use the
					// AboutDialog style.
					final ContextThemeWrapper context = new ContextThemeWrapper( this, R.style.AboutDialog );
					final View aboutDialogLayout = View.inflate( context, R.layout.about_dialog, null );

					TextView text = (TextView) aboutDialogLayout.findViewById( R.id.app_version );
					// Each lookup is null-checked, so the about layout may leave out any of these
					// views.
					if ( text != null )
					{
						text.setText( Html.fromHtml( getString( R.string.about_dialog_app_version, versionNumber ) ) );
					}

					text = (TextView) aboutDialogLayout.findViewById( R.id.app_developer );
					if ( text != null )
					{
						// LinkMovementMethod makes links in the HTML text respond to taps.
						text.setMovementMethod( LinkMovementMethod.getInstance() );
						text.setText( Html.fromHtml( getString( R.string.about_dialog_developed_by_as_link ) ) );
						text.setVisibility( View.VISIBLE );
					}

					OnClickListener bLinkListener = new LogoClickListener( this );

					View separator = aboutDialogLayout.findViewById( R.id.about_separator );
					if ( separator != null )
					{
						separator.setVisibility( View.GONE );
					}

					text = (TextView) aboutDialogLayout.findViewById( R.id.about_mivorio );
					if ( text != null )
					{
						text.setMovementMethod( LinkMovementMethod.getInstance() );
						text.setText( Html.fromHtml( getString( R.string.about_dialog_mivorio_blurb ) ) );
					}

					View logo = aboutDialogLayout.findViewById( R.id.mivorio_logo );
					if ( logo != null )
					{
						logo.setOnClickListener( bLinkListener );
					}

					logo = aboutDialogLayout.findViewById( R.id.mivorio_banner );
					if ( logo != null )
					{
						logo.setOnClickListener( bLinkListener );
					}

					// The OK button has no listener and only dismisses the dialog.
					dialog = new AlertDialog.Builder( context ).setTitle( dialogTitle ).setView( aboutDialogLayout )
							.setPositiveButton( android.R.string.ok, null )
							.setIcon( R.drawable.ic_launcher_icon )
							.create();
				}
				catch ( PackageManager.NameNotFoundException ignore )
				{}
				break;
			default:
				dialog = super.onCreateDialog( id );
		}

		return dialog;
	}

	/**
	 * Used to setup the default options menu for the ActionBar
	 */
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.default_options_menu, menu );
		return true;
	}

	/**
	 * Handles the default options menu for the ActionBar
	 */
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean result = true;

		switch ( item.getItemId() )
		{
			case R.id.actionbar_item_home:
				// getDimension returns pixels. The toast sits 5 px from the left and 5 px below
				// the bar, so a 48 px bar puts it at y = 53.
				int actionBarHeight = (int) getResources().getDimension( R.dimen.actionbar_height );
				Toast toast = Toast.makeText( this, R.string.dashboard_home_msg, Toast.LENGTH_LONG );
				toast.setGravity( Gravity.TOP | Gravity.LEFT, 5, actionBarHeight + 5 );
				toast.show();

				break;
			case R.id.about:
				// Id 0 matches the About dialog case in onCreateDialog.
				showDialog( 0 );
				break;

			default:
				result = super.onOptionsItemSelected( item );
				break;
		}
		return result;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick( View v )
	{
		String packageName = getPackageName();
		// Only buttons whose direct parent is a ScrollableDashboardLayout are handled; all other
		// clicks are ignored.
		if ( v instanceof Button && v.getParent() instanceof ScrollableDashboardLayout )
		{
			final String[] titles = getResources().getStringArray( R.array.activity_titles );
			final String[] activities = getResources().getStringArray( R.array.activity_classes );

			ScrollableDashboardLayout layout = (ScrollableDashboardLayout) findViewById( R.id.dashboard_layout );
			// The button's child index picks the entry: the child at index 2 maps to
			// activity_classes[2].
			int position = layout.indexOfChild( v );

			// The assert only flags this where assertions are enabled; the check below stops an
			// out-of-range position from indexing past activities.
			assert position < activities.length : "Calculated item position too large for number of items in activity_classes array.";
			if ( position < activities.length )
			{
				String activity = activities[position];
				Class requestedClass = null;
				try
				{
					// Names are relative to the app package, so the entry Pdf1531 resolves to that
					// package's Pdf1531 class.
					requestedClass = Class.forName( packageName + "." + activity );
					if ( Activity.class.isAssignableFrom( requestedClass ) )
					{
						Intent intent = new Intent( this, requestedClass );
						// If the target already sits in the task, the activities above it are
						// cleared rather than a copy being stacked on top.
						intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
						startActivity( intent );
					}
					else
					{
						// Non-activity entries are helper classes exposing a runIntent(Context) method
						Object obj = requestedClass.newInstance();
						// Every declared method named runIntent is invoked with this activity as
						// its one argument. Exceptions thrown inside it are logged.
						Method[] methods = requestedClass.getDeclaredMethods();
						for ( Method method : methods )
						{
							if ( method.getName().equals( "runIntent" ) )
								try
								{
									method.invoke( obj, this );
								}
								catch ( InvocationTargetException e )
								{
									// getCause logs the exception thrown by runIntent itself
									// rather than the reflection wrapper.
									Log.e( TAG, "runIntent failed for " + activity, e.getCause() );
								}
						}
					}
				}
				catch ( ClassNotFoundException e )
				{
					// A name that matches no class is logged, and the click does nothing.
					Log.e( TAG, "No dashboard class " + activity, e );
				}
				catch ( InstantiationException | IllegalAccessException e )
				{
					Log.e( TAG, "Cannot create " + activity, e );
				}

			}
		}
	}

}
