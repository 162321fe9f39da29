// Stand-in for the Bukkit API: a plugin's config.yml, dotted paths as nested YAML sections.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> root;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			Map<String, Object> read = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
			root = read == null ? new LinkedHashMap<>() : read;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		if (copyDefaults)
			defaults.forEach((path, value) -> {
				if (get(path) == null)
					set(path, value);
			});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	/**
	 * Values from addDefault are not consulted here, so a missing path gives 0 until save has
	 * copied the default in. Bukkit falls back to the default value instead.
	 */
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		section.put(keys[keys.length - 1], value);
	}
}
