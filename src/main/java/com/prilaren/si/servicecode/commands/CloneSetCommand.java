package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

public final class CloneSetCommand implements Command {
    public final int mode;

    public CloneSetCommand(int mode) {
        this.mode = mode;
    }

    @Override
    public String getIdentifier() {
        switch (mode) {
            case 0:
                return "clone";
            default:
                return "set";
        }
    }

    @Override
    public void execute(ExecutionContext context, Object[] parameters) {
        switch (this.mode) {
            case 0:
                try {
                    Reference answer = (Reference) parameters[0];
                    Object xobject = parameters[1];
                    if (xobject instanceof Reference) {
                        xobject = context.resolve((Reference) xobject);
                    }

                    Class<?> classType = xobject.getClass();
                    Object returnObject = null;

                    try {
                        Method cloneMethod = classType.getMethod("clone", new Class[0]);
                        returnObject = cloneMethod.invoke(xobject);
                    } catch (NoSuchMethodException exc) {
                        // fall back to a copy constructor below
                    }

                    if (returnObject == null) {
                        Constructor[] ctors = classType.getConstructors();
                        Constructor cloneCtor = null;

                        for (Constructor ctor : ctors) {
                            Class[] args = ctor.getParameterTypes();
                            if (args.length == 1 && args[0].isInstance(xobject)) {
                                cloneCtor = ctor;
                                break;
                            }
                        }

                        returnObject = cloneCtor == null ? null : cloneCtor.newInstance(xobject);
                    }

                    if (returnObject == null) {
                        throw new ClassNotFoundException("Can't clone a object from type: '" + classType.getName() + "', no clone constructor found!");
                    }

                    context.setVariable(answer, returnObject);
                    return;
                } catch (Throwable exce) {
                    throw rethrowUnchecked(exce);
                }

            default:
                try {
                    Reference targetStruct = (Reference) parameters[0];
                    Object data = parameters[1];
                    if (data instanceof Reference) {
                        data = context.resolve((Reference) data);
                    }

                    List<Object> indexList = ExecutionContext.referenceToPath(targetStruct);

                    for (int i = 2; i < parameters.length; i++) {
                        Object object = parameters[i];
                        if (object instanceof Reference) {
                            object = context.resolve((Reference) object);
                        }

                        indexList.add(object);
                    }

                    context.setVariableAtPath(indexList, data);
                    return;
                } catch (Throwable e) {
                    throw rethrowUnchecked(e);
                }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
