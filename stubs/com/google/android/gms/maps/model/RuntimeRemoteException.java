package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for Google Maps' unchecked wrapper of a RemoteException. */
public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
