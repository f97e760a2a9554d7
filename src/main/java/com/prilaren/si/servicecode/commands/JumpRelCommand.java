/*
 * Moves execution by the offset in its only argument without any condition, through the same
 * jumpRelative call that the if commands make when their test fails.
 */
package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

public final class JumpRelCommand implements Command {
    public JumpRelCommand() {
    }

    @Override
    public final String getName() {
        return "jumpRel";
    }

    @Override
    public final void execute(ExecutionContext context, Object[] args) throws Exception {
        Object relativePosArg = args[0];
        if (relativePosArg instanceof Reference) {
            relativePosArg = context.resolve((Reference)relativePosArg);
        }

        // A Reference is resolved first; anything that is not a Number afterwards, including null,
        // is rejected. Fractional numbers are truncated toward zero by intValue.
        if (!(relativePosArg instanceof Number)) {
            throw new IllegalArgumentException("command: jumpRel argument relativPos is not from type number!");
        } else {
            int relativePos = ((Number)relativePosArg).intValue();
            context.jumpRelative(relativePos);
        }
    }
}
