package preferences

import android.content.Context
import app.helper.SessionHelper

/** The logged-in user's role as the login stored it: 1 to 3 choose the scope they see, 4 a company's user. */
class UserRoleProvider(private val context: Context) {
    fun role(): Int = SessionHelper(context).getUserRole()
}
