package welratec.trakzee.main

import androidx.appcompat.app.AppCompatActivity

/**
 * The sign-up screen that the login's Sign up button opens; its IMEI check comes with the
 * account screens.
 */
class SignUpActivity : AppCompatActivity()
