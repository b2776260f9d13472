/*
 * Prepares several Android libraries' resource directories so one aapt run can compile them
 * together, then writes per-library R classes whose ids come from the merged app table. prep makes
 * three passes over the dirs in argument order. The first records what the namespaced libraries
 * define, plus every style name. The second fills FORMATTED with every attr given a format. The
 * third strips repeated attrs, renames namespaced files and writes back only the XML that changed.
 * rgen only reads R.txt files and the list prep wrote, so prep must run first and both need the
 * same prefix.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Resource helper for building an Android app with Debian's aapt (v1) outside Gradle.
 * Runs with Java's single-file launcher (no compile step): {@code java AndroidRes.java <command> ...}
 *
 * <pre>
 * prep --prefix P --renamed OUT.txt (--app DIR | --lib DIR | --nslib DIR)...
 *     Edits the given library res copies in place, in priority order (highest first):
 *     1. attr dedup: aapt v1 compiles each -S dir after the first as an overlay and rejects a
 *        second definition of an enum/flag attr ("already defined with incompatible format"), even an
 *        identical one. Later definitions become plain references (top-level ones are removed).
 *     2. namespacing (--nslib dirs, e.g. the support library 28 next to androidx): every resource of
 *        those libraries except attrs and ids is renamed to P+name (files, values, style parents,
 *        references inside them), so that e.g. support's layout abc_screen_toolbar (which names
 *        android.support.v7.widget classes) no longer collides with androidx's layout of the same name.
 *        Attrs and ids stay shared. The renamed (type name) pairs go to OUT.txt for rgen.
 *
 * rgen --app-rtxt R.txt --renamed OUT.txt --prefix P --out DIR (PKG=LIB_R.txt[:ns])...
 *     Writes DIR/pkg/path/R.java for every library package, holding only the fields named in that
 *     library's own R.txt, with the ids of the final (merged) resource table from the app's R.txt;
 *     for a namespaced library, a renamed resource's field gets the id of P+name.
 * </pre>
 */
public class AndroidRes {
    /**
     * Types that keep one name space across all libraries: prep never records them for renaming
     * and rewriteRef never prefixes references to them.
     */
    static final Set<String> SHARED_TYPES = Set.of("attr", "id");
    /**
     * Static and filled by prep's second pass; dedupAttr reads it, so that pass has to finish
     * before any file is edited.
     */
    static final Set<String> FORMATTED = new HashSet<>();

    public static void main(String[] args) throws Exception {
        if (args.length == 0) throw new IllegalArgumentException("usage: prep|rgen ...");
        if (args[0].equals("prep")) prep(Arrays.copyOfRange(args, 1, args.length));
        else if (args[0].equals("rgen")) rgen(Arrays.copyOfRange(args, 1, args.length));
        else throw new IllegalArgumentException("unknown command " + args[0]);
    }

    // ------------------------------------------------------------------------------------ prep
    record ResDir(File dir, String kind) {}

