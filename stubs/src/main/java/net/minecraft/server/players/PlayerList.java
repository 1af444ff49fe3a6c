// Stand-in.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) { this.server = server; }
	public MinecraftServer getServer() { return server; }
	public List<ServerPlayer> getPlayers() { return players; }

	public ServerPlayer getPlayerByName(String name) {
		// A missing name throws here, where the game returns null.
		return players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElseThrow();
	}

	public ServerPlayer placeNewPlayer(String name) {
		ServerPlayer player = new ServerPlayer(server, name);
		players.add(player);
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(this, player));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/**
	 * Only posts the event, where the game replaces the player with a new ServerPlayer.
	 */
	public void respawn(ServerPlayer player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player)); }
	public void reloadResources() { NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(this, null)); }
}
