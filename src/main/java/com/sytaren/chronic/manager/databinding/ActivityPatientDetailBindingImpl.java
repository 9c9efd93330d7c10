/*
 * Fills the patient detail binding from the view tree and sends taps on the four editor links to
 * one onClick supplied by the caller; the header receives the same listener. The header is a
 * nested binding tracked as local field 0, and its changes, invalidation, pending state and
 * lifecycle owner are all tied to this binding. Three dirty flags drive executeBindings: 0x1 when
 * the header reports a change, 0x2 when onClick is set, and 0x4 for a full rebind. Each pass
 * passes onClick to the header when needed and attaches the editor callbacks on a full rebind. It
 * finishes by running the header's own pending bindings.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the patient detail screen. The four editor links share one onClick, told apart by the view
 * passed; onClick is also handed to the header.
 */
public class ActivityPatientDetailBindingImpl extends ActivityPatientDetailBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 4 the editor links (by tag), slot 5 the included header,
        // slots 6 to 17 the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Index 0 is the root that holds the include; its head_title tag is bound to slot 5 with
        // the head_title layout, which is how slot 5 becomes a HeadTitleBinding.
        sIncludes.setIncludes(0,
            new String[] {"head_title"},
            new int[] {5},
            new int[] {com.sytaren.chronic.manager.R.layout.head_title});
        // For example, name_tv lands in slot 6, which the constructor passes in the nameTv
        // position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.name_tv, 6);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.gender_tv, 7);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.age_tv, 8);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.phone_tv, 9);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.id_card_tv, 10);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.diagnosis_tv, 11);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.pathology_tv, 12);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.stages_tv, 13);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.patient_case_rv, 14);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.patient_img_rv, 15);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.patient_medical_index_vp, 16);
        sViewsWithIds.put(com.sytaren.chronic.manager.R.id.empty_tv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Source ids follow declaration order: mCallback41 through mCallback44 carry 1 through 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public ActivityPatientDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, four links, the header and twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPatientDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the header, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.sytaren.chronic.manager.databinding.HeadTitleBinding) bindings[5]
            );
        // Clears the binding tags on the four links and the root once they have been found.
        this.patientBaseInfoEditLl.setTag(null);
        this.patientCaseInfoEditLl.setTag(null);
        this.patientImgLl.setTag(null);
        this.patientMedicalIndexInfoEditLl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that later lookups on it return this instance.
        setRootTag(root);
        // listeners
        mCallback41 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 2);
        mCallback43 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 4);
        // Runs after the callbacks are built so that the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags, including the all-ones starting value, by 0x4.
                mDirtyFlags = 0x4L;
        }
        // Resets the header as well, so that a full rebind covers both bindings.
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
        // The header may still have work pending even when this binding has none.
        if (titleLl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is onClick, matching the id passed to notifyPropertyChanged below; other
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
        this.mOnClick = OnClick;
        synchronized(this) {
            // 0x2 makes the next pass hand this listener to the header; the editor links need
            // nothing because their callbacks read mOnClick at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so both bindings observe against the same lifecycle.
        titleLl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only local field, the header.
                return onChangeTitleLl((com.sytaren.chronic.manager.databinding.HeadTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLl(com.sytaren.chronic.manager.databinding.HeadTitleBinding TitleLl, int fieldId) {
        // Only a change of all properties (BR._all) marks the header dirty; a change to a single
        // header property returns false and raises no flag.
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
            // Reads and clears the flags in one locked step, so a flag raised during the pass
            // waits for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 covers both an onClick change and a full rebind. For example, after setOnClick alone
        // dirtyFlags is 0x2: 0x2 & 0x6 is 0x2, so the header gets the listener, while 0x2 & 0x4 is
        // 0, so the links are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLl.setOnClick(onClick);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per full invalidation; the callbacks read mOnClick at click time.
            this.patientBaseInfoEditLl.setOnClickListener(mCallback41);
            this.patientCaseInfoEditLl.setOnClickListener(mCallback42);
            this.patientImgLl.setOnClickListener(mCallback43);
            this.patientMedicalIndexInfoEditLl.setOnClickListener(mCallback44);
        }
        // Runs the header's pending bindings last, after it has received onClick; when only 0x1 is
        // set, this is the only step that does anything.
        executeBindingsOn(titleLl);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four sources (1 to 4) forward to the same listener; with none set the click is ignored.
        // localize variables for thread safety
        android.view.View.OnClickListener onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // Checking the local copy means a setOnClick(null) from another thread between the check
        // and the call cannot cause a NullPointerException.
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
