// Stand-in for Fabric Loader, which is not available here: reads fabric.mod.json, weaves the mixin
// configs it lists with the real Mixin library, calls the entrypoints, then starts the game stand-in.
// As a class loader it defines the game's, the mod's and Fabric API's classes through Mixin.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher extends ClassLoader {
	static final Launcher LOADER = new Launcher();
	/** Boots once per JVM; later starts reuse it. */
	private static boolean booted;

	private Launcher() {
		super(Launcher.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception {
		boot();
		LOADER.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static synchronized void boot() throws Exception {
		if (booted) {
			return;
		}
		booted = true;

		System.setProperty("mixin.service", LauncherMixinService.class.getName());
		JsonObject mod;
		try (Reader reader = new InputStreamReader(resource("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(reader).getAsJsonObject();
		}

		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		// Mixin's own launchers move it to the DEFAULT phase; gotoPhase is not public.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		// Each entrypoint must be a plain class name with a public no-argument constructor, since
		// getAsString throws on anything else; Fabric Loader also accepts objects naming a
		// language adapter.
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(name)).onInitializeClient();
		}
	}

	private static Object create(JsonElement name) throws Exception {
		return LOADER.loadClass(name.getAsString()).getConstructor().newInstance();
	}

	static InputStream resource(String name) throws IOException {
		InputStream stream = Launcher.class.getClassLoader().getResourceAsStream(name);
		if (stream == null) {
			throw new IOException("not on the class path: " + name);
		}
		return stream;
	}

	static byte[] classBytes(String name) throws ClassNotFoundException {
		try (InputStream stream = resource(name.replace('.', '/') + ".class")) {
			return stream.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.startsWith("net.minecraft.") && !name.startsWith("com.renlelia.") && !name.startsWith("net.fabricmc.fabric.")) {
			return super.loadClass(name, resolve);
		}

		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = LauncherMixinService.transformer.transformClassBytes(name, name, classBytes(name));
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}
}
