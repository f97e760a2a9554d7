/*
 * Exposes stored connections from the app's explorer provider as document-provider roots, with
 * listing, creating, deleting and reading of their files. onCreate loads the roots into mRoots and
 * signals the roots URI. Later calls turn a document ID of the form rootId:relativePath back into
 * a root and a path through getEntryForDocumentId and getRootForDocumentId, and getDocumentId
 * builds IDs from paths. Listings and single lookups go through includeRow, which writes one
 * cursor row per document. Reads download the remote file into the cache directory and hand back a
 * read-only descriptor for that copy. Client IO failures are rethrown as FileNotFoundException.
 */
package com.tool.file.filemanager.Cloud;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Root;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.tool.file.filemanager.Cloud.NetworkFragment.Ftp.NetworkDocument;
import com.tool.file.filemanager.Cloud.NetworkFragment.Ftp.NetworkRoot;
import com.tool.file.filemanager.Modelclass.StorageDefaults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.apache.commons.net.ftp.f;

public class NetworkStorageProvider extends BaseDocumentsProvider {
    
    private static final String TAG = "NetworkStorageProvider";
    
    private static final String AUTHORITY = "com.tool.file.filemanager.networkstorage.documents";
    
    /**
     * Default root projection: everything but Root.MIME_TYPES
     */
    public final static String[] DEFAULT_ROOT_PROJECTION = new String[]{Root.COLUMN_ROOT_ID,
            Root.COLUMN_FLAGS, Root.COLUMN_ICON, Root.COLUMN_TITLE, Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_AVAILABLE_BYTES, Root.COLUMN_CAPACITY_BYTES, Root.COLUMN_SUMMARY,
            "path"};
    /**
     * Used by both query methods when the caller passes a null projection. The extra "path" column
     * carries the document's remote path alongside the standard columns.
     */
    public final static String[] DEFAULT_DOCUMENT_PROJECTION = new String[]{
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_MIME_TYPE, "path",
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_FLAGS, DocumentsContract.Document.COLUMN_SIZE,
            DocumentsContract.Document.COLUMN_SUMMARY};
    /**
     * Guards reads of mRoots in queryRoots, getDocumentId and the two ID lookups. getDocumentId
     * takes it again from inside queryRoots, which Java's reentrant monitors allow.
     */
    public final Object mLock = new Object();
    
    /**
     * Roots keyed by root ID, which is the text before the colon in every document ID. Filled by
     * onCreate.
     */
    public final ArrayMap<String, NetworkRoot> mRoots =
            new ArrayMap<String, NetworkRoot>();
    
