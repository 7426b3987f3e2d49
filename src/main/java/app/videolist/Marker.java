package app.videolist;

/* Empty type used only as the constructor parameter of the video loading task. */
public class Marker {
}
