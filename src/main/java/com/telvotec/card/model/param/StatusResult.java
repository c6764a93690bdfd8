package com.telvotec.card.model.param;

/**
 * Status result holder.
 */
public final class StatusResult {
	/**
	 * Failed verification flag.
	 */
	public boolean failed;

	/**
	 * Error code.
	 */
	public int errorCode;
}
