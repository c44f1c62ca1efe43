/*
 * Dialog button handler that opens the PDF viewer's store listing. It tries the market scheme
 * first and falls back to the web listing page through UrlLauncher.
 */
package com.mivorio.dev27966.app143681;

import android.content.Context;
import android.content.DialogInterface;

final class PlayStoreClickListener
    implements DialogInterface.OnClickListener
{

    PlayStoreClickListener(Pdf1531 pdf1531, Context context)
    {
        owner = pdf1531;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

    	// Activities are started from the caller's context rather than from the dialog.
    	UrlLauncher.openUrl(context, "market://details?id=com.adobe.reader", "https://play.google.com/store/apps/details?id=com.adobe.reader");
    }

    final Pdf1531 owner;
    final Context context;
}
