/*
 * A parcelable record of one MediaStore audio row, so tracks can be passed inside Android bundles
 * and intents. The constructor that takes a Parcel must read fields in exactly the order
 * writeToParcel writes them, and CREATOR is how Android reaches that constructor. Sorting compares
 * titles case-insensitively after dropping one leading article.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class AudioTrack implements Parcelable, Comparable {
    public static final Creator<AudioTrack> CREATOR = new AudioTrackCreator();
    public final String album;
    public final long albumId;
    public final String artist;
    public final long artistId;
    public final String composer;
    public final String data;
    public final int duration;
    public final long id;
    public final int track;
    public final String title;
    /**
     * The only field that is not final, so it can change after construction.
     */
    public int year;

    static class AudioTrackCreator implements Creator<AudioTrack> {
        public AudioTrackCreator() {
        }

        public AudioTrack createFromParcel(Parcel parcel) {
            return new AudioTrack(parcel);
        }

        public AudioTrack[] newArray(int i) {
            return new AudioTrack[i];
        }
    }

    /**
     * Lowercases both titles, strips one leading "the " or "a ", then compares them: The Wall
     * becomes wall and A Day becomes day, so A Day sorts before The Wall. Both titles must be
     * non-null, and the argument must be an AudioTrack or the cast throws.
     */
    public int compareTo(Object obj) {
        String lowerCase = this.title.toLowerCase(Locale.ENGLISH);
        String lowerCase2 = ((AudioTrack) obj).title.toLowerCase(Locale.ENGLISH);
        if (lowerCase.startsWith("the ")) {
            lowerCase = lowerCase.substring(4);
        } else if (lowerCase.startsWith("a ")) {
            lowerCase = lowerCase.substring(2);
        }
        if (lowerCase2.startsWith("the ")) {
            lowerCase2 = lowerCase2.substring(4);
        } else if (lowerCase2.startsWith("a ")) {
            lowerCase2 = lowerCase2.substring(2);
        }
        return lowerCase.compareTo(lowerCase2);
    }

    /**
     * The default track uses -1 for ids and numbers, empty strings for text, and unknown as
     * composer.
     */
    public AudioTrack() {
        this.id = -1;
        this.albumId = -1;
        this.artistId = -1;
        this.title = "";
        this.artist = "";
        this.album = "";
        this.duration = -1;
        this.track = -1;
        this.data = "";
        this.year = -1;
        this.composer = "unknown";
    }

    public AudioTrack(long id, long albumId, long artistId, String title, String artist, String album, int duration, int track, String data, int year, String composer) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.track = track;
        this.data = data;
        this.year = year;
        this.composer = composer;
    }

    /**
     * Reads fields in writeToParcel's order; swapping any two shifts every later read onto the
     * wrong field or type.
     */
    public AudioTrack(Parcel parcel) {
        this.albumId = parcel.readLong();
        this.album = parcel.readString();
        this.artistId = parcel.readLong();
        this.artist = parcel.readString();
        this.duration = parcel.readInt();
        this.id = parcel.readLong();
        this.title = parcel.readString();
        this.data = parcel.readString();
        this.track = parcel.readInt();
        this.year = parcel.readInt();
        this.composer = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; eleven values are written in a fixed order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.albumId);
        parcel.writeString(this.album);
        parcel.writeLong(this.artistId);
        parcel.writeString(this.artist);
        parcel.writeInt(this.duration);
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.data);
        parcel.writeInt(this.track);
        parcel.writeInt(this.year);
        parcel.writeString(this.composer);
    }
}
