// Stand-in for androidx.fragment's SpecialEffectsController.Operation (named in the copied code's log).
package unnamed;

public class EffectOperation {
}
