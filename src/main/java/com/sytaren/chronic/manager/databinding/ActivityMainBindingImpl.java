/*
 * Connects the main screen's three tab containers to one click listener supplied by the caller.
 * Construction maps the view tree into 11 slots and passes them to ActivityMainBinding in its
 * parameter order. It then builds three callback objects with source ids 1 to 3 and requests a
 * full rebind. executeBindings attaches those callbacks to the home, group and person tabs. Each
 * tap reaches _internalCallbackOnClick, which forwards the tapped view to whatever onClick is set
 * at that moment.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the main screen. The home, group and person tabs forward to onClick.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 10 are found by id; slots 1 to 3, the tab containers, are absent here and are
     * found by binding tag, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, vp lands in slot 4, which becomes the last constructor argument, cast to
        // ViewPager.
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.vp, 4);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.home_iv, 5);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.home_tv, 6);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.group_iv, 7);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.group_tv, 8);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.person_iv, 9);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.person_tv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Source ids follow declaration order: mCallback50 carries 1, mCallback51 carries 2 and
     * mCallback52 carries 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, three tabs and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ActivityMainBinding's parameter order, so homeLl is bindings[1],
        // groupLl is bindings[2] and personLl is bindings[3]; if the two orders drift apart,
        // callbacks attach to the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the binding tags on the tab containers and the root now that those views have
        // been found.
        this.homeLl.setTag(null);
        this.groupLl.setTag(null);
        this.personLl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 2);
        mCallback52 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 3);
        // Called after the callbacks exist so that the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags, including the all-ones starting value, by 0x2, the
                // full-rebind flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the onClick variable id, the same id passed to notifyPropertyChanged below; other
        // ids return false.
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
        // Stored for _internalCallbackOnClick to read at tap time, so the new listener needs no
        // reattachment to take effect.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0), so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a flag raised during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Only the full-rebind flag reattaches the callbacks; with just 0x1 from setOnClick, 0x1 &
        // 0x2 is 0 and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            // The home tab gets source 1, group gets 2 and person gets 3, though the id plays no
            // part when the tap is forwarded.
            this.homeLl.setOnClickListener(mCallback50);
            this.groupLl.setOnClickListener(mCallback51);
            this.personLl.setOnClickListener(mCallback52);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // Checking the local copy keeps a concurrent setOnClick(null) from causing a
        // NullPointerException between the check and the call.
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
