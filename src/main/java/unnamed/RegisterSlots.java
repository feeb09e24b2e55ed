/*
 * Collects inset values by type bit into a nine-slot array, then pushes them to subclass setters.
 * assignMask fills slots, and resolve derives the core value and forwards three edge slots.
 * resolve does nothing until assignMask has run once.
 */
package unnamed;

public abstract class RegisterSlots {
	public InsetValues[] slots;
	public final WindowInsetsCompat windowInsetsCompatResolver;

	public RegisterSlots() {
		this(new WindowInsetsCompat());
	}

	public RegisterSlots(WindowInsetsCompat windowInsetsCompat) {
		this.windowInsetsCompatResolver = windowInsetsCompat;
	}

	public abstract WindowInsetsCompat getResolver();

	public final void resolve() {
		InsetValues[] slots = this.slots;
		if (slots != null) {
			InsetValues firstValue = slots[0];
			InsetValues secondValue = slots[1];
			WindowInsetsCompat resolver = this.windowInsetsCompatResolver;
			// Unset slots 0 and 1 fall back to the resolver's insets for types 1 and 2, and
			// setCore gets the larger of the two.
			InsetValues second = secondValue == null ? resolver.impl.getInsets(2) : secondValue;
			setCore(InsetValues.max(firstValue == null ? resolver.impl.getInsets(1) : firstValue, second));
			// Each edge setter is called only when its slot was assigned.
			InsetValues edgeA = this.slots[InsetTypes.indexOf(16)];
			if (edgeA != null) {
				setEdgeA(edgeA);
			}
			InsetValues edgeB = this.slots[InsetTypes.indexOf(32)];
			if (edgeB != null) {
				setEdgeB(edgeB);
			}
			InsetValues edgeC = this.slots[InsetTypes.indexOf(64)];
			if (edgeC != null) {
				setEdgeC(edgeC);
			}
		}
	}

	public void assignMask(int mask, InsetValues value) {
		if (slots == null) {
			// Bits 1 through 256 give nine types, matching the array length.
			slots = new InsetValues[9];
		}
		// Store the value in every slot whose type bit is set in the mask
		for (int bit = 1; bit <= 256; bit <<= 1) {
			if ((mask & bit) != 0) {
				slots[InsetTypes.indexOf(bit)] = value;
			}
		}
	}

	public abstract void setCore(InsetValues value);

	public abstract void setEdgeA(InsetValues value);

	public abstract void setEdgeB(InsetValues value);

	public abstract void setEdgeC(InsetValues value);
}
