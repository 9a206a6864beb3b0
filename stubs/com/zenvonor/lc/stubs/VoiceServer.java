/*
 * A stand-in for the app's voice server (http://voice.example/mobile/lc/voice/). It is NOT the
 * real server and holds no recorded voices: it makes simple synthetic audio for tests and local
 * runs. Under /mobile/lc/voice/ on 127.0.0.1 it serves
 *   pinyin/<letter>/<column>      an 8 kHz mono 8-bit WAV for the syllable in that cell of the
 *                                 app's "pinyin" asset; its pitch follows the tone mark (1 level,
 *                                 2 rising, 3 dipping, 4 falling, untoned short and mid); a row
 *                                 key (column 1, a bare initial) is a short soft noise burst
 *   zip/pinyin.zip                all those files in one zip ("pinyin/", "pinyin/A/", ... first),
 *                                 honouring "Range: bytes=N-"
 *   zip/download_profile_remote   {"pinyin.zip":{"length":<zip bytes>},"version":<version>}
 * and counts the requests made for each path.
 */
package com.zenvonor.lc.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VoiceServer {

    public static final String PREFIX = "/mobile/lc/voice/";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXY";
    private static final int RATE = 8000;

    /** "A/1" -> "b", "A/3" -> "bā", ... in asset order. */
    private final Map<String, String> cells = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final byte[] zip;
    private volatile int version;
    private HttpServer server;

    public VoiceServer(File pinyinAsset, int version) throws IOException {
        this.version = version;
        List<String> lines = Files.readAllLines(pinyinAsset.toPath(), StandardCharsets.UTF_8);
        for (int row = 0; row < lines.size() && row < LETTERS.length(); row++) {
            String[] codes = lines.get(row).split("\t");
            for (int i = 0; i < codes.length; i++) {
                if (!codes[i].isEmpty()) {
                    cells.put(LETTERS.charAt(row) + "/" + (i + 1), codes[i]);
                }
            }
        }
        zip = buildZip(lines.size());
    }

    public VoiceServer() throws IOException {
        this(new File("src/main/assets/pinyin"), 1);
    }

    /** Binds 127.0.0.1 on an ephemeral port. */
    public void start() {
        start(0);
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int zipLength() {
        return zip.length;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** How many requests were made for PREFIX + pathSuffix, e.g. "zip/pinyin.zip" or "pinyin/A/2". */
    public int requestCount(String pathSuffix) {
        AtomicInteger n = counts.get(pathSuffix);
        return n == null ? 0 : n.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            counts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            if (path.equals("zip/pinyin.zip")) {
                sendZip(ex);
            } else if (path.equals("zip/download_profile_remote")) {
                String json = "{\"pinyin.zip\":{\"length\":" + zip.length + "},\"version\":" + version + "}";
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("pinyin/") && cells.containsKey(path.substring(7))) {
                String key = path.substring(7);
                send(ex, 200, "audio/wav", wav(cells.get(key), key.endsWith("/1")));
            } else {
                send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void sendZip(HttpExchange ex) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.matches("bytes=\\d+-")) {
            send(ex, 200, "application/zip", zip);
            return;
        }
        long start = Long.parseLong(range.substring(6, range.length() - 1));
        if (start >= zip.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] rest = new byte[zip.length - (int) start];
        System.arraycopy(zip, (int) start, rest, 0, rest.length);
        ex.getResponseHeaders().set("Content-Range",
                "bytes " + start + "-" + (zip.length - 1) + "/" + zip.length);
        send(ex, 206, "application/zip", rest);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private byte[] buildZip(int rows) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            addEntry(out, "pinyin/", null);
            for (int row = 0; row < rows && row < LETTERS.length(); row++) {
                addEntry(out, "pinyin/" + LETTERS.charAt(row) + "/", null);
            }
            for (Map.Entry<String, String> cell : cells.entrySet()) {
                addEntry(out, "pinyin/" + cell.getKey(),
                        wav(cell.getValue(), cell.getKey().endsWith("/1")));
            }
        }
        return bytes.toByteArray();
    }

    private static void addEntry(ZipOutputStream out, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(946684800000L); // fixed date, so the zip length is the same on every run
        out.putNextEntry(entry);
        if (data != null) {
            out.write(data);
        }
        out.closeEntry();
    }

    static int toneOf(String syllable) {
        String[] marks = {"āēīōūǖ", "áéíóúǘ", "ǎěǐǒǔǚ", "àèìòùǜ"};
        for (int tone = 1; tone <= 4; tone++) {
            for (char c : syllable.toCharArray()) {
                if (marks[tone - 1].indexOf(c) >= 0) {
                    return tone;
                }
            }
        }
        return 0;
    }

    /** A short WAV for the syllable: a tone contour, or a noise burst for a bare initial. */
    static byte[] wav(String syllable, boolean rowKey) {
        int tone = toneOf(syllable);
        int n = rowKey ? RATE / 8 : tone == 0 ? RATE * 18 / 100 : RATE * 3 / 10;
        byte[] pcm = new byte[n];
        Random noise = new Random(syllable.hashCode());
        int cycleStart = 0;
        int cycle = 1;
        for (int i = 0; i < n; i++) {
            // whole cycles of a fixed length in samples, so repeated cycles compress well in the zip
            if (i - cycleStart >= cycle || i == 0) {
                cycleStart = i;
                cycle = (int) Math.round(RATE / pitch(tone, (double) i / n));
            }
            double env = Math.min(1, Math.min(i, n - i) / (0.04 * RATE)); // 40 ms fade in and out
            double sample = rowKey ? 0.25 * env * (noise.nextDouble() * 2 - 1)
                    : 0.7 * env * Math.sin(2 * Math.PI * (i - cycleStart) / cycle);
            pcm[i] = (byte) (128 + (int) Math.round(sample * 127));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 36 + n);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 16);
        writeShort(out, 1); // PCM
        writeShort(out, 1); // mono
        writeInt(out, RATE);
        writeInt(out, RATE); // bytes per second
        writeShort(out, 1); // block align
        writeShort(out, 8); // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, n);
        out.writeBytes(pcm);
        return out.toByteArray();
    }

    /** Pitch in Hz at position t (0..1) of the syllable. */
    private static double pitch(int tone, double t) {
        switch (tone) {
            case 1: return 280;
            case 2: return 190 + 100 * t;
            case 3: return t < 0.5 ? 200 - 80 * t : 160 + 120 * (t - 0.5);
            case 4: return 300 - 150 * t;
            default: return 210;
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }

    public static void main(String[] args) throws IOException {
        VoiceServer server = new VoiceServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
