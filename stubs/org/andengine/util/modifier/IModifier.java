package org.andengine.util.modifier;

/** Stand-in for the 2D engine's IModifier: a change of an item over a duration. */
public interface IModifier<T> {
	boolean isFinished();

	void reset();

	/** Returns the seconds it used of pSeconds. */
	float onUpdate(float pSeconds, T pItem);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
