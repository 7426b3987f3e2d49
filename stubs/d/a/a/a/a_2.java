// Stand-in for the ffmpeg wrapper's "command already running" exception (obfuscated d.a.a.a.a_2,
// FFmpegCommandAlreadyRunningException of nl.bravobit android-ffmpeg 1.0.x-1.1.1, not served).
package d.a.a.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
