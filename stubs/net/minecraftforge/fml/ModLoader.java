// Stand-in for Forge's mod loader: reads each META-INF/mods.toml on the class path, finds the @Mod classes beside it,
// constructs them, registers their @Mod.EventBusSubscriber classes for the Dist, and runs the loading lifecycle.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    private static ModLoader instance;
    private final List<LoadedMod> mods = new ArrayList<>();

    private ModLoader() {
    }

    public static ModLoader get() {
        return instance;
    }

    public List<String> modIds() {
        return mods.stream().map(LoadedMod::modId).toList();
    }

    public static ModLoader load(Dist dist) {
        ModLoader loader = new ModLoader();
        instance = loader;
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                loader.construct(root, dist);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        List<ForgeRegistry<?>> registries = new ArrayList<>(List.of((ForgeRegistry<?>) ForgeRegistries.BLOCKS,
                (ForgeRegistry<?>) ForgeRegistries.ITEMS, (ForgeRegistry<?>) ForgeRegistries.ENTITY_TYPES));
        ForgeRegistry.all().stream().filter(registry -> !registries.contains(registry)).forEach(registries::add);
        registries.forEach(registry -> loader.postModBus(new RegisterEvent(registry)));
        loader.postModBus(new EntityAttributeCreationEvent());
        loader.postModBus(new RegisterCapabilitiesEvent());
        loader.mods.forEach(mod -> mod.context().getConfigs().forEach(config -> config.spec().load()));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        loader.postModBus(setup);
        setup.runEnqueuedWork();
        return loader;
    }

    public void postModBus(Event event) {
        mods.forEach(mod -> mod.context().getModEventBus().post(event));
    }

    public ModConfig config(String modId, ModConfig.Type type) {
        return mods.stream().filter(mod -> mod.modId().equals(modId)).flatMap(mod -> mod.context().getConfigs().stream())
                .filter(config -> config.type() == type).findFirst().orElse(null);
    }

    // The mods.toml of a mod root names its mod ids; each must be the id of one @Mod class in that root, and each @Mod class's id must be named
    public static List<Class<?>> discover(Path root, List<String> modIds) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                try {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError exception) {
                    throw new IllegalStateException("Unable to load class " + name + " from " + root, exception);
                }
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && !modIds.contains(mod.value())) {
                throw new IllegalStateException("Mod class " + type.getName() + " declares modId '" + mod.value()
                        + "', which " + root.resolve("META-INF/mods.toml") + " does not list (it lists " + modIds + ")");
            }
        }
        for (String modId : modIds) {
            if (classes.stream().noneMatch(type -> type.getAnnotation(Mod.class) != null && type.getAnnotation(Mod.class).value().equals(modId))) {
                throw new IllegalStateException("mods.toml in " + root + " lists modId '" + modId + "' but no @Mod class has that id");
            }
        }
        return classes;
    }

    public static List<String> readModIds(Path root) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(root.resolve("META-INF/mods.toml")), StandardCharsets.UTF_8)) {
            Config toml = new TomlParser().parse(reader);
            List<Config> entries = toml.get("mods");
            if (entries == null) {
                throw new IllegalStateException("mods.toml in " + root + " has no [[mods]] entry");
            }
            return entries.stream().map(entry -> entry.<String>get("modId")).toList();
        }
    }

    private void construct(Path root, Dist dist) throws IOException {
        List<Class<?>> classes = discover(root, readModIds(root));
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
            try {
                mods.add(new LoadedMod(mod.value(), type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context), context));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Failed to construct mod " + mod.value(), exception);
            }
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(mod.value()))
                        && Arrays.asList(annotation.value()).contains(dist)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        }
    }
}
