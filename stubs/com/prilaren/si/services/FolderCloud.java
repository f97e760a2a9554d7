// Stand-in for the cloud providers' servers and sign-in behind the CloudRail services (a_2 Box, b_2 Dropbox, c_2 Google Drive, d_2 OneDrive): the account's files are the folder cloud/<service> in the app's files on this machine; sign-in runs a short service-code program through the app's interpreter commands (awaitCodeRedirect waits for the provider's redirect, whose code becomes the account's token). No provider's server or sign-in page is reached.
package com.prilaren.si.services;

import android.content.Context;

import com.cloudrail.si.types.CloudMetaData;
import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;
import com.prilaren.si.servicecode.commands.*;
import com.prilaren.si.types.PrilaRenException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FolderCloud implements com.prilaren.si.interfaces.a_2 {
    static final Map<String, Command> COMMANDS = new HashMap<>();

    static {
        for (Command command : new Command[]{new AwaitCodeRedirectCommand(), new CallFuncCommand(0),
                new CallFuncCommand(1), new CloneSetCommand(0), new CloneSetCommand(1), new CreateSizeCommand(0),
                new CreateSizeCommand(1), new DeleteOrThrowCommand(0), new DeleteOrThrowCommand(1),
                new GetMimeTypeCommand(), new GetOrTypeOfCommand(0), new GetOrTypeOfCommand(1), new IfEqualsCommand(),
                new IfGreaterCommand(), new IfGreaterOrEqualCommand(), new IfLessCommand(), new IfLessOrEqualCommand(),
                new IfNotEqualCommand(), new JumpRelCommand(), new PullCommand(), new PushCommand()}) {
            COMMANDS.put(command.getIdentifier(), command);
        }
    }

    /** login(P0 sign-in address, P1 client id, P2 redirect URI): the redirect's code goes to S0. */
    static final Map<String, Object[]> CODE = Collections.singletonMap("login", new Object[]{
            new Object[]{"create", "$L0", "String", "$P0", "/authorize?response_type=code&client_id=", "$P1",
                    "&redirect_uri=", "$P2"},
            new Object[]{"awaitCodeRedirect", "$L1", "$L0", null, "$P2"},
            new Object[]{"set", "$S0", "$L1"}});

    final ExecutionContext context;
    final String service;
    final String clientId;
    final File folder;

    FolderCloud(Context appContext, String service, String clientId) {
        context = new ExecutionContext(CODE, new HashMap<>(Collections.singletonMap("activity", appContext)));
        this.service = service;
        this.clientId = clientId;
        folder = new File(appContext.getFilesDir(), "cloud/" + service);
    }

    public void useAdvancedAuthentication() {
        context.instanceData.put("advanced_auth", true);
    }

    public void login() throws Exception {
        Context appContext = (Context) context.instanceData.get("activity");
        context.callFunction("login", new Object[]{"https://" + service + ".invalid", clientId,
                appContext.getPackageName() + ":/auth"});
        while (true) {
            context.incrementCurrentServiceCodeLine();
            Object[] code = context.currentFunctionCode();
            int line = context.getCurrentServiceCodeLine();
            if (line < 0 || line >= code.length) {
                if (context.codeLineStack.size() == 1) {
                    return;
                }
                context.returnFromFunction();
                continue;
            }
            Object[] command = ((Object[]) code[line]).clone();
            for (int i = 1; i < command.length; i++) {
                if (command[i] instanceof String && ((String) command[i]).startsWith("$")) {
                    command[i] = new Reference(((String) command[i]).substring(1));
                }
            }
            COMMANDS.get(command[0]).execute(context, Arrays.copyOfRange(command, 1, command.length));
            Object error = context.thrownError;
            if (error != null) {
                throw error instanceof Exception ? (Exception) error : new PrilaRenException(error.toString());
            }
        }
    }

    public String saveAsString() {
        return (String) context.resolve(new Reference("S0"));
    }

    public void loadAsString(String token) {
        context.assign(new Reference("S0"), token);
    }

    /** The file at path in the account's folder. */
    public InputStream download(String path) throws IOException {
        if (context.serviceStorage.isEmpty()) {
            throw new PrilaRenException("Not signed in to " + service);
        }
        return new FileInputStream(new File(folder, path));
    }

    public List<CloudMetaData> getChildren(String path) {
        if (context.serviceStorage.isEmpty()) {
            throw new PrilaRenException("Not signed in to " + service);
        }
        List<CloudMetaData> children = new ArrayList<>();
        File[] files = new File(folder, path).listFiles();
        for (File file : files != null ? files : new File[0]) {
            CloudMetaData child = new CloudMetaData();
            child.setName(file.getName());
            child.setPath(new File(path, file.getName()).getPath());
            child.setFolder(file.isDirectory());
            child.setSize((int) file.length());
            child.setModifiedAt(file.lastModified());
            children.add(child);
        }
        return children;
    }
}
