/*
 * Binds a patient list row whose root ConstraintLayout is exposed as patientItemCl, with ten
 * TextViews and an ImageView found by id. A tap on the row passes the row's position and
 * PatientBean to an ItemClickListener. Setters store the value, set a bit in mDirtyFlags, notify
 * and request a rebind. executeBindings clears the bits but acts only on the full-refresh bit 0x8,
 * which attaches the click callback. None of the variables are written into the views here. They
 * are read from the fields only when the row is clicked.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaren.chronic.manager.R;

public class PatientRvItemBindingImpl extends PatientRvItemBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 1);
        sViewsWithIds.put(R.id.sex_tv, 2);
        sViewsWithIds.put(R.id.age_tv, 3);
        sViewsWithIds.put(R.id.idCard_tv, 4);
        sViewsWithIds.put(R.id.diagnosis_tips_tv, 5);
        sViewsWithIds.put(R.id.diagnosis_tv, 6);
        sViewsWithIds.put(R.id.pathology_tips_tv, 7);
        sViewsWithIds.put(R.id.pathology_tv, 8);
        sViewsWithIds.put(R.id.stages_tips_tv, 9);
        sViewsWithIds.put(R.id.stages_tv, 10);
        // Slots 1 to 11 follow this put order. The constructor picks them out in the superclass's
        // parameter order: for example ageTv is slot 3, diagnosisTipsTv slot 5, and selectIv slot
        // 11.
        sViewsWithIds.put(R.id.select_iv, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public PatientRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the root at slot 0 plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PatientRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root is stored in the superclass field patientItemCl, not a private field. Its tag
        // is cleared after mapping, and setRootTag links it back to this binding.
        this.patientItemCl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // Source id 1 of mCallback10 sends root taps to _internalCallbackOnClick. invalidateAll
        // sets 0x8 so the first binding pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending variable bits. executeBindings only checks
                // 0x8, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending bindings even before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 6 and 3 select position, patientBean and listener. Other ids return false with
        // nothing stored. A null or non-Integer value for id 7 throws on the (int) cast.
        if (7 == variableId) {
            setPosition((int) variable);
        }
        else if (6 == variableId) {
            setPatientBean((com.sytaren.chronic.manager.bean.PatientBean) variable);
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
    public void setPatientBean(@Nullable com.sytaren.chronic.manager.bean.PatientBean PatientBean) {
        this.mPatientBean = PatientBean;
        synchronized(this) {
            // Bit 0x2 marks patientBean, and notifyPropertyChanged(6) reuses the id that
            // setVariable maps to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            // The flags are read and zeroed together under the lock, so a setter running meanwhile
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        int position = mPosition;
        com.sytaren.chronic.manager.bean.PatientBean patientBean = mPatientBean;
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;

        // Example: setPatientBean leaves 0x2, and 0x2 & 0x8 is 0, so no view changes. Only
        // invalidateAll's 0x8 re-attaches the callback on patientItemCl.
        if ((dirtyFlags & 0x8L) != 0) {

            this.patientItemCl.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // itemClickListener
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
        // patientBean
        com.sytaren.chronic.manager.bean.PatientBean patientBean = mPatientBean;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        // The fields are copied into locals first so a single click uses one consistent listener,
        // position and bean.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // If no listener is set, the tap is ignored. Otherwise it receives the clicked view,
            // the stored position and the current PatientBean.
            itemClickListener.onItemClick(callbackArg_0, position, patientBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): patientBean
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
