package network;

import android.content.Context;

import com.google.gson.Gson;

import app.helper.SessionHelper;
import app.network.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import welratec.trakzee.extra.VTSApplication;

/**
 * Holds the API service built for the stored server, and resets it with the user's session.
 */
public final class SessionManager {
    private static ApiService apiService;

    private SessionManager() {
    }

    public static synchronized ApiService getApiService(Context context) {
        if (apiService == null) {
            String url = new SessionHelper(context).getServerUrl();
            apiService = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /** Forgets the API service; the next call connects anew with the stored settings. */
    public static synchronized void resetState() {
        apiService = null;
    }

    /** Forgets the API service and the logged-in user; the next call connects anew. */
    public static synchronized void clearSession() {
        apiService = null;
        new SessionHelper(VTSApplication.getInstance()).clearSession();
    }
}
