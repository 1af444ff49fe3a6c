// Stand-in: the selected language and the loaded mods' translations.
package net.minecraft.client.resources.language;

import java.io.*;
import java.util.*;
import com.google.gson.Gson;
import net.neoforged.fml.ModList;

public class LanguageManager {
	private static final Map<String, String> TABLE = new HashMap<>();
	private String selected;

	public String getSelected() { return selected; }

	@SuppressWarnings("unchecked")
	public void setSelected(String code) {
		// Loads the table at once, where the game only stores the code and loads on resource
		// reload.
		selected = code;
		TABLE.clear();
		for (String language : new String[] {"en_us", code})
			for (String namespace : ModList.get().ids())
				try (InputStream in = getClass().getResourceAsStream("/assets/" + namespace + "/lang/" + language + ".json")) {
					if (in != null) TABLE.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
	}

	public static String translate(String key) { return TABLE.getOrDefault(key, key); }
}
