// Stand-in for ExoPlayer 2.8's trackselection.DefaultTrackSelector (obfuscated c.f.b.a.j.d_2).
package c.f.b.a.j;

public class d_2 {
    /** DefaultTrackSelector(TrackSelection.Factory); null gives the default selector. */
    public d_2(a_2.a_3 adaptiveTrackSelectionFactory) {
    }
}
