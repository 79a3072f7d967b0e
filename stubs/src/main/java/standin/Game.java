package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The stand-in game, in place of Minecraft and its loaders, which cannot be had here: one
 * integrated server with the levels overworld and the_nether, and one client whose local player
 * is Alex. At start it loads the mod through the loader that the metadata on the class path names;
 * then Alex joins and the client logs in. It reads one command a line (see the README) and prints
 * what the commands cause: every packet that the server sends, and the status.
 */
public final class Game {
    static final String CLIENT = "Alex";
    static Game current;
    private static ModLoader loader;

    private final Map<String, Level> levels = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Set<String> dead = new HashSet<>();
    private final List<String> output = new ArrayList<>();
    /** The client's copy of each player in its level, by the server's player. */
    private Map<ServerPlayer, Player> seen = new HashMap<>();

    private Game() {
    }

    public static void main(String[] args) throws IOException {
        Game game = start();
        game.flush().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    game.run(line).forEach(System.out::println);
                } catch (RuntimeException e) {
                    game.flush().forEach(System.out::println);
                    System.out.println(e);
                }
            }
        }
    }

    /** Begins a new session, with a new world and players; the mod is loaded once. */
    public static Game start() {
        current = new Game();
        if (loader == null) {
            loader = ModLoader.load();
        }
        unloadClient();
        KeyMapping.releaseAll();
        for (String name : List.of("overworld", "the_nether")) {
            current.levels.put(name, new Level(name, false, new HashSet<>()));
        }
        current.join(CLIENT);
        return current;
    }

    /** Runs the commands and returns what they printed. */
    public List<String> run(String... commands) {
        output.clear();
        for (String command : commands) {
            String[] words = command.trim().split("\\s+");
            String name = words.length > 1 ? words[1] : CLIENT;
            switch (words[0]) {
                case "press" -> KeyMapping.click(InputConstants.KEY_C);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "join" -> join(words[1]);
                case "leave" -> leave(player(words[1]));
                case "die" -> die(player(name));
                case "respawn" -> respawn(player(name));
                case "travel" -> travel(player(name));
                case "ceiling" -> ceiling(on(words[1]));
                case "set" -> set(words[1], on(words[2]));
                case "disconnect" -> leave(player(CLIENT));
                case "connect" -> join(CLIENT);
                case "status" -> status();
                default -> throw new IllegalArgumentException("unknown command: " + words[0]);
            }
        }
        return flush();
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " on the server");
        }
        return player;
    }

    /** The server's player of the connected client, or null. */
    ServerPlayer clientPlayer() {
        return players.get(CLIENT);
    }

    void print(String line) {
        output.add(line);
    }

    private List<String> flush() {
        List<String> printed = List.copyOf(output);
        output.clear();
        return printed;
    }

    private static boolean on(String word) {
        if (!word.equals("on") && !word.equals("off")) {
            throw new IllegalArgumentException("on or off, not " + word);
        }
        return word.equals("on");
    }

    /** Alex joins the overworld and connects the client; any other player joins Alex's level. */
    private void join(String name) {
        if (players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is already on the server");
        }
        Level level = name.equals(CLIENT) || clientPlayer() == null ? levels.get("overworld") : clientPlayer().level();
        ServerPlayer player = spawn(name, level);
        if (name.equals(CLIENT)) {
            Minecraft.getInstance().connection = new ClientPacketListener();
            updateClient();
            loader.loggedIn();
        }
        loader.joined(player);
        startTracking(player);
    }

    private ServerPlayer spawn(String name, Level level) {
        ServerPlayer player = new ServerPlayer(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)), name);
        level.players().add(player);
        players.put(name, player);
        return player;
    }

    /** Players in one level track each other, from when they share it. */
    private void startTracking(ServerPlayer player) {
        for (ServerPlayer other : Network.tracking(player)) {
            loader.startedTracking(player, other);
            loader.startedTracking(other, player);
        }
    }

    private void leave(ServerPlayer player) {
        players.remove(player.getScoreboardName());
        dead.remove(player.getScoreboardName());
        if (player.getScoreboardName().equals(CLIENT)) {
            loader.loggedOut();
            unloadClient();
        }
        loader.left(player);
        player.level().players().remove(player);
    }

    /** The client leaves its level and its connection. */
    private static void unloadClient() {
        Minecraft client = Minecraft.getInstance();
        client.level = null;
        client.player = null;
        client.connection = null;
    }

    private void die(ServerPlayer player) {
        if (!dead.add(player.getScoreboardName())) {
            throw new IllegalArgumentException(player.getScoreboardName() + " is already dead");
        }
        loader.died(player);
    }

    /** The player comes back in its level as a new player object. */
    private void respawn(ServerPlayer old) {
        if (!dead.remove(old.getScoreboardName())) {
            throw new IllegalArgumentException(old.getScoreboardName() + " is not dead");
        }
        old.level().players().remove(old);
        ServerPlayer player = spawn(old.getScoreboardName(), old.level());
        loader.respawned(old, player);
        startTracking(player);
    }

    private void travel(ServerPlayer player) {
        Level origin = player.level();
        Level destination = levels.values().stream().filter(level -> level != origin).findFirst().orElseThrow();
        origin.players().remove(player);
        player.setLevel(destination);
        destination.players().add(player);
        loader.changedLevel(player, origin, destination);
        startTracking(player);
    }

    private void ceiling(boolean on) {
        Vec3 at = player(CLIENT).position();
        List<Integer> block = List.of((int) Math.floor(at.x()), (int) Math.floor(at.y()) + 1, (int) Math.floor(at.z()));
        Set<List<Integer>> blocks = player(CLIENT).level().blocks;
        if (on) {
            blocks.add(block);
        } else {
            blocks.remove(block);
        }
    }

    /** Sets a mode of Alex on the server and on the client. */
    private void set(String mode, boolean on) {
        for (Player player : Arrays.asList(player(CLIENT), Minecraft.getInstance().player)) {
            if (player == null) {
                continue;
            }
            switch (mode) {
                case "spectator" -> player.spectator = on;
                case "flying" -> player.getAbilities().flying = on;
                case "riding" -> player.passenger = on;
                case "gliding" -> player.fallFlying = on;
                case "swimming" -> player.swimming = on;
                default -> throw new IllegalArgumentException("no mode " + mode);
            }
        }
    }

    /** Server players, then client players, update their pose; then the loader's end of client tick. */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            List.copyOf(players.values()).forEach(Player::tick);
            Minecraft client = Minecraft.getInstance();
            if (clientPlayer() != null) {
                updateClient();
            }
            if (client.level != null) {
                List.copyOf(client.level.players()).forEach(Player::tick);
            }
            loader.clientTicked();
        }
    }

    /**
     * The client loads the level of its player and a copy of each player in it: a player that it
     * newly sees appears at its tick; a new level or a respawn gives it a new local player.
     */
    private void updateClient() {
        Minecraft client = Minecraft.getInstance();
        Level level = clientPlayer().level();
        if (client.level == null || !client.level.name.equals(level.name)) {
            client.level = new Level(level.name, true, level.blocks);
            seen = new HashMap<>();
        }
        Map<ServerPlayer, Player> now = new LinkedHashMap<>();
        for (Player player : level.players()) {
            now.put((ServerPlayer) player, seen.containsKey(player) ? seen.get(player)
                    : new Player(client.level, player.getUUID(), player.getScoreboardName()));
        }
        seen = now;
        client.level.players().clear();
        client.level.players().addAll(now.values());
        client.player = now.get(clientPlayer());
    }

    /** Each player: UUID, level, pose on the server, and pose on the client where it has the player loaded. */
    private void status() {
        Level loaded = Minecraft.getInstance().level;
        for (ServerPlayer player : players.values()) {
            Entity copy = loaded == null ? null : loaded.getEntity(player.getUUID());
            print(player.getScoreboardName() + " " + player.getUUID() + " " + player.level().name + " server " + player.getPose()
                    + (copy == null ? "" : " client " + copy.getPose()));
        }
    }
}
