// Stand-in: keeps the exclusion areas, asked when EMI draws.
package dev.emi.emi.api;

import java.util.*;
import java.util.function.*;
import dev.emi.emi.api.widget.Bounds;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class EmiRegistry {
	private final List<BiConsumer<Screen, Consumer<Bounds>>> areas = new ArrayList<>();

	public void addGenericExclusionArea(BiConsumer<Screen, Consumer<Bounds>> area) { areas.add(area); }

	/**
	 * Absent from EMI; writes each excluded area as a line.
	 */
	public void render(Screen screen, GuiGraphics graphics) { areas.forEach(area -> area.accept(screen, bounds -> graphics.lines.add("EMI keeps off " + bounds))); }
}
