/*
 * Builds the group detail binding from a mapped root and keeps one listener, mOnClick, in step
 * with two consumers. The included header receives the listener itself. The delete button receives
 * a fixed callback object that forwards to whatever mOnClick holds when it is clicked. State lives
 * in mDirtyFlags, guarded by this: the setters and invalidateAll set bits and request a rebind,
 * and executeBindings takes and clears the bits under the lock, pushes the changes and then runs
 * the header's own pending pass. Lifecycle owner and pending checks are forwarded to the header as
 * well.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the group detail screen. Its onClick goes to the header and, through
 * callback 1, to the delete button.
 */
public class ActivityPatientGroupDetailBindingImpl extends ActivityPatientGroupDetailBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the delete button (found by tag), slot 2 the included header,
        // slot 3 the list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {2},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityPatientGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root, finding views by their binding tags,
        // through the include table and through the id table, before the private constructor casts
        // each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPatientGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header at index 0, which is why onFieldChange only handles case 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that located the root and the button during mapping; the views stay held
        // in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on that view can return
        // it.
        setRootTag(root);
        // listeners
        mCallback12 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // Sets the full-pass flag and schedules the first pass, so the button listener is attached
        // even if setOnClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, the full-pass bit. It falls inside both masks in executeBindings,
                // so both the header listener and the button listener are set again.
                mDirtyFlags = 0x4L;
        }
        titleLl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value; otherwise the
            // header's pending state decides.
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
        // Only variable id 4 is accepted, the same id notified in setOnClick. Any other id returns
        // false and leaves the binding unchanged, and a value that is not a View.OnClickListener
        // fails the cast.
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
            // Bit 0x2 refreshes only the header listener in the next pass. The button keeps its
            // callback, which already reads mOnClick at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes LiveData with the same owner as this binding.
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
        // Only a whole-object change of the header sets bit 0x1 and reports it as handled; single
        // header property ids return false.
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
            // Snapshot and clear under the lock, so a setter that runs during the pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Mask 0x6 is onClick (0x2) or a full pass (0x4). Example: after setOnClick alone the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the header gets the listener. 0x2 & 0x4 = 0, so
        // the button step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLl.setOnClick(onClick);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per full invalidation; the callback reads mOnClick at click time.
            this.mboundView1.setOnClickListener(mCallback12);
        }
        // Runs the header's pending bindings inside this same pass; the header's own dirty state
        // decides whether it does anything.
        executeBindingsOn(titleLl);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // A null mOnClick makes the click a no-op. sourceId is not checked because 1 is the only
        // source id.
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
