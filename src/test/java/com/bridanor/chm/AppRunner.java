package com.bridanor.chm;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class as the app its @App names (src/APP/AndroidManifest.xml with target/apps/APP.ap_),
 * else as the app in the system property "app" (bookdreams by default). "libtest" is bookdreams
 * with the library tests' raw data.
 */
public class AppRunner extends RobolectricTestRunner {

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface App {
		String value();
	}

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		App app = getTestClass().getJavaClass().getAnnotation(App.class);
		// An @App on the class wins over the system property.
		String name = app != null ? app.value() : System.getProperty("app", "bookdreams");
		// libtest uses the bookdreams manifest but its own resource file, target/apps/libtest.ap_.
		String manifest = name.equals("libtest") ? "bookdreams" : name;
		Properties properties = new Properties();
		properties.setProperty("android_merged_manifest", new File("src/" + manifest + "/AndroidManifest.xml").getAbsolutePath());
		properties.setProperty("android_resource_apk", new File("target/apps/" + name + ".ap_").getAbsolutePath());
		// Tests in this package use R.id without an import, so every app runs with this package's
		// R.
		properties.setProperty("android_custom_package", "com.bridanor.chm");
		return properties;
	}
}
