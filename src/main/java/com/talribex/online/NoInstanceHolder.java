package com.talribex.online;

/**
 * Holds the shared NoInstance object.
 */
final class NoInstanceHolder {
	/**
	 * Created once, when the JVM initialises this holder class.
	 */
	public final static NoInstance instance = new NoInstance((byte) 0);
}
