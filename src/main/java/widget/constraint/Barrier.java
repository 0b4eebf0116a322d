/*
 * Layout helper view that owns a BarrierWidget and pushes its type, margin and gone-widget setting
 * into it. initAttributes must run before the margin accessors, because it creates the widget they
 * read and write. applyDirection turns the stored type into the resolved one for the given
 * direction and copies it into the solver widget.
 */
package widget.constraint;

import android.content.Context;
import android.util.AttributeSet;

import solver.BarrierWidget;
import solver.SolverWidget;

public final class Barrier extends HelperView {
    public BarrierWidget layoutParams;
    public int resolvedType;
    public int type;

    public Barrier(Context context) {
        super(context);
    }

    @Override // constraint.HelperView
    public final void initAttributes(AttributeSet attributeSet) {
        BarrierWidget barrierWidget = new BarrierWidget();
        barrierWidget.barrierType = 0;
        barrierWidget.allowsGoneWidget = true;
        barrierWidget.margin = 0;
        barrierWidget.resolved = false;
        this.layoutParams = barrierWidget;
        this.helperWidget = barrierWidget;
        updateHelper();
    }

    // Types 5 and 6 are direction relative and map to 0 or 1 depending on rtl.
    @Override // constraint.HelperView
    public final void applyDirection(SolverWidget solverWidget, boolean z2) {
        int i = this.type;
        this.resolvedType = i;
        // For example, type 5 resolves to 1 when z2 is true and to 0 when it is false; other types
        // pass through unchanged.
        if (z2) {
            if (i == 5) {
                this.resolvedType = 1;
            } else if (i == 6) {
                this.resolvedType = 0;
            }
        } else if (i == 5) {
            this.resolvedType = 0;
        } else if (i == 6) {
            this.resolvedType = 1;
        }
        if (solverWidget instanceof BarrierWidget) {
            ((BarrierWidget) solverWidget).barrierType = this.resolvedType;
        }
    }

    public int getMargin() {
        return this.layoutParams.margin;
    }

    /**
     * Returns the stored type, not resolvedType.
     */
    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(boolean z2) {
        this.layoutParams.allowsGoneWidget = z2;
    }

    public void setDpMargin(int i) {
        // Scales by density and adds 0.5 so the int cast rounds to nearest: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8 px.
        this.layoutParams.margin = (int) ((i * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int i) {
        this.layoutParams.margin = i;
    }

    public void setType(int i) {
        this.type = i;
    }
}
