// Stand-in.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	/**
	 * Both do nothing here, unlike the real RenderSystem, which toggles depth testing.
	 */
	public static void disableDepthTest() {}
	public static void enableDepthTest() {}
}
