// Stand-in for the ffmpeg wrapper's response handler (ExecuteBinaryResponseHandler of nl.bravobit
// android-ffmpeg, not served). The obfuscated d.a.a.c_2 is this same class: its callers extend this one.
package media.command.handler;

public class ExecuteResponseHandler {
    /** Called once on the main thread before ffmpeg runs. */
    public void onStart() {
    }

    /** Called on the main thread for each line ffmpeg writes (stats lines end in \r). */
    public void onProgress(String line) {
    }

    /** Called on the main thread when ffmpeg exits non-zero or cannot start; all lines joined by \n. */
    public void onFailure(String output) {
    }

    /** Called on the main thread when ffmpeg exits with 0; all lines joined by \n. */
    public void onSuccess(String output) {
    }

    /** Called on the main thread right after onSuccess/onFailure. */
    public void onFinish() {
    }
}
