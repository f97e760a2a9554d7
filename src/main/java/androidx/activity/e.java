package androidx.activity;

import com.obrazo.sdk.workers.SendTtiMetricsWorker;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.SmbStreamer;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import retrofit2.Call;

public final class e implements Runnable {
    public final int a;
    public final Object b;

    public e(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        // Field a decides both the action and the type b must hold. A mismatch throws
        // ClassCastException.
        switch (a) {
            case 0:
                ((ComponentActivity) this.b).invalidateOptionsMenu();
                return;
            case 1: {
                com.obrazo.sdk.workers.q worker = (com.obrazo.sdk.workers.q) this.b;
                try {
                    // Failures during the countdown, OutOfMemoryError included, are swallowed, so
                    // this case never throws.
                    worker.g.j.countDown();
                } catch (OutOfMemoryError | Exception ignored) {
                }
                return;
            }
            case 2: {
                SendTtiMetricsWorker worker = (SendTtiMetricsWorker) this.b;
                Call<Void> call = worker.upload;
                // Only a live, uncancelled call is cancelled, so running this again does nothing.
                if (call != null && !call.isCanceled()) {
                    worker.upload.cancel();
                }
                return;
            }
            case 3: {
                VideoActivity activity = (VideoActivity) this.b;
                if (activity.videoList != null) {
                    activity.new VideoDeleteTask().execute(new List[]{activity.videoList});
                }
                return;
            }
            case 4: {
                FileListFragment fragment = (FileListFragment) this.b;
                // -1 means the current path is not saved, and nothing is selected.
                int index = fragment.savedLocations.indexOf(fragment.currentPath);
                if (index != -1) {
                    // The first element of the stored array at that index is passed on.
                    fragment.getMainActivity().selectLocation(((String[]) fragment.savedLocations.getAll().get(index))[0], fragment.currentPath, true);
                }
                return;
            }
            default: {
                SmbStreamer.Server server = (SmbStreamer.Server) this.b;
                // Accepts connections until accepting fails.
                try {
                    while (true) {
                        // Closing serverSocket makes accept throw, and that is the only way this
                        // loop ends.
                        Socket socket = server.serverSocket.accept();
                        server.new ConnectionHandler(socket);
                    }
                } catch (IOException ignored) {
                    return;
                }
            }
        }
    }
}
