package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** For the stand-in game: the mod's metadata on the class path, Fabric's fabric.mod.json or NeoForge's mods.toml. */
final class Metadata {
    static final String FABRIC = "fabric.mod.json";
    static final String NEOFORGE = "META-INF/neoforge.mods.toml";
    private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");

    private Metadata() {
    }

    static JsonObject fabric() {
        String text = read(FABRIC);
        return text == null ? null : new JsonParser().parse(text).getAsJsonObject();
    }

    /** The mixin configs that the loader's metadata names. */
    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        JsonObject fabric = fabric();
        if (fabric != null) {
            // This requires a mixins array of plain strings; Fabric also allows the key to be
            // absent.
            fabric.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        }
        String neoForge = read(NEOFORGE);
        if (neoForge != null) {
            // Every config key anywhere in the TOML matches, not only those in [[mixins]] tables
            // as NeoForge reads them.
            Matcher matcher = MIXIN_CONFIG.matcher(neoForge);
            while (matcher.find()) {
                configs.add(matcher.group(1));
            }
        }
        return configs;
    }

    private static String read(String resource) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            return in == null ? null : new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
