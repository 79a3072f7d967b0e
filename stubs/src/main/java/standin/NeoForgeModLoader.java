package standin;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/**
 * NeoForge in the stand-in game: it finds the mod's annotated classes beside its mods.toml,
 * constructs the @Mod class with the mod bus, registers each client-side @EventBusSubscriber
 * class on the mod bus and the game bus, and posts the registration events.
 */
final class NeoForgeModLoader implements ModLoader {
    private final IEventBus modBus = BusBuilder.builder().build();

    NeoForgeModLoader(URL metadata) throws Exception {
        List<Class<?>> annotated = annotated(metadata);
        for (Class<?> type : annotated) {
            if (type.isAnnotationPresent(Mod.class)) {
                // Only a constructor that takes the mod bus alone is looked up here, whereas
                // NeoForge also accepts mod constructors taking the mod container or the dist.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        for (Class<?> type : annotated) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(type);
                NeoForge.EVENT_BUS.register(type);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterClientPayloadHandlersEvent());
    }

    /** Reads the annotations of each class in the folder or jar of the metadata, loading only the annotated ones. */
    private static List<Class<?>> annotated(URL metadata) throws Exception {
        Path root = metadata.getProtocol().equals("jar")
                ? FileSystems.newFileSystem(Path.of(((JarURLConnection) metadata.openConnection()).getJarFileURL().toURI())).getPath("/")
                : Path.of(metadata.toURI()).getParent().getParent();
        List<String> descriptors = List.of(Type.getDescriptor(Mod.class), Type.getDescriptor(EventBusSubscriber.class));
        List<Class<?>> annotated = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> descriptors.contains(a.desc))) {
                    annotated.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        return annotated;
    }

    /** NeoForge's code has no join listener. */
    @Override
    public void joined(ServerPlayer player) {
    }

    @Override
    public void left(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    @Override
    public void died(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    @Override
    public void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(newPlayer));
    }

    @Override
    public void changedLevel(ServerPlayer player, Level origin, Level destination) {
        // Origin and destination are dropped here, whereas NeoForge's event carries the levels the
        // player left and entered.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    @Override
    public void startedTracking(ServerPlayer observer, ServerPlayer tracked) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(observer, tracked));
    }

    @Override
    public void loggedIn() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    @Override
    public void loggedOut() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    @Override
    public void clientTicked() {
        // Only the post-tick event is posted, whereas NeoForge also posts a pre-tick event each
        // client tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
