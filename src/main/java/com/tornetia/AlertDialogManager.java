package com.tornetia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a dialog with a title, a message and an OK button; status picks the success or the
 * failure icon, and null shows none.
 */
public class AlertDialogManager {

	/**
	 * status is a Boolean rather than a boolean so that null can mean no icon.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if (status != null)
			builder.setIcon(status ? R.drawable.success : R.drawable.delete);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// show() returns at once, so the caller goes on while the dialog is open; OK only closes
		// it.
		builder.show();
	}
}
