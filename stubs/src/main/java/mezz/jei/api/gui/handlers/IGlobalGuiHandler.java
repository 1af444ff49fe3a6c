// Stand-in.
package mezz.jei.api.gui.handlers;

import java.util.*;
import net.minecraft.client.renderer.Rect2i;

public interface IGlobalGuiHandler {
	default Collection<Rect2i> getGuiExtraAreas() { return List.of(); }
}
