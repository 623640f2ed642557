/*
 * Click listener that, on any click, calls IntentHelper.sendEmail with its stored contact and
 * label plus two empty string arguments.
 */
package com.talribex.online;

import android.view.View;

final class ContactClickListener5 implements android.view.View.OnClickListener
{
	final Contact20838 contact;
	final String contactLabel;

	ContactClickListener5(Contact20838 contact, String contactLabel)
	{
		this.contact = contact;
		this.contactLabel = contactLabel;
	}

	@Override
	public final void onClick(View view)
	{
		IntentHelper.sendEmail(this.contact, this.contactLabel, "", "");
	}
}
