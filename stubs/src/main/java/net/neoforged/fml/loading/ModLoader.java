// Stand-in of NeoForge's launcher and loader: a Java agent that applies the mod's mixins with the real Mixin library (and is its
// service), then loads the mod: its neoforge.mods.toml, @Mod class, @EventBusSubscriber classes and viewer plug-ins.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;
import dev.emi.emi.api.*;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.forge.REIPluginClient;
import mezz.jei.api.*;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	/** What each loaded viewer keeps of the plug-ins; null when that viewer is not loaded. */
	public static EmiRegistry emi;
	public static IGuiHandlerRegistration jei;
	public static ExclusionZones rei;
	private static final List<IModPlugin> JEI_PLUGINS = new ArrayList<>();
	private static final Map<IPropertyKey, Object> PROPERTIES = new ConcurrentHashMap<>();
	private static IConsumer<MixinEnvironment.Phase> phases;
	private static volatile IMixinTransformer transformer;

	public static void premain(String arguments, Instrumentation instrumentation) {
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		System.setProperty("mixin.service", ModLoader.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Only classes under net/minecraft/ pass through Mixin here, so mixins that target
				// other classes, which Mixin itself allows, are not applied.
				if (transformer == null || name == null || !name.startsWith("net/minecraft/")) return null;
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable error) {
					// The JVM would swallow this and load the class unmixed, so the run stops here instead.
					error.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	public static void load(Dist side, Collection<String> viewers) throws Exception {
		URL descriptor = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
		// The descriptor is not parsed as TOML, as NeoForge does; a regular expression takes the
		// first quoted value assigned to any key ending in that name.
		String toml = new String(descriptor.openStream().readAllBytes()), modId = field(toml, "modId");
		synchronized (ModLoader.class) {
			if (transformer == null) {
				Mixins.addConfiguration(field(toml, "config"));
				phases.accept(MixinEnvironment.Phase.INIT);
				phases.accept(MixinEnvironment.Phase.DEFAULT);
				transformer = ((ModLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
			}
		}
		Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "neoforge", modId));
		ids.addAll(viewers);
		ModList.set(ids);
		// The mod's classes by the descriptors of their annotations, read without loading the classes.
		Map<String, List<String>> classes = new HashMap<>();
		try (Stream<Path> files = Files.walk(path(descriptor).getParent().getParent())) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations != null) node.visibleAnnotations.forEach(a -> classes.computeIfAbsent(a.desc, k -> new ArrayList<>()).add(node.name.replace('/', '.')));
			}
		}
		NeoForge.EVENT_BUS = BusBuilder.builder().build();
		// Each @Mod class needs a public constructor taking exactly (IEventBus, ModContainer);
		// NeoForge also accepts other combinations of these and Dist, while here any other
		// constructor fails with NoSuchMethodException.
		for (Class<?> mod : find(classes, Mod.class)) mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), new ModContainer(modId));
		// Every subscriber is registered on NeoForge.EVENT_BUS as the class itself, so only its
		// static handlers count, and none reach the mod's own bus as NeoForge can arrange.
		for (Class<?> subscriber : find(classes, EventBusSubscriber.class))
			if (List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(side)) NeoForge.EVENT_BUS.register(subscriber);
		emi = ids.contains("emi") ? new EmiRegistry() : null;
		jei = ids.contains("jei") ? new IGuiHandlerRegistration() : null;
		rei = ids.contains("roughlyenoughitems") ? new ExclusionZones() : null;
		JEI_PLUGINS.clear();
		// EMI plug-ins register at once here; JEI plug-ins get only registerGuiHandlers and REI
		// plug-ins only registerExclusionZones, of all the steps those viewers run.
		for (Class<?> plugin : emi == null ? List.<Class<?>>of() : find(classes, EmiEntrypoint.class)) ((EmiPlugin) create(plugin)).register(emi);
		for (Class<?> plugin : jei == null ? List.<Class<?>>of() : find(classes, JeiPlugin.class)) JEI_PLUGINS.add((IModPlugin) create(plugin));
		JEI_PLUGINS.forEach(plugin -> plugin.registerGuiHandlers(jei));
		for (Class<?> plugin : rei == null ? List.<Class<?>>of() : find(classes, REIPluginClient.class)) ((REIClientPlugin) create(plugin)).registerExclusionZones(rei);
	}

	public static void worldJoined(boolean joined) {
		for (IModPlugin plugin : JEI_PLUGINS)
			if (joined) plugin.onRuntimeAvailable(new IJeiRuntime());
			else plugin.onRuntimeUnavailable();
	}

	public static Path path(URL url) throws Exception {
		if (url.getProtocol().equals("jar"))
			try {
				FileSystems.newFileSystem(url.toURI(), Map.of());
			} catch (FileSystemAlreadyExistsException openedBefore) {
			}
		return Path.of(url.toURI());
	}

	private static String field(String toml, String key) { return toml.replaceFirst("(?s).*?" + key + "\\s*=\\s*\"([^\"]+)\".*", "$1"); }

	private static List<Class<?>> find(Map<String, List<String>> classes, Class<?> annotation) throws ClassNotFoundException {
		List<Class<?>> found = new ArrayList<>();
		for (String name : classes.getOrDefault(Type.getDescriptor(annotation), List.of())) found.add(Class.forName(name));
		return found;
	}

	private static Object create(Class<?> type) throws ReflectiveOperationException { return type.getConstructor().newInstance(); }
	@Override public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) { phases = consumer; }
	@Override public String getName() { return "stand-in game"; }
	@Override public boolean isValid() { return true; }
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of(); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	@Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
	@Override @Deprecated public URL[] getClassPath() { return new URL[0]; }
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
	@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getClass().getClassLoader()); }
	@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	@Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

	@Override
	public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
	@Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
	@Override public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(PROPERTIES.getOrDefault(key, fallback)); }
	private record Key(String name) implements IPropertyKey {}
}
