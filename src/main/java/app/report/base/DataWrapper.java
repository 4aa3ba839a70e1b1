/*
 * Holds one non-null object: the constructor rejects null through Kotlin's parameter check, and
 * the getter returns it unchanged.
 */
package app.report.base;

import kotlin.jvm.internal.Intrinsics;

public final class DataWrapper {
    private final Object data;

    public DataWrapper(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final Object getData() {
        return data;
    }
}
