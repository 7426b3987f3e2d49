/*
 * Empty type, passed as null to select LoadSongsTask's public constructor.
 */
package app.media.album;

public class ConstructorMarker {
}
