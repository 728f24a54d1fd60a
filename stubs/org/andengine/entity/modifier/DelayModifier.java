package org.andengine.entity.modifier;

/** Stand-in for the 2D engine's DelayModifier: lets its duration pass and changes nothing. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) { super(pDuration, null, null); }
}
