/*
 * Client-side Binder proxy for IABGSvc: call sends one byte array to the remote service and
 * returns the byte array it replies with.
 */
package com.belsanex.ipc.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ServiceProxy implements IABGSvc {

    private IBinder remote;

    ServiceProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;

    }

    @Override
    public final byte[] call(byte[] params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        byte[] _result;
        try {
            // The token and payload must be written in the order the remote stub reads them; flags
            // 0 makes transact wait for the reply.
            _data.writeInterfaceToken(IABGSvc.Stub.DESCRIPTOR);
            _data.writeByteArray(params);
            remote.transact(IABGSvc.Stub.TRANSACTION_call, _data, _reply, 0);
            // Rethrows an exception recorded by the remote side before the result is read; the
            // finally block still recycles both parcels in that case.
            _reply.readException();
            _result = _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
