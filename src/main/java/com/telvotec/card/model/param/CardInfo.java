package com.telvotec.card.model.param;

import java.util.Arrays;

/**
 * This model represents card info structure.
 */
public final class CardInfo {
  /**
   * Status word received from a card.
   */
  public final byte[] statusBytes = new byte[2];

  /**
   * ATR buffer.
   */
  public final byte[] atr = new byte[8];

  /**
   * Application data buffer.
   */
  public final byte[] appData = new byte[38];

  /**
   * Actual data length in application data buffer.
   */
  public short length;

  /**
   * appData is not filled here, but new Java arrays start zeroed, so every buffer is zero after
   * construction.
   */
  public CardInfo() {
    Arrays.fill(statusBytes, (byte) 0);
    Arrays.fill(atr, (byte) 0);
    length = 0;
  }
}
