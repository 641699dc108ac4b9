/*
 * Binder interface that passes one Bitmap between processes through fetchImage. Stub is the
 * receiving side: it answers the descriptor query and, for code 1, writes its own bitmap into the
 * reply. Proxy is the calling side: it writes the descriptor token, sends code 1 and rebuilds the
 * Bitmap from the reply. Both sides rely on the same reply layout: exception header, an int flag,
 * then the bitmap only when the flag is 1.
 */
package app.actions;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ImageInterface extends IInterface {
  
  abstract class Stub extends Binder implements ImageInterface {
    private static final String DESCRIPTOR = "mini.lemon.ImageInterface";
    public static final int CLASS_INIT;

    static {
      CLASS_INIT = 0;
    }

    public Stub() {
      // Registering under DESCRIPTOR lets a local lookup with that descriptor return this object
      // directly instead of a proxy.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1598968902) {
        reply.writeString(DESCRIPTOR);
        return true;
      } else if (code == 1) {
        data.enforceInterface(DESCRIPTOR);
        
        // The bitmap is read from the stub itself, so the concrete stub must be a
        // MiniMapAdapter.BitmapHolder or this cast throws.
        Bitmap bitmap = ((MiniMapAdapter.BitmapHolder) this).bitmap;
        reply.writeNoException();
        if (bitmap != null) {
          reply.writeInt(1);
          bitmap.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        } else {
          // A null bitmap sends only flag 0, which the proxy turns back into null.
          reply.writeInt(0);
        }
        return true;
      }
      // Any other code goes to the default Binder handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements ImageInterface {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public Bitmap fetchImage() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bitmap result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(1, data, reply, 0);
          if (!_status) {
            // only touches the stub class; no fallback implementation
            int i = Stub.CLASS_INIT;
          }
          // Reads follow the stub's write order exactly: exception header, flag, then bitmap.
          reply.readException();
          if (reply.readInt() != 0) {
            result = Bitmap.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
          return result;
        } finally {
          // Both parcels go back to the pool even when transact or a read throws.
          reply.recycle();
          data.recycle();
        }
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  Bitmap fetchImage() throws RemoteException;
}
