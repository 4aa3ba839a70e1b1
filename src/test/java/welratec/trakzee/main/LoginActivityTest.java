/*
 * Robolectric tests of the login screen and the server screen against the test server. Each test
 * builds a fresh LoginActivity with startLogin, fills the fields through the binding with type,
 * triggers clicks, and checks the started intents, toasts and dialogs. Server answers arrive
 * asynchronously, so the tests poll with waitFor on a visible effect, such as the activity
 * finishing, the button being enabled again, a toast or a dialog, before asserting. The outcome
 * depends on the credentials sent: each user name used here makes the server answer differently,
 * with a login, a refusal, a block notice or an update prompt.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helper.SessionHelper;
import database.UserDatabase;
import databinding.ActivityLoginBinding;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestSupport {

    /**
     * setup drives the activity through create, start and resume, so the views and the binding are
     * ready on return.
     */
    private LoginActivity startLogin() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private static void type(LoginActivity activity, String userName, String password) {
        ActivityLoginBinding binding = activity.getBinding();
        binding.etUserName.setText(userName);
        binding.etPassword.setText(password);
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so a second call returns
     * the next one or null.
     */
    private static Intent nextStarted(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withNoServerStoredTheServerScreenComesFirstAndReturnsToTheLogin() {
        // Clearing the stored server makes the login screen redirect at once instead of showing
        // its form.
        new SessionHelper(RuntimeEnvironment.getApplication()).clearServerDetails();
        LoginActivity login = startLogin();
        Intent intent = nextStarted(login);
        assertEquals(ServerConnectActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen finishes itself as it hands over to the server screen.
        assertTrue(login.isFinishing());

        ServerConnectActivity connect = Robolectric.buildActivity(ServerConnectActivity.class).setup().get();
        connect.getBinding().etServerAddress.setText(server.getUrl());
        connect.getBinding().btnConnect.performClick();
        // Connecting stores the entered URL in the session and then starts the login screen.
        assertEquals(server.getUrl(), new SessionHelper(connect).getServerUrl());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensTheHomeScreenWithTheWarningMessage() throws Exception {
        LoginActivity activity = startLogin();
        // The button starts disabled with empty fields and is enabled once both fields hold text.
        assertFalse(activity.getBinding().btnLoginConnect.isEnabled());
        type(activity, "demo", "demo123");
        assertTrue(activity.getBinding().btnLoginConnect.isEnabled());
        activity.getBinding().btnLoginConnect.performClick();
        // The activity finishing marks a successful login, which is when the home intent has been
        // started.
        waitFor(activity::isFinishing);

        Intent intent = nextStarted(activity);
        assertEquals(BottomNavigationActivity.class.getName(), intent.getComponent().getClassName());
        // The server's warning reaches the home screen as an Intent extra.
        assertEquals("Your subscription ends on 2027-01-31", intent.getStringExtra("warningMessage"));
        // The user's rights are kept in the session preferences as a string set, here including
        // playback.
        assertTrue(activity.getSharedPreferences("session", 0).getStringSet("widget_rights", null).contains("playback"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheirOwn() throws Exception {
        LoginActivity activity = startLogin();
        type(activity, "demo", "wrong");
        activity.getBinding().btnLoginConnect.performClick();
        // The button is enabled again once the answer has been handled, which is the point at
        // which the toast can be read.
        waitFor(() -> activity.getBinding().btnLoginConnect.isEnabled());
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, "", "demo123");
        // The keyboard's done action on the password submits like the button; the empty user name
        // is refused before any request, since the toast is read without waiting.
        activity.getBinding().etPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rememberedLoginIsOfferedAndFillsBothFields() throws Exception {
        LoginActivity activity = startLogin();
        type(activity, "fleetadmin", "admin456");
        // With remember me checked, a successful login saves the user in UserDatabase.
        activity.getBinding().cbRememberMe.setChecked(true);
        activity.getBinding().btnLoginConnect.performClick();
        waitFor(activity::isFinishing);
        assertEquals("fleetadmin", new UserDatabase(activity).getSavedUsers().get(0).getUserName());

        LoginActivity again = startLogin();
        ActivityLoginBinding binding = again.getBinding();
        // Typing a prefix filters the autocomplete list down to the one saved user; the filtering
        // is asynchronous, hence the wait.
        binding.etUserName.setText("flee");
        waitFor(() -> binding.etUserName.getAdapter().getCount() == 1);
        // onItemClick needs an AdapterView, so a standalone ListView sharing the field's adapter
        // lets the test call the activity's handler directly for position 0.
        ListView list = new ListView(again);
        list.setAdapter(binding.etUserName.getAdapter());
        again.onItemClick(list, new View(again), 0, 0);
        assertEquals("fleetadmin", binding.etUserName.getText().toString());
        // Picking a saved user fills the password as well as the name.
        assertEquals("admin456", binding.etPassword.getText().toString());
    }

    @Test
    public void blockShowsItsNoticeAndOkCloses() throws Exception {
        LoginActivity activity = startLogin();
        type(activity, "blocked", "blocked1");
        activity.getBinding().btnLoginConnect.performClick();
        // A blocked account is answered with an AlertDialog whose message is the notice, a blank
        // line and a date.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Your account is blocked for unpaid invoices.\n\n2026-12-01", message.getText().toString());
        // OK closes the login screen without starting any other screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void updateButtonOpensTheStoreLink() throws Exception {
        LoginActivity activity = startLogin();
        type(activity, "oldapp", "oldapp1");
        activity.getBinding().btnLoginConnect.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler run before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The update button starts a view intent on a store details URI and closes the login
        // screen.
        assertTrue(intent.getData().toString().startsWith("market://details"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheNameAndShowsTheAnswer() throws Exception {
        LoginActivity activity = startLogin();
        activity.getBinding().tvForgotPassword.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty name is refused with the same toast the login uses.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etUserName)).setText("nobody");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // An unknown name shows the server's message and leaves the dialog open for another try.
        waitFor(() -> "No user with this user name".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No user with this user name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etUserName)).setText("demo");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // A known name closes the dialog and then shows the server's confirmation as a toast.
        waitFor(() -> !dialog.isShowing());
        assertEquals("Password reset details were sent to your registered e-mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uniqueIdIsShownAndCopied() {
        LoginActivity activity = startLogin();
        activity.getBinding().tvUniqueId.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the unique id kept in the session; its positive button copies it to the
        // clipboard and confirms with a toast.
        String uniqueId = new SessionHelper(activity).getUniqueId();
        assertEquals(uniqueId, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uniqueId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeServerClearsItAndOpensTheServerScreen() {
        LoginActivity activity = startLogin();
        ActivityLoginBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.tvCompanyName.getVisibility());
        // The powered-by line shows the host of the stored server.
        assertEquals("Connect to 127.0.0.1", binding.tvPoweredBy.getText().toString());
        // Tapping the company name clears the stored server and sends the user back to the server
        // screen.
        binding.tvCompanyName.performClick();
        assertFalse(new SessionHelper(activity).isServerConfigured());
        assertEquals(ServerConnectActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
