package welratec.trakzee.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import app.helper.SessionHelper;
import network.SessionManager;
import stub.StubServer;

/**
 * Starts the stub server for a test and points the app's session at it. Calls made on RxJava's
 * I/O scheduler run at once, so that their answers reach the main thread in the order asked.
 */
public abstract class ServerTestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        new SessionHelper(RuntimeEnvironment.getApplication()).setServerUrl(server.getUrl());
        SessionManager.clearSession();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
