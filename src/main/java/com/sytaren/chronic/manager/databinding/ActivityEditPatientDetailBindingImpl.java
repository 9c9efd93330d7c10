/*
 * Unpacks ten view slots into the patient detail base and starts with a full bind. Listener
 * changes come in through setOnClick or setVariable, set a dirty bit and schedule a rebind.
 * executeBindings then copies the listener into the included header and runs the header's
 * bindings. The header is the single observed field, and invalidation, pending checks and the
 * lifecycle owner are all passed on to it.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has no expressions of its own. It hands onClick to the header and rebinds it.
 */
public class ActivityEditPatientDetailBindingImpl extends ActivityEditPatientDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included header, slots 2 to 9 the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // head_title is included under root slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {1},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        // Slot numbers here fix the constructor's casts; for example, edit_patient_age_et in slot
        // 6 is the first TextView argument, editPatientAgeEt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_name_et, 2);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_phone_et, 3);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_id_card_et, 4);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_gender_et, 5);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_age_et, 6);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_diagnosis_et, 7);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_pathology_et, 8);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_patient_stages_et, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditPatientDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from root using the include and id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEditPatientDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the header, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a full bind first, so the header receives the listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the full-invalidation bit.
                mDirtyFlags = 0x4L;
        }
        // Also resets the header, so its own bindings rerun.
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
        // A header with pending work keeps this binding pending too.
        if (titleLl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onClick (4) is accepted; for any other id nothing changes and false is returned.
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
            // Bit 0x2 is OR-ed in, so a pending full invalidation is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same lifecycle owner.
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
        // Only BR._all from the header sets 0x1 and returns true.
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
        // Take and zero the bits inside the lock, so none set during the pass are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 means onClick or full invalidation. After invalidateAll, 0x4 & 0x6 = 0x4, so the
        // header gets the current listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLl.setOnClick(onClick);
        }
        executeBindingsOn(titleLl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLl
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
