/*
 * Implements two read-only commands chosen by the variant number: 0 is "get", which copies the
 * value found at a path into a destination, and any other number is "typeOf", which stores a type
 * name for a value. get builds its path the same way as the other path commands. It starts from
 * the split reference in args[1] and adds every later argument, resolving those that are
 * references.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GetOrTypeOfCommand implements Command {
    public final int variant;

    public GetOrTypeOfCommand(int variant) {
        this.variant = variant;
    }

    @Override
    public final String getName() {
        switch(variant) {
            case 0:
            return "get";
            default:
            return "typeOf";
        }
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) {
        Reference dest;
        switch(variant) {
            case 0:
            dest = (Reference)args[0];
            Reference pathRef = (Reference)args[1];
            ArrayList<Object> path = context.splitPath(pathRef);

            for(int i = 2; i < args.length; ++i) {
                Object arg = args[i];
                if (arg instanceof Reference) {
                    path.add(context.resolve((Reference)arg));
                } else {
                    path.add(arg);
                }
            }

            // The lookup starts from the innermost frame, the last entry of localStacks.
            Object o = context.getAtPath(path, context.localStacks.size() - 1, false);
            context.assign(dest, o);
            return;

            default:
            dest = (Reference)args[0];
            // args[1] must be a Reference here; a literal value would fail the cast.
            Object value = context.resolve((Reference)args[1]);
            String type = null;
            // The checks run in this order and the first match wins. Any Number subtype, such as
            // Long or Double, gives "Number", while null, booleans and other types assign null.
            if (value instanceof List) {
                type = "Array";
            } else if (value instanceof Map) {
                type = "Object";
            } else if (value instanceof String) {
                type = "String";
            } else if (value instanceof Number) {
                type = "Number";
            } else if (value instanceof InputStream) {
                type = "Stream";
            } else if (value instanceof byte[]) {
                type = "Data";
            }

            context.assign(dest, type);
            return;
        }
    }
}
