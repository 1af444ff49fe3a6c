// Stand-in.
package net.minecraft.client.sounds;

public class SoundManager {
	/**
	 * Prints the name instead of playing a sound.
	 */
	public void play(String sound) { System.out.println("sound " + sound); }
}
