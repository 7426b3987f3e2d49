// Stand-in for the ffmpeg wrapper (obfuscated d.a.a.i, the FFmpeg class of nl.bravobit android-ffmpeg
// 1.0.x-1.1.1, not served): runs the host's `ffmpeg` (Debian package, on PATH) in a worker thread and
// reports to the handler on the main looper, as the wrapper's AsyncTask did.
package d.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.command.handler.ExecuteResponseHandler;

public class i {
    private static i instance;

    private Boolean usable;
    private Task current;

    /** getInstance(Context): the one instance. */
    public static synchronized i a(Context context) {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** isSupported(): ffmpeg can be run (`ffmpeg -version` exits with 0); checked once. */
    public synchronized boolean b() {
        if (usable == null) {
            try {
                Process process = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                process.getOutputStream().close();
                usable = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                usable = false;
            }
        }
        return usable;
    }

    /** isCommandRunning(): a command was started and has neither reported its end nor been killed. */
    public synchronized boolean a() {
        return current != null;
    }

    /** killRunningProcesses(): destroys the running ffmpeg; its handler gets no further callback. */
    public synchronized boolean c() {
        Task task = current;
        if (task == null) {
            return false;
        }
        current = null;
        task.kill();
        return true;
    }

    /** execute(cmd, handler): runs `ffmpeg -nostdin cmd...`; cmd excludes the program name. */
    public void a(String[] args, ExecuteResponseHandler handler) throws d.a.a.a.a_2 {
        Task task;
        synchronized (this) {
            if (current != null) {
                throw new d.a.a.a.a_2("FFmpeg command is already running, you are only allowed to run single command at a time");
            }
            task = current = new Task(args, handler);
        }
        task.post(handler::onStart);
        Thread thread = new Thread(task, "ffmpeg");
        thread.setDaemon(true);
        thread.start();
    }

    /** On the main looper: true (and no command runs any more) unless the task was killed. */
    private synchronized boolean end(Task task) {
        if (task.isKilled() || current != task) {
            return false;
        }
        current = null;
        return true;
    }

    private final class Task implements Runnable {
        private final String[] args;
        private final ExecuteResponseHandler handler;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Process process;
        private boolean killed;

        Task(String[] args, ExecuteResponseHandler handler) {
            this.args = args;
            this.handler = handler;
        }

        synchronized boolean isKilled() {
            return killed;
        }

        synchronized void kill() {
            killed = true;
            if (process != null) {
                process.destroyForcibly();
            }
        }

        /** Posts a callback to the main looper; it is dropped if the task is killed first. */
        void post(Runnable callback) {
            mainHandler.post(() -> {
                if (!isKilled()) {
                    callback.run();
                }
            });
        }

        /** Posts onSuccess/onFailure and onFinish, which also ends the running state. */
        void postEnd(boolean success, String output) {
            mainHandler.post(() -> {
                if (!end(this)) {
                    return;
                }
                if (success) {
                    handler.onSuccess(output);
                } else {
                    handler.onFailure(output);
                }
                handler.onFinish();
            });
        }

        @Override
        public void run() {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.add("-nostdin");
            command.addAll(Arrays.asList(args));
            List<String> lines = new ArrayList<>();
            int exitCode;
            try {
                Process started;
                synchronized (this) {
                    if (killed) {
                        return;
                    }
                    started = process = new ProcessBuilder(command).redirectErrorStream(true).start();
                }
                started.getOutputStream().close();
                // ffmpeg ends its stats lines with \r and the others with \n: both end a line.
                try (Reader reader = new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8)) {
                    StringBuilder line = new StringBuilder();
                    char[] buffer = new char[4096];
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        for (int k = 0; k < n; k++) {
                            char ch = buffer[k];
                            if (ch == '\n' || ch == '\r') {
                                emit(line, lines);
                            } else {
                                line.append(ch);
                            }
                        }
                    }
                    emit(line, lines);
                } catch (IOException e) {
                    // The stream closes when the process is destroyed.
                }
                exitCode = started.waitFor();
            } catch (IOException | InterruptedException e) {
                if (!isKilled()) {
                    postEnd(false, String.valueOf(e.getMessage()));
                }
                return;
            }
            if (!isKilled()) {
                postEnd(exitCode == 0, String.join("\n", lines));
            }
        }

        private void emit(StringBuilder line, List<String> lines) {
            if (line.length() == 0) {
                return;
            }
            String text = line.toString();
            line.setLength(0);
            lines.add(text);
            post(() -> handler.onProgress(text));
        }
    }
}
