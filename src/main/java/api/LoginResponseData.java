package api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import welratec.trakzee.models.LoginBean;

/**
 * The login answer: the user, the login status (SUCCESS, BLOCK or UPDATE) and the texts of the
 * block or update notice.
 */
public class LoginResponseData extends ApiResponse<List<LoginBean>> {
    @SerializedName("login_status")
    private String loginStatus;
    @SerializedName("message_title")
    private String messageTitle;
    @SerializedName("message_body")
    private String messageBody;
    @SerializedName("date")
    private String date;
    @SerializedName("update_url")
    private String updateUrl;
    @SerializedName("warning_message")
    private String warningMessage;

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getDate() {
        return date;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getWarningMessage() {
        return warningMessage;
    }
}
