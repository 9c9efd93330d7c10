/*
 * Maps the seven view slots into the base class, creates one click callback for the date text and
 * requests a full bind. A listener given through setOnClick or setVariable is stored, marked dirty
 * and later copied into the included header by executeBindings. The date text instead keeps one
 * fixed callback that looks the listener up when tapped. Dirty bits are read and cleared under the
 * object's lock. The header's invalidation, pending state and lifecycle owner follow this
 * binding's.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the treatment edit form. Callback 1 sits on the date text; onClick also
 * goes down to the header.
 */
public class ActivityEditHealingBindingImpl extends ActivityEditHealingBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the date text (found by tag), slot 2 the included header,
        // slots 3 to 6 the inputs.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Registers head_title under root slot 0 with its binding at slot 2, which the constructor
        // casts to HeadTitleBinding.
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {2},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        // Only the four inputs are mapped by id; for example, edit_healing_name_et at slot 3
        // becomes the base's editHealingNameEt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_healing_name_et, 3);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_healing_case_et, 4);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_healing_effect_et, 5);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.edit_healing_desc_et, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ActivityEditHealingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditHealingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order, so slot 4 goes to
        // editHealingCaseEt first.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find the date text in slot 1.
        this.editHealingYearTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // The callback is created before this call, so the first full bind can attach it to the
        // date text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 remains, and it triggers both the header listener push and the date
                // text listener attach.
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
            // OR-ing keeps a pending full invalidation, so one pass can both push onClick and
            // attach the callback.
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
        // Only BR._all from the header marks bit 0x1 and returns true to ask for a rebind.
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
        // Snapshot and clear under the lock, so a setter that runs mid-pass sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // When setOnClick runs alone, it leaves 0x2, which passes the 0x6 mask, so the header gets
        // the new listener. Because 0x2 & 0x4 = 0, the date text listener stays as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLl.setOnClick(onClick);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per full invalidation; the callback reads mOnClick at click time.
            this.editHealingYearTv.setOnClickListener(mCallback11);
        }
        // The header's bindings run on every pass, whatever bits were set.
        executeBindingsOn(titleLl);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // A tap with no listener set does nothing, since mOnClick is read at click time and
        // checked for null.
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
