/*
 * Each AAR in target/aars/main and then target/aars/test is unzipped to target/aar/<name>, and its
 * classes.jar and libs jars are added to that scope's class output. For main AARs only, the res
 * folder is passed through rewriteRes, and the manifest package of every library with a non-empty
 * R.txt is collected. One aapt run then packages the app's copied res with all the rewritten
 * library res into resources.ap_ and writes R sources under generated-sources/r. Order matters:
 * the public.xml edit must come before aapt, and the type swaps (swapTypesInApk, swapIdsInText)
 * only make sense on aapt's output. The steps share nothing but files under target.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): unpacks the AAR libraries that Maven copied into
 * target/aars, puts their classes on the class path (target/classes, test AARs in
 * target/test-classes), rewrites the library res that only aapt2 reads into a form Debian's aapt
 * (v1) takes, and runs aapt over the app's res and every library's res. aapt's R classes of the
 * libraries are compiled; the app's own R is the given src/main/java/.../R.java.
 *
 * The given R puts anim at type 0x01, where aapt (v1) insists on attr. So aapt is given anim at
 * type 0x02 and attr takes 0x01; afterwards types 0x01 and 0x02 are swapped in the apk (table and
 * compiled XML) and in the library R classes, which gives the given R's ids.
 */
public class AarPrep {
    static final String APP_PACKAGE = "com.welvanor.germanphrases";
    /**
     * Upper bound for -vNN folder qualifiers kept by rewriteRes: values-v29 is copied, values-v31
     * is skipped.
     */
    static final int FRAMEWORK_API = 29; // Debian's framework-res.apk

    /**
     * args[0] is the project base and args[1] the target folder; an optional args[2] of "false"
     * turns an aapt failure into a warning.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path resOut = target.resolve("aar-res"), unpacked = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new TreeSet<>();
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            // A scope without an aars folder is skipped, so a build with no test AARs goes
            // straight on.
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            // Sorted so runs are repeatable; since unzip replaces existing files, a class entry
            // present in two AARs ends up as the copy from the later name.
            try (Stream<Path> s = Files.list(dir)) { aars = s.sorted().collect(Collectors.toList()); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path into = unpacked.resolve(name);
                unzip(aar, into, null);
                Path jar = into.resolve("classes.jar");
                // From META-INF, only .kotlin_module files and META-INF/services registrations are
                // kept, so META-INF/MANIFEST.MF and signature files are dropped.
                if (Files.exists(jar)) unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module") || e.startsWith("META-INF/services/"));
                Path libs = into.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    // Jars under libs lose every META-INF entry, service files included.
                    for (Path l : s.collect(Collectors.toList())) unzip(l, classes, e -> !e.startsWith("META-INF/"));
                }
                // Test AARs only add classes; their res and R.txt are never packaged.
                if (!scope.equals("main")) continue;
                Path res = into.resolve("res");
                Path rtxt = into.resolve("R.txt");
                // A res tree holding only empty folders adds no -S directory.
                if (Files.isDirectory(res) && hasFiles(res)) {
                    Path out = resOut.resolve(name);
                    rewriteRes(res, out);
                    resDirs.add(out);
                }
                // The TreeSet removes duplicate packages and sorts them, so the colon-joined
                // --extra-packages value below is stable.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) extraPackages.add(manifestPackage(into.resolve("AndroidManifest.xml")));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared so that R classes of libraries from an earlier run do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's package is left out because aapt already writes its R from the manifest, and
        // that file is deleted after the run.
        extraPackages.remove(APP_PACKAGE);
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        // Works on a copy so public.xml can be edited without touching src; copyTree fails on
        // existing files, hence the delete first.
        copyTree(base.resolve("src/main/res"), appRes);
        Path pub = appRes.resolve("values/public.xml");
        // Within one tag that has type="anim" before its id, 0x7f01 becomes 0x7f02; for example
        // id="0x7f010003" becomes id="0x7f020003".
        if (Files.exists(pub)) Files.writeString(pub, Files.readString(pub).replaceAll("(type=\"anim\"[^>]*id=\"0x7f)01", "$102"));
        cmd.add("-S"); cmd.add(appRes.toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // inheritIO sends aapt's messages to the Maven log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // Returning here skips the R.java delete and every swap, so any generated R classes
            // and resources.ap_ keep aapt's unswapped ids.
            if (args.length > 2 && args[2].equals("false")) { System.err.println("aapt failed: going on without resources"); return; }
            throw new IllegalStateException("aapt failed");
        }
        // Leaves the given src/main/java R.java as the only R class for the app package.
        Files.deleteIfExists(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        swapTypesInApk(target.resolve("resources.ap_"));
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                // Library R sources get the same 0x01/0x02 exchange as the apk, so their constants
                // match the swapped table.
                Files.writeString(r, swapIdsInText(Files.readString(r)));
            }
        }
    }

    /**
     * The unsigned shift makes the high bit harmless. For example 0x7f010005 becomes 0x7f020005
     * and back, while 0x7f030001 or 0x01010000 are returned unchanged.
     */
    static int swapId(int v) {
        int top = v >>> 16;
        if (top == 0x7f01) return (v & 0xffff) | 0x7f020000;
        if (top == 0x7f02) return (v & 0xffff) | 0x7f010000;
        return v;
    }

