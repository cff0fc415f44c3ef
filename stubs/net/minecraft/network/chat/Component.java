package net.minecraft.network.chat;
// Stand-in for Minecraft's Component: literal or translated text, with the en_us language table.

import com.google.gson.Gson;

import java.io.Reader;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Component {

    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    /** Host side: the shown text, a translatable one looked up in the language table. */
    public String getString() {
        if (!translatable) return text;
        String template = language().getOrDefault(text, text);
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format accepts any Java format here; Minecraft parses only %s and %n$s itself.
        return String.format(template, shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Host side: a name given to Registrate's lang. */
    public static void addTranslation(String key, String text) {
        // Minecraft's Component has no method like this; its lookups go through the active
        // Language.
        language().put(key, text);
    }

    /** Every assets/(namespace)/lang/en_us.json on the classpath. */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL url : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                Path assets = url.getProtocol().equals("jar")
                        ? FileSystems.newFileSystem(url.toURI(), Map.of()).getPath("assets")
                        : Path.of(url.toURI());
                for (Path namespace : Files.list(assets).toList()) {
                    Path file = namespace.resolve("lang/en_us.json");
                    if (!Files.exists(file)) continue;
                    try (Reader reader = Files.newBufferedReader(file)) {
                        Map<?, ?> entries = new Gson().fromJson(reader, Map.class);
                        entries.forEach((key, value) -> language.put((String) key, (String) value));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the language files", e);
        }
        return language;
    }
}
