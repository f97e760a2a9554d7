package com.tool.file.filemanager.Cloud;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;

import java.io.FileNotFoundException;

/** A documents provider whose listing, opening and creating calls take no sort order, signal or type. */
public abstract class BaseDocumentsProvider extends DocumentsProvider {

    public abstract MatrixCursor queryChildDocuments(String parentDocumentId, String[] projection) throws FileNotFoundException;

    public abstract ParcelFileDescriptor openDocument(String documentId, String mode) throws FileNotFoundException;

    public abstract String createDocument(String parentDocumentId, String displayName) throws FileNotFoundException;

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        return queryChildDocuments(parentDocumentId, projection);
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return openDocument(documentId, mode);
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        return createDocument(parentDocumentId, displayName);
    }
}
