/*
 * Runs one of two script commands chosen by the variant number given at construction: 0 is
 * "delete", which clears the value at a path, and any other number is "throwError", which records
 * an error value on the context. getName and execute switch on the same field, so the reported
 * name matches the behaviour. Delete builds its path from a reference plus extra segments. It then
 * picks the local, parameter or service storage list named by the first segment, and either clears
 * one slot or passes the rest of the path to ExecutionContext.deleteAtPath.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;
import com.prilaren.si.types.PrilaRenException;

import java.util.ArrayList;
import java.util.List;

public final class DeleteOrThrowCommand implements Command {
    /**
     * 0 selects delete; every other value selects throwError.
     */
    public final int variant;

    public DeleteOrThrowCommand(int variant) {
        this.variant = variant;
    }

    @Override
    public final String getName() {
        switch(variant) {
            case 0:
            return "delete";
            default:
            return "throwError";
        }
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) {
        switch(variant) {
            case 0:
            Reference reference = (Reference)args[0];
            // args[1] is never read; the segments appended after the split reference come from
            // args[2] onward, each resolved first when it is a Reference.
            ArrayList<Object> path = context.splitPath(reference);

            for(int i = 2; i < args.length; ++i) {
                Object rawPath = args[i];
                if (rawPath instanceof Reference) {
                    path.add(context.resolve((Reference)rawPath));
                } else {
                    path.add(rawPath);
                }
            }

            List<Object> localStack = context.localStacks;
            // The last entry of each stack is the current frame, so local and parameter deletes
            // only reach the innermost call.
            int index = localStack.size() - 1;
            List localContext;
            String pathType = (String)path.get(0);
            // "L" = local variables, "P" = parameters, "S" = service storage
            if (pathType.equals("L")) {
                localContext = (List)localStack.get(index);
            } else if (pathType.equals("P")) {
                localContext = (List)context.parameterStacks.get(index);
            } else {
                if (!pathType.equals("S")) {
                    // Any other prefix fails, with the whole path in the message.
                    throw new IndexOutOfBoundsException(path.toString());
                }

                localContext = context.serviceStorage;
            }

            int nextIndex = 1;
            int pos = (Integer)path.get(nextIndex);
            // True when the path is just prefix and slot, e.g. [L, 3]: slot 3 is set to null
            // rather than removed, so later slots keep their positions, and a slot past the end is
            // left alone. For [L, 3, a], the value in slot 3 and the tail [a] go to deleteAtPath
            // instead.
            if (path.size() - 1 - nextIndex <= 0) {
                if (pos < localContext.size()) {
                    localContext.set(pos, null);
                }
            } else {
                Object location = localContext.get(pos);
                ExecutionContext.deleteAtPath(path.subList(nextIndex + 1, path.size()), location);
            }
            return;
            default:
            // With no argument a fresh PrilaRenException is used. The error is only stored in
            // thrownError, not thrown in Java.
            Object value = new PrilaRenException();
            if (args.length > 0) {
                value = args[0];
                if (value instanceof Reference) {
                    value = context.resolve((Reference)value);
                }
            }

            context.thrownError = value;
        }
    }
}
