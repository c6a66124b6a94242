/*
 * Declares a single callback that receives a thread and the throwable it left uncaught.
 */
package com.prilania.cysdk.collection;

public interface CrashListener {

	public abstract void uncaughtException(Thread thread, Throwable ex);

}
