// Stand-in.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.*;
import java.util.function.Function;
import me.shedaniel.math.Rectangle;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ExclusionZones {
	private final List<Function<Screen, Collection<Rectangle>>> providers = new ArrayList<>();

	public <T> void register(Class<T> screenClass, Function<T, Collection<Rectangle>> provider) {
		providers.add(screen -> screenClass.isInstance(screen) ? provider.apply(screenClass.cast(screen)) : List.of());
	}

	/**
	 * Absent from REI; writes each zone for this screen as a line.
	 */
	public void render(Screen screen, GuiGraphics graphics) {
		providers.forEach(provider -> provider.apply(screen).forEach(zone -> graphics.lines.add("REI keeps off " + zone)));
	}
}