    static String swapIdsInText(String java) {
        // Only the lowercase 0x7f0 prefix followed by 1 or 2 and four hex digits matches; for
        // example 0x7f020a1b becomes 0x7f010a1b.
        Matcher m = Pattern.compile("0x7f0([12])([0-9a-fA-F]{4})").matcher(java);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, "0x7f0" + (m.group(1).equals("1") ? "2" : "1") + m.group(2));
        return m.appendTail(out).toString();
    }

    static void swapTypesInApk(Path apk) throws IOException {
        // Every entry is copied, in order, to resources.tmp, which then replaces the apk.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // The table is found by name; any other entry whose first little-endian short is
                // 0x0003 (an XML chunk header) is treated as compiled XML.
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // ZipOutputStream needs size and CRC before a STORED entry is written; other
                // entries are recompressed with the default method.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapWords(java.nio.ByteBuffer b, int from, int to) {
        // Only whole 4-byte words in [from, to) are touched; a trailing partial word is left
        // alone.
        for (int i = from; i + 4 <= to; i += 4) b.putInt(i, swapId(b.getInt(i)));
    }

    /** Compiled XML: the resource map and every node's words; the string pool stays. */
    static void swapXml(java.nio.ByteBuffer b) {
        int end = b.getInt(4);
        // Each chunk header gives its type at +0, header size at +2 and total size at +4; the walk
        // starts after the file header.
        for (int pos = b.getShort(2); pos < end; ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2), size = b.getInt(pos + 4);
            // 0x0180 is the resource map and 0x0100 to 0x0104 are the namespace, element and CDATA
            // nodes; the string pool (0x0001) is not in the list.
            if (type == 0x0180 || (type >= 0x0100 && type <= 0x0104)) swapWords(b, pos + header, pos + size);
            pos += size;
        }
    }

    static void swapTable(java.nio.ByteBuffer b) {
        int end = b.getInt(4);
        // Only package chunks (0x0200) change; the global string pool is skipped.
        for (int pos = b.getShort(2); pos < end; ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2), size = b.getInt(pos + 4);
            if (type == 0x0200) swapPackage(b, pos, header, size);
            pos += size;
        }
    }

    static void swapPackage(java.nio.ByteBuffer b, int start, int header, int size) {
        // Offset 268 in the package header is the typeStrings offset: 8 for the chunk header, 4
        // for the id and 256 for the 128-character name.
        int typeStrings = start + b.getInt(start + 268);
        int strCount = b.getInt(typeStrings + 8), offsets = typeStrings + b.getShort(typeStrings + 2);
        // Type ids are 1-based indexes into the type string pool, so exchanging its first two
        // string offsets exchanges the names of types 1 and 2.
        if (strCount >= 2) {
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 4));
            b.putInt(offsets + 4, first);
        }
        for (int pos = start + header; pos < start + size; ) {
            int type = b.getShort(pos) & 0xffff, size2 = b.getInt(pos + 4);
            // Type spec (0x0202) and type (0x0201) chunks keep their type id in the byte at +8; 3
            // - id maps 1 to 2 and 2 to 1.
            if (type == 0x0201 || type == 0x0202) {
                int id = b.get(pos + 8);
                if (id == 1 || id == 2) b.put(pos + 8, (byte) (3 - id));
            }
            // entriesStart at +16 skips the entry offset table, so only the entry data, with its
            // values and references, is swapped.
            if (type == 0x0201) swapWords(b, pos + b.getInt(pos + 16), pos + size2);
            pos += size2;
        }
    }

    /**
     * Takes the entry name as stored in the zip; a null filter in unzip accepts every entry.
     */
    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path into, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.take(e.getName()))) continue;
                Path out = into.resolve(e.getName()).normalize();
                // Entries whose normalized path would land outside into, such as ../x, are
                // skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // The first package="..." in the manifest text is used; a manifest without one stops the
        // build.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Matches a -vNN qualifier followed by another qualifier or the end of the folder name:
     * values-v31 gives 31 and drawable-v21-night gives 21.
     */
    static final Pattern API = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Only macros whose body is plain text match; the value is trimmed when collected.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** Copies one library's res, leaving out folders for APIs above the framework's. */
    static void rewriteRes(Path res, Path out) throws IOException {
        // Cleared first so files from an earlier rewrite do not remain.
        deleteTree(out);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // All macros in every values folder are collected before any file is written, so a
        // reference in any file can be replaced; a later duplicate name overwrites an earlier one.
        for (Path f : files) {
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher api = API.matcher(folder);
            // Whole folders above FRAMEWORK_API are dropped, values-v30 included.
            if (api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API) continue;
            Path dest = out.resolve(res.relativize(f));
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            // Macro definitions themselves are removed from every output file.
            x = MACRO.matcher(x).replaceAll("");
            // Replaces a macro used as element text or as a whole quoted attribute value: with
            // m=foo, <item>@macro/m</item> becomes <item>foo</item>.
            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            if (folder.startsWith("values")) {
                x = x.replaceAll("<id name=", "<item type=\"id\" name=");
                // A percent dimen becomes a fraction item: <dimen name="d">50%</dimen> becomes
                // <item type="dimen" name="d" format="fraction">50%</item>.
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                // This and the next line drop format from android: attrs with either attribute
                // order.
                x = x.replaceAll("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"", "<attr name=\"android:$1\"");
                x = x.replaceAll("<attr name=\"android:([^\"]+)\" format=\"[^\"]*\"", "<attr name=\"android:$1\"");
                x = x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            }
            // @+id/ in layouts creates the id when no values file declares it.
            if (folder.startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
            Files.writeString(dest, x, StandardCharsets.UTF_8);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk returns a folder before its contents, so the parent exists before
                // each copy.
                Path d = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(d); else Files.copy(f, d);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent, so each folder is empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
