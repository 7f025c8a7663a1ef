/*
 * Binder interface with one call that sends a byte array and returns one. Stub is the receiving
 * side: it registers itself under DESCRIPTOR, and onTransact unpacks transaction 1 into call and
 * writes the answer back. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in a ServiceProxy.
 */
package com.belsanex.ipc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IABGSvc extends IInterface {

    byte[] call(byte[] params) throws RemoteException;

    abstract class Stub extends Binder implements IABGSvc {
        static final String DESCRIPTOR = "com.belsanex.a.a.s.IABGSvc";
        static final int TRANSACTION_call = 1;

        public Stub() {
            // Lets queryLocalInterface find this object under DESCRIPTOR.
            attachInterface(this, DESCRIPTOR);
        }

        public static IABGSvc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IABGSvc) {
                return (IABGSvc) iin;
            }
            return new ServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_call) {
                // Throws SecurityException unless the caller wrote the same descriptor token, so
                // both sides must use the identical string.
                data.enforceInterface(DESCRIPTOR);
                byte[] result = call(data.createByteArray());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            // Other codes, such as the framework's interface query, go to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
