/*
 * Binder interface through which another process asks a script service for its name and version. A
 * client wraps the remote IBinder in Proxy. Each Proxy call writes the interface token, sends code
 * 1 for the name or 2 for the version, and reads back an exception status and then a string. Stub
 * receives those codes on the service side and answers by calling the same methods on itself. Both
 * sides must use the same descriptor string and codes; otherwise enforceInterface rejects the call
 * or the wrong method runs.
 */
package app.actions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import script.ScriptService;

public interface ScriptInterface extends IInterface {
    public abstract static class Stub extends Binder implements ScriptInterface {
        public static final int VERSION = 0;

        public static class Proxy implements ScriptInterface {
            /**
             * Binder for the remote service; every call transacts through it, and asBinder returns
             * it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getScriptName() throws RemoteException {
                // Both parcels are obtained from the pool and recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("mini.lemon.ScriptInterface");
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int version = VERSION;
                    }
                    // readException rethrows any exception the service wrote into the reply; only
                    // after that is the string read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getScriptVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("mini.lemon.ScriptInterface");
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int version = VERSION;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so a local lookup with the same
            // descriptor can return it directly instead of a Proxy.
            attachInterface(this, "mini.lemon.ScriptInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 returns the name and 2 the version. The other listed code replies with the
            // descriptor string, and anything else goes to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("mini.lemon.ScriptInterface");
                    return true;
                }
                data.enforceInterface("mini.lemon.ScriptInterface");
                // Stub casts itself to ScriptService, so only that subclass can serve these calls;
                // any other subclass throws ClassCastException on the first name or version
                // request.
                String version = ((ScriptService) this).getScriptVersion();
                // writeNoException comes before the result, matching the Proxy's order of
                // readException and then readString.
                reply.writeNoException();
                reply.writeString(version);
                return true;
            }
            data.enforceInterface("mini.lemon.ScriptInterface");
            String name = ((ScriptService) this).getScriptName();
            reply.writeNoException();
            reply.writeString(name);
            return true;
        }
    }

    String getScriptName() throws RemoteException;

    String getScriptVersion() throws RemoteException;
}
