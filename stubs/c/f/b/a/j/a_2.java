// Stand-in for ExoPlayer 2.8's trackselection.AdaptiveTrackSelection (obfuscated c.f.b.a.j.a_2); only its Factory is used.
package c.f.b.a.j;

public class a_2 {

    /** AdaptiveTrackSelection.Factory */
    public static final class a_3 {
        public a_3(c.f.b.a.l.d_2 bandwidthMeter) {
        }
    }
}
