package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CreateSizeCommand implements Command {

    public final int mode;

    public CreateSizeCommand(int mode) {
        this.mode = mode;
    }

    @Override
    public String getIdentifier() {
        switch (mode) {
            case 0:
                return "create";
            default:
                return "size";
        }
    }

    @Override
    public void execute(ExecutionContext context, Object[] parameters) {
        switch (this.mode) {
            case 0:
                try {
                    Reference reference = (Reference) parameters[0];

                    Object typeObject = parameters[1];
                    if (typeObject instanceof Reference) {
                        typeObject = context.resolve((Reference) typeObject);
                    }

                    List<Object> targetPath = ExecutionContext.referenceToPath(reference);
                    String type = (String) typeObject;
                    List<Object> data = new ArrayList<>();

                    for (int i = 2; i < parameters.length; i++) {
                        Object object = parameters[i];
                        if (object instanceof Reference) {
                            data.add(context.resolve((Reference) object));
                        } else {
                            data.add(object);
                        }
                    }

                    Object returnObject = null;
                    if (type.equals("String")) {
                        StringBuilder result = new StringBuilder();
                        for (Object object : data) {
                            if (object instanceof String) {
                                result.append((String) object);
                            } else {
                                result.append(object.toString());
                            }
                        }

                        returnObject = result.toString();
                    } else if (type.equals("Number")) {
                        if (data.size() > 1) {
                            throw new IllegalArgumentException("create Number has to many arguments");
                        }
                        if (data.size() > 0) {
                            if (data.get(0) instanceof Integer || data.get(0) instanceof Long) {
                                returnObject = ((Number) data.get(0)).longValue();
                            } else if (data.get(0) instanceof Float || data.get(0) instanceof Double) {
                                returnObject = ((Number) data.get(0)).doubleValue();
                            } else {
                                throw new IllegalArgumentException("create Number bad argument");
                            }
                        } else {
                            returnObject = new Double(0);
                        }
                    } else if (type.equals("Object")) {
                        returnObject = new TreeMap<String, Object>();
                        if (data.size() > 0) {
                            throw new IllegalArgumentException("create Number has to many arguments");
                        }
                    } else if (type.equals("Array")) {
                        returnObject = new ArrayList<Object>();
                        for (Object obj : data) {
                            ((List<Object>) returnObject).add(obj);
                        }
                    } else {
                        Class<?> dataClass = Class.forName("com.prilaren.si.types." + type);
                        Constructor[] ctors = dataClass.getConstructors();
                        Constructor cloneCtor = null;

                        // The first constructor with a matching parameter count is used
                        for (Constructor ctor : ctors) {
                            Class[] args = ctor.getParameterTypes();
                            if (args.length == data.size()) {
                                for (int i = 0, c = args.length; i < c; i++) {
                                    data.getClass().isInstance(args[i]);
                                }
                                cloneCtor = ctor;
                                break;
                            }
                        }

                        if (cloneCtor == null) {
                            throw new ClassNotFoundException("Can't create a object from type: '" + type + "', no matched constructor found!");
                        }

                        returnObject = cloneCtor.newInstance(data.toArray());
                    }

                    context.setVariableAtPath(targetPath, returnObject);
                    return;
                } catch (Throwable exe) {
                    throw rethrowUnchecked(exe);
                }

            default:
                Reference target = (Reference) parameters[0];
                Object data = context.resolve((Reference) parameters[1]);
                List<Object> targetPath = ExecutionContext.referenceToPath(target);
                long size = -1;
                if (data instanceof List) {
                    size = ((List<Object>)data).size();
                } else if (data instanceof Map) {
                    size = ((Map<Object, Object>)data).size();
                } else if(data instanceof String) {
                    size = ((String) data).length();
                } else if(data instanceof byte[]) {
                    size = ((byte[]) data).length;
                }
                context.setVariableAtPath(targetPath, size);
                return;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
