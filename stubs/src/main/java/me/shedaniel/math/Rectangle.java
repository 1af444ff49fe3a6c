// Stand-in.
package me.shedaniel.math;

public record Rectangle(int x, int y, int width, int height) {}
