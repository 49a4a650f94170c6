/*
 * Binder contract for the file service. Stub is the receiving side: it unpacks parcels and calls
 * the four methods. Proxy is the calling side: it packs the arguments and reads the replies. Both
 * sides must agree on the transaction codes, the interface token and the order of fields in each
 * parcel. asInterface returns the local object in the same process and a Proxy otherwise.
 */
package app.io;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * File service run by Shizuku as the shell user (the AIDL interface, written out by hand because
 * the build has no aidl step).
 */
public interface IUserService extends IInterface {
    String DESCRIPTOR = "app.io.IUserService";

    boolean deleteFile(String path) throws RemoteException;

    boolean writeText(String path, String content) throws RemoteException;

    boolean writeBytes(byte[] data, String path) throws RemoteException;

    String exec(String cmd) throws RemoteException;

    abstract class Stub extends Binder implements IUserService {
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION so that onTransact can range-check
         * deleteFile through exec. A new method must take the next number, and the range check
         * must grow with it.
         */
        static final int TRANSACTION_deleteFile = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_writeText = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_writeBytes = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_exec = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUserService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the Stub itself when caller and service share a process,
            // which avoids parcel round trips.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUserService) {
                return (IUserService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the range check and without an interface
            // token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the four methods go to Binder's own handling.
            if (code < TRANSACTION_deleteFile || code > TRANSACTION_exec) {
                return super.onTransact(code, data, reply, flags);
            }
            // This checks the token that Proxy.start writes first, and throws when it differs.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_deleteFile:
                    boolean deleted = deleteFile(data.readString());
                    reply.writeNoException();
                    reply.writeInt(deleted ? 1 : 0);
                    return true;
                case TRANSACTION_writeText:
                    boolean written = writeText(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(written ? 1 : 0);
                    return true;
                case TRANSACTION_writeBytes:
                    // The byte array is read before the path, matching the order in
                    // Proxy.writeBytes. Changing either side alone would misread the parcel.
                    boolean saved = writeBytes(data.createByteArray(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(saved ? 1 : 0);
                    return true;
                // Only TRANSACTION_exec reaches default, because the range check above excludes
                // every other code.
                default:
                    String output = exec(data.readString());
                    reply.writeNoException();
                    reply.writeString(output);
                    return true;
            }
        }

        static final class Proxy implements IUserService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * call owns both parcels. data is always recycled, and the reply is recycled on
             * failure. On success the caller must read the reply and then recycle it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    // readException rethrows an exception the service wrote. Otherwise it consumes
                    // the marker that writeNoException wrote.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every request starts with the interface token, which the Stub checks before reading
             * any arguments.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Any nonzero int counts as true, matching the 1 or 0 the Stub writes. This helper
             * also recycles the reply.
             */
            private boolean readBoolean(Parcel reply) {
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean deleteFile(String path) throws RemoteException {
                Parcel data = start();
                data.writeString(path);
                return readBoolean(call(TRANSACTION_deleteFile, data));
            }

            @Override
            public boolean writeText(String path, String content) throws RemoteException {
                Parcel data = start();
                data.writeString(path);
                data.writeString(content);
                return readBoolean(call(TRANSACTION_writeText, data));
            }

            @Override
            public boolean writeBytes(byte[] bytes, String path) throws RemoteException {
                Parcel data = start();
                data.writeByteArray(bytes);
                data.writeString(path);
                return readBoolean(call(TRANSACTION_writeBytes, data));
            }

            @Override
            public String exec(String cmd) throws RemoteException {
                Parcel data = start();
                data.writeString(cmd);
                Parcel reply = call(TRANSACTION_exec, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }
        }
    }
}
