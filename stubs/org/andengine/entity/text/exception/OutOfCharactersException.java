package org.andengine.entity.text.exception;

/** Stand-in for the 2D engine's OutOfCharactersException: a text longer than its capacity. */
public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(String pMessage) { super(pMessage); }
}
