/*
 * Lists the fully qualified class names found under a package, for the router's search for
 * generated loaders. On an Android runtime it opens each dex source from getAllDexPaths: the base
 * APK, extracted secondary archives when the VM lacks native multidex, and extra dex files when
 * Router.isDebug is true. Elsewhere it walks class-path jars or directory trees. A failure reading
 * one dex file is logged and skipped, while a failure locating the paths propagates.
 */
package com.garmetor.router.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.garmetor.router.core.Router;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DexScanner {
	public static List<String> getClassNames(Context context, String packageName) throws PackageManager.NameNotFoundException, IOException {
		// Off the Android runtime (a JVM host such as Robolectric) the classes come from the class
		// path, not from dex files.
		if (!isDalvikVm()) {
			return getClassPathClassNames(packageName);
		}
		List<String> classNames = new ArrayList<>();
		for (String path : getAllDexPaths(context)) {
			DexFile dexfile = null;
			try {
                // Extracted secondary archives are zips and need loadDex with an output file
                // beside them; the APK itself opens directly.
                if (path.endsWith(".zip")) {
                    dexfile = DexFile.loadDex(path, path + ".tmp", 0);
                } else {
                    dexfile = new DexFile(path);
                }
                Enumeration<String> dexEntries = dexfile.entries();
                while (dexEntries.hasMoreElements()) {
                    String className = dexEntries.nextElement();
                    // The check uses contains, not startsWith, so a match anywhere in the name
                    // counts; the caller narrows by prefix.
                    if (className.contains(packageName)) {
                        classNames.add(className);
                    }
                }
            } catch (Throwable t) {
                Log.e("MogoRouter", "Scan map file in dex files made error.", t);
            } finally {
                if (null != dexfile) {
                    try {
                        dexfile.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
		}

        Log.d("MogoRouter", "Filter "+ classNames.size() +" classes by packageName <"+packageName + ">");

		return classNames;
	}

	private static boolean isDalvikVm() {
		String vmName = System.getProperty("java.vm.name");
		return vmName != null && vmName.contains("Dalvik");
	}

	/**
	 * Lists the classes of the package, sub-packages included, from every class-path directory or
	 * jar that holds it.
	 */
	private static List<String> getClassPathClassNames(String packageName) throws IOException {
		List<String> classNames = new ArrayList<>();
		String packagePath = packageName.replace('.', '/');
		ClassLoader loader = DexScanner.class.getClassLoader();
		// getResources returns one URL per class-path root holding the package, so a package split
		// across several jars or directories is collected from all of them.
		Enumeration<URL> roots = loader.getResources(packagePath);
		while (roots.hasMoreElements()) {
			URL root = roots.nextElement();
			if ("jar".equals(root.getProtocol())) {
				JarURLConnection connection = (JarURLConnection) root.openConnection();
				// Without caching, the JarFile is not a shared instance, so closing it here leaves
				// other users of the jar unaffected.
				connection.setUseCaches(false);
				try (JarFile jar = connection.getJarFile()) {
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
							// Cuts the 6-character ".class" suffix and turns slashes into dots, so
							// "com/garmetor/router/routes/RouterA.class" becomes
							// "com.garmetor.router.routes.RouterA". Nested classes such as
							// "RouterA$1" are listed too, and other URL protocols are ignored.
							classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
						}
					}
				}
			} else if ("file".equals(root.getProtocol())) {
				try {
					addClassFiles(new File(root.toURI()), packageName, classNames);
				} catch (URISyntaxException e) {
					throw new IOException(e);
				}
			}
		}
		// Sorted, as dex entries are, so the tables load in the same order on every host.
		Collections.sort(classNames);
		Log.d("MogoRouter", "Filter " + classNames.size() + " classes by packageName <" + packageName + "> from the class path");
		return classNames;
	}

	/**
	 * Recurses with the directory name appended to the package name. listFiles returns null for an
	 * unreadable or non-directory path, which is then skipped.
	 */
	private static void addClassFiles(File dir, String packageName, List<String> classNames) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				addClassFiles(file, packageName + "." + name, classNames);
			} else if (name.endsWith(".class")) {
				classNames.add(packageName + "." + name.substring(0, name.length() - 6));
			}
		}
	}

	private static final String SECONDARY_DEX_DIR = "code_cache" + File.separator + "secondary-dexes";

	private static SharedPreferences getMultiDexPrefs(Context context) {
		// Below API 11 it uses MODE_PRIVATE; from 11 on it uses MODE_MULTI_PROCESS, so values
		// written by another process are reread.
		return context.getSharedPreferences("multidex.version", Build.VERSION.SDK_INT < 11?Context.MODE_PRIVATE:Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Starts with the base APK. When the VM lacks native multidex, "dex.number" (default 1) gives
	 * the dex count, and numbers 2 up to it are expected as zips in the secondary directory. For
	 * base.apk and a count of 3, these are base.apk.classes2.zip and base.apk.classes3.zip. A
	 * count of 1 adds none, and a missing file throws IOException.
	 */
	public static List<String> getAllDexPaths(Context context) throws PackageManager.NameNotFoundException, IOException {
		ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
		File sourceApk = new File(applicationInfo.sourceDir);
		List<String> sourcePaths = new ArrayList<>();
		sourcePaths.add(applicationInfo.sourceDir);
		String extractedFilePrefix = sourceApk.getName() + ".classes";
		if (!hasMultiDexSupport()) {
			int totalDexNumber = getMultiDexPrefs(context).getInt("dex.number", 1);
			File dexDir = new File(applicationInfo.dataDir, SECONDARY_DEX_DIR);

			for(int secondaryNumber = 2; secondaryNumber <= totalDexNumber; ++secondaryNumber) {
				String fileName = extractedFilePrefix + secondaryNumber + ".zip";
				File extractedFile = new File(dexDir, fileName);
				if (!extractedFile.isFile()) {
					throw new IOException("Missing extracted secondary dex file \'" + extractedFile.getPath() + "\'");
				}

				sourcePaths.add(extractedFile.getAbsolutePath());
			}
		}

		if (Router.isDebug()) {
			sourcePaths.addAll(getInstantRunDexPaths(applicationInfo));
		}

		return sourcePaths;
	}

	private static boolean hasMultiDexSupport() {
		String vmName = null;
		boolean isMultiDex = false;

		try {
			if (isYunOS()) {
				vmName = "\'YunOS\'";
				// Here the SDK level comes from a system property; a missing value makes
				// Integer.valueOf throw, which is caught below and leaves false.
				isMultiDex = Integer.valueOf(System.getProperty("ro.build.version.sdk")).intValue() >= 21;
			} else {
				vmName = "\'Android\'";
				String versionString = System.getProperty("java.vm.version");
				if (versionString != null) {
					// Accepts major.minor with an optional patch. "2.1.0" gives major 2, minor 1
					// and so multidex; "1.6.0" does not; any other format leaves false.
					Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
					if (matcher.matches()) {
						try {
							int major = Integer.parseInt(matcher.group(1));
							int minor = Integer.parseInt(matcher.group(2));
							isMultiDex = major > 2 || major == 2 && minor >= 1;
						} catch (NumberFormatException ignored) {
						}
					}
				}
			}
		} catch (Exception ignored) {
		}

		Log.i("galaxy", "VM with name " + vmName + (isMultiDex ? " has multidex support" : " does not have multidex support"));
		return isMultiDex;
	}

	private static boolean isYunOS() {
		try {
			String yunosVersion = System.getProperty("ro.yunos.version");
			String vmName = System.getProperty("java.vm.name");
			return vmName != null && vmName.toLowerCase().contains("lemur") || yunosVersion != null && yunosVersion.trim().length() > 0;
		} catch (Exception ignored) {
			return false;
		}
	}

	private static List<String> getInstantRunDexPaths(ApplicationInfo applicationInfo) {
		List<String> instantRunDexPaths = new ArrayList<>();
		// From API 21, split APK paths are used when present. Otherwise a tooling runtime class is
		// looked up by reflection to find a directory whose .dex files are added. Any exception
		// there, such as the class being absent, is logged, and the list stays as it is.
		if (Build.VERSION.SDK_INT >= 21 && applicationInfo.splitSourceDirs != null) {
			instantRunDexPaths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
			Log.d("MogoRouter", "Found InstantRun support");
		} else {
			try {
				Class pathsClass = Class.forName("com.android.tools.fd.runtime.Paths");
				String applicationDir = (String) pathsClass.getMethod("getDexFileDirectory", new Class[]{String.class}).invoke(null, new Object[]{applicationInfo.packageName});
				File instantRunFilePath = new File(applicationDir);
				if (instantRunFilePath.exists() && instantRunFilePath.isDirectory()) {
					File[] dexFiles = instantRunFilePath.listFiles();
					int count = dexFiles.length;

					for (int i = 0; i < count; ++i) {
						File file = dexFiles[i];
						if (null != file && file.exists() && file.isFile() && file.getName().endsWith(".dex")) {
							instantRunDexPaths.add(file.getAbsolutePath());
						}
					}

					Log.d("MogoRouter", "Found InstantRun support");
				}
			} catch (Exception e) {
				Log.e("MogoRouter", "InstantRun support error, " + e.getMessage());
			}
		}

		return instantRunDexPaths;
	}
}
