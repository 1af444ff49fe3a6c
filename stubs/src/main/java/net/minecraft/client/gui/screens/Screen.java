// Stand-in.
package net.minecraft.client.gui.screens;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen {
	protected Minecraft minecraft;
	public int width, height;

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		init();
	}

	protected abstract void init();

	/**
	 * Name only; the game lists the full tooltip.
	 */
	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) { return List.of(stack.getHoverName()); }
}
