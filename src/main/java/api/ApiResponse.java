package api;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer: whether it succeeded, its message and its data.
 */
public class ApiResponse<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
