// Stand-in.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
	/**
	 * Null until assigned, unlike NeoForge's final bus.
	 */
	public static IEventBus EVENT_BUS;
}
