// Part of the Fabric Loader stand-in: the map-backed global properties that the real Mixin library
// finds through META-INF/services.
package net.fabricmc.loader;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Keeps Mixin global properties in one static map shared by every instance; keys with equal names
 * match.
 */
public class LauncherProperties implements IGlobalPropertyService {
	private record Key(String name) implements IPropertyKey {
	}

	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key) {
		return (T) PROPERTIES.get(key);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		PROPERTIES.put(key, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) PROPERTIES.getOrDefault(key, defaultValue);
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = PROPERTIES.getOrDefault(key, defaultValue);
		return value == null ? null : value.toString();
	}
}
