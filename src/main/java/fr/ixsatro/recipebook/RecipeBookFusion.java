/*
 * Declares the mod identifier used by the event subscribers and a shared logger. The constructor
 * registers nothing with the mod bus or container.
 */
package fr.ixsatro.recipebook;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/**
 * NeoForge mod entrypoint.
 */
@Mod(RecipeBookFusion.MOD_ID)
public final class RecipeBookFusion
{
    public static final String MOD_ID = "ixsatro_the_recipe_book";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RecipeBookFusion(IEventBus modBus, ModContainer container)
    {
    }
}