    /**
     * Flags may come in any order. The order of the --app/--lib/--nslib dirs is the priority order
     * the attr dedup follows, and the first dir wins.
     */
    static void prep(String[] args) throws Exception {
        String prefix = "sup_";
        File renamedOut = null;
        List<ResDir> dirs = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--prefix" -> prefix = args[++i];
                case "--renamed" -> renamedOut = new File(args[++i]);
                // new File(args[i + 1]) is evaluated before args[i++], so the path comes from the
                // next argument and the kind from the flag: --nslib d gives ResDir(d, nslib), and
                // the loop step then skips d.
                case "--app", "--lib", "--nslib" -> dirs.add(new ResDir(new File(args[i + 1]), args[i++].substring(2)));
                default -> throw new IllegalArgumentException("bad argument " + args[i]);
            }
        }
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

        // 1. what the namespaced libraries define (type -> names), and all style names anywhere
        Map<String, Set<String>> nsDefined = new TreeMap<>();
        Set<String> allStyles = new HashSet<>();
        for (ResDir rd : dirs) {
            for (File typeDir : list(rd.dir(), File::isDirectory)) {
                // The type is the directory name up to the first dash: values-v21 gives values,
                // drawable-hdpi gives drawable, and layout stays layout.
                String type = typeDir.getName().split("-", 2)[0];
                if (type.equals("values")) {
                    for (File xml : list(typeDir, f -> f.getName().endsWith(".xml"))) {
                        for (Element e : children(db.parse(xml).getDocumentElement())) {
                            String t = valueType(e);
                            String name = e.getAttribute("name");
                            if (t == null || name.isEmpty()) continue;
                            if (t.equals("style")) allStyles.add(name);
                            // Only namespaced libraries feed nsDefined. allStyles takes styles
                            // from every dir, the app included, for the implicit-parent check in
                            // namespace.
                            if (rd.kind().equals("nslib") && !SHARED_TYPES.contains(t)) {
                                nsDefined.computeIfAbsent(t, k -> new HashSet<>()).add(name);
                            }
                        }
                    }
                } else if (rd.kind().equals("nslib")) {
                    for (File f : list(typeDir, File::isFile)) {
                        // Each file of an nslib's non-values dir is recorded by its base name, so
                        // foo.xml in both layout and layout-land makes one entry.
                        nsDefined.computeIfAbsent(type, k -> new HashSet<>()).add(resName(f));
                    }
                }
            }
        }

        // 2. attr dedup (all dirs, priority order) + 3. namespacing (nslib dirs)
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // Shared over all dirs: the first definition met, in priority order, claims the name, and
        // later ones are stripped.
        Set<String> definedAttrs = new HashSet<>();
        // attrs that some library defines with a format: a bare top-level <attr name="x"/> elsewhere
        // (format "any") would clash with them in aapt v1, so those bare ones are dropped
        for (ResDir rd : dirs) {
            for (File typeDir : list(rd.dir(), d -> d.isDirectory() && d.getName().startsWith("values"))) {
                for (File xml : list(typeDir, f -> f.getName().endsWith(".xml"))) {
                    for (Element e : children(db.parse(xml).getDocumentElement())) {
                        List<Element> attrs = e.getTagName().equals("declare-styleable") ? children(e) : List.of(e);
                        for (Element a : attrs) {
                            if (a.getTagName().equals("attr") && (a.hasAttribute("format") || !children(a).isEmpty())) {
                                FORMATTED.add(a.getAttribute("name"));
                            }
                        }
                    }
                }
            }
        }
        int dedup = 0, rewritten = 0, renamedFiles = 0;
        for (ResDir rd : dirs) {
            boolean ns = rd.kind().equals("nslib");
            boolean readOnly = rd.kind().equals("app");
            for (File typeDir : list(rd.dir(), File::isDirectory)) {
                String type = typeDir.getName().split("-", 2)[0];
                boolean values = type.equals("values");
                for (File f : list(typeDir, File::isFile)) {
                    File target = f;
                    // Pass one recorded every file of an nslib's non-values dirs, so each is
                    // renamed here: with the default prefix, layout/foo.xml becomes
                    // layout/sup_foo.xml.
                    if (ns && !values && nsDefined.getOrDefault(type, Set.of()).contains(resName(f))) {
                        target = new File(typeDir, prefix + f.getName());
                        if (!f.renameTo(target)) throw new IOException("cannot rename " + f);
                        renamedFiles++;
                    }
                    if (!target.getName().endsWith(".xml")) continue;
                    // Outside values, only namespaced libraries have anything to edit; the other
                    // libraries' layouts, drawables and similar files stay untouched.
                    if (!values && !ns) continue;
                    Document doc = db.parse(target);
                    boolean changed = false;
                    if (values) {
                        int before = dedup;
                        dedup += dedupAttrs(doc.getDocumentElement(), definedAttrs);
                        changed = dedup != before;
                        // App dirs are never written; a repeated definition there stops the run
                        // instead.
                        if (changed && readOnly) throw new IllegalStateException("duplicate attr definitions in " + target);
                    }
                    // Runs on the same DOM after the dedup, so each file is written at most once.
                    if (ns) changed |= namespace(doc.getDocumentElement(), values, prefix, nsDefined, allStyles);
                    if (changed) {
                        tf.transform(new DOMSource(doc), new StreamResult(target));
                        rewritten++;
                    }
                }
            }
        }
        // Writes one line per renamed resource, sorted by type then name, with the name in field
        // form. Style Base.Foo is written as style Base_Foo, which matches the type-name keys rgen
        // builds from R.txt.
        if (renamedOut != null) {
            try (PrintWriter w = new PrintWriter(renamedOut, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, Set<String>> e : nsDefined.entrySet()) {
                    for (String n : new java.util.TreeSet<>(e.getValue())) w.println(e.getKey() + " " + field(n));
                }
            }
        }
        int nsCount = nsDefined.values().stream().mapToInt(Set::size).sum();
        System.out.println("[android-res] prep: " + dedup + " repeated attr definitions made references; "
                + nsCount + " resources of namespaced libraries renamed with prefix " + prefix
                + " (" + renamedFiles + " files); " + rewritten + " xml files rewritten");
    }

    /** Repeated enum/flag/format attr definitions become references; returns how many. */
    static int dedupAttrs(Element root, Set<String> defined) {
        int n = 0;
        // children returns a copy, so dedupAttr can remove the current element without upsetting
        // this loop.
        for (Element child : children(root)) {
            if (child.getTagName().equals("attr")) {
                n += dedupAttr(child, defined, true);
            } else if (child.getTagName().equals("declare-styleable")) {
                for (Element a : children(child)) if (a.getTagName().equals("attr")) n += dedupAttr(a, defined, false);
            }
        }
        return n;
    }

    /**
     * When x is already claimed, a top-level attr x with format color is removed. The same element
     * inside declare-styleable loses its format and children and stays as a reference. Returns 1
     * on a change, else 0.
     */
    static int dedupAttr(Element attr, Set<String> defined, boolean topLevel) {
        String name = attr.getAttribute("name");
        if (name.isEmpty() || name.contains(":")) return 0;
        boolean isDefinition = attr.hasAttribute("format") || !children(attr).isEmpty();
        // A bare top-level attr whose name has a format elsewhere is dropped, even if no earlier
        // dir defined it.
        if (topLevel && !isDefinition && FORMATTED.contains(name)) {
            attr.getParentNode().removeChild(attr);
            return 1;
        }
        // References never claim a name; Set.add is true only for the first definition, which is
        // left as it is.
        if (!isDefinition || defined.add(name)) return 0;
        if (topLevel) {
            attr.getParentNode().removeChild(attr);
        } else {
            attr.removeAttribute("format");
            while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
        }
        return 1;
    }

    static final Pattern REF = Pattern.compile("^(\\s*)@(\\+?)([a-z-]+)/([A-Za-z0-9_.]+)(\\s*)$");

    /** Renames definitions and rewrites references inside one namespaced library file. */
    static boolean namespace(Element root, boolean values, String prefix, Map<String, Set<String>> ns, Set<String> allStyles) {
        boolean changed = false;
        if (values) {
            for (Element e : children(root)) {
                String t = valueType(e);
                String name = e.getAttribute("name");
                // Only names that pass one collected for this type are renamed.
                if (t == null || name.isEmpty() || !ns.getOrDefault(t, Set.of()).contains(name)) continue;
                e.setAttribute("name", prefix + name);
                changed = true;
                if (t.equals("style")) {
                    if (e.hasAttribute("parent")) {
                        // Bare parents and @style/ parents both become @style/sup_Foo when Foo is
                        // namespaced; a parent with a colon, such as a framework style, is kept.
                        String p = e.getAttribute("parent").trim();
                        String bare = p.startsWith("@style/") ? p.substring(7) : p;
                        if (!bare.isEmpty() && !bare.contains(":") && ns.getOrDefault("style", Set.of()).contains(bare)) {
                            e.setAttribute("parent", "@style/" + prefix + bare);
                        }
                    } else if (name.contains(".")) {
                        // aapt infers the parent from the name; keep pointing where the old name pointed
                        String implicit = name.substring(0, name.lastIndexOf('.'));
                        // Example: style Foo.Bar becomes sup_Foo.Bar, which implies parent
                        // sup_Foo. If Foo is namespaced, that is right and nothing is set.
                        // Otherwise the parent becomes @style/Foo, or empty when no dir defines
                        // Foo.
                        if (!ns.getOrDefault("style", Set.of()).contains(implicit)) {
                            e.setAttribute("parent", allStyles.contains(implicit) ? "@style/" + implicit : "");
                        }
                    }
                }
            }
        }
        // References are rewritten in every file of the library, in attributes and text alike,
        // whether or not a definition was renamed.
        changed |= rewriteRefs(root, prefix, ns);
        return changed;
    }

    static boolean rewriteRefs(Node node, String prefix, Map<String, Set<String>> ns) {
        boolean changed = false;
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            NamedNodeMap attrs = node.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                String v = rewriteRef(a.getValue(), prefix, ns);
                if (v != null) { a.setValue(v); changed = true; }
            }
        } else if (node.getNodeType() == Node.TEXT_NODE) {
            String v = rewriteRef(node.getNodeValue(), prefix, ns);
            if (v != null) { node.setNodeValue(v); changed = true; }
        }
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) changed |= rewriteRefs(c, prefix, ns);
        return changed;
    }

    static String rewriteRef(String value, String prefix, Map<String, Set<String>> ns) {
        if (value == null || value.indexOf('@') < 0) return null;
        Matcher m = REF.matcher(value);
        if (!m.matches()) return null;
        String type = m.group(3), name = m.group(4);
        // Returns null for shared types and for names the namespaced libraries do not define, so
        // references to other libraries stay as they are.
        if (SHARED_TYPES.contains(type) || !ns.getOrDefault(type, Set.of()).contains(name)) return null;
        // With prefix sup_, ' @color/foo' becomes ' @color/sup_foo'; the + of @+type/ is kept.
        return m.group(1) + "@" + m.group(2) + type + "/" + prefix + name + m.group(5);
    }

    /**
     * Maps a top-level values element to the type it defines: the three array tags share array,
     * item takes its type attribute, and null means nothing is tracked.
     */
    static String valueType(Element e) {
        switch (e.getTagName()) {
            case "string": case "color": case "dimen": case "bool": case "integer": case "style":
            case "plurals": case "drawable": case "fraction": case "attr":
                return e.getTagName();
            case "array": case "string-array": case "integer-array":
                return "array";
            case "item":
                return e.hasAttribute("type") ? e.getAttribute("type") : null;
            default:
                return null;  // declare-styleable, public, eat-comment, skip, ...
        }
    }

    static String resName(File f) {
        String n = f.getName();
        int dot = n.indexOf('.');
        // Cuts at the first dot: abc_btn.9.png gives abc_btn.
        return dot < 0 ? n : n.substring(0, dot);
    }

    static String field(String resName) {
        // Gives the R field form of a name: Base.Foo-Bar gives Base_Foo_Bar.
        return resName.replace('.', '_').replace('-', '_');
    }

    // ------------------------------------------------------------------------------------ rgen
    static void rgen(String[] args) throws Exception {
        File appRtxt = null, renamedFile = null, out = null;
        String prefix = "sup_";
        // Several arguments for one package add their R.txt files to one list and produce a single
        // R class.
        Map<String, List<String[]>> libs = new LinkedHashMap<>();   // package -> [R.txt, ns?]
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--app-rtxt" -> appRtxt = new File(args[++i]);
                case "--renamed" -> renamedFile = new File(args[++i]);
                case "--prefix" -> prefix = args[++i];
                case "--out" -> out = new File(args[++i]);
                default -> {
                    // a.b=lib/R.txt:ns gives package a.b, file lib/R.txt and flag ns; without a
                    // colon the flag is empty.
                    String[] kv = args[i].split("=", 2);
                    String[] fileNs = kv[1].split(":", 2);
                    libs.computeIfAbsent(kv[0], k -> new ArrayList<>())
                        .add(new String[] {fileNs[0], fileNs.length > 1 ? fileNs[1] : ""});
                }
            }
        }
        // final ids: "type name" -> value text ("0x7f..." or "{ ... }" or an index)
        Map<String, String[]> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appRtxt.toPath())) {
            // The limit of 4 keeps a styleable's value '{ 0x7f010001, 0x7f010002 }' whole. 'int id
            // foo 0x7f0a0001' maps 'id foo' to {int, 0x7f0a0001}.
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
        }
        Set<String> renamed = new HashSet<>(renamedFile != null && renamedFile.isFile()
                ? Files.readAllLines(renamedFile.toPath()) : List.of());
        int classes = 0, fields = 0, missing = 0;
        for (Map.Entry<String, List<String[]>> lib : libs.entrySet()) {
            String pkg = lib.getKey();
            // type -> field -> {javaType, value}, in the library's own order
            Map<String, Map<String, String[]>> byType = new TreeMap<>();
            for (String[] src : lib.getValue()) {
                boolean ns = src[1].equals("ns");
                for (String line : Files.readAllLines(Path.of(src[0]))) {
                    String[] p = line.split(" ", 4);
                    // Only type and name are taken from the library's R.txt; its own values give
                    // way to the app's.
                    if (p.length < 3) continue;
                    String type = p[1], name = p[2];
                    String key = type + " " + name;
                    // The lookup uses the prefixed name while the field keeps the library's name:
                    // layout foo reads the id of layout sup_foo.
                    if (ns && renamed.contains(key)) key = type + " " + prefix + name;
                    String[] v = app.get(key);
                    // A missing id is reported and skipped, and the class is still written; the
                    // summary counts these entries.
                    if (v == null) {
                        missing++;
                        System.err.println("[android-res] rgen: " + pkg + ": no final id for " + key);
                        continue;
                    }
                    // Types come out sorted by the TreeMap. Names keep first-seen order, and a
                    // name repeated across files keeps its first position with the last value.
                    byType.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(name, v);
                }
            }
            File dir = new File(out, pkg.replace('.', '/'));
            dir.mkdirs();
            try (PrintWriter w = new PrintWriter(new File(dir, "R.java"), StandardCharsets.UTF_8)) {
                w.println("/* Generated by scripts/AndroidRes.java rgen from the library's R.txt and the app's final ids. */");
                w.println("package " + pkg + ";");
                w.println();
                w.println("public final class R {");
                w.println("    private R() {}");
                for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
                    w.println("    public static final class " + t.getKey() + " {");
                    w.println("        private " + t.getKey() + "() {}");
                    for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
                        // The Java type and the value both come from the app's line, so a
                        // styleable becomes public static final int[] Foo = { ... };
                        w.println("        public static final " + f.getValue()[0] + " " + f.getKey() + " = " + f.getValue()[1] + ";");
                        fields++;
                    }
                    w.println("    }");
                }
                w.println("}");
            }
            classes++;
        }
        System.out.println("[android-res] rgen: " + classes + " library R classes, " + fields + " fields"
                + (missing > 0 ? ", " + missing + " R.txt entries without a final id (see above)" : ""));
    }

    // ------------------------------------------------------------------------------------ util
    static List<File> list(File dir, java.io.FileFilter filter) {
        File[] fs = dir.listFiles(filter);
        // A missing dir yields an empty list, so callers simply skip it.
        if (fs == null) return List.of();
        // Sorting fixes the order in which files are met, which decides which attr definition
        // counts as first.
        Arrays.sort(fs);
        return Arrays.asList(fs);
    }

    /**
     * Collects only element children, copied into a new list that stays intact while the caller
     * removes nodes from the DOM.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) out.add((Element) n);
        }
        return out;
    }
}
