/*
 * Stand-in for the ZUI/Lenovo device-id service interface shipped (repackaged) inside the MSA OAID
 * SDK (oaid_sdk aar), which no registry serves. The same AIDL shape written out by hand: a() OAID,
 * c() whether OAID is supported (b(), the UDID, is not called); Stub.Proxy calls them over
 * the service's binder. No such service exists on this machine, so binding it finds nothing.
 */
package org.repackage.com.zui.deviceidservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceidInterface extends IInterface {

    String a() throws RemoteException;

    boolean c() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not extend Binder and has no asInterface or
     * onTransact, so it only holds the Proxy.
     */
    abstract class Stub {
        static final String DESCRIPTOR = "org.repackage.com.zui.deviceidservice.IDeviceidInterface";
        static final int TRANSACTION_A = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_C = IBinder.FIRST_CALL_TRANSACTION + 2;

        /** Read by callers that inlined asInterface; its value carries no meaning. */
        public static int code = 0;

        public static final class Proxy implements IDeviceidInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String a() throws RemoteException {
                Parcel reply = call(TRANSACTION_A);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean c() throws RemoteException {
                Parcel reply = call(TRANSACTION_C);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
