// Stand-in: posted when the client gets the recipes.
package net.neoforged.neoforge.client.event;

public class RecipesUpdatedEvent extends net.neoforged.bus.api.Event {}
