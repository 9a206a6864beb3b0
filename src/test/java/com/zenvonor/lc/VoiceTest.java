/*
 * Exercises the pronunciation pack against the local VoiceServer that Host.start returns. It
 * covers downloading, installing and deleting the offline zip; fetching and playing syllable
 * clips; the alerts when the network or storage is missing; the startup profile check for updates;
 * ranged downloads; and unzipping into the voice folder. ShadowMediaPlayer's info provider records
 * each data source the app opens, so played holds the playback order. Background work runs on
 * AsyncTask's serial executor, and settle queues a marker behind it and waits, so assertions see
 * that work's results. Test files are placed through FileUtil at the paths the app reads.
 */
package com.zenvonor.lc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zenvonor.lc.controller.*;
import com.zenvonor.lc.core.*;
import com.zenvonor.lc.model.WordPair;
import com.zenvonor.lc.pinyin.PinyinTable;
import com.zenvonor.lc.stubs.VoiceServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Row text for a pack that is not installed, in row()'s format: title, date, status, size,
     * then whether the delete button is visible.
     */
    private static final String NOT_INSTALLED = "Pronunciation pack|-|Not installed|-|false";
    private VoiceServer server;
    /**
     * A CopyOnWriteArrayList lets the polling in Host.waitFor read the list while entries are
     * added.
     */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        // Every data source a MediaPlayer receives is recorded and reported as 200 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(s -> {
            played.add(s);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static File voice(String name) {
        // Paths resolve inside the app's voice folder, and voice(null) names the folder itself.
        return FileUtil.getVoiceFile("/com.zenvonor.lc/voice/", name);
    }

    static void write(File f, byte[] content) throws IOException {
        // mkdirs lets a file be placed before the app has created its folder, and Files.write
        // replaces any existing content.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    static void write(File f, String text) throws IOException {
        write(f, text.getBytes("UTF-8"));
    }

    /** Waits until the background tasks queued so far have run. */
    static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in queue order, so the marker runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Host.waitFor(done::get);
    }

    static HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home() also waits for the work queued during startup, including the profile fetch.
        settle();
        return activity;
    }

    static ListView offlineList(HomeActivity activity) {
        // Drawer item 3 opens the fragment tagged OfflineListFragment.
        HomeActivityTest.click(HomeActivityTest.drawerList(activity), 3);
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("OfflineListFragment")
                .getView().findViewById(R.id.list_view);
    }

    /** title|date|status|size|delete shown */
    static String row(ListView list) {
        // Only row 0, the pronunciation pack, is read. Each text is followed by "|", and the
        // delete button's visibility ends the string.
        View v = list.getAdapter().getView(0, null, list);
        String s = "";
        for (int id : new int[] {R.id.title_text_view, R.id.create_date_text_view,
                R.id.check_update_text_view, R.id.file_size_text_view}) {
            s += ((TextView) v.findViewById(id)).getText() + "|";
        }
        return s + (v.findViewById(R.id.delete_button).getVisibility() == View.VISIBLE);
    }

    static String alertMessage() {
        // Concatenating with "" turns a null message into "null" instead of throwing.
        return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    static View timeRow() {
        // The first row of TimeActivity supplies the pinyin and pronounce button used below; its
        // pinyin has four syllables.
        ListView list = (ListView) Robolectric.buildActivity(TimeActivity.class).setup().get()
                .findViewById(R.id.list_view);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void offlinePackDownloadsInstallsAndDeletes() {
        ListView list = offlineList(home());
        assertEquals(NOT_INSTALLED, row(list));

        // Clicking row 0 starts the download behind a progress dialog, and waiting until the
        // dialog closes covers both download and install.
        HomeActivityTest.click(list, 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Host.waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertEquals("Installing…", shadowOf(progress).getMessage().toString());
        // The zip is requested exactly once.
        assertEquals(1, server.requestCount("zip/pinyin.zip"));
        assertTrue(voice("pinyin/A/2").length() > 44);
        // An installed row shows a yyyy-MM-dd date, "Up to date", a size of 2.x MB and a visible
        // delete button.
        assertTrue(row(list).matches("Pronunciation pack\\|\\d{4}-\\d\\d-\\d\\d\\|Up to date\\|2\\.\\d+ MB\\|true"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_button).performClick();
        assertEquals("Delete this offline file?", alertMessage());
        // Confirming the dialog removes both the extracted pinyin folder and the zip, and the row
        // returns to the not-installed text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> !voice("pinyin").exists());
        assertFalse(voice("pinyin.zip").exists());
        assertEquals(NOT_INSTALLED, row(list));
    }

    @Test
    public void playFetchesMissingSyllablesOnceAndPlaysInOrder() {
        View row = timeRow();
        List<String> paths = new ArrayList<>();
        List<DataSource> expected = new ArrayList<>();
        // The row's pinyin is split on spaces. Each syllable maps through PinyinTable to a key and
        // value, which name the clip pinyin/<key>/<value>.
        for (String syllable : ((TextView) row.findViewById(R.id.pinyin_text_view)).getText().toString().split(" ")) {
            WordPair cell = PinyinTable.lookupCode(syllable, RuntimeEnvironment.getApplication());
            paths.add("pinyin/" + cell.getKey() + "/" + cell.getValue());
            expected.add(DataSource.toDataSource(voice(paths.get(paths.size() - 1)).getPath()));
        }
        assertEquals(4, expected.size());
        for (int run = 1; run <= 2; run++) { // the second time all are on storage
            played.clear();
            row.findViewById(R.id.pronounce_btn).performClick();
            // The main looper is idled on each poll so that posted playback steps can run while
            // the test waits.
            Host.waitFor(() -> {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                return played.size() >= expected.size();
            });
            assertEquals(expected, played);
            // After either run, each clip has been requested exactly once, so the second run
            // played the stored files.
            paths.forEach(path -> assertEquals(path, 1, server.requestCount(path)));
        }
        // A syllable the table does not hold is left out; the others play.
        played.clear();
        new AudioPlayer().loadAndPlay(new String[] {"xyz", "yī"}, RuntimeEnvironment.getApplication());
        Host.waitFor(() -> !played.isEmpty());
        // Only "yī" plays, from pinyin/V/53.
        assertEquals(DataSource.toDataSource(voice("pinyin/V/53").getPath()), played.get(0));
    }

    @Test
    public void noNetworkOrStorageAlertsAndFetchesNothing() {
        // Pass 0 has no network and mounted storage; pass 1 has the network on and storage
        // removed. Each pass expects the same alert from both the offline row and the play button.
        ListView list = offlineList(home());
        View play = timeRow().findViewById(R.id.pronounce_btn);
        int[] alerts = {R.string.alert_network_connect, R.string.alert_sd_card_need};
        for (int i = 0; i < 2; i++) {
            Host.setNetwork(i == 1);
            ShadowEnvironment.setExternalStorageState(i == 1 ? Environment.MEDIA_REMOVED : Environment.MEDIA_MOUNTED);
            String alert = list.getContext().getString(alerts[i]);
            HomeActivityTest.click(list, 0);
            assertEquals(alert, alertMessage());
            play.performClick();
            assertEquals(alert, alertMessage());
            // reset clears the recorded dialogs, so the next pass reads its own alert. settle lets
            // anything queued run before the final counts.
            ShadowAlertDialog.reset();
            settle();
        }
        // Neither pass requested anything from the server or played any sound.
        assertEquals(0, server.requestCount("zip/pinyin.zip"));
        assertEquals(0, server.requestCount("pinyin/V/53")); // yī
        assertTrue(played.isEmpty());
    }

    @Test
    public void startupProfileCheckFlagsAnUpdate() throws Exception {
        // The stored profile lists the server's zip length at version 1, the stored zip is 10
        // bytes, and the server offers version 2. The update flag is set in the "lc" preferences
        // and also logged.
        write(FileUtil.getProfileFile(), "{\"pinyin.zip\":{\"length\":" + server.zipLength() + "},\"version\":1}");
        write(voice("pinyin.zip"), new byte[10]);
        server.setVersion(2);
        HomeActivity activity = home(); // fetches the profile
        assertEquals(1, server.requestCount("zip/download_profile_remote"));
        assertTrue(activity.getSharedPreferences("lc", Context.MODE_PRIVATE).getBoolean("has update", false));
        assertEquals("voice pack update available", ShadowLog.getLogsForTag("HomeActivity").get(0).msg);
    }

    @Test
    public void updateNeedsNewerVersionAndAnotherArchiveSize() throws Exception {
        // Neither check may flag an update, because the flag needs both a newer version and a
        // stored zip whose size differs from the listed length. The profile file is still
        // rewritten with the server's version 3.
        HomeActivity activity = home(); // no archive on storage
        write(voice("pinyin.zip"), new byte[10]); // another size, same version
        FileUtil.startProfileDownload(activity);
        settle();
        write(voice("pinyin.zip"), new byte[server.zipLength()]); // newer version, same size
        server.setVersion(3);
        FileUtil.startProfileDownload(activity);
        settle();
        assertEquals(3, JsonFileReader.readJsonFile(FileUtil.getProfileFile()).getInt("version"));
        assertFalse(activity.getSharedPreferences("lc", Context.MODE_PRIVATE).contains("has update"));
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").isEmpty());
    }

    @Test
    public void zipDownloadResumesWithRangeRequests() throws Exception {
        // Seed 7 gives the same body on every run.
        byte[] body = new byte[2500];
        new Random(7).nextBytes(body);
        List<String> ranges = new CopyOnWriteArrayList<>();
        AtomicBoolean failing = new AtomicBoolean();
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/v/", ex -> { // at most 1000 bytes per Range request
            String range = ex.getRequestHeaders().getFirst("Range");
            byte[] out = "{\"pinyin.zip\":{\"length\":2500},\"version\":1}".getBytes();
            if (range != null) {
                ranges.add(range);
                // Strips the non-digits from "bytes=N-" to get N. "bytes=1000-" yields 1000 and
                // returns body bytes 1000 to 1999.
                int from = Integer.parseInt(range.replaceAll("\\D", ""));
                out = Arrays.copyOfRange(body, from, Math.min(from + 1000, 2500));
            }
            // While failing is set, ranged requests get 503 and "busy", and the unranged profile
            // request still gets 200.
            out = failing.get() && range != null ? "busy".getBytes() : out;
            ex.sendResponseHeaders(range == null ? 200 : failing.get() ? 503 : 206, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        partial.start();
        // The lc.voice.url system property points the downloads at this server.
        System.setProperty("lc.voice.url", "http://127.0.0.1:" + partial.getAddress().getPort() + "/v/");
        write(voice("pinyin.zip"), "stale"); // fetched again whole, not appended to
        for (int run = 0; run < 2; run++) { // the second run finds it complete
            VoiceDownloadTask task = new VoiceDownloadTask();
            List<Integer> progress = new ArrayList<>();
            task.setProgressListener(p -> progress.add(p[0]));
            // "zip" is the type and "pinyin.zip" the file; the other arguments are null.
            task.execute("zip", null, "pinyin.zip", null, null);
            settle();
            // The first run reports 100 after fetching three ranges, and the second run's last
            // report is 99.
            assertEquals(run == 0 ? 100 : 99, (int) progress.get(progress.size() - 1));
        }
        // Only the first run asked for data, starting at 0, so the stale five bytes were not taken
        // as a resume point.
        assertEquals(Arrays.asList("bytes=0-", "bytes=1000-", "bytes=2000-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(voice("pinyin.zip").toPath()));

        // A server that answers with an error: the download stops and keeps none of its page.
        failing.set(true);
        voice("pinyin.zip").delete();
        VoiceDownloadTask task = new VoiceDownloadTask();
        AtomicBoolean completed = new AtomicBoolean();
        task.setCompleteListener(() -> completed.set(true));
        task.execute("zip", null, "pinyin.zip", null, null);
        settle();
        partial.stop(0);
        // After the 503 the file is empty and the complete listener never ran.
        assertEquals(0, voice("pinyin.zip").length());
        assertFalse(completed.get());
    }

    @Test
    public void unzipStaysInsideVoiceFolderAndKeepsExistingFiles() throws Exception {
        write(voice("pinyin/A/2"), "old");
        File zip = voice("test.zip");
        // The entries are a directory, two files, and three names that climb out of the folder
        // with "..".
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"pinyin/A/", "pinyin/A/1", "pinyin/A/2",
                    "../evil", "../voice2/evil", "pinyin/../../evil2"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.endsWith("/") ? new byte[0] : "new".getBytes());
            }
        }
        ZipExtractor.unzip(zip, voice(null).getPath()); // the folder named without a closing slash
        // A1 did not exist and gets the new text; A2 existed and keeps "old". readFileText's
        // result ends with a newline here.
        assertEquals("new\n", FileUtil.readFileText(voice("pinyin/A/1")));
        assertEquals("old\n", FileUtil.readFileText(voice("pinyin/A/2")));
        // The voice folder's parent holds only "voice", so nothing was written to evil, voice2 or
        // evil2.
        assertArrayEquals(new String[] {"voice"}, voice(null).getParentFile().list());
    }

    @Test
    public void rowIsInstalledOnlyAtTheListedSize() throws Exception {
        // With the profile listing 1536 bytes, a 1536-byte zip counts as installed and shows 1.5
        // KB (1536 / 1024) and its modification date. One byte short counts as not installed, and
        // so does a profile with no pinyin.zip entry, even at 1536 bytes.
        File zip = voice("pinyin.zip");
        write(FileUtil.getProfileFile(), "{\"pinyin.zip\":{\"length\":1536},\"version\":1}");
        write(zip, new byte[1536]);
        zip.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH").parse("2024-05-01 12").getTime());
        ListView list = offlineList(home());
        assertEquals("Pronunciation pack|2024-05-01|Up to date|1.5 KB|true", row(list));
        write(zip, new byte[1535]);
        assertEquals(NOT_INSTALLED, row(list));
        write(FileUtil.getProfileFile(), "{\"version\":1}");
        write(zip, new byte[1536]);
        assertEquals(NOT_INSTALLED, row(list));
    }
}
