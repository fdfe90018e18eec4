/*
 * Checks app startup the way a launcher performs it, by asking the package manager for the
 * package's launch intent and following it to the activity the launcher activity opens next. With
 * no stored student number, the first screen is the school picker. That screen must fill with
 * three schools from the server before its window is drawn into a PNG under target. With a student
 * number stored under "studentNo", the same launch lands on the main screen instead.
 */
package com.ixvatra.alumni;

import static com.ixvatra.alumni.AppTestSupport.next;
import static com.ixvatra.alumni.AppTestSupport.server;
import static com.ixvatra.alumni.AppTestSupport.start;
import static com.ixvatra.alumni.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.ixvatra.alumni.ui.login.school.SelectSchoolActivity;
import com.ixvatra.alumni.ui.main.MainActivity;
import com.ixvatra.alumni.util.SPUitls;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it, from the manifest's launcher; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() throws Exception {
        AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // next(start(launcher)) returns the activity the launcher activity opens, so assertions
        // see that screen rather than the launcher activity itself.
        return next(start(launcher));
    }

    @Test
    public void startsOnSelectSchoolWithTheServersSchools() throws Exception {
        server();
        final Activity first = launch();
        assertEquals(SelectSchoolActivity.class, first.getClass());
        final ListView schools = (ListView) first.findViewById(R.id.lv_school);
        // The school list fills from the server after the screen opens, so the count is awaited
        // instead of read at once.
        waitFor(() -> schools.getCount() == 3);
        View root = first.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // when it is drawn here.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startsOnMainWhenLoggedIn() throws Exception {
        server();
        AlumniApplication app = (AlumniApplication) RuntimeEnvironment.getApplication();
        // The stored student number is the only difference from the first test, and it alone
        // changes the first screen.
        SPUitls.putString(app, "studentNo", "2015001");
        assertEquals(MainActivity.class, launch().getClass());
    }
}
