package org.andengine.extension.tmx.util.exception;

/** Stand-in for the 2D engine's TMXLoadException: a TMX asset could not be read. */
public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final Throwable pCause) {
		super(pCause);
	}
}
