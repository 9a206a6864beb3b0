/*
 * Brings the app up once and reports what it shows rather than asserting anything. start launches
 * the host and its voice server, builds HomeActivity through setup(), and prints the action bar
 * title and each row of the drawer and home lists. It then draws the whole window into a bitmap
 * and writes it to target/home.png before stopping the server.
 */
package com.zenvonor.lc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonor.lc.controller.HomeActivity;
import com.zenvonor.lc.stubs.VoiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host: HomeActivity under Robolectric, with the host set up and the voice
 * stand-in running. Prints what the home screen shows and saves target/home.png. Not part of the
 * test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        VoiceServer server = Host.start();
        System.out.println("Voice stand-in: " + server.baseUrl());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor(() -> true);

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Drawer:");
        print(HomeActivityTest.drawerList(activity));
        System.out.println("List:");
        print(HomeActivityTest.homeList(activity));

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this depends on setup() having
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so rows
            // that are off screen print too.
            View row = adapter.getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.title_text_view);
            // A row with no detail view, or with one that is not a TextView, prints its title
            // alone.
            View detail = row.findViewById(R.id.detail);
            System.out.println("  " + title.getText()
                    + (detail instanceof TextView ? " - " + ((TextView) detail).getText() : ""));
        }
    }
}
