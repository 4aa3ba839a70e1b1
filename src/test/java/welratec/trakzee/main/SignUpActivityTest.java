/*
 * Robolectric tests that walk from the login's Sign up button through the IMEI check and
 * registration to either KYC verification or back to the login, against the stub server that
 * ServerTestSupport starts fresh before each test. Each helper builds the next activity from the
 * intent the previous one started, so every step sees the extras the app really passes. Each
 * network step is awaited with waitFor, which ends on a toast's text, a started activity or the
 * activity finishing.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import databinding.ActivityRegistrationBinding;

/** The account screens from the login's Sign up button: sign-up, registration and KYC. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTestSupport {
    /**
     * Registering with KYC_IMEI is expected to open KYC verification, and with PLAIN_IMEI to
     * return to the login; both must pass the IMEI check, since openRegistration waits for an
     * activity to start.
     */
    private static final String KYC_IMEI = "356938035643809";
    private static final String PLAIN_IMEI = "356938035643817";

    /**
     * The intent the Sign up button started is fed to buildActivity, so the sign-up screen gets
     * whatever extras the login put on it.
     */
    private SignUpActivity openSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().btnSignUp.performClick();
        return Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * The wait ends when any activity has started or the latest toast equals toast; with a null
     * toast only a started activity ends it. When neither happens, waitFor stops after 500 rounds
     * of about 10 ms and returns without failing, leaving the verdict to the caller's asserts.
     */
    private static void checkImei(SignUpActivity signUp, String imei, String toast) throws Exception {
        signUp.getBinding().etImeiNumber.setText(imei);
        signUp.getBinding().btnNext.performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(toast));
    }

    /**
     * Passing null makes the IMEI check wait only for the started activity, which
     * getNextStartedActivity then takes off the queue.
     */
    private RegistrationActivity openRegistration(String imei) throws Exception {
        SignUpActivity signUp = openSignUp();
        checkImei(signUp, imei, null);
        return Robolectric.buildActivity(RegistrationActivity.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
    }

    /**
     * All six fields are set on each call, so repeated calls reset the whole form between cases.
     */
    private static void fill(RegistrationActivity activity, String userName, String mobile, String password, String retyped) {
        ActivityRegistrationBinding binding = activity.getBinding();
        binding.etObjectName.setText("AB123CD");
        binding.etName.setText("Mario Rossi");
        binding.etUserName.setText(userName);
        binding.etMobile.setText(mobile);
        binding.etPassword.setText(password);
        binding.etRetypePassword.setText(retyped);
    }

    /**
     * The registration finishing is taken as success; on a refusal the wait times out and the
     * returned intent may be null.
     */
    private static Intent register(RegistrationActivity activity) throws Exception {
        activity.getBinding().btnRegisterUser.performClick();
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signUpChecksTheImeiAndOpensRegistrationWithItsProjects() throws Exception {
        RegistrationActivity registration = openRegistration(KYC_IMEI);
        // The default 0 makes a missing imeiNo extra fail the assertion.
        assertEquals(Long.parseLong(KYC_IMEI), registration.getIntent().getLongExtra("imeiNo", 0));
        RadioButton first = (RadioButton) registration.getBinding().rdRbProjects.getChildAt(0);
        assertEquals("Fleet Tracking", first.getText().toString());
        assertTrue(first.isChecked());
        assertEquals(2, registration.getBinding().rdRbProjects.getChildCount());
    }

    @Test
    public void unknownImeiShowsTheServersMessageAndAnEmptyOneTheError() throws Exception {
        SignUpActivity signUp = openSignUp();
        checkImei(signUp, "123456789012345", "This IMEI number is not available in the inventory");
        assertEquals("This IMEI number is not available in the inventory", ShadowToast.getTextOfLatestToast());
        // The wait looks for the new text, so the first message, still the latest toast, cannot
        // end it early.
        checkImei(signUp, "", signUp.getString(R.string.oops_something_wrong_server));
        assertEquals(signUp.getString(R.string.oops_something_wrong_server), ShadowToast.getTextOfLatestToast());
        // Null here shows that neither IMEI check started the registration screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void registrationReturnsToTheLoginWhereTheNewUserLogsIn() throws Exception {
        RegistrationActivity registration = openRegistration(PLAIN_IMEI);
        fill(registration, "mrossi", "3331234567", "secret1", "secret1");
        Intent intent = register(registration);
        assertEquals(registration.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.getBinding().etUserName.setText("mrossi");
        login.getBinding().etPassword.setText("secret1");
        login.getBinding().btnLoginConnect.performClick();
        waitFor(login::isFinishing);
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kycRegistrationOpensKycWhoseSkipLeadsToTheLogin() throws Exception {
        RegistrationActivity registration = openRegistration(KYC_IMEI);
        fill(registration, "lbianchi@example.com", "3339876543", "pw1234", "pw1234");
        Intent intent = register(registration);
        assertEquals(KYCVerificationActivity.class.getName(), intent.getComponent().getClassName());
        // Both flags together leave KYC as the only activity in a new task, so going back cannot
        // return to the registration.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        KYCVerificationActivity kyc = Robolectric.buildActivity(KYCVerificationActivity.class, intent).setup().get();
        // The stub gives a new user the highest user_id plus one and a new object the count of
        // objects plus one; the server restarts for each test, so users registered in other tests
        // do not raise these numbers.
        assertEquals("Vehicle ID: 1", kyc.getBinding().tvVehicleId.getText().toString());
        assertEquals("User ID: 6", kyc.getBinding().tvUserId.getText().toString());
        assertEquals(View.VISIBLE, kyc.getBinding().btnSkip.getVisibility());
        kyc.getBinding().btnSkip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(kyc).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kyc.isFinishing());
    }

    @Test
    public void registrationChecksTheFormAndShowsTheServersRefusalAndFailure() throws Exception {
        RegistrationActivity registration = openRegistration(PLAIN_IMEI);
        // The space in "m rossi" fails the user name check; these three checks show their toasts
        // without a network call, so no wait is needed.
        fill(registration, "m rossi", "3331234567", "secret1", "secret1");
        registration.getBinding().btnRegisterUser.performClick();
        assertEquals(registration.getString(R.string.please_enter_valid_user_name_email_validation_message),
                ShadowToast.getTextOfLatestToast());
        // Six digits are below the 10 to 15 the message names.
        fill(registration, "mrossi", "333123", "secret1", "secret1");
        registration.getBinding().btnRegisterUser.performClick();
        assertEquals(registration.getString(R.string.mobile_number_must_be_between_10_to_15), ShadowToast.getTextOfLatestToast());
        fill(registration, "mrossi", "3331234567", "secret1", "secret2");
        registration.getBinding().btnRegisterUser.performClick();
        assertEquals(registration.getString(R.string.password_retype_password_validation_message),
                ShadowToast.getTextOfLatestToast());

        // The stub is expected to refuse "demo" as a taken user name, and the activity must stay
        // open after the refusal.
        fill(registration, "demo", "3331234567", "secret1", "secret1");
        registration.getBinding().btnRegisterUser.performClick();
        String duplicate = registration.getString(R.string.duplicate_name);
        waitFor(() -> duplicate.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(duplicate, ShadowToast.getTextOfLatestToast());
        assertFalse(registration.isFinishing());

        // With the server stopped the request fails; the error text differs from the duplicate
        // toast still showing, so the wait cannot end early, and the progress dialog must be
        // closed afterwards.
        server.stop();
        registration.getBinding().btnRegisterUser.performClick();
        String error = registration.getString(R.string.oops_something_wrong_server);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
