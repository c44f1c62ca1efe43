/*
 * Checks how a dashboard button opens a bundled PDF. The start goes straight to the reader package
 * when it succeeds; otherwise a dialog offers the store link, with a browser and then a toast as
 * fallbacks. The file also queries the content provider that serves the PDF from assets. Tests
 * that need a start to fail turn on checkActivities, so only intents registered through install
 * resolve.
 */
package com.mivorio.dev27966.app143681;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class PdfTest
{
	private static final String MARKET = "market://details?id=com.adobe.reader";
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.adobe.reader";
	/**
	 * This content URI's last path segment names the asset the provider serves.
	 */
	private static final Uri PDF = Uri.parse( "content://com.mivorio.dev27966.app143681.provider.PDFAssetProvider/Pdf1531.pdf" );

	private final MivorioDashboardActivity activity = Robolectric.buildActivity( MivorioDashboardActivity.class ).setup().get();

	private void clickDashboardButton()
	{
		( (android.view.ViewGroup) activity.findViewById( R.id.dashboard_layout ) ).getChildAt( 0 ).performClick();
	}

	/**
	 * Registers a dummy activity for exactly this intent so the package manager resolves it; under
	 * checkActivities every other intent then fails to start.
	 */
	private void install( Intent intent )
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "viewer";
		info.activityInfo.name = "viewer.Main";
		shadowOf( activity.getPackageManager() ).addResolveInfoForIntent( intent, info );
	}

	@Test
	public void dashboardButtonOpensPdfInReader()
	{
		clickDashboardButton();
		// Without checkActivities the start is only recorded, so the first button's intent can be
		// read back with its target package.
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, intent.getAction() );
		assertEquals( PDF, intent.getData() );
		assertEquals( "com.adobe.reader", intent.getPackage() );
	}

	@Test
	public void withoutReaderDialogOffersStoreOrCancels()
	{
		shadowOf( activity.getApplication() ).checkActivities( true );
		// Only the market link resolves, so the reader intent fails and the dialog appears.
		install( new Intent( Intent.ACTION_VIEW, Uri.parse( MARKET ) ) );
		clickDashboardButton();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( "Adobe Reader", shadowOf( dialog ).getTitle().toString() );

		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		// Idles the main looper so any work the click posted has run before the result is read.
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( MARKET, shadowOf( activity ).getNextStartedActivity().getDataString() );

		clickDashboardButton();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		boolean[] cancelled = { false };
		// The listener is set after the dialog is shown, and this flag flips only if the negative
		// button cancels the dialog rather than just dismissing it.
		dialog.setOnCancelListener( cancelledDialog -> cancelled[0] = true );
		dialog.getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertTrue( cancelled[0] );
		assertFalse( dialog.isShowing() );
	}

	@Test
	public void storeLinkFallsBackToBrowserThenToast()
	{
		shadowOf( activity.getApplication() ).checkActivities( true );
		// With neither link resolvable, openUrl ends in the toast.
		UrlLauncher.openUrl( activity, MARKET, STORE );
		assertEquals( "No application found to open Google Play link.", ShadowToast.getTextOfLatestToast() );

		// The registered intent carries the browsable category, as the fallback launch does.
		install( new Intent( Intent.ACTION_VIEW, Uri.parse( STORE ) ).addCategory( Intent.CATEGORY_BROWSABLE ) );
		UrlLauncher.openUrl( activity, MARKET, STORE );
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		assertEquals( STORE, intent.getDataString() );
		assertTrue( intent.hasCategory( Intent.CATEGORY_BROWSABLE ) );
	}

	@Test
	public void providerServesAssetsReadOnly() throws Exception
	{
		ContentResolver resolver = activity.getContentResolver();
		assertEquals( "application/pdf", resolver.getType( PDF ) );
		try ( Cursor cursor = resolver.query( PDF, null, null, null, null ) )
		{
			assertEquals( 1, cursor.getCount() );
			cursor.moveToFirst();
			assertEquals( "Pdf1531.pdf", cursor.getString( 0 ) );
			assertEquals( "application/pdf", cursor.getString( 1 ) );
			// Column 3 must report the same byte length as the asset's own descriptor.
			assertEquals( resolver.openAssetFileDescriptor( PDF, "r" ).getLength(), cursor.getLong( 3 ) );
		}
		assertPdf( resolver.openAssetFileDescriptor( PDF, "r" ) );
		assertPdf( resolver.openTypedAssetFileDescriptor( PDF, "application/pdf", null ) );
		try
		{
			// An asset name that doesn't exist must surface as FileNotFoundException.
			resolver.openAssetFileDescriptor( Uri.parse( PDF.toString().replace( "Pdf1531", "missing" ) ), "r" );
			fail();
		}
		catch ( FileNotFoundException expected )
		{}
		// The provider is read-only: writes change nothing and report 0 rows or a null URI.
		assertEquals( 0, resolver.delete( PDF, null, null ) );
		assertNull( resolver.insert( PDF, null ) );
		assertEquals( 0, resolver.update( PDF, null, null, null ) );
	}

	private static void assertPdf( AssetFileDescriptor descriptor ) throws Exception
	{
		try ( InputStream in = descriptor.createInputStream() )
		{
			// Every PDF file begins with the four ASCII bytes %PDF, so reading them is enough to
			// tell the stream holds a PDF.
			assertEquals( "%PDF", new String( in.readNBytes( 4 ), "US-ASCII" ) );
		}
	}
}
