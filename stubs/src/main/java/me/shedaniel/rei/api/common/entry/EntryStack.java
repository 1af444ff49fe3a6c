// Stand-in.
package me.shedaniel.rei.api.common.entry;

public record EntryStack<T>(T value) {}
