// Stand-in for FML's loader: finds, builds and registers mods by their neoforge.mods.toml.
package net.neoforged.fml;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import com.google.gson.Gson;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public class ModLoader {
    public static final List<String> MODS = new ArrayList<>();

    public static synchronized void load() throws Exception {
        if (!MODS.isEmpty()) return;
        // The bus logs through log4j-api; its simple logger serves, as no log4j-core is here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        ClassLoader loader = ModLoader.class.getClassLoader();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> subscribers = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path file = Path.of(toml.toURI());
            Path root = file.getParent().getParent();
            List<String> ids = new ArrayList<>();
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(file));
            while (modId.find()) ids.add(modId.group(1));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path path : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(path).toString().replace(path.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (mod != null && ids.contains(mod.value())) {
                        Constructor<?> constructor = type.getConstructors()[0];
                        // Each Dist parameter gets CLIENT and every other parameter gets the mod
                        // bus, whereas FML also supplies a ModContainer.
                        constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(p -> p == Dist.class ? Dist.CLIENT : modBus).toArray());
                    }
                    // Only subscribers that list the client side are kept, as in a client run.
                    if (subscriber != null && ids.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        subscribers.add(type);
                    }
                }
            }
            for (String id : ids) {
                URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                if (lang != null) try (var reader = new InputStreamReader(lang.openStream())) {
                    new Gson().<Map<String, String>>fromJson(reader, Map.class).forEach(Component.LANG::put);
                }
            }
            MODS.addAll(ids);
        }
        for (Class<?> type : subscribers) {
            (type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }
        // Only these four registries get a RegisterEvent, unlike FML, which posts one for every
        // registry.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().guiLayers));
    }
}
