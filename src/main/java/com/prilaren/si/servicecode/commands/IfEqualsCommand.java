/*
 * Runs the following commands only when the two values compare equal; otherwise it jumps ahead by
 * the offset in the third argument.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

public final class IfEqualsCommand implements Command {
    public IfEqualsCommand() {
    }

    @Override
    public final String getName() {
        return "if==than";
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) throws Exception {
        Object val1 = args[0];
        Object val2 = args[1];
        Object relativeEndPosArg = args[2];
        if (relativeEndPosArg instanceof Reference) {
            relativeEndPosArg = context.resolve((Reference)relativeEndPosArg);
        }

        // The offset may be a literal or a Reference and must resolve to a Number; intValue
        // truncates it, so 2.9 becomes 2.
        if (!(relativeEndPosArg instanceof Number)) {
            throw new IllegalArgumentException("command: if==than argument relativEndPos is not from type number!");
        } else {
            int relativeEndPos = ((Number)relativeEndPosArg).intValue();
            // Any nonzero compare result, in either direction, takes the jump; only zero falls
            // through.
            if (context.compare(val1, val2, "if==than", false) != 0) {
                context.jumpRelative(relativeEndPos);
            }

        }
    }
}
