/*
 * Drives the dashboard activity through Robolectric and checks several things: the error-reporting
 * setup, the action bar and button grid, the grid's wrapping arithmetic, the options menu's toast
 * and About dialog, and view teardown on destroy. Each test gets its own activity, already created
 * and resumed, because JUnit builds a new test instance for each method.
 */
package com.mivorio.dev27966.app143681;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.widget.ScrollableDashboardLayout;

import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class DashboardTest
{
	/**
	 * The controller is kept as well as the activity so that destroyDetachesViews can drive the
	 * later lifecycle steps.
	 */
	private final ActivityController<MivorioDashboardActivity> controller = Robolectric.buildActivity( MivorioDashboardActivity.class ).setup();
	private final MivorioDashboardActivity activity = controller.get();

	@Test
	public void startInstallsAcraWithCustomData()
	{
		assertTrue( RuntimeEnvironment.getApplication() instanceof MivorioAcraApplication );
		// ACRA's ErrorReporter must be the default uncaught-exception handler, which shows the
		// application installed it at startup; the custom values under keys v and p are compared
		// literally.
		assertTrue( Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter );
		assertEquals( "2.2.2", ErrorReporter.getInstance().getCustomData( "v" ) );
		assertEquals( "com.mivorio.dev27966.app143681", ErrorReporter.getInstance().getCustomData( "p" ) );
	}

	@Test
	public void dashboardShowsActionBarAndOneButtonPerEntry()
	{
		assertNotNull( ( (ImageView) activity.findViewById( R.id.actionbar ) ).getDrawable() );
		ViewGroup dashboard = activity.findViewById( R.id.dashboard_layout );
		// There is one child per entry of the activity_classes array, so adding an entry there
		// adds a button.
		assertEquals( activity.getResources().getStringArray( R.array.activity_classes ).length, dashboard.getChildCount() );
		assertTrue( dashboard.getChildAt( 0 ) instanceof Button );
	}

	@Test
	public void gridWrapsToNextRowAndMeasuresAllRows()
	{
		ScrollableDashboardLayout grid = new ScrollableDashboardLayout( activity, null );
		Button probe = new Button( activity );
		probe.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		for ( int i = 0; i < 3; i++ )
			grid.addView( new Button( activity ) );
		// The width fits two probe-sized cells plus one pixel. With a 100-pixel button it is 201,
		// which gives 2 columns of width 100 and (3 + 1) / 2 = 2 rows, so the third button wraps
		// to column 0 of row 1.
		int width = probe.getMeasuredWidth() * 2 + 1;
		grid.measure( View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.EXACTLY ), View.MeasureSpec.UNSPECIFIED );
		// Layout must follow measure, because onLayout uses the column count and cell size that
		// onMeasure stored.
		grid.layout( 0, 0, width, grid.getMeasuredHeight() );

		assertEquals( 2 * probe.getMeasuredHeight(), grid.getMeasuredHeight() );
		assertEquals( width / 2, grid.getChildAt( 1 ).getLeft() );
		assertEquals( 0, grid.getChildAt( 2 ).getLeft() );
		assertEquals( probe.getMeasuredHeight(), grid.getChildAt( 2 ).getTop() );
	}

	@Test
	public void menuHasHomeAndAboutAndHomeShowsToastBelowBar()
	{
		RoboMenu menu = new RoboMenu( activity );
		activity.onCreateOptionsMenu( menu );
		assertNotNull( menu.findItem( R.id.actionbar_item_home ) );
		assertNotNull( menu.findItem( R.id.about ) );

		shadowOf( activity ).clickMenuItem( R.id.actionbar_item_home );
		Toast toast = ShadowToast.getLatestToast();
		assertEquals( activity.getString( R.string.dashboard_home_msg ), ShadowToast.getTextOfLatestToast() );
		assertEquals( Toast.LENGTH_LONG, toast.getDuration() );
		// Top-left gravity with a y offset of the action bar height plus 5 puts the toast just
		// under the bar and 5 pixels in from the left.
		assertEquals( Gravity.TOP | Gravity.LEFT, toast.getGravity() );
		assertEquals( 5, toast.getXOffset() );
		assertEquals( (int) activity.getResources().getDimension( R.dimen.actionbar_height ) + 5, toast.getYOffset() );
	}

	@Test
	public void aboutDialogShowsVersionAndLogoOpensMakersSite()
	{
		shadowOf( activity ).clickMenuItem( R.id.about );
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( "About " + activity.getString( R.string.app_name ), shadowOf( dialog ).getTitle().toString() );
		assertTrue( ( (TextView) dialog.findViewById( R.id.app_version ) ).getText().toString().contains( "2.2.2" ) );

		// The logo's click listener launches a browsable VIEW intent, which the shadow records
		// instead of starting.
		dialog.findViewById( R.id.mivorio_logo ).performClick();
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, intent.getAction() );
		assertEquals( "http://www.mivorio.com", intent.getDataString() );
		assertTrue( intent.hasCategory( Intent.CATEGORY_BROWSABLE ) );
	}

	@Test
	public void destroyDetachesViews()
	{
		ViewGroup root = activity.findViewById( R.id.RootView );
		ViewGroup dashboard = activity.findViewById( R.id.dashboard_layout );
		// Both groups being empty shows that the activity removes its views during destroy.
		controller.pause().stop().destroy();
		assertEquals( 0, root.getChildCount() );
		assertEquals( 0, dashboard.getChildCount() );
	}
}
