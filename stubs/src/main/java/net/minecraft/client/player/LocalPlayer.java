// Stand-in.
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ServerPlayer mirrored;
	private final ClientRecipeBook recipeBook;

	public LocalPlayer(ServerPlayer mirrored) {
		super(mirrored.getScoreboardName(), mirrored.inventory);
		this.mirrored = mirrored;
		// Wraps the server player's book, which the game syncs by packets.
		this.recipeBook = new ClientRecipeBook(mirrored.getRecipeBook());
	}

	public ClientRecipeBook getRecipeBook() { return recipeBook; }

	@Override
	public boolean hasPermissions(int level) { return mirrored.hasPermissions(level); }
}
