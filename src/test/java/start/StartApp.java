/*
 * A single Robolectric run that walks the app's screens in order, like a user on a new install.
 * Robolectric does not launch started activities by itself, so each screen is built from the
 * Intent the previous screen started, read with getNextStartedActivity. show idles the main
 * looper, draws the screen's decor view into a PNG and then prints its visible texts through
 * printTexts. The server is stopped in finally, so every path out of start releases it, including
 * the early return after a failed login.
 */
package start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import android.widget.ListView;

import com.trackingsrl.plutusfm.R;

import app.report.base.ReportActivity;
import databinding.ActivityServerConnectBinding;
import stub.StubServer;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.LoginActivity;
import welratec.trakzee.main.ServerConnectActivity;

/**
 * The program's start: runs the launcher activity as a new install would, with the stub server.
 * The server screen comes first; the stub's address is entered there, and the login screen opens.
 * With -Dstart.user and -Dstart.password it logs in and shows the home screen, and with
 * -Dstart.report (a home entry's title) it opens that report. Each screen is written as a PNG to
 * target/screens/ and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // With no stored server the launcher starts the server screen, and that intent is the
            // one used to build it.
            LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            ServerConnectActivity connect = Robolectric.buildActivity(ServerConnectActivity.class, next).setup().get();
            show(connect, "1-server-connect");
            ActivityServerConnectBinding binding = connect.getBinding();
            // Entering the server's URL and connecting makes the server screen start the login
            // screen, whose intent is read next.
            binding.etServerAddress.setText(server.getUrl());
            binding.btnConnect.performClick();
            next = shadowOf(connect).getNextStartedActivity();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            show(login, "2-login");
            // Without the start.user property the run ends after the login screen is captured.
            String user = System.getProperty("start.user");
            if (user != null) {
                login.getBinding().etUserName.setText(user);
                // A missing start.password is sent as an empty password.
                login.getBinding().etPassword.setText(System.getProperty("start.password", ""));
                login.getBinding().btnLoginConnect.performClick();
                // Login waits on the network: the loop idles the main looper so its callbacks run
                // and sleeps 10 ms per pass, at most 500 passes, about five seconds plus idle
                // time, stopping as soon as an intent is started.
                for (int i = 0; i < 500 && (next = shadowOf(login).getNextStartedActivity()) == null; i++) {
                    shadowOf(getMainLooper()).idle();
                    Thread.sleep(10);
                }
                // No started intent means the login was refused or timed out, so the login screen
                // with its answer is captured and the run ends.
                if (next == null) {
                    show(login, "3-login-answer");
                    return;
                }
                Activity home = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
                show(home, "3-home");
                String report = System.getProperty("start.report");
                if (report != null) {
                    ListView reports = (ListView) home.findViewById(R.id.lvReports);
                    for (int i = 0; i < reports.getCount(); i++) {
                        // Entries are matched by their toString against the property, so the
                        // property must equal the entry's title exactly.
                        if (reports.getItemAtPosition(i).toString().equals(report)) {
                            shadowOf(reports).performItemClick(i);
                        }
                    }
                    Activity host = Robolectric.buildActivity(ReportActivity.class,
                            shadowOf(home).getNextStartedActivity()).setup().get();
                    // The shimmer layout stays visible while the report loads; the same bounded
                    // polling waits until it is hidden before the screen is captured.
                    for (int i = 0; i < 500 && host.findViewById(R.id.shimmer_layout).getVisibility() == View.VISIBLE; i++) {
                        shadowOf(getMainLooper()).idle();
                        Thread.sleep(10);
                    }
                    show(host, "4-report");
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Idling first lets pending layout and posted work finish, so the picture shows the
        // settled screen.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens on the first run; later runs overwrite files of the same
        // name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint; an empty field with a hint prints the hint in brackets, e.g. a
            // hint User prints [User], and a view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited depth-first in their order, so the printed texts follow the
        // layout's nesting.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
