/*
 * Telephony listener that forwards every call-state change to the activity's onPhoneStateChanged,
 * ignoring the state and the number.
 */
package com.vp.bloodbingo;

import android.telephony.PhoneStateListener;

final class PhoneCallListener extends PhoneStateListener
{
	final MainActivity activity;
	
	PhoneCallListener( MainActivity a )
	{
		super();
		activity = a;
	}

	@Override
	public final void onCallStateChanged( final int state, final String incomingNumber )
	{
		activity.onPhoneStateChanged();
	}
}
