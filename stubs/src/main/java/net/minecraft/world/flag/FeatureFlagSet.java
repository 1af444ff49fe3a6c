// Stand-in.
package net.minecraft.world.flag;

public class FeatureFlagSet {
	public static final FeatureFlagSet VANILLA = new FeatureFlagSet();
}
