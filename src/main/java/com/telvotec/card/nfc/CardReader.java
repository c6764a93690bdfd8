/*
 * Exposes static card operations that each run on the calling thread's EidCardSession, taken from
 * threadSession, and report their outcome through a CallResult whose code stays 0 on success.
 * transceive opens and resumes that session under one static ReentrantLock shared by all threads,
 * and on success leaves the lock held. authenticate, verifyPin, hashSha1, readAbility and signData
 * then work on the same session. release suspends and closes the session and drops the lock. A
 * failed argument check sets a fixed error code without touching the session.
 */
package com.telvotec.card.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.telvotec.card.operation.EidCardSession;
import com.telvotec.card.channel.CardChannel;
import com.telvotec.card.model.ByteHolder;
import com.telvotec.card.model.ReaderInfo;
import com.telvotec.card.model.param.FileId;
import com.telvotec.card.model.param.HashAlgorithm;
import com.telvotec.card.model.param.KeyUsage;
import com.telvotec.card.model.param.RecordList;
import com.telvotec.card.model.param.Role;
import com.telvotec.card.model.param.StatusResult;
import com.telvotec.card.util.ByteUtils;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Smart card reader.
 */
public final class CardReader {
	/*
	 * Prepared digest data for signing.
	 */
	private static final byte[] digestPrefix = { 0x30, 0x21, // SEQUENCE (can't
																// encode length
																// > 127)
			0x30, 0x09, // AlgorithmIdentifier (can't encode length > 127)
			0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, // algorithm - SHA1
			0x05, 0x00, // parameter ABSENT
			0x04, 0x14 // digest (OCTET STRING)
	};
	/**
	 * SessionThreadLocal overwrites this with the calling thread's session on every
	 * threadSession.get(), so it holds the session of whichever thread read last.
	 */
	static EidCardSession session;

	/**
	 * Shared by all threads, so a transceive on one thread blocks while another thread still holds
	 * the lock from its own successful transceive.
	 */
	private static ReentrantLock lock = new ReentrantLock();

	/**
	 * SessionThreadLocal creates a new EidCardSession the first time each thread reads it, so each
	 * thread works on its own session.
	 */
	private static ThreadLocal threadSession = new SessionThreadLocal();

	/**
	 * Gets status of NFC device. Status will be:
	 * <ul>
	 * <li>0 - On</li>
	 * <li>1 - Unavailable</li>
	 * <li>2 - Disabled</li>
	 * </ul>
	 * 
	 * @param context
	 *            Context.
	 * @return Status.
	 */
	public static int getNfcStatus(Context context) {
		// Starts at 1, so an old SDK, a null context and a missing adapter all report 1.
		int status = 1;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1
				&& null != context) {
			NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

			if (null != adapter) {
				status = !adapter.isEnabled() ? 2 : 0;
			}
		}

