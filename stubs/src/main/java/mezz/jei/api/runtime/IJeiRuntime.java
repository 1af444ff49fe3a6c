// Stand-in: JEI's runtime, serving as its own helpers, focus factory and recipes GUI.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.*;

public class IJeiRuntime {
	public IJeiRuntime getJeiHelpers() { return this; }
	public IJeiRuntime getFocusFactory() { return this; }
	public IJeiRuntime getRecipesGui() { return this; }
	public <V> IFocus<V> createFocus(RecipeIngredientRole role, Class<V> type, V value) { return new IFocus<>(role, value); }

	/**
	 * Only prints; JEI opens its recipes GUI.
	 */
	public void show(IFocus<?> focus) { System.out.println("JEI shows " + (focus.role() == RecipeIngredientRole.OUTPUT ? "recipes for " : "uses of ") + focus.value()); }
}
