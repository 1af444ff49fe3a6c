// Stand-in.
package mezz.jei.api.registration;

import java.util.*;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import net.minecraft.client.gui.GuiGraphics;

public class IGuiHandlerRegistration {
	private final List<IGlobalGuiHandler> handlers = new ArrayList<>();

	public void addGlobalGuiHandler(IGlobalGuiHandler handler) { handlers.add(handler); }

	/**
	 * Absent from JEI; writes each extra area as a line.
	 */
	public void render(GuiGraphics graphics) {
		handlers.forEach(handler -> handler.getGuiExtraAreas().forEach(area -> graphics.lines.add("JEI keeps off " + area)));
	}
}
