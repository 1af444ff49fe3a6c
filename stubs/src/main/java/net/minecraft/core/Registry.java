// Stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		// A repeated id silently replaces the entry, where the game's registry rejects duplicates.
		registry.byId.put(ResourceLocation.parse(id), value);
		registry.keys.put(value, ResourceLocation.parse(id));
		return value;
	}

	public ResourceLocation getKey(T value) { return keys.get(value); }
	public T get(ResourceLocation id) { return byId.get(id); }

	@Override
	public Iterator<T> iterator() { return byId.values().iterator(); }
}
