package org.andengine.entity.text.exception;

/** Stand-in for the 2D engine's OutOfCharactersException: a text longer than its capacity. */
public class OutOfCharactersException extends RuntimeException {
	public OutOfCharactersException(String pMessage) { super(pMessage); }
}
