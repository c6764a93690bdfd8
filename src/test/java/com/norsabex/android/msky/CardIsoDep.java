package com.norsabex.android.msky;

import android.nfc.tech.IsoDep;

import com.norsabex.android.msky.server.EidCard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * The phone's IsoDep talking to the stand-in eID card held to it (EidCard.present); every test
 * and the start command use it (src/test/resources/robolectric.properties).
 */
@Implements(IsoDep.class)
public class CardIsoDep extends ShadowIsoDep {
	@Implementation
	@Override
	protected byte[] transceive(byte[] data) {
		return EidCard.present.transceive(data);
	}

	@Implementation
	protected byte[] getHistoricalBytes() {
		return EidCard.present.historicalBytes;
	}

	@Implementation
	@Override
	protected int getMaxTransceiveLength() {
		return 261;
	}
}
