package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for the 2D engine's FillResolutionPolicy. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
