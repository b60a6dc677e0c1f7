// Build step, run by Maven as `java build/Resources.java <target dir>` in generate-sources:
// unpacks the AARs, compiles res/ and the assets with Debian's aapt into target/resources.ap_,
// moves the anim type to 0x7f01 as the committed R.java has it, and writes Robolectric's config.
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * main runs every step in one pass; swapApk hands each zip entry to table or xml, which walk
 * binary resource chunks by their size words and rewrite ids in place through swap.
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath(), base = target.getParent();
        Path unpacked = target.resolve("aar-unpacked"), generated = target.resolve("generated-sources/r");
        // aapt takes the first match among -S directories from left to right, so the app's res,
        // listed first, wins over same-named resources from the AARs appended below.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString(), "-A", base.resolve("src/main/assets").toString()));
        Set<String> packages = new TreeSet<>(), mainAars = new HashSet<>();
        // main runs first, so an AAR file name found in both scopes is unpacked once, from main,
        // and its classes land only in target/classes.
        for (String scope : new String[]{"main", "test"}) {
            // listFiles returns null for a missing scope directory, which is then treated as
            // empty.
            File[] aars = target.resolve("aar/" + scope).toFile().listFiles();
            for (File aar : aars == null ? new File[0] : aars) {
                if (scope.equals("test") && mainAars.contains(aar.getName())) continue;
                mainAars.add(aar.getName());
                Path dir = unpacked.resolve(aar.getName());
                unzip(aar.toPath(), dir);
                Path classes = dir.resolve("classes.jar");
                if (Files.exists(classes)) unzip(classes, target.resolve(scope.equals("main") ? "classes" : "test-classes"));
                Path res = dir.resolve("res");
                // Only main-scope AARs with a res directory reach aapt; test AARs supply classes
                // only.
                if (!scope.equals("main") || !Files.isDirectory(res)) continue;
                fixIdShorthand(res);
                command.addAll(List.of("-S", res.toString()));
                // The first package="..." in the manifest text is taken; a missing manifest
                // throws, while no match only leaves that library out of --extra-packages.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Files.createDirectories(generated);
        Path apk = target.resolve("resources.ap_");
        // aapt writes an R.java under -J for the app and for each colon-separated extra package,
        // and the packaged resources to resources.ap_.
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", generated.toString(), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The committed R.java is the app's R; aapt's copy of it goes.
        Files.delete(generated.resolve("com/ralroren/typingspeedmaster/R.java"));
        swapApk(apk);
        try (var files = Files.walk(generated)) {
            // A placeholder keeps the trade from undoing itself: 0x7f010004 becomes 0x7fxx0004,
            // 0x7f020009 becomes 0x7f010009, then 0x7fxx0004 becomes 0x7f020004, matching what
            // swapApk did to the table.
            for (Path r : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator)
                Files.writeString(r, Files.readString(r).replace("0x7f01", "0x7fxx").replace("0x7f02", "0x7f01").replace("0x7fxx", "0x7f02"));
        }
        // Robolectric reads this properties file from the test classpath to find the manifest, the
        // patched resource APK and the package used for R.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.ralroren.typingspeedmaster\n");
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Names resolve under into and are normalized; directory entries only create
                // folders, and a file's parent is created since a zip need not list its
                // directories.
                Path out = into.resolve(e.getName()).normalize();
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt 1 does not know the <id name="x"/> shorthand.
    static void fixIdShorthand(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.getParent().getFileName().toString().startsWith("values"))::iterator) {
                String text = Files.readString(p);
                // Given <id name="x"/>, the result is <item type="id" name="x"/>; files without
                // "<id " are not rewritten.
                if (text.contains("<id ")) Files.writeString(p, text.replaceAll("<id\\s+name=", "<item type=\"id\" name="));
            }
        }
    }

    // aapt 1 wants attr as type 1, R.java gives anim 0x7f01: public.xml pins anim at 2, here the two trade places.
    static void swapApk(Path apk) throws IOException {
        // All entries are read into memory first, because reopening the same path for writing
        // truncates it; LinkedHashMap keeps their order.
        Map<ZipEntry, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) entries.put(e, zip.getInputStream(e).readAllBytes());
        }
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (var entry : entries.entrySet()) {
                String name = entry.getKey().getName();
                ByteBuffer b = ByteBuffer.wrap(entry.getValue()).order(ByteOrder.LITTLE_ENDIAN);
                // Compiled XML starts with chunk type 0x0003 and is patched; plain-text .xml files
                // and files of 8 bytes or fewer are copied unchanged.
                if (name.equals("resources.arsc")) table(b);
                else if (name.endsWith(".xml") && b.capacity() > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry e = new ZipEntry(name);
                e.setMethod(entry.getKey().getMethod());
                // STORED entries need size and CRC before their data is written, while
                // ZipOutputStream computes both for deflated ones; the whole patched array is what
                // gets written.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b.array());
                    e.setSize(b.capacity());
                    e.setCrc(crc.getValue());
                }
                out.putNextEntry(e);
                out.write(b.array());
                out.closeEntry();
            }
        }
    }

    /**
     * Trades types 1 and 2 of package 0x7f and keeps the entry index: 0x7f010003 gives 0x7f020003
     * and back, while 0x7f030001 or another package's id is returned as is.
     */
    static int swap(int id) {
        int type = id & 0xffff0000;
        return type == 0x7f010000 ? (id & 0xffff) | 0x7f020000 : type == 0x7f020000 ? (id & 0xffff) | 0x7f010000 : id;
    }

    static void swapWord(ByteBuffer b, int at) { b.putInt(at, swap(b.getInt(at))); }

    // Res_value: size(2) res0(1) dataType(1) data(4); references and attributes carry ids.
    static void value(ByteBuffer b, int at) {
        int type = b.get(at + 3) & 0xff;
        // Only these data types hold an id; an integer or colour whose bits read 0x7f01xxxx stays
        // unchanged.
        if (type == 1 || type == 2 || type == 7 || type == 8) swapWord(b, at + 4);
    }

    static void table(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        // Top-level chunks are stepped through by the size word at offset 4; only kind 0x0200 is
        // changed.
        for (int at = headerSize; at < b.capacity(); at += b.getInt(at + 4)) {
            if (b.getShort(at) != 0x0200) continue;
            int pkgHeader = b.getShort(at + 2) & 0xffff, end = at + b.getInt(at + 4);
            // The type names are indexed by id - 1: trade the first two offsets of the type string pool.
            int typeStrings = at + b.getInt(at + 8 + 4 + 256), offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            // After the offset trade each renumbered type still reads its own name: the former
            // type 2, now 1, finds its name at index 0.
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 4));
            b.putInt(offsets + 4, first);
            // Kinds 0x0201 and 0x0202 carry the type id byte at offset 8; 3 - id turns 1 into 2
            // and 2 into 1.
            for (int c = at + pkgHeader; c < end; c += b.getInt(c + 4)) {
                int kind = b.getShort(c) & 0xffff;
                if (kind != 0x0201 && kind != 0x0202) continue;
                int id = b.get(c + 8) & 0xff;
                if (id == 1 || id == 2) b.put(c + 8, (byte) (3 - id));
                if (kind == 0x0201) entries(b, c);
            }
        }
    }

    static void entries(ByteBuffer b, int chunk) {
        // count slots of 32-bit offsets follow the chunk header, each relative to start; a slot of
        // -1 has no entry.
        int header = b.getShort(chunk + 2) & 0xffff, count = b.getInt(chunk + 12), start = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + header + 4 * i);
            if (offset == -1) continue;
            int e = start + offset, size = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            // With flag bit 0 clear the entry holds one value right after its size bytes;
            // otherwise it is a map with a parent id at e+8, an item count at e+12, then 12-byte
            // items of a 4-byte attribute id and an 8-byte value, all swapped.
            if ((flags & 1) == 0) { value(b, e + size); continue; }
            swapWord(b, e + 8);
            int maps = b.getInt(e + 12);
            for (int m = 0, at = e + size; m < maps; m++, at += 12) {
                swapWord(b, at);
                value(b, at + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int c = b.getShort(2) & 0xffff; c < b.capacity(); c += b.getInt(c + 4)) {
            int kind = b.getShort(c) & 0xffff, header = b.getShort(c + 2) & 0xffff, size = b.getInt(c + 4);
            // Kind 0x0180 is a plain list of 32-bit ids, each swapped; kind 0x0104 keeps one value
            // 4 bytes past its header.
            if (kind == 0x0180) for (int at = c + header; at < c + size; at += 4) swapWord(b, at);
            if (kind == 0x0104) value(b, c + header + 4);
            if (kind == 0x0102) {
                // Kind 0x0102 gives attribute start, size and count at ext+8, +10 and +12, each
                // value sitting 12 bytes into its attribute; with start 20 and size 20, attribute
                // 2's value is at ext+72.
                int ext = c + header, attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int attrs = b.getShort(ext + 12) & 0xffff;
                for (int a = 0; a < attrs; a++) value(b, ext + attrStart + a * attrSize + 12);
            }
        }
    }
}
