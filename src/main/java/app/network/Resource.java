/*
 * Wraps a load's outcome as one of two final subclasses: DataResultSuccess holds the data, which
 * may be null, and DataResultError holds the exception, whose message getMessage passes on.
 * Callers tell the two outcomes apart by their type.
 */
package app.network;

/**
 * The result of a load: its data, or the exception that stopped it.
 */
public abstract class Resource<T> {

    public static final class DataResultSuccess<T> extends Resource<T> {
        private final T data;

        public DataResultSuccess(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class DataResultError<T> extends Resource<T> {
        private final Exception exception;

        public DataResultError(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }

        public String getMessage() {
            return exception.getMessage();
        }
    }
}
