// Stand-in for Minecraft's Language: the en_us lang files of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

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
            // Lang files sit at assets/<namespace>/lang/en_us.json; the mods list their namespaces in mods.toml
            Enumeration<URL> tomls = Language.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                String toml = new String(tomls.nextElement().openStream().readAllBytes(), StandardCharsets.UTF_8);
                for (String line : toml.split("\n")) {
                    if (line.trim().startsWith("modId")) {
                        load(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                    }
                }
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
