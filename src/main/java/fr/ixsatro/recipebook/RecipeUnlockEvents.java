/*
 * Grants each server player every non-special recipe they have not yet unlocked. This happens when
 * they log in, respawn or change dimension, and for every connected player when datapacks are
 * synced to the whole player list. The shared unlock routine filters the server's recipe list
 * against the player's recipe book, so only new recipes are awarded. The resync handler hands its
 * pass to a task queued on the server.
 */
package fr.ixsatro.recipebook;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = RecipeBookFusion.MOD_ID)
public final class RecipeUnlockEvents
{
    private RecipeUnlockEvents() {}

    static void unlock(ServerPlayer player)
    {
        if (player.getServer() == null)
            return;

        // Recipes already in the book are dropped, so the award list holds only new entries. An
        // empty list skips the award call entirely.
        List<RecipeHolder<?>> recipes = player.getServer().getRecipeManager().getRecipes().stream()
            .filter(holder -> !holder.value().isSpecial())
            .filter(holder -> !player.getRecipeBook().contains(holder))
            .toList();

        if (!recipes.isEmpty())
            player.awardRecipes(recipes);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
            unlock(player);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
            unlock(player);
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
            unlock(player);
    }

    @SubscribeEvent
    public static void reload(OnDatapackSyncEvent event)
    {
        // A null player means the sync goes to the whole player list rather than to one player, so
        // every online player is processed.
        if (event.getPlayer() == null)
        {
            MinecraftServer server = event.getPlayerList().getServer();
            // The unlock pass is queued on the server as a tick task instead of running inline, so
            // it runs after this handler returns.
            server.tell(new TickTask(server.getTickCount(),
                () -> server.getPlayerList().getPlayers().forEach(RecipeUnlockEvents::unlock)));
        }
    }
}
