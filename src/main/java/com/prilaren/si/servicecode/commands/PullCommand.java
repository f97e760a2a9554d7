/*
 * Removes the last element from the list or string found at a path and assigns it to the
 * destination. Lists are changed in place, but a string is immutable, so the shortened copy is
 * written back with setAtPath.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.util.ArrayList;
import java.util.List;

public final class PullCommand implements Command {
    public PullCommand() {
    }

    @Override
    public final String getName() {
        return "pull";
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) throws Exception {
        Reference dest = (Reference)args[0];
        Reference pathRef = (Reference)args[1];
        // Extra path segments come from args[2] onward, each resolved first when it is a
        // Reference.
        ArrayList<Object> path = context.splitPath(pathRef);

        for(int i = 2; i < args.length; ++i) {
            Object arg = args[i];
            if (arg instanceof Reference) {
                path.add(context.resolve((Reference)arg));
            } else {
                path.add(arg);
            }
        }

        Object o = context.getAtPath(path, context.localStacks.size() - 1, false);
        Object value;
        if (o instanceof List) {
            // An empty list has no last index, so get(-1) throws.
            value = ((List)o).get(((List)o).size() - 1);
            ((List)o).remove(((List)o).size() - 1);
        } else {
            if (!(o instanceof String)) {
                // Maps and all other container types are rejected.
                throw new UnsupportedOperationException();
            }

            String s = (String)o;
            char c = s.charAt(s.length() - 1);
            s = s.substring(0, s.length() - 1);
            // The removed character is returned as its numeric code; for example, pulling from
            // "AB" stores 66 and leaves "A" at the path.
            value = Long.valueOf((long)c);
            context.setAtPath(path, s);
        }

        context.assign(dest, value);
    }
}
