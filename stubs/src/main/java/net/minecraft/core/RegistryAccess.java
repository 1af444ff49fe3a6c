// Stand-in.
package net.minecraft.core;

public class RegistryAccess {
	public static final RegistryAccess EMPTY = new RegistryAccess();
}
