/*
 * Clicks each contact view of a started Contact20838 and checks the intent it starts, then checks
 * the toasts shown when no app can take those intents.
 */
package com.talribex.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Contact20838Test
{
	private static final int[] PHONES = {R.id.contact_phone_1, R.id.contact_phone_2, R.id.contact_phone_3, R.id.contact_phone_4};

	@Test
	public void tappedPhonesDialAndAddressOpensMailChooser()
	{
		final Contact20838 activity = Robolectric.buildActivity(Contact20838.class).setup().get();
		// The expected URIs are the layout's numbers percent-encoded, so plus, space and hash
		// signs appear as escapes, and the text after a hash stays part of the number.
		final String[] dialed = {"tel:%2B1%20555%200100", "tel:%2B1%20555%200101", "tel:%2B1%20555%200102", "tel:%2B1%20555%200103%20%232"};

		for(int i = 0; i < PHONES.length; i++)
		{
			activity.findViewById(PHONES[i]).performClick();
			// getNextStartedActivity takes the started intents in order, so each click is checked
			// against its own intent.
			final Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, intent.getAction());
			assertEquals(dialed[i], intent.getDataString());
		}

		activity.findViewById(R.id.contact_email).performClick();
		// The address opens a chooser titled send_using_chooser_title, which wraps an rfc822 send
		// intent to the single address.
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.send_using_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] {"contact@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void withoutDialerOrMailAppToastsSay()
	{
		final Contact20838 activity = Robolectric.buildActivity(Contact20838.class).setup().get();
		// With activity checking on, Robolectric throws ActivityNotFoundException for intents that
		// nothing resolves, as on a device with no dialer or mail app, and the listeners answer
		// with these toasts.
		shadowOf(activity.getApplication()).checkActivities(true);

		activity.findViewById(R.id.contact_phone_2).performClick();
		assertEquals(activity.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.contact_email).performClick();
		assertEquals(activity.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
	}
}
