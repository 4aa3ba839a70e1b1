package welratec.trakzee.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.helper.SessionHelper;
import network.SessionManager;
import stub.StubServer;

/** Starts the stub server for a test and points the app's session at it. */
public abstract class ServerTestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        new SessionHelper(RuntimeEnvironment.getApplication()).setServerUrl(server.getUrl());
        SessionManager.clearSession();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
