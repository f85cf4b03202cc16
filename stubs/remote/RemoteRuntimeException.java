package remote;

/** Stand-in for Google Maps' unchecked wrapper of a RemoteException. */
public class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(Throwable cause) {
        super(cause);
    }
}
