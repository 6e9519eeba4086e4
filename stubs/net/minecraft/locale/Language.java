// Stand-in for Minecraft's Language: the en_us lang files of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    private Language() {
        try {
            // Lang files sit at assets/<namespace>/lang/en_us.json, one namespace for each loaded mod
            for (String namespace : ModLoader.get() == null ? List.<String>of() : ModLoader.get().modIds()) {
                load(namespace);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private void load(String namespace) throws IOException {
        URL url = Language.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
        if (url == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
