/*
 * Concrete binding for the medical-index screen. It maps the layout's seven binding slots onto the
 * base class fields and keeps a dirty-flag word that only decides whether a rebind is pending. No
 * view here is bound to a variable, so executeBindings just clears the flags and runs the included
 * header's bindings. setOnClick stores the listener without setting a flag or requesting a rebind,
 * and only getOnClick reads it back.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddMedicalIndexBindingImpl extends ActivityAddMedicalIndexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included head_title layout, and 2 to 6
        // the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {1},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.spinner, 2);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.value_desc_tv, 3);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.lineChart, 4);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.value_ll, 5);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddMedicalIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddMedicalIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the header binding is local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and invalidates the header, so a first
        // binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding too.
        if (titleLl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the click-listener variable; a value of another type makes the cast throw
        // ClassCastException, and any other id returns false so callers know the variable was not
        // accepted.
        if (4 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included header the same lifecycle owner as this binding.
        titleLl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLl((com.sytaren.chronic.manager.databinding.HeadTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLl(com.sytaren.chronic.manager.databinding.HeadTitleBinding TitleLl, int fieldId) {
        // A whole-object change of the header sets flag 0, which only makes hasPendingBindings
        // report true until the next pass.
        if (fieldId == com.sytaren.chronic.manager.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
