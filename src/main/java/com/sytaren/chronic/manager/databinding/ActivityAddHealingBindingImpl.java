/*
 * Concrete binding for the add-healing screen. It maps the layout's twelve binding slots onto the
 * base class fields and tracks pending work in the mDirtyFlags bit set. Clicks on the year text
 * view go to whatever listener setOnClick last stored. Construction fills the slots, clears view
 * tags, creates the click callback and calls invalidateAll, which also invalidates the included
 * header binding. executeBindings then snapshots and clears the flags, installs the callback only
 * on the initial pass, and runs the header's bindings; all flag writes and the snapshot happen
 * under the instance lock.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddHealingBindingImpl extends ActivityAddHealingBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root ConstraintLayout, 1 the year text view, 2 the included
        // head_title layout, and 3 to 11 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {2},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_name_ll, 3);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_name_et, 4);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_time_ll, 5);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_case_ll, 6);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_case_et, 7);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_effect_ll, 8);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_effect_et, 9);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_desc_ll, 10);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.add_healing_desc_et, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityAddHealingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor casts into fields, so slot numbers here and in those casts must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddHealingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[2]
            );
        // Slot 1 has no entry in sViewsWithIds, so mapBindings located it by its tag; clearing the
        // tag afterwards frees it.
        this.addHealingYearTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback9 is created, because the first executeBindings pass installs
        // that callback on the year view; the 0x4 flag set here is what triggers that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any earlier flags are replaced by flag 2
                // alone, which executeBindings treats as the full initial bind.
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
        if (titleLl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // Only flag 1 is set, and executeBindings acts on flag 2 alone, so a new listener
            // never rebinds the view; the existing callback simply reads the new mOnClick on the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object change of the header sets flag 0 and counts as handled; any other
        // field id returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the pass after invalidateAll; for example, flags 0x2 from a later
            // setOnClick give 0x2 & 0x4 = 0, so the listener is not installed again.
            this.addHealingYearTv.setOnClickListener(mCallback9);
        }
        executeBindingsOn(titleLl);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // With no listener stored the click is dropped; sourceId is not checked, since only one
        // callback exists.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {
            onClick.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLl
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
