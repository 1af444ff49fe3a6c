// Stand-in.
package net.minecraft.client.renderer;

/**
 * Record accessors, not the game's getX() getters.
 */
public record Rect2i(int x, int y, int width, int height) {}
