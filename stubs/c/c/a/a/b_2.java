// Stand-in for Crystal Range Seekbar's interfaces.OnRangeSeekbarFinalValueListener (obfuscated c.c.a.a.b_2).
package c.c.a.a;

public interface b_2 {
    /** finalValue(Number minValue, Number maxValue) */
    void a(Number minValue, Number maxValue);
}
