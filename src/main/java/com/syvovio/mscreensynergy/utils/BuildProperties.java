/*
 * Loads the system partition's build.prop into a Properties table once, in the constructor, and
 * answers each lookup from that table, falling back to the given default. After release empties
 * the table, every lookup returns its default.
 */
package com.syvovio.mscreensynergy.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读 /system/build.prop
 */
public class BuildProperties {
	private final Properties properties = new Properties();

	private BuildProperties() throws IOException {
		FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	public static BuildProperties newInstance() throws IOException {
		return new BuildProperties();
	}

	public String getProperty(String key, String def) {
		return properties.getProperty(key, def);
	}

	public void release() {
		properties.clear();
	}
}
