// Stand-in for Crystal Range Seekbar's interfaces.OnRangeSeekbarChangeListener (obfuscated c.c.a.a.a_2).
package c.c.a.a;

public interface a_2 {
    /** valueChanged(Number minValue, Number maxValue) */
    void a(Number minValue, Number maxValue);
}
