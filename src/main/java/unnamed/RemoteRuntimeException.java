/*
 * Unchecked carrier for a RemoteException, kept as the cause.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException remoteException) {
        super(remoteException);
    }
}
