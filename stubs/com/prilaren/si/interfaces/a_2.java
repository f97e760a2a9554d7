// Stand-in for the CloudRail SDK's CloudStorage interface (short name): a connected cloud account, with the calls the app makes (see services/FolderCloud).
package com.prilaren.si.interfaces;

import com.cloudrail.si.types.CloudMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface a_2 {
    void useAdvancedAuthentication();

    void login() throws Exception;

    String saveAsString();

    void loadAsString(String persisted);

    List<CloudMetaData> getChildren(String path);

    InputStream download(String path) throws IOException;
}
