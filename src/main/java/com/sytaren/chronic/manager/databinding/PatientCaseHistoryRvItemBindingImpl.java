/*
 * Binds one row of the case-history list so that a tap anywhere on the row reports the view, the
 * position and the HealingCaseBean to an ItemClickListener. The constructor maps eleven views,
 * passes the ten row views to the parent and creates one click callback. Each of the three setters
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings attaches the
 * root click callback only when invalidateAll's 0x8 bit is pending. The position, bean and
 * listener are read at click time in _internalCallbackOnClick, so later setter calls still reach
 * the listener.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaren.chronic.manager.R;

public class PatientCaseHistoryRvItemBindingImpl extends PatientCaseHistoryRvItemBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All ten row views have ids and take slots 1 to 10; slot 0 is the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_ll, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.time_ll, 3);
        sViewsWithIds.put(R.id.time_tv, 4);
        sViewsWithIds.put(R.id.plan_ll, 5);
        sViewsWithIds.put(R.id.plan_tv, 6);
        sViewsWithIds.put(R.id.curative_effect_ll, 7);
        sViewsWithIds.put(R.id.curative_effect_tv, 8);
        sViewsWithIds.put(R.id.desc_ll, 9);
        sViewsWithIds.put(R.id.desc_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public PatientCaseHistoryRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PatientCaseHistoryRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: the curative effect row (7, 8) and the
        // description row (9, 10) come first, then the name, plan and time rows, matching the
        // parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so only the 0x8 bit stays pending after
                // construction.
                mDirtyFlags = 0x8L;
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
        // Ids 7, 2 and 3 select position, healingCaseBean and itemClickListener, and other ids
        // return false; the (int) cast unboxes an Integer, so a null for id 7 throws
        // NullPointerException.
        if (7 == variableId) {
            setPosition((int) variable);
        }
        else if (2 == variableId) {
            setHealingCaseBean((com.sytaren.chronic.manager.bean.HealingCaseBean) variable);
        }
        else if (3 == variableId) {
            setItemClickListener((com.sytaren.chronic.manager.interf.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Each setter owns one bit (0x1 position, 0x2 bean, 0x4 listener), and ORing lets
            // several be pending together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHealingCaseBean(@Nullable com.sytaren.chronic.manager.bean.HealingCaseBean HealingCaseBean) {
        this.mHealingCaseBean = HealingCaseBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.sytaren.chronic.manager.interf.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        com.sytaren.chronic.manager.bean.HealingCaseBean healingCaseBean = mHealingCaseBean;
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
        // Only the 0x8 bit attaches the listener; for example, after the first pass a
        // setPosition(3) sets 0x1, and the next pass skips this block because the callback already
        // reads the new position.
        if ((dirtyFlags & 0x8L) != 0) {

            // The root view takes clicks for the whole row.
            this.mboundView0.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // healingCaseBean
        com.sytaren.chronic.manager.bean.HealingCaseBean healingCaseBean = mHealingCaseBean;
        // position
        int position = mPosition;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;



        // A null listener means the tap is dropped; a null bean is still passed through.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // For example, with position 2 and a bean set, a tap calls onItemClick(root view, 2,
            // bean).
            itemClickListener.onItemClick(callbackArg_0, position, healingCaseBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): healingCaseBean
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
