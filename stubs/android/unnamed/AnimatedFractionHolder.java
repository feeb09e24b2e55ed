// Stand-in for a Material animation's holder of its current animated fraction.
package unnamed;

public final class AnimatedFractionHolder {
    public float fraction;
}
