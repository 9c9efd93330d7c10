/*
 * Binds a medical-index list row: a ConstraintLayout root holding a LinearLayout and four
 * TextViews. A tap on the row hands the row's position and MedicalIndexValueBean to an
 * ItemClickListener. Setters store the value, set a bit in mDirtyFlags, notify and request a
 * rebind. executeBindings then consumes the bits but acts only on the full-refresh bit 0x8, which
 * attaches the click callback. The bean and position never reach the views here. They are read
 * from the fields only when the row is clicked.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaren.chronic.manager.R;

public class PatientMedicalIndexRvItemBindingImpl extends PatientMedicalIndexRvItemBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The array slots follow this put order (value_ll 1 through time_tv 5). The constructor
        // passes them in the superclass's parameter order, which differs: index_tv is slot 2,
        // status_tv 4, time_tv 5, value_ll 1 and value_tv 3.
        sViewsWithIds.put(R.id.value_ll, 1);
        sViewsWithIds.put(R.id.index_tv, 2);
        sViewsWithIds.put(R.id.value_tv, 3);
        sViewsWithIds.put(R.id.status_tv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public PatientMedicalIndexRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: slot 0 is the root and slots 1 to 5 hold the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PatientMedicalIndexRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // This marks 0x8 so the first executeBindings sets mCallback22, whose source id 1 routes
        // taps to _internalCallbackOnClick, on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops any pending variable bits. executeBindings ignores those
                // bits anyway, so no work is lost.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this also reports pending before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 1 and 3 select position, bean and listener. An unknown id returns false with
        // nothing stored, and a null Integer for id 7 throws when it is unboxed.
        if (7 == variableId) {
            setPosition((int) variable);
        }
        else if (1 == variableId) {
            setBean((com.sytaren.chronic.manager.bean.MedicalIndexValueBean) variable);
        }
        else if (3 == variableId) {
            setItemClickListener((com.sytaren.chronic.manager.interf.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.sytaren.chronic.manager.bean.MedicalIndexValueBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks the bean. notifyPropertyChanged(1) uses the same id that setVariable
            // accepts for the bean.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.sytaren.chronic.manager.interf.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together under the lock, so bits set by a concurrent
            // setter survive for the next pass.
            mDirtyFlags = 0;
        }
        int position = mPosition;
        com.sytaren.chronic.manager.bean.MedicalIndexValueBean bean = mBean;
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;

        // Example: setBean alone leaves 0x2, and 0x2 & 0x8 is 0, so nothing is redrawn. Only
        // invalidateAll's 0x8 re-attaches the click listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // bean
        com.sytaren.chronic.manager.bean.MedicalIndexValueBean bean = mBean;
        // itemClickListener
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        // The fields are copied into locals first so one click sees a single snapshot of listener,
        // position and bean.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // With no listener set, the click is ignored. Otherwise the listener gets the clicked
            // view, the stored position and the bean.
            itemClickListener.onItemClick(callbackArg_0, position, bean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): bean
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
