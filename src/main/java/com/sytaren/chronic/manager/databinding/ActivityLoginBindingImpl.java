/*
 * Wires the login screen's views into typed fields and sends taps on its six action views to one
 * click listener supplied by the caller. Construction maps the inflated tree into 18 slots and
 * hands them to the superclass. It then builds six callback objects with source ids 1 to 6 and
 * requests a full rebind. executeBindings attaches those callbacks, and each tap returns through
 * _internalCallbackOnClick, which reads whatever onClick is set at that moment. Dirty flags
 * guarded by synchronized(this) tell executeBindings what has changed since the last pass.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the sign-in and register panels. Callbacks 1 to 6 on the action views all
 * forward to the one onClick listener.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for the views found by id, which fill slots 7 to 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are absent from this table, so those views are found by their binding tags
        // instead, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, login_title_tv lands in slot 7, which the constructor then casts to a
        // TextView.
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.login_title_tv, 7);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.login_main_cl, 8);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.account_et, 9);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.password_et, 10);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.register_main_cl, 11);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.register_phone_et, 12);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.account_register_et, 13);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.email_register_et, 14);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.email_code_et, 15);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.password_register_et, 16);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.password_register_second_et, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Each callback carries a fixed source id from 1 to 6 and calls back into this binding; the
     * fields are final, so every full rebind reattaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    /**
     * 18 is the slot count: the root, six tagged action views and eleven id-mapped views.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, in the superclass's parameter
        // order; a slot holding a different view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding markers that were used to locate these views, so no leftover tag
        // remains on them.
        this.loginActionTv.setTag(null);
        this.registerActionTv.setTag(null);
        this.forgetPasswordTv.setTag(null);
        this.emailCodeBtn.setTag(null);
        this.registerRegisterActionTv.setTag(null);
        this.registerCancelActionTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that later lookups on the same root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback40 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 6);
        // Runs last so that the first pass sees every callback already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all flags, including the all-ones value the field starts with, by 0x2 alone,
        // the full-rebind flag that makes executeBindings attach the listeners.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed it, whether 0x1 from
            // setOnClick or 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this class also passes to notifyPropertyChanged for onClick; any
        // other id returns false and changes nothing.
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
        // _internalCallbackOnClick reads this field on each tap, so a new listener takes effect on
        // the next tap even though executeBindings does nothing for flag 0x1.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4, onClick, has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed, so no change can mark this binding dirty
        // through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setOnClick that arrives
            // during the pass raises its flag for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Only a full rebind attaches the callbacks. For example, after setOnClick alone
        // dirtyFlags is 0x1, 0x1 & 0x2 is 0, and the block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginActionTv.setOnClickListener(mCallback40);
            this.registerActionTv.setOnClickListener(mCallback41);
            this.forgetPasswordTv.setOnClickListener(mCallback42);
            this.emailCodeBtn.setOnClickListener(mCallback43);
            this.registerRegisterActionTv.setOnClickListener(mCallback44);
            this.registerCancelActionTv.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // Testing the local copy means a listener cleared from another thread between the check
        // and the call cannot cause a NullPointerException; with no listener set, the tap does
        // nothing.
        onClickJavaLangObjectNull = (onClick) != (null);
        // Every source id forwards to the same listener, which tells the views apart by id.
        if (onClickJavaLangObjectNull) {
            onClick.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
