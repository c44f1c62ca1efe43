/*
 * Opens a PDF named by a string resource in one specific viewer app, using the asset provider's
 * content URI. If that viewer is missing, it offers to install it. runIntent takes a Context,
 * matching how the dashboard reflectively calls non-activity entries.
 */
package com.mivorio.dev27966.app143681;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Pdf1531
{
	public void runIntent( Context caller )
	{
		String file = caller.getApplicationContext().getResources().getString( R.string.Pdf1531_pdf );

		// An empty resource value turns the action off entirely.
		if ( !file.equals( "" ) )
		{
			// The file name becomes the URI path, which the provider strips of its slash to find
			// the asset.
			Uri path = Uri.parse( "content://com.mivorio.dev27966.app143681.provider.PDFAssetProvider/" + file );
			Intent intent = new Intent( Intent.ACTION_VIEW );
			intent.setType( "application/pdf" );
			intent.addCategory( Intent.CATEGORY_DEFAULT );
			// setPackage allows only that one app to handle the intent, so when it isn't installed
			// startActivity throws ActivityNotFoundException.
			intent.setPackage( "com.adobe.reader" );
			intent.setData( path );

			try
			{
				caller.startActivity( intent );
				
			}
			catch ( ActivityNotFoundException e )
			{
				try
				{
					
					// Yes opens the viewer's store listing; No just cancels the dialog.
					AlertDialog.Builder builder = new AlertDialog.Builder(caller);
					builder.setTitle("Adobe Reader")
						.setMessage("This feature requires Adobe Reader.\n\nDo you want to install it now?")
						.setCancelable(true)
						.setPositiveButton("Yes", new PlayStoreClickListener(this,caller))
						.setNegativeButton("No", new CancelClickListener(this));
					AlertDialog alert = builder.create();
					
					if (alert !=null)
						alert.show();
				}
				catch ( ActivityNotFoundException anf )
				{
					Toast.makeText( caller, "Market not installed.", Toast.LENGTH_SHORT ).show();
				}
			}
		}
	}
}
