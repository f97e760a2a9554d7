package com.prilaren.si.servicecode.commands;

import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;

import java.util.ArrayList;
import java.util.List;

public final class CallFuncCommand implements Command {

    public final int mode;

    public CallFuncCommand(int mode) {
        this.mode = mode;
    }

    @Override
    public String getIdentifier() {
        switch (mode) {
            case 0:
                return "callFunc";
            case 1:
                return "return";
            default:
                return "return";
        }
    }

    @Override
    public void execute(ExecutionContext context, Object[] parameters) {
        switch (this.mode) {
            case 0: {
                Object funcNameObject = parameters[0];

                if (funcNameObject instanceof Reference) {
                    funcNameObject = context.resolve((Reference) funcNameObject);
                }

                String funcName;
                if (funcNameObject instanceof String) {
                    funcName = (String) funcNameObject;
                } else {
                    funcName = funcNameObject.toString();
                }

                List<Object> funcParams = new ArrayList<>();

                for (int i = 1; i < parameters.length; i++) {
                    Object object = parameters[i];
                    if (object instanceof Reference) {
                        try {
                            funcParams.add(context.resolve((Reference) object));
                        } catch (IndexOutOfBoundsException exce) {
                            funcParams.add(null);
                        }
                    } else {
                        funcParams.add(object);
                    }
                }

                context.callFunction(-1, funcName);
                // The parameters of the new call go into the topmost parameter list
                ArrayList stack = context.parametersStack;
                List<Object> para = !stack.isEmpty() ? (List<Object>) android.support.v4.media.session.a_2.d(stack, 1) : null;
                para.addAll(funcParams);
            }
            return;

            default: {
                // Jump to the end of the current function
                ArrayList codeLines = context.codeLineStack;
                if (!codeLines.isEmpty()) {
                    codeLines.set(codeLines.size() - 1, Integer.MAX_VALUE);
                }
            }
            return;
        }
    }
}
