package com.talribex.online;

/**
 * Class whose only instance is held by NoInstanceHolder.
 */
public final class NoInstance {
	/**
	 * Disable instantiation.
	 */
	private NoInstance() { }

	/**
	 * The byte argument only picks this overload. Its value is ignored.
	 */
	NoInstance(byte ignored) {
		this();
	}
}
