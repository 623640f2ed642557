/*
 * Click listener that, on any click, passes its stored contact and label to
 * IntentHelper.dialPhone; the clicked view itself is not used.
 */
package com.talribex.online;

import android.view.View;

final class ContactClickListener2 implements android.view.View.OnClickListener
{
	final Contact20838 contact;
	final String contactLabel;

	ContactClickListener2(Contact20838 contact, String contactLabel)
	{
		this.contact = contact;
		this.contactLabel = contactLabel;
	}

	@Override
	public final void onClick(View view)
	{
		IntentHelper.dialPhone(contact, contactLabel);
	}
}
