package stub.ads;

/**
 * Stand-in for the ad network: an interstitial that loads at once (no network) and counts its showings.
 */
public class Interstitial
{
    private boolean mLoaded;
    private int mShowCount;

    public void load()
    {
        mLoaded = true;
    }

    public boolean isLoaded()
    {
        return mLoaded;
    }

    public void show()
    {
        if (mLoaded) {
            mLoaded = false;
            mShowCount++;
        }
    }

    public int getShowCount()
    {
        return mShowCount;
    }
}
