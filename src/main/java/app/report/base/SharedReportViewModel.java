package app.report.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;
import base.ReportPresenter;
import common.Constants;
import model.ObjectExpiryItem;

/**
 * The data that the report host's screens share: the user's objects with their expiry dates,
 * loaded from the server on first use (a failed load gives no objects). The objects the user has
 * not hidden are also kept by vehicle id in Constants.shared.
 */
public class SharedReportViewModel extends ReportPresenter {
    private final MediatorLiveData<List<ObjectExpiryItem>> expiredObjects = new MediatorLiveData<>();
    private boolean loaded;

    public interface ObjectData {
        LiveData<List<ObjectExpiryItem>> getExpiredObjects();
    }

    public SharedReportViewModel() {
        expiredObjects.addSource(getResult(), resource -> {
            List<ObjectExpiryItem> objects = new ArrayList<>();
            if (resource instanceof Resource.DataResultSuccess) {
                for (Object row : ((Resource.DataResultSuccess<ArrayList<Object>>) resource).getData()) {
                    objects.add((ObjectExpiryItem) row);
                }
            }
            Constants.shared.getObjectExpiredHashMap().clear();
            for (ObjectExpiryItem object : objects) {
                if (!object.isHidden()) {
                    Constants.shared.getObjectExpiredHashMap().put(object.getVehicleId(), object);
                }
            }
            expiredObjects.setValue(objects);
        });
    }

    public ObjectData getObjectData() {
        if (!loaded) {
            loaded = true;
            loadObjectExpiry();
        }
        return () -> expiredObjects;
    }
}
