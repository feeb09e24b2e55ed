// Stand-in for a float value holder type of an unidentified HTTP options library (FormState timeouts).
package unnamed;

public interface FloatProvider {
    float get();
}
