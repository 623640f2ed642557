package com.talribex.online;

/**
 * Queued request to load an icon.
 */
final class LoadRequest {
	/** Resource id for the drawable to be loaded. */
	public int iconId;

	/** Callback to receive the loaded drawable. */
	public DrawableCallback callback;

	/**
	 * Constructor.
	 *
	 * @param owner The loader owning the request.
	 */
	private LoadRequest(IconLoader owner) {
		owner_ = owner;
	}

	/**
	 * The byte argument only picks this overload. Callers set iconId and callback after
	 * construction.
	 */
	LoadRequest(IconLoader owner, byte ignored) {
		this(owner);
	}

	/** Reference to the loader owning the request. */
	final IconLoader owner_;
}
