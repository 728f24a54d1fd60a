package org.andengine.entity.modifier;

/** Stand-in for the 2D engine's DelayModifier: lets its duration pass and changes nothing. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) { this(pDuration, null); }
	public DelayModifier(float pDuration, IEntityModifierListener pListener) { super(pDuration, pListener, null); }
}
