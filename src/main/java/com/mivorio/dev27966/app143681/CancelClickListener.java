/*
 * Cancels the dialog it is attached to when its button is clicked; the stored owner isn't used by
 * onClick.
 */
package com.mivorio.dev27966.app143681;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final Pdf1531 owner;

	CancelClickListener(Pdf1531 pdf1531) {
		owner = pdf1531;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
