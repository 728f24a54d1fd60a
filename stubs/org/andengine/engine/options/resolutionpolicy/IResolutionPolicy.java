package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for the 2D engine's IResolutionPolicy (nothing is rendered, so it only marks the choice). */
public interface IResolutionPolicy {
}
