/*
 * Looks up a value in a colon-separated table read from the app asset MIMETypeMap and assigns it
 * to the result reference. The table is read on the first execute and kept in mimeTypes, so later
 * calls on the same instance only do the map lookup.
 */
package com.prilaren.si.servicecode.commands;

import android.content.Context;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class GetMimeTypeCommand implements Command {
    public HashMap<String, String> mimeTypes;

    public GetMimeTypeCommand() {
    }

    @Override
    public final String getName() {
        return "getMimeType";
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) throws Exception {
        Reference result = (Reference)args[0];
        Object mimeTypeToGetArgument = args[1];
        // The key may be a literal or a Reference to a string.
        String mimeTypeToGet = mimeTypeToGetArgument instanceof Reference ? (String)context.resolve((Reference)mimeTypeToGetArgument) : (String)mimeTypeToGetArgument;
        if (this.mimeTypes == null) {
            this.mimeTypes = new HashMap();
            // The environment entry "activity" must be an Android Context so that its assets can
            // be opened.
            Context androidContext = (Context)context.environment.get("activity");
            try (BufferedReader mimeTypeReader = new BufferedReader(new InputStreamReader(androidContext.getAssets().open("MIMETypeMap")))) {

                String line;
                while((line = mimeTypeReader.readLine()) != null) {
                    String[] mimeTypeEntry = line.split(":");
                    // Each line splits at ':' into key and value; any parts after a second ':' are
                    // dropped.
                    this.mimeTypes.put(mimeTypeEntry[0], mimeTypeEntry[1]);
                }
            }
        }

        // A key that is not in the table assigns null.
        context.assign(result, this.mimeTypes.get(mimeTypeToGet));
    }
}
