// Stand-in: a translation key with %s arguments, or a literal text.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.client.resources.language.LanguageManager;

public record MutableComponent(String key, Object... args) implements Component {
	@Override
	public String getString() {
		// A bad format throws here; the game shows the text unformatted.
		return key == null ? (String) args[0] : String.format(LanguageManager.translate(key), Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
	}
}
