package com.zenvonor.lc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import com.zenvonor.lc.stubs.VoiceServer;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run, for the tests and the start: external storage mounted, a connected
 * network, a media player that accepts every voice file (and records what it plays), and the
 * voice stand-in on 127.0.0.1 with the app's voice setting pointed at it.
 */
public final class Host {

    /** Data sources handed to MediaPlayer, in order. */
    public static final List<String> played = new ArrayList<>();

    private Host() {
    }

    /** Starts the host and the voice stand-in before each test and stops the stand-in after it. */
    public static class Voice extends ExternalResource {
        public VoiceServer server;

        @Override
        protected void before() throws IOException {
            server = start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    public static VoiceServer start() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setNetwork(true);
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.toString());
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        VoiceServer server = new VoiceServer(new File("src/main/assets/pinyin"), 1);
        server.start();
        System.setProperty("lc.voice.url", server.baseUrl());
        return server;
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Steps the drawer's slide to its end, a frame at a time: the host draws no frames itself. */
    public static void slide(DrawerLayout layout) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }
}
