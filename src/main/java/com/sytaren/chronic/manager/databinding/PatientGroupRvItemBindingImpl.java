/*
 * Binds a patient-group row with three tap targets: the whole row, the edit label and the delete
 * label. Each target forwards the clicked view, the position and the PatientGroupBean to one
 * ItemClickListener. The constructor maps nine views, passes eight to the parent and builds three
 * callbacks with source ids 1 to 3. The setters store values, set their dirty bit and request a
 * rebind, while executeBindings attaches all three callbacks only when invalidateAll's 0x8 bit is
 * pending. Every case of _internalCallbackOnClick makes the same call, so the listener tells the
 * targets apart only by the View it receives.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaren.chronic.manager.R;

public class PatientGroupRvItemBindingImpl extends PatientGroupRvItemBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views have ids and take slots 3 to 8; the edit and delete labels take slots 1 and 2
        // from their binding tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_ll, 3);
        sViewsWithIds.put(R.id.name_tips_iv, 4);
        sViewsWithIds.put(R.id.name_tv, 5);
        sViewsWithIds.put(R.id.desc_tips_tv, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.action_ll, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public PatientGroupRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the two tagged labels and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PatientGroupRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The two labels were found through their tags, so the tags are cleared once the labels
        // are mapped.
        this.actionLlDeleteTv.setTag(null);
        this.actionLlEditTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x8 is pending after the constructor.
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
        // Id 7 is position, 1 is bean and 3 is listener, and other ids return false; unboxing a
        // null for id 7 throws NullPointerException.
        if (7 == variableId) {
            setPosition((int) variable);
        }
        else if (1 == variableId) {
            setBean((com.sytaren.chronic.manager.bean.PatientGroupBean) variable);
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
            // Bit 0x1 records a position change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setBean(@Nullable com.sytaren.chronic.manager.bean.PatientGroupBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 records a bean change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.sytaren.chronic.manager.interf.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x4 records a listener change.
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
        com.sytaren.chronic.manager.bean.PatientGroupBean bean = mBean;
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
        // Attaches only on full invalidation; the callbacks read the current fields when tapped,
        // so the setter bits need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            // Delete uses id 3, edit uses id 2 and the row uses id 1.
            this.actionLlDeleteTv.setOnClickListener(mCallback8);
            this.actionLlEditTv.setOnClickListener(mCallback7);
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the fields at click time and calls onItemClick only when a listener is
        // set; for example, tapping delete on position 4 calls onItemClick(actionLlDeleteTv, 4,
        // bean).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
                // bean
                com.sytaren.chronic.manager.bean.PatientGroupBean bean = mBean;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemClick(callbackArg_0, position, bean);
                }
                break;
            }
            // Edit label: the same call, with the edit TextView as the view argument.
            case 2: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
                // bean
                com.sytaren.chronic.manager.bean.PatientGroupBean bean = mBean;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemClick(callbackArg_0, position, bean);
                }
                break;
            }
            // Delete label: the same call again, told apart only by the view passed.
            case 3: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;
                // itemClickListener
                com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
                // bean
                com.sytaren.chronic.manager.bean.PatientGroupBean bean = mBean;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {




                    itemClickListener.onItemClick(callbackArg_0, position, bean);
                }
                break;
            }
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
