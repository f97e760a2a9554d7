package com.prilaren.si.servicecode;

import com.cloudrail.si.servicecode.Sandbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The state a service-code program runs in: CloudRail's Sandbox (variables "L" local, "P"
 * parameters, "S" service storage, one stack level per function call) under the names the commands
 * use, the error a command raised (thrownError) and the values of the service instance
 * (instanceData, also named environment: "activity", "advanced_auth", "auth_dialog_text").
 */
public class ExecutionContext extends Sandbox {
    public final Map<String, Object> instanceData;
    public final Map<String, Object> environment;
    public Object thrownError;
    public final List localStacks = getLocalVariablesStack();
    public final List parameterStacks = getParameterStack();
    public final ArrayList parametersStack = (ArrayList) parameterStacks;
    public final ArrayList codeLineStack = (ArrayList) getServiceCodeLine();
    public final List serviceStorage = getPersistentStorage();

    public ExecutionContext(Map<String, Object[]> serviceCode, Map<String, Object> instanceData) {
        super(serviceCode, new ArrayList<>(), instanceData);
        this.instanceData = instanceData;
        this.environment = instanceData;
    }

    public Object resolve(Reference reference) {
        return getVariable(reference);
    }

    public void assign(Reference reference, Object value) {
        setVariable(reference, value);
    }

    public ArrayList<Object> splitPath(Reference reference) {
        return (ArrayList<Object>) decodeVariableAddress(reference);
    }

    public static List<Object> referenceToPath(Reference reference) {
        return new Sandbox().decodeVariableAddress(reference);
    }

    public void setAtPath(List<Object> path, Object value) {
        setVariable(path, value);
    }

    public void setVariableAtPath(List<Object> path, Object value) {
        setVariable(path, value);
    }

    public Object getAtPath(List<Object> path, int stackLevel, boolean emptyIsNull) {
        return getVariable(path, stackLevel, emptyIsNull);
    }

    /** Removes the entry at path (map keys, list indexes) inside container. */
    public static void deleteAtPath(List<Object> path, Object container) {
        for (int i = 0; i < path.size() - 1; i++) {
            Object key = path.get(i);
            container = container instanceof List ? ((List) container).get((Integer) key) : ((Map) container).get(key);
        }
        Object key = path.get(path.size() - 1);
        if (container instanceof List) {
            ((List) container).remove((int) (Integer) key);
        } else {
            ((Map) container).remove(key);
        }
    }

    public int compare(Object first, Object second, String command, boolean ordered) {
        return compareVariables(first, second, command, ordered);
    }

    public void jumpRelative(int lines) {
        incrementCurrentServiceCodeLine(lines);
    }

    /** Starts a stack level for function name at line (the interpreter steps to line + 1 next). */
    public void callFunction(int line, String name) {
        createNewStackLevel(name, line);
    }
}
