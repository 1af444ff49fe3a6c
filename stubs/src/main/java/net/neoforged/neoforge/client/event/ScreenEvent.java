// Stand-in.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
	public abstract static class MouseScrolled extends ScreenEvent {
		/** The mouse wheel over a screen; cancelling it keeps the screen from handling the scroll. */
		public static final class Pre extends MouseScrolled implements ICancellableEvent {
			private final Screen screen;
			/**
			 * Only the vertical wheel delta is kept; NeoForge's event also carries a horizontal
			 * one.
			 */
			private final double mouseX, mouseY, scrollDeltaY;

			public Pre(Screen screen, double mouseX, double mouseY, double scrollDeltaY) {
				this.screen = screen;
				this.mouseX = mouseX;
				this.mouseY = mouseY;
				this.scrollDeltaY = scrollDeltaY;
			}

			public Screen getScreen() { return screen; }
			public double getMouseX() { return mouseX; }
			public double getMouseY() { return mouseY; }
			public double getScrollDeltaY() { return scrollDeltaY; }
		}
	}
}
