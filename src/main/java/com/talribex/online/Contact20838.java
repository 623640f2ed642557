/*
 * Wires the contact screen's four phone views and its e-mail view to click listeners, each built
 * with the text that view shows once the layout is inflated.
 */
package com.talribex.online;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The contact screen: four phone numbers and an e-mail address. Tapping a phone opens the
 * dialer, tapping the address a mail app.
 */
public final class Contact20838 extends Activity
{
	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact);

		final TextView phone1 = findViewById(R.id.contact_phone_1);
		final TextView phone2 = findViewById(R.id.contact_phone_2);
		final TextView phone3 = findViewById(R.id.contact_phone_3);
		final TextView phone4 = findViewById(R.id.contact_phone_4);
		final TextView email = findViewById(R.id.contact_email);

		// The listener keeps the text read here, so text set on the view after onCreate does not
		// change what is dialed or addressed; each view gets its own listener class.
		phone1.setOnClickListener(new ContactClickListener(this, phone1.getText().toString()));
		phone2.setOnClickListener(new ContactClickListener2(this, phone2.getText().toString()));
		phone3.setOnClickListener(new ContactClickListener3(this, phone3.getText().toString()));
		phone4.setOnClickListener(new ContactClickListener4(this, phone4.getText().toString()));
		email.setOnClickListener(new ContactClickListener5(this, email.getText().toString()));
	}
}
