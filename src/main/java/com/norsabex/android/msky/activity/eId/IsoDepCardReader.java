/*
 * Adapts an Android IsoDep NFC tag to the CardChannel interface so card code can send commands
 * over NFC and get back a reply plus a two-byte status word. Each method returns 0 on success or a
 * nonzero long code. getFlags opens the tag connection, exchange transmits, and getCapabilities
 * closes it, so exchange can only succeed between those two calls.
 */
package com.norsabex.android.msky.activity.eId;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.telvotec.card.channel.CardChannel;
import com.telvotec.card.model.ByteHolder;

import java.io.IOException;
import java.util.Arrays;

public final class IsoDepCardReader extends CardChannel
{
	private IsoDep tag;
	
	public IsoDepCardReader(IsoDep tag)
	{
		super(tag);
		this.tag = tag;
		// Caches the tag's historical bytes in the inherited buffer when the reader is
		// constructed.
		this.buffer = this.tag.getHistoricalBytes();
	}
	
	private boolean hasTag()
	{
		return this.tag != null;
	}
	
	@Override
	public final long getStatus()
	{
		// A connected tag yields 0, while a missing or a disconnected tag yields the same nonzero
		// code.
		return hasTag() ? (this.tag.isConnected() ? 0 : 3759341572L) : 3759341572L;
	}
	
	@Override
	public final synchronized long exchange(byte[] command, ByteHolder out_response, ByteHolder out_secureStatusWord)
	{
		// Default code, kept when transceive throws or the reply is shorter than two bytes.
		long result = 3759341569L;
		
		if (!hasTag())
		{
			result = 3759341572L;
		}
		else if (!this.tag.isConnected())
		{
			result = 3759341602L;
		}
		else if (this.tag.getMaxTransceiveLength() < command.length)
		{
			// A command longer than the tag's transceive limit is rejected before anything is
			// sent.
			result = 3759341574L;
		}
		else
		{
			try
			{
				byte[] raw = this.tag.transceive(command);
				
				// The last two bytes of the reply are the status word
				if (2 <= raw.length)
				{
					if (2 <= raw.length)
					{
						out_secureStatusWord.bytes = new byte[] { raw[raw.length - 2], raw[raw.length - 1] };
					}
					
					// Example: a 5-byte reply gives status word bytes 3 and 4 and a 3-byte
					// response, while a 2-byte reply sets only the status word and leaves
					// out_response untouched.
					if (2 < raw.length)
					{
						out_response.bytes = Arrays.copyOf(raw, raw.length - 2);
					}
					
					return 0;
				}
			}
			catch (IOException ioException)
			{
				Log.w("NFCReader", " transmit catch Exception:" + ioException.getMessage());
			}
		}
		return result;
	}
	
	@Override
	public final long getFlags()
	{
		if (!hasTag())
		{
			return 3759341572L;
		}
		try
		{
			// Opens the connection that exchange requires; returns 0 on success, or the default
			// failure code if connect throws.
			this.tag.connect();
			return 0;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return 3759341569L;
	}
	
	@Override
	public final long getCapabilities()
	{
		if (!hasTag())
		{
			return 3759341572L;
		}
		try
		{
			// Closes the tag connection, after which exchange reports the not-connected code.
			this.tag.close();
			return 0;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return 3759341569L;
	}
}
