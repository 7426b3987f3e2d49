/*
 * Immutable holder for one audio track's metadata. Every field is final and set once in the
 * constructor.
 */
package app.media.album;

/**
 * One MediaStore audio row, fields in the cursor's column order.
 */
public class AudioFileItem {
    public final long id;
    public final String title;
    public final String artist;
    public final String album;
    public final int duration;
    public final int track;
    public final long artistId;
    public final long albumId;
    /**
     * This file path is what NotificationToneListener passes to applyRingtone.
     */
    public final String path;
    public final int year;
    public final String composer;

    /**
     * Parameters follow the field order, so a caller reading cursor columns in order can pass them
     * straight through; no value is checked here.
     */
    public AudioFileItem(long id, String title, String artist, String album, int duration, int track, long artistId, long albumId, String path, int year, String composer) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.track = track;
        this.artistId = artistId;
        this.albumId = albumId;
        this.path = path;
        this.year = year;
        this.composer = composer;
    }
}
