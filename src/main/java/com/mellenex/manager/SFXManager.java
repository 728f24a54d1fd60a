/*
 * Loads the looping music track and every sound effect from the sfx/ asset folder when the
 * singleton is built, and keeps them in static fields that the static play, pause and mute methods
 * share. The music and sound mute flags start from the switches saved in GameData, and each mute
 * setter or toggle writes the new state back there. Sound effects go through playSound, which
 * skips playback while sound is muted and applies the caller's rate and volume on every play.
 * Muting music pauses or plays the track rather than changing its volume.
 */
package com.mellenex.manager;

import com.mellenex.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	
	/**
	 * Looping background track, created in the constructor; if its asset fails to load, the
	 * IOException is only logged and this stays unset.
	 */
	private static Music mMusic;
	
	/**
	 * The three arrays are sized in the constructor: five zombie death variants and seven each for
	 * gun switch and gunshot. The play methods pick an entry by the caller's index.
	 */
	private static Sound[] sZombieDieSound;
	private static Sound[] sGunSwitchSound;
	private static Sound[] sGunShotSound;
	private static Sound   mClick;
	private static Sound   sItemFalldownSound;
	private static Sound   sPickupItemSound;
	private static Sound   sShellSound;
	private static Sound   sBombdropSound;
	private static Sound   sZombieBiteSound;
	private static Sound   sBombbangSound;
	private static Sound   sLoseSound;
	private static Sound   sMenuenableSound;
	
	/**
	 * Built when the class is first loaded, so the constructor runs then and needs
	 * ResourcesManager's engine, activity and context to be ready before SFXManager is first
	 * touched. The static Sound fields have no initializers, so the values the constructor assigns
	 * are not reset afterwards.
	 */
	private static final SFXManager INSTANCE = new SFXManager();

	public static SFXManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Both flags are overwritten in the constructor from the switches saved in GameData.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;

	public SFXManager()
	{
		// The array lengths decide how many numbered files the loading loops below request.
		sZombieDieSound = new Sound[5];
		sGunSwitchSound = new Sound[7];
		sGunShotSound = new Sound[7];
		/* Load music. */
		MusicFactory.setAssetBasePath("sfx/");
		
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
		}
		catch (final IOException e) {
			// A failed music load is logged and construction carries on to the sound effects.
			Debug.e(e);
		}
		
		SoundManager soundManager = ResourcesManager.getInstance().engine.getSoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		
		try {
			for(int i=0; i<sZombieDieSound.length; i++)
			{
				// Files are numbered from 1: i=0 loads zombie_die1.ogg and i=4 loads
				// zombie_die5.ogg.
				sZombieDieSound[i] = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "zombie_die"+(i+1)+".ogg");
			}
			for(int i=0; i<sGunSwitchSound.length; i++)
			{
				// Unlike the zombie sounds, these are numbered from 0: gunswitch0.ogg to
				// gunswitch6.ogg, and likewise gunshot0.ogg to gunshot6.ogg.
				sGunSwitchSound[i] = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "gunswitch"+i+".ogg");
			}
			for(int i=0; i<sGunShotSound.length; i++)
			{
				sGunShotSound[i] = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "gunshot"+i+".ogg");
			}
			mClick                = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
			sItemFalldownSound    = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "itemfalldown.ogg");
			sPickupItemSound      = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "pickupitem.ogg");
			sShellSound           = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "shell.ogg");
			sBombdropSound        = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "bombdrop.ogg");
			sZombieBiteSound      = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "zombie_bite.ogg");
			sBombbangSound        = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "bombbang.ogg");
			sLoseSound            = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "lose.ogg");
			sMenuenableSound      = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "menuenable.ogg");
		}
		catch (final IOException e) {
			// One IOException ends the whole block, so the sounds listed after the failing one are
			// not loaded.
			Debug.e(e);
		}
		
		// GameData has to be initialised before its switches are read on the next lines.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		
		// A switch that is on means not muted. No volume is set here; playSound checks the flag on
		// every call.
		if(GameData.getInstance().getmMusicSwitch())
			mMusicMuted = false;
		else
			mMusicMuted = true;
		
		if(GameData.getInstance().getmSoundSwitch())
			mSoundsMuted = false;
		else
			mSoundsMuted = true;
		
	}

	/**
	 * The mute methods call this with 0 or 1. playSound sets the volume again on each play, so a
	 * later play uses the caller's volume instead.
	 */
	private static void setVolumeForAllSounds(final float pVolume){
		for(int i=0; i<sZombieDieSound.length; i++)
		{
			sZombieDieSound[i].setVolume(pVolume);
		}
		for(int i=0; i<sGunSwitchSound.length; i++)
		{
			sGunSwitchSound[i].setVolume(pVolume);
		}
		for(int i=0; i<sGunShotSound.length; i++)
		{
			sGunShotSound[i].setVolume(pVolume);
		}
		mClick.setVolume(pVolume);
		sItemFalldownSound.setVolume(pVolume);
		sPickupItemSound.setVolume(pVolume);
		sShellSound.setVolume(pVolume);
		sBombdropSound.setVolume(pVolume);
		sZombieBiteSound.setVolume(pVolume);
		sBombbangSound.setVolume(pVolume);
		sLoseSound.setVolume(pVolume);
		sMenuenableSound.setVolume(pVolume);

	}
	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// Muted gives volume 0 and unmuted gives 1.
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0 : 1);
		// The saved switch is the inverse of the muted flag.
		GameData.getInstance().setmSoundSwitch(!pMuted);
		
	}
	/**
	 * Returns the new muted state. For example, if sound is unmuted, this mutes it, sets every
	 * volume to 0, saves the switch as off and returns true.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	/**
	 * Muting pauses the track and unmuting calls play; the saved music switch is the inverse of
	 * pMuted.
	 */
	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
		
	}
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}

	public static void playMusic() {
		mMusic.play();
	}
	
	public static void pauseMusic(){
		mMusic.pause();
	}
	
	/**
	 * The track resumes only when music is not muted, so a muted player stays silent.
	 */
	public static void resumeMusic(){
		if(!isMusicMuted())
		{
			mMusic.resume();
		}
	}
	
	public static float getMusicVolume(){
		return mMusic.getVolume();
	}
	
	public static void setMusicVolume(float volume) {
		mMusic.setVolume(volume);
	}
	
	/**
	 * The pitch value is passed to the sound as its playback rate.
	 */
	public static void playsItemFalldownSound(float pitch,float volume)
	{
		playSound(sItemFalldownSound,pitch,volume);
	}
	
	public static void playsPickupItemSound(float pitch,float volume){
		playSound(sPickupItemSound,pitch,volume);
	}
	
	public static void playsShellSound(float pitch,float volume){
		playSound(sShellSound,pitch,volume);
	}
	
	public static void playsBombdropSound(float pitch,float volume){
		playSound(sBombdropSound,pitch,volume);
	}
	
	public static void playsZombieBiteSound(float pitch,float volume){
		playSound(sZombieBiteSound,pitch,volume);
	}
	
	public static void playsBombbangSound(float pitch,float volume){
		playSound(sBombbangSound,pitch,volume);
	}

	public static void playsLoseSound(float pitch,float volume){
		playSound(sLoseSound,pitch,volume);
	}
	
	public static void playsMenuenableSound(float pitch,float volume){
		playSound(sMenuenableSound,pitch,volume);
	}
	
	/**
	 * plays the zombie die sound at the given index
	 */
	public static void playsZombieDieSound(int num,float pitch,float volume){
		// num must be 0 to 4, because the array holds five sounds; any other value throws
		// ArrayIndexOutOfBoundsException.
		playSound(sZombieDieSound[num],pitch,volume);
	}
	
	/**
	 * plays the gun switch sound at the given index
	 */
	public static void playsGunSwitchSound(int num,float pitch,float volume){
		// num must be 0 to 6, because the array holds seven sounds.
		playSound(sGunSwitchSound[num],pitch,volume);
	}
	
	public static void playsGunShotSound(int num,float pitch,float volume){
		// num must be 0 to 6, because the array holds seven gunshot sounds.
		playSound(sGunShotSound[num],pitch,volume);
	}
	
	/**
	 * While sound is muted, nothing is changed or played. Otherwise the rate and volume are set
	 * first, because play starts the sound with its current settings.
	 */
	private static void playSound(final Sound pSound,float pitch,float volume) {
		if (!isSoundMuted()) {
			pSound.setRate(pitch);
			pSound.setVolume(volume);
			pSound.play();
		}
	}
	
}
