/*
 * Models a guideline widget with a single anchor, g0, taken from y or x according to h0. Every
 * slot of F and the list G point at that anchor. a adds solver relations against the parent's
 * anchors from e0, f0 or d0, each ignored while it holds -1. A then reads the solved value of g0
 * back into N or O.
 */
package unnamed;

import java.util.ArrayList;

public final class Guideline extends ConstraintWidget {

  public ConstraintAnchor g0;
  public int e0;
  public int f0;
  public float d0;
  public int h0;

  /**
   * Starts with -1 in e0, f0 and d0, so a adds no relation until one is set, and with h0 at 0,
   * which pairs g0 with y.
   */
  public Guideline() {
    int i;
    this.d0 = -1.0f;
    this.e0 = -1;
    this.f0 = -1;
    this.g0 = this.y;
    this.h0 = 0;
    ArrayList anchorList = this.G;
    anchorList.clear();
    anchorList.add(this.g0);
    ConstraintAnchor[] anchors = this.F;
    int length = anchors.length;
    for (i = 0; i < length; i++) {
      anchors[i] = this.g0;
    }
  }

  @Override
  public final void A(LinearSystem system) {
    ConstraintWidget parent = this.I;
    if (parent == null) {
      return;
    }
    ConstraintAnchor anchor = this.g0;
    system.getClass();
    int value = LinearSystem.m(anchor);
    // With h0 at 1 the value lands in N and the parent's i() goes to v; otherwise it lands in O
    // and the parent's l() goes to y.
    if (this.h0 == 1) {
      this.N = value;
      this.O = 0;
      v(parent.i());
      y(0);
      return;
    }
    this.N = 0;
    this.O = value;
    y(parent.l());
    v(0);
  }

  public final void B(int orientation) {
    ConstraintAnchor anchor;
    // The same orientation returns early and leaves G and F untouched; otherwise h0 at 1 picks x
    // and any other value picks y.
    if (this.h0 == orientation) {
      return;
    }
    this.h0 = orientation;
    ArrayList anchorList = this.G;
    anchorList.clear();
    if (this.h0 == 1) {
      anchor = this.x;
      this.g0 = anchor;
    } else {
      anchor = this.y;
      this.g0 = anchor;
    }
    anchorList.add(anchor);
    ConstraintAnchor[] anchors = this.F;
    int length = anchors.length;
    for (int i = 0; i < length; i++) {
      anchors[i] = this.g0;
    }
  }

  @Override
  public final void a(LinearSystem system) {
    ConstraintWidget parent = this.I;
    if (parent == null) {
      return;
    }
    ConstraintAnchor startAnchor = parent.g(2);
    ConstraintAnchor endAnchor = parent.g(4);
    ConstraintWidget currentParent = this.I;
    boolean constrainToParent = false;
    if (currentParent != null && currentParent.c0[0] == 2) {
      constrainToParent = true;
    }
    if (this.h0 == 0) {
      startAnchor = parent.g(3);
      endAnchor = parent.g(5);
      ConstraintWidget verticalParent = this.I;
      constrainToParent = verticalParent != null && verticalParent.c0[1] == 2;
    }
    // Only one setting applies: e0 wins, f0 counts only when e0 is -1, and d0 only when both are.
    // For example, e0 16 with f0 40 uses just 16.
    if (this.e0 != -1) {
      SolverVariable guideVariable = system.j(this.g0);
      system.e(guideVariable, system.j(startAnchor), this.e0, 8);
      if (constrainToParent) {
        system.f(system.j(endAnchor), guideVariable, 0, 5);
        return;
      }
      return;
    }
    if (this.f0 != -1) {
      SolverVariable guideVariable = system.j(this.g0);
      SolverVariable endVariable = system.j(endAnchor);
      // f0 is negated, so an f0 of 40 passes -40 against the end anchor.
      system.e(guideVariable, endVariable, -this.f0, 8);
      if (constrainToParent) {
        system.f(guideVariable, system.j(startAnchor), 0, 5);
        system.f(endVariable, guideVariable, 0, 5);
        return;
      }
      return;
    }
    if (this.d0 != -1.0f) {
      SolverVariable guideVariable = system.j(this.g0);
      SolverVariable endVariable = system.j(endAnchor);
      float percent = this.d0;
      ArrayRow row = system.k();
      row.d.j(guideVariable, -1.0f);
      row.d.j(endVariable, percent);
      system.c(row);
    }
  }

  @Override
  public final boolean b() {
    return true;
  }

  @Override
  public final ConstraintAnchor g(int type) {
    // Types mapping to 1 or 3 return g0 only when h0 is 1, and 2 or 4 only when h0 is 0; a
    // mismatch or an unlisted value throws.
    switch (FormHelpers.toZeroBased(type)) {
      case 0:
      case 5:
      case 6:
      case 7:
      case 8:
        return null;
      case 1:
      case 3:
        if (this.h0 == 1) {
          return this.g0;
        }
        break;
      case 2:
      case 4:
        if (this.h0 == 0) {
          return this.g0;
        }
        break;
    }
    throw new AssertionError(FormHelpers.anchorName(type));
  }
}
