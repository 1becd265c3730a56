/*
 * Checks the process-name lookup built by two PackagesInfo classes, one from this package and one
 * from com.melsalia.clearyourphone.process, against fake apps installed in Robolectric's package
 * manager. Each test installs apps, asks the Copy for a lookup function, and then checks the
 * ApplicationInfo it returns for a process name.
 */
package com.alterel.autoclean.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/** Runs each job of both copies of PackagesInfo against apps installed in Robolectric. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PackagesInfoTest {

	/**
	 * Lets one test body drive either class: when withMetaData is true, the class is built with
	 * the extra argument "meta", otherwise with the context alone.
	 */
	interface Copy {
		Function<String, ApplicationInfo> read(Context context, boolean withMetaData);
	}

	@Parameters(name = "{0}")
	public static List<Object[]> copies() {
		Copy autoclean = (c, meta) -> meta ? new PackagesInfo(c, "meta")::getInfo
				: new PackagesInfo(c)::getInfo;
		Copy clearyourphone = (c, meta) -> meta
				? new com.melsalia.clearyourphone.process.PackagesInfo(c, "meta")::getInfo
				: new com.melsalia.clearyourphone.process.PackagesInfo(c)::getInfo;
		// The first element of each row only names the run through {0}; the constructor ignores
		// it.
		return Arrays.asList(new Object[] {"autoclean", autoclean},
				new Object[] {"clearyourphone", clearyourphone});
	}

	private final Copy copy;
	private final Context context = RuntimeEnvironment.getApplication();

	public PackagesInfoTest(String name, Copy copy) {
		this.copy = copy;
	}

	/**
	 * Package and process names are set separately, so a lookup by process name can be told apart
	 * from a lookup by package name.
	 */
	private void install(String packageName, String processName, Bundle metaData) {
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.applicationInfo = new ApplicationInfo();
		packageInfo.applicationInfo.packageName = packageName;
		packageInfo.applicationInfo.processName = processName;
		packageInfo.applicationInfo.metaData = metaData;
		shadowOf(context.getPackageManager()).installPackage(packageInfo);
	}

	@Test
	public void plainListFindsAppByProcessName() {
		install("com.example.mail", "com.example.mail", null);
		// The ":player" suffix proves the match is on processName, not packageName.
		install("com.example.music", "com.example.music:player", null);
		assertEquals("com.example.music",
				copy.read(context, false).apply("com.example.music:player").packageName);
	}

	@Test
	public void metaDataListReturnsFoundAppsMetaData() {
		Bundle metaData = new Bundle();
		metaData.putString("channel", "beta");
		install("com.example.mail", "com.example.mail", metaData);
		assertEquals("beta",
				copy.read(context, true).apply("com.example.mail").metaData.getString("channel"));
	}

	@Test
	public void lookupRules() {
		install("com.example.music", "com.example.music:player", null);
		install("com.example.first", "shared", null);
		install("com.example.second", "shared", null);
		// The function is built before "late" is installed, so the last assertion shows that apps
		// installed after that point are not seen.
		Function<String, ApplicationInfo> getInfo = copy.read(context, false);
		install("com.example.late", "com.example.late", null);
		assertNull(getInfo.apply(null));
		// Both apps use the process name "shared", and the first one installed wins.
		assertEquals("com.example.first", getInfo.apply("shared").packageName);
		assertNull(getInfo.apply("no.such.process"));
		assertNull(getInfo.apply("com.example.music"));
		assertNull(getInfo.apply("com.example.late"));
	}
}
