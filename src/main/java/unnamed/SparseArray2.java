/*
 * Int-keyed map kept as parallel keys and values arrays sorted by key, with size counting the used
 * prefix. append adds in constant time when the key exceeds the last one and otherwise falls back
 * to put. put binary-searches, then overwrites, reuses a DELETED slot or shifts entries to insert.
 * Growth sizes capacity as the first (1 << shift) - 12 byte count that fits, divided by 4.
 */
package unnamed;

import android.content.res.ColorStateList;

import java.util.Arrays;

public final class SparseArray2 implements Cloneable {
  public int[] keys;
  public Object[] values;
  public int size;

  public SparseArray2() {
    // The loop reuses i as its result: 4 and 20 are below 40 and 52 is the first fit, so capacity
    // is 52 / 4 = 13.
    int i = 4;
    while (true) {
      if (i < 32) {
        int candidate = (1 << i) - 12;
        if (40 <= candidate) {
          i = candidate;
          break;
        }
        i++;
      } else {
        break;
      }
    }
    int capacity = i / 4;
    this.keys = new int[capacity];
    this.values = new Object[capacity];
  }

  public final void append(int i, ColorStateList colorStateList) {
    int count = this.size;
    // The fast path is taken only for an empty array or a key above the last; equal or smaller
    // keys go through put, which keeps the order and replaces duplicates.
    if (count == 0 || i > this.keys[count - 1]) {
      if (count >= this.keys.length) {
        // Round the new capacity up to the next allocation-friendly size.
        int bytes = (count + 1) * 4;
        // Example: a full array of 13 gives bytes 56; 4, 20 and 52 are too small and 116 fits, so
        // capacity becomes 29.
        for (int shift = 4; shift < 32; shift++) {
          int candidate = (1 << shift) - 12;
          if (bytes <= candidate) {
            bytes = candidate;
            break;
          }
        }
        int newCapacity = bytes / 4;
        this.keys = Arrays.copyOf(this.keys, newCapacity);
        this.values = Arrays.copyOf(this.values, newCapacity);
      }
      this.keys[count] = i;
      this.values[count] = colorStateList;
      this.size = count + 1;
      return;
    }
    put(i, colorStateList);
  }

  public final void put(int i, Object value) {
    // A negative result encodes the insertion point as its bitwise complement, decoded just below.
    int index = ArraySearch.binarySearch(this.size, i, this.keys);
    if (index >= 0) {
      this.values[index] = value;
      return;
    }
    int slot = ~index;
    int count = this.size;
    if (slot < count) {
      Object[] valueArray = this.values;
      // A DELETED marker at the insertion point is overwritten in place without shifting, and
      // order holds because that slot lies between its neighbours.
      if (valueArray[slot] == SparseMarkers.DELETED) {
        this.keys[slot] = i;
        valueArray[slot] = value;
        return;
      }
    }
    if (count >= this.keys.length) {
      int bytes = (count + 1) * 4;
      for (int shift = 4; shift < 32; shift++) {
        int candidate = (1 << shift) - 12;
        if (bytes <= candidate) {
          bytes = candidate;
          break;
        }
      }
      int newCapacity = bytes / 4;
      this.keys = Arrays.copyOf(this.keys, newCapacity);
      this.values = Arrays.copyOf(this.values, newCapacity);
    }
    int current = this.size;
    int moved = current - slot;
    // Entries from slot up to size move one place right to open the slot; none move when inserting
    // at the end.
    if (moved != 0) {
      int[] keyArray = this.keys;
      int next = slot + 1;
      ArrayLists.copyInts(next, slot, current, keyArray, keyArray);
      Object[] valueArray = this.values;
      ArrayLists.copyObjects(next, slot, this.size, valueArray, valueArray);
    }
    this.keys[slot] = i;
    this.values[slot] = value;
    this.size++;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // The arrays are copied so the clone can grow and shift on its own, but the stored values are
    // shared.
    SparseArray2 copy = (SparseArray2) super.clone();
    copy.keys = (int[]) this.keys.clone();
    copy.values = (Object[]) this.values.clone();
    return copy;
  }

  public final String toString() {
    if (this.size <= 0) {
      return "{}";
    }
    // 28 characters per entry is only a starting capacity.
    StringBuilder sb = new StringBuilder(this.size * 28);
    sb.append('{');
    int count = this.size;
    for (int index = 0; index < count; index++) {
      if (index > 0) {
        sb.append(", ");
      }
      sb.append(this.keys[index]);
      sb.append('=');
      Object obj = this.values[index];
      // A value that is this array prints as "(this Map)" instead of recursing into itself.
      if (obj != this) {
        sb.append(obj);
      } else {
        sb.append("(this Map)");
      }
    }
    sb.append('}');
    return sb.toString();
  }
}
