package welratec.trakzee.extra;

import android.app.Application;

import java.util.ArrayList;

/**
 * The application: the one instance, and the cache of loaded data that a new login clears.
 */
public class VTSApplication extends Application {
    public static VTSApplication instance;
    private final ArrayList<Object> cacheList = new ArrayList<>();
    private final ArrayList<Object> objectList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static VTSApplication getInstance() {
        return instance;
    }

    public ArrayList<Object> getCacheList() {
        return cacheList;
    }

    /** The objects (vehicles) the user has loaded. */
    public ArrayList<Object> getObjectList() {
        return objectList;
    }
}
