package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The app's stored session: the server it connects to, the project, the device's unique id and
 * the logged-in user with the widget rights.
 */
public class SessionHelper {
    private static final String PREFERENCES = "session";
    private static final String SERVER_URL = "server_url";
    private static final String PROJECT_ID = "project_id";
    private static final String UNIQUE_ID = "unique_id";
    private static final String USER_ID = "user_id";
    private static final String WIDGET_RIGHTS = "widget_rights";
    private static final String COMPANY_ID = "company_id";
    private static final String USER_ROLE = "user_role";
    private static final String LANGUAGE = "language";
    private static final String HELP_VIDEO = "help_video";
    private static final String DATE_FORMAT = "date_format";
    /** The app's own project, used when no other project was chosen. */
    private static final int DEFAULT_PROJECT_ID = 37;

    private final SharedPreferences preferences;

    public SessionHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isServerConfigured() {
        return !getServerUrl().isEmpty();
    }

    public String getServerUrl() {
        return preferences.getString(SERVER_URL, "");
    }

    public void setServerUrl(String serverUrl) {
        preferences.edit().putString(SERVER_URL, serverUrl).apply();
    }

    public String getServerName() {
        String host = Uri.parse(getServerUrl()).getHost();
        return host == null ? getServerUrl() : host;
    }

    public void clearServerDetails() {
        preferences.edit().remove(SERVER_URL).apply();
    }

    public int getProjectId() {
        return preferences.getInt(PROJECT_ID, DEFAULT_PROJECT_ID);
    }

    public void setProjectId(int projectId) {
        preferences.edit().putInt(PROJECT_ID, projectId).apply();
    }

    public String getUniqueId() {
        String uniqueId = preferences.getString(UNIQUE_ID, null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString(UNIQUE_ID, uniqueId).apply();
        }
        return uniqueId;
    }

    public int getUserId() {
        return preferences.getInt(USER_ID, 0);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt(USER_ID, userId).apply();
    }

    public int getUserCompanyId() {
        return preferences.getInt(COMPANY_ID, 0);
    }

    public void setUserCompanyId(int companyId) {
        preferences.edit().putInt(COMPANY_ID, companyId).apply();
    }

    /** The user's company id as the payment requests send it. */
    public String getCompanyId() {
        return String.valueOf(getUserCompanyId());
    }

    /** The user's role: 1 to 3 choose the scope of what they see (see UserRoleProvider), 4 a company's user. */
    public int getUserRole() {
        return preferences.getInt(USER_ROLE, 0);
    }

    public void setUserRole(int role) {
        preferences.edit().putInt(USER_ROLE, role).apply();
    }

    /** The language of the server's texts: the stored one, else the device's. */
    public String getLanguage() {
        return preferences.getString(LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** The pattern the user reads and enters dates in. */
    public String getDateFormat() {
        return preferences.getString(DATE_FORMAT, "yyyy-MM-dd");
    }

    public boolean isHelpVideoEnabled() {
        return preferences.getBoolean(HELP_VIDEO, false);
    }

    public void setWidgetRights(Set<String> widgetRights) {
        preferences.edit().putStringSet(WIDGET_RIGHTS, widgetRights).apply();
    }

    public Set<String> getWidgetRights() {
        return preferences.getStringSet(WIDGET_RIGHTS, java.util.Collections.emptySet());
    }

    /** Forgets the logged-in user and the rights; the server and the device id stay. */
    public void clearSession() {
        preferences.edit().remove(USER_ID).remove(WIDGET_RIGHTS).apply();
    }

    // ---- Report screens on app.playback.BaseActivity: the customer the reports are for, the
    // report filter kept between screens (the report parameter sent with a report), and the
    // status message of the last request.
    private static final String REPORT_FILTER = "report_filter";
    private static final String STATUS_MESSAGE = "status_message";

    public int getCustomerId() {
        return getUserId();
    }

    public String getReportParameter() {
        return preferences.getString(REPORT_FILTER, "");
    }

    public void setReportFilter(String reportFilter) {
        preferences.edit().putString(REPORT_FILTER, reportFilter).apply();
    }

    public void setStatusMessage(String statusMessage) {
        preferences.edit().putString(STATUS_MESSAGE, statusMessage).apply();
    }
    // ---- end of the report screens' block
}