		return status;
	}

	/**
	 * Opens the session on the channel and resumes it. The lock stays held
	 * on success until {@link #release()}.
	 * 
	 * @param channel
	 *            Channel.
	 * @return Result.
	 */
	public static CallResult transceive(CardChannel channel) {
		CallResult result = new CallResult();
		if (null == channel) {
			result.code = 3759276037L;
		} else {
			// Taken before open, so a repeated successful call on the same thread adds another
			// hold instead of blocking.
			lock.lock();
			long code = ((EidCardSession) CardReader.threadSession.get())
					.open(channel);
			if (0 != code) {
				// A failed open gives back the hold taken above and returns the open code, so
				// resume is not attempted.
				lock.unlock();
				result.code = code;
				return result;
			}
			code = ((EidCardSession) CardReader.threadSession.get()).resume();
			if (0 != code) {
				// On success the lock is left held, and release later drops every hold this thread
				// has.
				lock.unlock();
			}
			result.code = code;
		}
		return result;
	}

	/**
	 * Reads information into the given reader information.
	 * 
	 * @param readerInfo
	 *            Reader information.
	 * @return Result.
	 */
	public static CallResult authenticate(ReaderInfo readerInfo) {
		CallResult result = new CallResult();
		if (null == readerInfo) {
			result.code = 3759276037L;
		} else {
			// Eight 40-byte buffers for verifyChain to fill; only the first is handed on to
			// readCardInfo.
			byte[][] chain = new byte[8][40];

			long code = ((EidCardSession) CardReader.threadSession.get())
					.verifyChain(chain);
			if (0 != code) {
				result.code = code;
			} else {
				code = ((EidCardSession) CardReader.threadSession.get())
						.readCardInfo(chain[0], KeyUsage.TEID_SIGN, readerInfo);
			}
			result.code = code;
		}
		return result;
	}

	/**
	 * Verifies PIN.
	 * 
	 * @param pin
	 *            PIN.
	 * @return Result.
	 */
	public static CallResult verifyPin(String pin) {
		CallResult result = new CallResult();

		// An empty PIN is rejected like null, before the session is used.
		if (null == pin || 0 == pin.length()) {
			result.code = 3759276037L;
		} else {
			StatusResult statusResult = new StatusResult();
			// execute reports through statusResult as well as through its return code, and the
			// branches below combine both.
			long code = ((EidCardSession) CardReader.threadSession.get())
					.execute(Role.TEID_ROLE_USER, pin, statusResult);
			if (0 != code) {
				result.code = code;

				// With a nonzero code and no failed flag, the session's code is kept and errorCode
				// is returned as text.
				if (!statusResult.failed) {
					result.message = Integer.toString(statusResult.errorCode);
				} else {
					result.code = 3759210552L;
					result.message = "0";
					
				}
			} else if (statusResult.failed) {
				// The failed flag overrides the return code, and both failed branches give the
				// same fixed code with message "0".
				result.code = 3759210552L;
				result.message = "0";

			} else if (statusResult.errorCode > 0) {
				// Example: code 0, failed false and errorCode 2 give code 3759210553 and message
				// "2"; only an errorCode of 0 or below yields success.
				result.code = 3759210553L;
				result.message = Integer.toString(statusResult.errorCode);
			} else {
				result.code = 0;
			}
		}

		return result;
	}

	/**
	 * Hashes with SHA1 algorithm.
	 * 
	 * @param data
	 *            Data.
	 * @return Hash.
	 */
	public static CallResult hashSha1(byte[] data) {
		CallResult result = new CallResult();

		if (null == data) {
			result.code = 3759276037L;
		} else {
			ByteHolder holder = new ByteHolder();

			// The data goes to the session's readCertificate with TEID_ALG_SHA1, and holder's
			// bytes become result.data only when that call returns 0.
			long code = ((EidCardSession) CardReader.threadSession.get())
					.readCertificate(HashAlgorithm.TEID_ALG_SHA1, data, holder);
			if (0 != code) {
				result.code = code;
			} else {
				result.data = holder.bytes;
			}
		}

		return result;
	}

	/**
	 * Releases reader.
	 */
	public static void release() {
		((EidCardSession) CardReader.threadSession.get()).suspend();
		((EidCardSession) CardReader.threadSession.get()).close();
		try {
			// getHoldCount counts only this thread's holds, so the loop frees the lock fully after
			// several successful transceive calls and does nothing when this thread holds none;
			// suspend and close above run in either case.
			while (0 != CardReader.lock.getHoldCount()) {
				CardReader.lock.unlock();
			}
		} catch (IllegalMonitorStateException exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Reads ability.
	 * 
	 * @return Ability.
	 */
	public static CallResult readAbility() {
		CallResult result = new CallResult();

		RecordList items = new RecordList();
		// Asks readFile for 16 items, and the result is used only if exactly 16 come back.
		items.limit = 2 * 8;

		long code = ((EidCardSession) CardReader.threadSession.get()).readFile(
				FileId.TEID_FID_ABILITY_FILE, items);
		if (0 != code) {
			result.code = code;
		} else {
			if (items.items.size() == 16) {
				byte[] id = new byte[8];
				for (int index = 0; index < 8; ++index) {
					// Items 8 to 15 form the identifier, and each element must be a boxed Byte or
					// the cast throws.
					id[index] = ((Byte) items.items.get(index + 8));
				}
				// Base64 without line breaks, so the 8 bytes become a 12-character string.
				result.message = ByteUtils.toBase64(id);
				return result;
			}
			// Any other item count is reported with this fixed code and no message.
			result.code = 3759144966L;
		}

		return result;
	}

	/**
	 * Signs data.
	 * 
	 * @param data
	 *            Data.
	 * @return Signature.
	 */
	public static CallResult signData(byte[] data) {
		CallResult result = new CallResult();

		// Limits data to 1 to 117 bytes, so with the 15-byte prefix the digest is at most 132
		// bytes.
		if (null == data || 0 == data.length || data.length > 117) {
			result.code = 3759276037L;
		} else {
			// Fixed 128-byte output buffer, returned whole on success regardless of how much the
			// session wrote into it.
			byte[] recv = new byte[128];
			byte[][] chain = new byte[8][40];

			long code = ((EidCardSession) CardReader.threadSession.get())
					.verifyChain(chain);
			if(0 != code)
			{
				result.code = code;
			}
			else
			{
				byte[] digest = new byte[CardReader.digestPrefix.length
										 + data.length];

				// The prefix goes first and data directly after it, so 20 data bytes give a
				// 35-byte digest.
				System.arraycopy(CardReader.digestPrefix, 0, digest, 0,
						CardReader.digestPrefix.length);
				System.arraycopy(data, 0, digest, CardReader.digestPrefix.length,
						data.length);
				
				// Signs with the first chain buffer as filled by verifyChain above.
				code = ((EidCardSession) CardReader.threadSession.get())
						.authenticate(chain[0], KeyUsage.TEID_SIGN, digest,
								recv);
				if(0 != code)
				{
					result.code = code;
				}
				else
				{
					result.data = recv;
				}
			}
		}

		return result;
	}
}
