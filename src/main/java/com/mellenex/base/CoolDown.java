/*
 * Rate-limits actions with one process-wide timestamp: a call is accepted when at least the set
 * delay in milliseconds has passed since the last accepted call.
 */
package com.mellenex.base;

/**
 * One shared cool-down: checkValidity() accepts a call only once the delay has passed since the
 * last accepted one.
 */
public class CoolDown
{
    private static final CoolDown INSTANCE = new CoolDown();

    private long mDelay;
    private long mLastTime;

    public static CoolDown sharedCoolDown()
    {
        return INSTANCE;
    }

    public void setCooldownDelay(long delayMs)
    {
        mDelay = delayMs;
    }

    public boolean checkValidity()
    {
        final long now = System.currentTimeMillis();
        // With a 500 ms delay and the last accept at 1000, a call at 1400 is refused and leaves
        // the time unchanged, while one at 1500 is accepted and becomes the new reference; with
        // the default delay of 0, every call passes.
        if (now - mLastTime >= mDelay) {
            mLastTime = now;
            return true;
        }
        return false;
    }
}
