/*
 * Builds a modal status dialog from the dialog_login_status layout that shows either the disabled
 * or the suspended texts, chosen by isDisabled. The theme comes from the statusDialogTheme
 * attribute of the caller's theme, and the dialog cannot be cancelled by the user.
 */
package com.syrovo.Flinch.views;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syrovo.Flinch.R;

public class LoginAlertDialog extends Dialog {
	
	public LoginAlertDialog(Context context, boolean isDisabled) {
		// The theme lookup is a static helper because nothing on the instance may be used before
		// the super constructor returns.
		super(context, resolveDialogTheme(context));

		final View loginView = getLayoutInflater().inflate(R.layout.dialog_login_status, null);
		final TextView txtLoginStatus = (TextView)loginView.findViewById(R.id.txt_login_status);
		final TextView txtLoginDetail = (TextView)loginView.findViewById(R.id.txt_login_detail);
		
		if (isDisabled) {
			txtLoginStatus.setText(R.string.disabled);
			txtLoginDetail.setText(R.string.disabled_details);
		} else { 
			txtLoginStatus.setText(R.string.suspended);
			txtLoginDetail.setText(R.string.suspended_details);
		}
		// Lets links inside the detail string respond to taps; without it they render but cannot
		// be followed.
		txtLoginDetail.setMovementMethod(LinkMovementMethod.getInstance());
	    
	    // Setup the dialog.
		setContentView(loginView);
		setCancelable(false);

		// Set the dialog background.
		getWindow().setBackgroundDrawableResource(R.color.mostlyOpaqueBlackColor);
	}

	private static int resolveDialogTheme(Context context) {
		final TypedValue outValue = new TypedValue();
		// Passing true resolves through attribute references, so resourceId holds the final style
		// resource.
		context.getTheme().resolveAttribute(R.attr.statusDialogTheme, outValue, true);
		return outValue.resourceId;
	}
}
