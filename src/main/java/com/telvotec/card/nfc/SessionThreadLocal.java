package com.telvotec.card.nfc;

import com.telvotec.card.operation.EidCardSession;

/**
 * Every get and set also copies the current thread's session into CardReader.session, so that
 * field follows the last thread to touch it.
 */
final class SessionThreadLocal
  extends ThreadLocal
{
  
  /*
   * Creates a new session for the thread.
   *
   * @see java.lang.ThreadLocal#initialValue()
   */
  @Override
  public final synchronized Object initialValue() {
    super.initialValue();
    return new EidCardSession();
  }

  /**
   * Stores session.
   * 
   * @param value
   *          Session.
   */
  private synchronized void storeSession(EidCardSession value) {
    super.set(value);
    CardReader.session = value;
  }

  /**
   * Gets current session
   * 
   * @return Session.
   */
  private synchronized EidCardSession currentSession() {
    // Reading publishes to the static field as well, not only set.
    CardReader.session = ((EidCardSession) super.get());
    return CardReader.session;
  }

  /**
   * Sets session.
   * 
   * @param value
   *          Session.
   * 
   * @see java.lang.ThreadLocal#set(java.lang.Object)
   */
  public final void set(Object value) {
    storeSession((EidCardSession) value);
  }

  /**
   * Gets session.
   * 
   * @return Session.
   * 
   * @see java.lang.ThreadLocal#get()
   */
  public final Object get() {
    return this.currentSession();
  }
}
