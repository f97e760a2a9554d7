package com.prilaren.si.servicecode;

/**
 * One service-code command, looked up by its name; the commands name it either way, getIdentifier
 * or getName, and each answers the other.
 */
public interface Command {
    default String getIdentifier() {
        return getName();
    }

    default String getName() {
        return getIdentifier();
    }

    void execute(ExecutionContext context, Object[] parameters) throws Exception;
}
