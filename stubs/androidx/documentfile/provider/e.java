// Short name used by the app for androidx TreeDocumentFile: a DocumentFile (a_2) made from a tree URI.
package androidx.documentfile.provider;

public class e extends a_2 {
    public e(DocumentFile file) {
        super(file);
    }
}
