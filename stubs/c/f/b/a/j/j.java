// Stand-in for ExoPlayer 2.8's trackselection.TrackSelectionArray (obfuscated c.f.b.a.j.j); only a listener parameter type.
package c.f.b.a.j;

public final class j {
}
