// Stand-in for Minecraft 1.21.1's Language (host of the mod): English translations read from the class path.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The translation table. The default instance reads every {@code assets/<namespace>/lang/en_us.json}
 * on the class path; an unknown key reads as the key itself.
 */
public abstract class Language {
    /**
     * This is filled lazily on the first getInstance call, and nothing here can replace it.
     * Minecraft loads the default table when the class loads and swaps it through inject.
     */
    private static volatile Language instance;

    public static Language getInstance() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = caricaInglese();
                l = instance;
            }
        }
        return l;
    }

    public abstract String getOrDefault(String key, String defaultValue);

    /** Host plumbing: a language over a fixed table. */
    public static Language diTabella(Map<String, String> table) {
        Map<String, String> copy = Map.copyOf(table);
        return new Language() {
            @Override
            public String getOrDefault(String key, String defaultValue) {
                return copy.getOrDefault(key, defaultValue);
            }
        };
    }

    /** Host plumbing: reads again every en_us.json on the class path. */
    public static Language caricaInglese() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        Map<String, String> table = new HashMap<>();
        for (String namespace : namespaces(loader)) {
            try {
                for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (InputStream in = url.openStream();
                         Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                            // Non-primitive values are skipped one by one, and strings are kept
                            // verbatim. Minecraft rewrites %d and %f placeholders to %s, and a
                            // non-string value fails the whole file.
                            if (e.getValue().isJsonPrimitive()) table.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Language: could not read the " + namespace + " translations: " + e);
            }
        }
        return diTabella(table);
    }

    /** The namespaces under assets/ in every class-path root (folders and jars). */
    private static Set<String> namespaces(ClassLoader loader) {
        Set<String> found = new TreeSet<>();
        found.add("minecraft");
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) listNamespaces(roots.nextElement(), found);
        } catch (IOException ignored) {
            // the class-path scan below still runs
        }
        String classPath = System.getProperty("java.class.path", "");
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            File f = new File(entry);
            if (f.isDirectory()) {
                addDirs(new File(f, "assets"), found);
            } else if (f.isFile()) {
                try (JarFile jar = new JarFile(f)) {
                    addJarEntries(jar, found);
                } catch (IOException ignored) {
                    // not a jar
                }
            }
        }
        return found;
    }

    private static void listNamespaces(URL assets, Set<String> found) {
        try {
            if ("file".equals(assets.getProtocol())) {
                addDirs(new File(assets.toURI()), found);
            } else if ("jar".equals(assets.getProtocol())) {
                URLConnection c = assets.openConnection();
                if (c instanceof JarURLConnection jc) {
                    jc.setUseCaches(false);
                    try (JarFile jar = jc.getJarFile()) {
                        addJarEntries(jar, found);
                    }
                }
            }
        } catch (Exception ignored) {
            // an unreadable root is skipped
        }
    }

    private static void addDirs(File assets, Set<String> found) {
        File[] dirs = assets.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File d : dirs) found.add(d.getName());
        }
    }

    private static void addJarEntries(JarFile jar, Set<String> found) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith("assets/") && name.endsWith("/lang/en_us.json")) {
                String rest = name.substring("assets/".length());
                int slash = rest.indexOf('/');
                if (slash > 0) found.add(rest.substring(0, slash));
            }
        }
    }
}
