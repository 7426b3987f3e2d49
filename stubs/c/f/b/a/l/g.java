// Stand-in for ExoPlayer 2.8's upstream.DataSource (obfuscated c.f.b.a.l.g); only its Factory type is used.
package c.f.b.a.l;

public interface g {

    /** DataSource.Factory */
    interface a_2 {
    }
}
