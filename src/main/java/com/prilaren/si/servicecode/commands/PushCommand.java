/*
 * Appends a value to the list, map or string found at a path. Lists and maps are changed in place;
 * a string gets a new concatenated value that is written back with setAtPath.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushCommand implements Command {
    public PushCommand() {
    }

    @Override
    public final String getName() {
        return "push";
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) throws Exception {
        Reference dest = (Reference)args[0];
        Object value = args[1];
        if (value instanceof Reference) {
            value = context.resolve((Reference)value);
        }

        // The destination reference gives the start of the path; args[2] onward add segments, each
        // resolved first when it is a Reference.
        ArrayList<Object> path = context.splitPath(dest);

        for(int i = 2; i < args.length; ++i) {
            Object arg = args[i];
            if (arg instanceof Reference) {
                path.add(context.resolve((Reference)arg));
            } else {
                path.add(arg);
            }
        }

        Object o = context.getAtPath(path, context.localStacks.size() - 1, false);
        if (o instanceof List) {
            ((List)o).add(value);
        } else {
            if (o instanceof Map) {
                ((Map)o).put(String.valueOf(((Map)o).size()), value);
                return;
            }

            if (!(o instanceof String)) {
                throw new IllegalArgumentException("Push to 'container' type: " + o.getClass().getName() + " is not supported!");
            }

            // Non-string values are appended through toString, so pushing 5 onto "ab" gives "ab5".
            String s = value instanceof String ? (String)value : value.toString();
            context.setAtPath(path, (String)o + s);
        }

    }
}
