// Stand-in.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> ids) {
	private static ModList current = new ModList(Set.of());

	public static ModList get() { return current; }
	/**
	 * NeoForge's ModList has no setter.
	 */
	public static void set(Set<String> ids) { current = new ModList(ids); }
	public boolean isLoaded(String modId) { return ids.contains(modId); }
}