    /**
     * Returns the column's string, or null when the cursor has no such column, instead of passing
     * index -1 to getString.
     */
    public static String getColumnString(Cursor cursor, String column) {
        final int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getString(index) : null;
    }

    
    @Override
    public String createDocument(String parentDocumentId, String displayName)
            throws FileNotFoundException {
        // An unknown root ID throws here, before getRootForDocumentId runs, since that method
        // would return null instead.
        final NetworkDocument doc = getEntryForDocumentId(parentDocumentId);
        final String path = doc.path + "/" + displayName;
        NetworkDocument newDocument = new NetworkDocument(path, "");
        NetworkRoot mRoot = getRootForDocumentId(parentDocumentId);
        try {
            // The client's c receives the full new path. Any IOException becomes
            // FileNotFoundException, the only checked exception the method declares.
            mRoot.getClient().c(newDocument.path);
        } catch (IOException e) {
            throw new FileNotFoundException(
                    "Failed to create document with name " + displayName + " and documentId "
                            + parentDocumentId);
        }
        // The ID comes from the new path through getDocumentId, so it has the same rootId:relative
        // form as listed children.
        return getDocumentId(newDocument);
    }
    
    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        NetworkDocument doc = getEntryForDocumentId(documentId);
        NetworkRoot mRoot = getRootForDocumentId(documentId);
        try {
            mRoot.getClient().d(doc.path);
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to delete document with id " + documentId);
        }
    }
    
    @Override
    public String getDocumentType(String documentId) throws FileNotFoundException {
        final NetworkDocument doc = getEntryForDocumentId(documentId);
        // A document is a directory when its own flag says so or when its listed file's a is 1.
        // Anything else takes its type from getTypeForName.
        return doc.isDirectory ? "vnd.android.document/directory" :
                doc.file != null && doc.file.a == 1
                        ? "vnd.android.document/directory" :
                        getTypeForName(doc.path);
    }
    
    
    private String getTypeForName(String filename) {
        final int lastDot = filename.lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = filename.substring(lastDot + 1);
            return "application/octet-stream";
        }
        
        return "application/octet-stream";
    }
    
    
    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode) throws FileNotFoundException {
        final NetworkDocument doc = getEntryForDocumentId(documentId);
        NetworkRoot mRoot = getRootForDocumentId(documentId);
        try {
            // Only read access is handled
            if (mode.indexOf('w') == -1) {
                // java.net.URL opens the connection, so the scheme in the URI built by the root
                // picks the protocol handler used for the read.
                Uri uri = mRoot.getUri(doc);
                URL url = new URL(uri.toString());
                // The file is read into the cache, and the caller gets that copy.
                File copy = new File(getContext().getCacheDir(), doc.path.substring(doc.path.lastIndexOf('/') + 1));
                // try-with-resources closes the network stream even when the copy fails.
                try (InputStream in = url.openConnection().getInputStream()) {
                    Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            
            
        } catch (Exception e) {
            // Any failure, including a malformed URL or a copy error, is rethrown as
            // FileNotFoundException carrying the ID and the mode.
            e.printStackTrace();
            throw new FileNotFoundException(
                    "Failed to open document with id " + documentId + " and mode " + mode);
        }
        return null;
    }
    
    @Override
    public MatrixCursor queryChildDocuments(String parentDocumentId, String[] projection)
            throws FileNotFoundException {
        final MatrixCursor result =
                new MatrixCursor(projection != null ? projection : DEFAULT_DOCUMENT_PROJECTION);
        final NetworkDocument parent = getEntryForDocumentId(parentDocumentId);
        NetworkRoot mRoot = getRootForDocumentId(parentDocumentId);
        // IO failures while listing are reported as FileNotFoundException, not as an empty folder.
        try {
            
            // The client's a is called with the parent path before g is iterated, and each
            // returned f is wrapped as a child of parent.
            mRoot.getClient().a(parent.path);
            for (f file : mRoot.getClient().g()) {
            
                final NetworkDocument child = new NetworkDocument(parent, file);
                // A null ID makes includeRow derive the child's ID from its path instead of
                // rebuilding the document from an ID.
                includeRow(result, null, child);
            }
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to list document with id " + parentDocumentId);
        }
        
        
        return result;
      
    }
    
    public final void includeRow(MatrixCursor result, String documentId, NetworkDocument doc)
            throws FileNotFoundException {
        
        // With no ID, the ID is computed from doc. With an ID, doc is rebuilt from it and any doc
        // passed in is ignored; queryDocument relies on this by passing null.
        if (documentId == null) {
            documentId = getDocumentId(doc);
        } else {
            doc = getEntryForDocumentId(documentId);
        }
        String mimeType = "vnd.android.document/directory";
        // Uses the same directory rule as getDocumentType, so a row's type agrees with a later
        // type lookup.
        if (!doc.isDirectory && (doc.file == null || doc.file.a != 1)) {
            mimeType = getTypeForName(doc.path);
        }
        
        String document = doc.path;
        // The display name is the text after the last slash: "/pub/a/b.txt" gives "b.txt", and a
        // path ending in a slash gives an empty name.
        int lastSlash = document.lastIndexOf("/");
        if (lastSlash >= 0) {
            document = document.substring(lastSlash + 1, document.length());
        }
        
        if (!TextUtils.isEmpty(document)) {
            
            char start = document.charAt(0);
            
        }
        // MatrixCursor drops values for columns that are not in its projection, so every column
        // can be added without checking the projection.
        MatrixCursor.RowBuilder row = result.newRow();
        row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, document);
        row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, mimeType);
        row.add("path", doc.path);
        // Size is added only when a listed file backs the document; otherwise the column stays
        // null.
        if (doc.file != null) {
            row.add(DocumentsContract.Document.COLUMN_SIZE, doc.file.getSize());
        }
        
    }
    
    @Override
    public MatrixCursor queryDocument(String documentId, String[] projection)
            throws FileNotFoundException {
        final MatrixCursor result =
                new MatrixCursor(projection != null ? projection : DEFAULT_DOCUMENT_PROJECTION);
        // Produces a single row built purely from the ID.
        includeRow(result, documentId, null);
        
        return result;
    }
    
    @Override
    public MatrixCursor queryRoots(String[] projection) throws FileNotFoundException {
        final MatrixCursor result =
                new MatrixCursor(projection != null ? projection : DEFAULT_ROOT_PROJECTION);
        // Adds one row per stored root, each flagged as supporting creation.
        synchronized (mLock) {
            for (Map.Entry<String, NetworkRoot> entry : mRoots.entrySet()) {
                final NetworkRoot root = entry.getValue();
                // When a root is matched to its own root document, the relative path is empty, so
                // root 3 gets the ID "3:".
                final String rootDocumentId = getDocumentId(root.rootDocument);
                
                if (root.name.compareToIgnoreCase("server") == 0) {
                    Context ctx = getContext();
                    int transferLevel = StorageDefaults.Supported_data_transfer;
                    ctx.getPackageManager().hasSystemFeature("android.hardware.wifi");
                }
                MatrixCursor.RowBuilder row = result.newRow();
                row.add(Root.COLUMN_ROOT_ID, root.rootId);
                row.add(Root.COLUMN_DOCUMENT_ID, rootDocumentId);
                row.add(Root.COLUMN_TITLE, root.name);
                row.add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE);
                row.add(Root.COLUMN_ICON, com.tool.file.filemanager.R.drawable.main_icon_round);
                row.add("path", root.rootDocument.path);
                
            }
        }
        return result;
    }
    
    // Attempt to find the root that contains the given document
    public final String getDocumentId(NetworkDocument doc) throws FileNotFoundException {
        
        String path = doc.path;
        String longestRootPath = null;
        String documentId;
        String bestRootId = null;
        synchronized (mLock) {
            for (int i = 0; i < mRoots.size(); i++) {
                final String rootId = mRoots.keyAt(i);
                String rootPath = mRoots.valueAt(i).rootDocument.path;
                String rootFullPath = mRoots.valueAt(i).rootDocument.fullPath;
                // A root qualifies when its fullPath is a prefix of the document's fullPath. The
                // relative part below is then cut from the plain path, using that root's path.
                if (doc.fullPath.startsWith(rootFullPath)) {
                    if (longestRootPath == null
                            || rootFullPath.length() > longestRootPath.length()) {
                        longestRootPath = rootPath;
                        bestRootId = rootId;
                    }
                }
            }
        }
        // If no root qualifies, including when mRoots is empty, FileNotFoundException is thrown.
        if (longestRootPath == null) {
            throw new FileNotFoundException("Failed to find root that contains " + path);
        }
        // The documentId is the relative path to the root. So, if
        // the path is /tmp/foo/ and the root is at /tmp/, the
        // documentId is /foo/.
        if (longestRootPath.equals(path)) {
            path = "";
        } else if (longestRootPath.endsWith("/")) {
            path = path.substring(longestRootPath.length());
        } else {
            // With root path "/pub" and path "/pub/a/b.txt", substring(5) skips the slash and
            // gives "a/b.txt", so root 3 yields "3:a/b.txt".
            path = path.substring(longestRootPath.length() + 1);
        }
        
        documentId = bestRootId + ":" + path;
        
        return documentId;
    }
    
    // Finds the root path for the documentId, then return the concatenation
    // of the root path and the relative path for the documentId.
    public final NetworkDocument getEntryForDocumentId(String documentId) throws FileNotFoundException {
        // Searching from index 1 makes the root ID at least one character long. An ID with no
        // later colon leaves i at -1, and substring then throws StringIndexOutOfBoundsException.
        int i = documentId.indexOf(':', 1);
        String rootId = documentId.substring(0, i);
        
        // Find the root
        NetworkRoot mRoot;
        synchronized (mLock) {
            mRoot = mRoots.get(rootId);
        }
        if (mRoot == null) {
            throw new FileNotFoundException("No root for " + rootId);
        }
        // For "3:a/b.txt" the relative part is "a/b.txt", which joins the root path "/pub" as
        // "/pub/a/b.txt". The root's own ID "3:" yields the root path plus a trailing slash.
        String id = documentId.substring(i + 1);
        // Returns null instead of throwing when the root has no root document.
        if (mRoot.rootDocument == null) {
            return null;
        }
        String pathForDocId = mRoot.rootDocument.path + "/" + id;
        NetworkDocument d = new NetworkDocument(pathForDocId, rootId);
        return d;
    }
    
    /**
     * Parses the ID the same way as getEntryForDocumentId, but returns null for an unknown root
     * instead of throwing.
     */
    public final NetworkRoot getRootForDocumentId(String docId) {
        NetworkRoot mRoot;
        int i = docId.indexOf(':', 1);
        String rootId = docId.substring(0, i);
        synchronized (mLock) {
            mRoot = mRoots.get(rootId);
        }
        return mRoot;
    }
    
    @Override
    public boolean onCreate() {
        // Initialize the map of roots by using the stored paths
        mRoots.clear();
        // The NOT LIKE filter excludes connections whose type contains "cloud"; every other stored
        // connection becomes a root.
        final String[] pathsFilter = {"%cloud%"};
        Cursor cur = null;
        try {
            cur = getContext().getContentResolver()
                    .query(ExplorerContentProvider.getConnectionUri(), null,
                            "type NOT LIKE ?", pathsFilter, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    final int rootIdCol = cur.getColumnIndex("_id");
                    if (rootIdCol != -1) {
                        final int rootId = cur.getInt(rootIdCol);
                    }
                    // Each row becomes a root, and a repeated root ID overwrites the earlier
                    // entry.
                    final NetworkRoot mRoot = NetworkRoot.fromCursor(cur);
                    mRoots.put(mRoot.rootId, mRoot);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, so roots read before it stay loaded and onCreate still
            // returns true.
            Log.w(TAG, "Failed to load some roots from com.tool.file.filemanager.explorer: "
                    + e);
            e.printStackTrace();
        } finally {
            net.schmizz.sshj.xfer.b_2.a(cur);
        }
        // Notifies observers of the roots URI so they query again after the map is rebuilt.
        final Uri targetUri =
                new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                        .appendPath("root").build();
        getContext().getContentResolver().notifyChange(targetUri, null, false);
        return true;
    }
}
