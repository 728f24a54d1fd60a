/*
 * Keeps the music and sound switches in a private SharedPreferences file and writes both back
 * whenever either setter runs. It also holds a flag for an interstitial shown in this run, which
 * is never saved.
 */
package com.mellenex.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The music and sound switches, kept in the game's preferences (both on at first), and whether a
 * full-screen ad has been shown in this run.
 */
public class GameData
{
    private static final GameData INSTANCE = new GameData();
    private static final String MYPREFS = "wargame";

    private SharedPreferences mPreferences;
    private boolean mMusicSwitch = true;
    private boolean mSoundSwitch = true;
    public boolean isfulladshowed = false;

    public static GameData getInstance()
    {
        return INSTANCE;
    }

    public void init(Context context)
    {
        // Must run before save or either setter, because the preferences object is obtained only
        // here; missing keys read as true.
        mPreferences = context.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
        mMusicSwitch = mPreferences.getBoolean("musicswitch", true);
        mSoundSwitch = mPreferences.getBoolean("soundswitch", true);
    }

    public void save()
    {
        // commit() writes synchronously, and both keys are always rewritten together whichever one
        // changed.
        mPreferences.edit().putBoolean("musicswitch", mMusicSwitch).putBoolean("soundswitch", mSoundSwitch).commit();
    }

    public boolean getmMusicSwitch()
    {
        return mMusicSwitch;
    }

    public void setmMusicSwitch(boolean on)
    {
        mMusicSwitch = on;
        save();
    }

    public boolean getmSoundSwitch()
    {
        return mSoundSwitch;
    }

    public void setmSoundSwitch(boolean on)
    {
        mSoundSwitch = on;
        save();
    }
}
