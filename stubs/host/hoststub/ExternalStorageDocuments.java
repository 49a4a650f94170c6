/*
 * Serves documents straight from the external storage folder, mapping each "primary:<path>" id to
 * a file, and registers itself behind a Transport so the resolver reaches it.
 */
package hoststub;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for the system's external storage documents provider (SAF,
 * com.android.externalstorage.documents) over the test's external storage folder, so that
 * DocumentFile writes through a picked tree land in real files. Document ids are
 * "primary:<relative path>" as in the real provider.
 */
public final class ExternalStorageDocuments extends DocumentsProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /** Registers the provider with the test's content resolver; the storage has its Android/data folder. */
    public static void register() {
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        ExternalStorageDocuments documents = Robolectric.buildContentProvider(ExternalStorageDocuments.class).create(info).get();
        Transport transport = new Transport(documents);
        ProviderInfo front = new ProviderInfo();
        front.authority = AUTHORITY;
        front.exported = true;
        transport.attachInfo(RuntimeEnvironment.getApplication(), front);
        ShadowContentResolver.registerProviderInternal(AUTHORITY, transport);
    }

    /**
     * The system's binder transport in front of the provider: it turns the resolver's query into
     * the Bundle form that DocumentsProvider serves (Robolectric would call the legacy form).
     */
    static final class Transport extends ContentProvider {
        private final DocumentsProvider documents;

        Transport(DocumentsProvider documents) {
            this.documents = documents;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return documents.query(uri, projection, (Bundle) null, null);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return documents.call(method, arg, extras);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return documents.openFile(uri, mode);
        }

        @Override
        public String getType(Uri uri) {
            return documents.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    /** What the picker returns when the user picks the folder at relPath, e.g. "Android/data". */
    public static Uri pickTree(String relPath) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + relPath);
    }

    private static File fileFor(String documentId) {
        // Any prefix before ':' maps to the same storage folder. The system provider instead
        // resolves the root id and rejects an unknown one.
        String rel = documentId.substring(documentId.indexOf(':') + 1);
        return rel.isEmpty() ? Environment.getExternalStorageDirectory() : new File(Environment.getExternalStorageDirectory(), rel);
    }

    private static String idFor(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = file.getAbsolutePath();
        return "primary:" + (path.equals(root) ? "" : path.substring(root.length() + 1));
    }

    private static void addRow(MatrixCursor cursor, File file) {
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, idFor(file))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE)
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    private static String[] columns(String[] projection) {
        return projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // Returns no rows, unlike the system provider, which lists its storage roots.
        return new MatrixCursor(projection != null ? projection : new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        File file = fileFor(documentId);
        if (!file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        MatrixCursor cursor = new MatrixCursor(columns(projection));
        addRow(cursor, file);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(columns(projection));
        File[] children = fileFor(parentDocumentId).listFiles();
        if (children != null) {
            for (File child : children) {
                addRow(cursor, child);
            }
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        String parent = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        return documentId.startsWith(parent);
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        File file = new File(fileFor(parentDocumentId), displayName);
        try {
            boolean made = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdirs() : file.createNewFile();
            // An existing name fails here, while the system provider picks a unique name such as
            // "name (1)".
            if (!made) {
                throw new FileNotFoundException("exists: " + file);
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return idFor(file);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        if (!deleteTree(fileFor(documentId))) {
            throw new FileNotFoundException(documentId);
        }
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}
